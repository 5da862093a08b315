/*
 * Walks a project's detail screen and the pages it opens, checking each against the stub server.
 * Another user's 5000 investment is made through the server's own invest method before the app
 * starts. The figures, investor names and amounts shown must therefore be the ones the server
 * computed. The images in the detail's tab and in ProjectImagesActivity are tapped through
 * clickRow. Because lists only lay out rows when the main looper runs, frames() is called around
 * each tap.
 */
package com.melladex.yingpu;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.bigImg.ViewPagerActivity;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.project.ContractActivity;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;
import com.melladex.yingpu.view.activity.project.ProjectImagesActivity;
import com.melladex.yingpu.view.activity.project.ProjectListActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: a home list row opens the project detail with the server's figures, tabs and side pages. */
public class Job17ProjectDetailTest extends JobTestBase {

    @Test
    public void job17() throws Exception {
        // Using the server's invest keeps the amounts and investor list consistent with what the
        // app will fetch.
        synchronized (server.state) {   // another user's investment, made by the server's own rules
            State.User other = server.state.addUser("13900000001", "abc123", null);
            other.realName = "张三";
            // This user must count as identity-checked and hold at least 5000 of balance before
            // the server takes the investment.
            other.isIdCard = "是";
            other.caBalance = 5000;
            server.state.invest(1, other.id, 5000, "1", 0);
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "新手专享第1期");
        clickRow(tab, "新手标-新手专享第1期", R.id.lay_main);
        final ProjectDetailActivity detail = startNext(ProjectDetailActivity.class);
        // "1人已投资" appears only once the detail has loaded, including the one investor added above.
        waitForText(detail, "1人已投资");
        String shown = allText(detail.getWindow().getDecorView());
        // The detail's 55000.00 is checked against the server's financingAmount below, so the page
        // must show the total after the 5000 investment.
        assertTrue(shown, shown.contains("12.00%|") && shown.contains("55000.00元/") && shown.contains("100000.00元")
                && shown.contains("XS001") && shown.contains("一次性还本付息") && shown.contains("1000.00元起"));
        synchronized (server.state) {
            // A delta of 0 makes the double comparison exact.
            assertEquals(55000, server.state.project(1).financingAmount, 0);
        }
        assertTrue(shown, shown.contains("|仅限首次投资用户，期限1个月。|")); // intro tab, plain text

        ViewPager pager = detail.findViewById(R.id.viewpager_bottom);
        pager.setCurrentItem(2);
        // Page 2 is the investors tab; the name 张三 must be shown masked.
        waitForText(detail, "张**");                                     // investors tab
        assertTrue(allText(pager).contains("￥5000.0"));

        pager.setCurrentItem(1);                                         // images tab
        frames();
        View images = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(1).getView();
        // Adapter position 2 gives "2/2" here, and position 1 gives "1/1" below, so image rows
        // start at position 1 in these lists.
        clickRow(images.findViewById(R.id.recly_view), 2, R.id.iv_pro_img);
        ViewPagerActivity big = startNext(ViewPagerActivity.class);
        assertEquals("2/2", text(big, R.id.tv_view_pager_index));

        // The detail is still the activity the test clicks on, even after other screens were
        // started from it.
        click(detail, R.id.lay_touzi_jilu);
        ProjectListActivity records = startNext(ProjectListActivity.class);
        waitForText(records, "张**");
        assertTrue(allText(records.getWindow().getDecorView()).contains("￥5000.0"));

        click(detail, R.id.lay_fengkong);
        HtmlContentActivity risk = startNext(HtmlContentActivity.class);
        assertTrue(allText(risk.getWindow().getDecorView()).contains("风控保障"));
        assertTrue(shadowOf((WebView) risk.findViewById(R.id.webview_xieyi)).getLastLoadDataWithBaseURL().data
                .contains(server.state.sys.windControlInformation));

        click(detail, R.id.lay_ziliao);
        ProjectImagesActivity pics = startNext(ProjectImagesActivity.class);
        String picText = allText(pics.getWindow().getDecorView());
        assertTrue(picText, picText.contains("项目实景") && picText.contains("商家资质"));
        ViewPager picPager = pics.findViewById(R.id.viewpager);
        picPager.setCurrentItem(1);
        frames();
        View licence = ((FragmentPagerItemAdapter) picPager.getAdapter()).getPage(1).getView();
        clickRow(licence.findViewById(R.id.recly_view), 1, R.id.iv_pro_img);
        ViewPagerActivity licenceBig = startNext(ViewPagerActivity.class);
        assertEquals("1/1", text(licenceBig, R.id.tv_view_pager_index));

        click(detail, R.id.lay_hetong);
        ContractActivity contract = startNext(ContractActivity.class);
        assertTrue(allText(contract.getWindow().getDecorView()).contains("借款协议"));
        // The contract page must load the server's templateUrl exactly, not HTML data.
        assertEquals(server.state.sys.templateUrl, shadowOf((WebView) contract.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Runs the main looper's frames, so lists lay out their rows. */
    private static void frames() {
        // Advances the main looper 100 ms so posted layout and frame work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the view id in the list row at the adapter position. */
    private static void clickRow(RecyclerView list, int position, int id) {
        // Scrolling first makes the row at that position get a view holder; without the frames
        // call it would still be null.
        list.scrollToPosition(position);
        frames();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        frames();
    }
}
