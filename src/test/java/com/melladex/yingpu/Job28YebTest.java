/*
 * Checks the 天天存吧 screens reached from the home card's header button, with the history seeded
 * through entry() at times a number of days back. The main test reads the overview and then opens
 * history, rates, item compose and two documents, each from a link on the overview. The other two
 * tests page the history and the rates: a failed load-more, then a scroll that loads the rest,
 * then a pause and resume that must show page 1 again. openYeb builds a fresh tab screen and finds
 * the YebFragment nested in the tab's fragments. assertPage checks a document's title and the html
 * its WebView loaded.
 */
package com.melladex.yingpu;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.myinfo.ItemComposeActivity;
import com.melladex.yingpu.view.activity.myinfo.YebActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.PJSLActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.yebDetailActivity;
import com.melladex.yingpu.view.fragment.home.YebFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: the 天天存吧 overview from the home card, with its history, rates, item compose and documents. */
public class Job28YebTest extends JobTestBase {

    @Test
    @Config(qualifiers = "h800dp")          // a phone tall enough for the three latest entries
    public void job28() throws Exception {
        UserBean user = signedIn("13800000001");
        // Four entries at 4, 3, 1 and 0 days ago; the overview lists only the three newest, so the
        // 500 from 4 days ago must stay off it.
        synchronized (server.state) {
            server.state.user(user.getId()).yebBalance = 3500;
            entry(user, 1, 500, 4);
            entry(user, 1, 3000, 3);
            entry(user, 3, 1.5, 1);
            entry(user, 2, 1.5, 0);
        }
        YebActivity yeb = openYeb();
        waitForText(yeb, "天天存吧收益金额");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // lay out every row
        String shown = allText(yeb.getWindow().getDecorView());
        // 4.35 is the rate every entry() sets; the financialExplain text checked here is the one
        // the overview shows.
        assertTrue(shown, shown.contains("|1.50|") && shown.contains("|3500.00|") && shown.contains("|4.35|")
                && shown.contains("-1.5") && shown.contains("+3000.0") && !shown.contains("+500.0")     // the latest 3
                && shown.contains("4.28%") && !shown.contains("4.32%") && shown.contains(server.state.sys.financialExplain));

        // Each link is clicked on the overview itself; the screens it starts are only checked,
        // never navigated back from.
        click(yeb, R.id.lay_yeb_mingxi);
        yebDetailActivity history = startNext(yebDetailActivity.class);
        // The full history includes the 500 entry that the overview leaves out.
        waitForText(history, "+500.0");
        click(yeb, R.id.rl_more_pjsy);
        PJSLActivity rates = startNext(PJSLActivity.class);
        waitForText(rates, "4.25%");
        click(yeb, R.id.ll_biao);
        ItemComposeActivity compose = startNext(ItemComposeActivity.class);
        waitForText(compose, "分散投资于3个标的中");
        shown = allText(compose.getWindow().getDecorView());
        assertTrue(shown, shown.contains("示例汽车金融有限公司") && shown.contains("45.00%") && shown.contains("20.00%"));

        click(yeb, R.id.ll_xieyi);
        // The page must show its title and load the server's html into its WebView.
        assertPage(startNext(HtmlContentActivity.class), "天天存吧协议", server.state.sys.yebTemplant);
        click(yeb, R.id.ll_licai);
        assertPage(startNext(HtmlContentActivity.class), "理财说明", server.state.sys.financialExplain);
    }

    @Test
    public void historyLoadsMoreUntilTheLastPage() throws Exception {
        UserBean user = signedIn("13800000001");
        synchronized (server.state) {
            for (int i = 1; i <= 12; i++) {
                // Amounts 1 to 12 at 19 down to 8 days ago, so 1 is the oldest entry and the last
                // row of the last page.
                entry(user, 1, i, 20 - i);
            }
            server.state.yebHistory.get(1).createTime = "";          // an entry without a time, next to the last
        }
        YebActivity yeb = openYeb();
        click(yeb, R.id.lay_yeb_mingxi);
        ActivityController<yebDetailActivity> detail = startNextController(yebDetailActivity.class);
        RecyclerView list = detail.get().findViewById(R.id.recly_view);
        waitFor(() -> list.getAdapter().getItemCount() == 12);     // 10 rows, refresh header, load-more footer
        failedLoadMore(list);
        list.scrollBy(0, 100000);                                   // to the end of the list again
        waitFor(() -> list.getAdapter().getItemCount() == 13);     // 12 rows, no footer: the last page
        // Position 12 is the last row, the oldest entry of 1.0.
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(allText(list).contains("+1.0"));
        detail.pause().resume();                                    // back from another screen: page 1 again
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void ratesLoadMoreAfterAFailureAndReloadOnReturn() throws Exception {
        signedIn("13800000001");
        synchronized (server.state) {
            for (int i = 0; i < 10; i++) {
                State.Rate r = new State.Rate();
                r.rate = 4.2;
                server.state.yebRates.add(r);
            }
        }
        click(openYeb(), R.id.rl_more_pjsy);
        ActivityController<PJSLActivity> rates = startNextController(PJSLActivity.class);
        RecyclerView list = rates.get().findViewById(R.id.recly_view);
        waitFor(() -> list.getAdapter().getItemCount() == 12);     // 10 rows, refresh header, load-more footer
        failedLoadMore(list);
        list.scrollBy(0, 100000);
        // 16 is 15 rows plus the header, so five rates were already in state before the ten added
        // here.
        waitFor(() -> list.getAdapter().getItemCount() == 16);     // all 15 rows, no footer
        rates.pause().resume();                                     // back from another screen: page 1 again
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    /**
     * Builds a fresh tab screen, waits for the home card's text, then clicks the header button of
     * every YebFragment found among the child fragments of the tab's fragments.
     */
    private YebActivity openYeb() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "立即转入");
        for (Fragment home : tab.getSupportFragmentManager().getFragments()) {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof YebFragment) {
                    f.getView().findViewById(R.id.bt_header_touzi).performClick();
                }
            }
        }
        return startNext(YebActivity.class);
    }

    private static void assertPage(HtmlContentActivity page, String title, String html) {
        assertTrue(allText(page.getWindow().getDecorView()).contains(title));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview_xieyi)).getLastLoadDataWithBaseURL().data.contains(html));
    }

    /** A history entry the server holds for the user, days ago. */
    private static void entry(UserBean user, int type, double money, int daysAgo) {
        // Writes server.state without locking, so callers must already hold its lock, as each test
        // here does.
        State.YebEntry e = new State.YebEntry();
        e.userId = user.getId();
        e.type = type;
        e.money = money;
        e.rate = 4.35;
        // The long literal keeps the product from overflowing int; 3 days back is 259200000 ms,
        // formatted in local time.
        e.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        server.state.yebHistory.add(e);
    }
}
