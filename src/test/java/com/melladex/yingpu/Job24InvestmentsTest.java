/*
 * Exercises 我的投资 for a user holding 10000 in project 1, marked repaid, and 10000 in project 2. The
 * status 1 list shows only the open holding and the status 2 list only the ended one. The ended
 * row opens a detail screen whose second page loads the contract for that user and project, and
 * whose download button opens the holding's path. The other tests page eleven holdings across a
 * failed load, and leave a detail screen before its reply arrives.
 */
package com.melladex.yingpu;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.melladex.yingpu.view.activity.myinvestment.HoldProjectFragment;
import com.melladex.yingpu.view.activity.myinvestment.MyTouZiActivity;
import com.melladex.yingpu.view.activity.myinvestment.MyTouZiDetailActivity;
import com.melladex.yingpu.view.fragment.TouziPactFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: 我的投资 lists the holdings under 投资中 and 已还款; a row opens its detail with the repayment
 * history, and the contract page with its download.
 */
public class Job24InvestmentsTest extends JobTestBase {

    @Test
    public void holdingsDetailHistoryAndContract() throws Exception {
        int id = signedIn("13800000024").getId();
        State.Holding ended;
        synchronized (server.state) {
            State.User user = server.state.user(id);
            user.caBalance = 30000;
            user.isIdCard = "是";
            server.state.invest(1, id, 10000, "1", 0);
            server.state.invest(2, id, 10000, "1", 0);
            server.state.project(1).status = 4; // 新手专享 has been repaid in full
            // holdings.get(0) is the project 1 holding, invested first, as the contract check on
            // projectid=1 and its tradeNo bears out.
            ended = server.state.holdings.get(0);
            ended.plan.get(0).paid = true;
        }
        MyTouZiActivity mine = openFromAccountTab(R.id.lay_user_touzi, MyTouZiActivity.class);
        // Status 1 is the 投资中 list and status 2 the 已还款 list; both fragments already exist, so
        // their views are fetched before either tab is shown.
        final View holding = page(mine, "1"), repaid = page(mine, "2");
        waitFor(() -> allText(holding).contains("车贷-稳盈宝第18期"));
        String shown = allText(holding);
        // 212.5 is project 2's expected interest on 10000, matched as a whole field.
        assertTrue(shown, shown.contains("持有中") && shown.contains("|212.5|") && !shown.contains("新手专享"));
        ((SmartTabLayout) mine.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.viewpager)).getCurrentItem());
        waitFor(() -> allText(repaid).contains("新手标-新手专享第1期"));
        shown = allText(repaid);
        // 100.0 is project 1's interest on 10000; with the principal it gives the detail's
        // +10100.00.
        assertTrue(shown, shown.contains("已结束") && shown.contains("|100.0|") && !shown.contains("稳盈宝"));

        repaid.findViewById(R.id.main).performClick();
        MyTouZiDetailActivity detail = startNext(MyTouZiDetailActivity.class);
        waitForText(detail, "+10100.00");
        shown = allText(detail.getWindow().getDecorView());
        for (String s : new String[]{"新手标-新手专享第1期", "项目编号：XS001", "投资金额： 10000.00元", "预期年化率： 12.00%",
                "还款方式： 一次性还本付息", "已结束", "优惠券：未使用优惠券"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }

        click(detail, R.id.ll_two);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPagerInner)).getCurrentItem());
        final View pact = pact(detail);
        String url = shadowOf((WebView) pact.findViewById(R.id.wb_view)).getLastLoadedUrl();
        // The contract URL is built from the logged-in user's id and the project id, here 1.
        assertEquals(server.baseUrl() + "app/license_tmplate_with_info?userid=" + id + "&projectid=1", url);
        String contract = fetch(url);
        assertTrue(contract, contract.contains(ended.tradeNo) && contract.contains("出借金额：10000元"));
        // Each round clicks download and takes the next started activity; only once the detail
        // holds the contract path does a click open an intent whose data equals the holding's
        // path.
        waitFor(() -> {
            click(detail, R.id.btn_load); // until the contract's path has arrived
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return open != null && ended.path.equals(open.getDataString());
        });
    }

    @Test
    public void theEndLoadsTheNextPageAndComingBackStartsAgainAtPageOne() throws Exception {
        int id = verifiedUser(100000, 0).id;
        StringBuilder each = new StringBuilder("|");
        synchronized (server.state) {
            for (int i = 1; i <= 11; i++) {                         // 11 holdings: two pages
                server.state.invest(2, id, 1000 * i, "1", 0);
                // Inserting just after the leading | puts each larger amount first, in the
                // newest-first order the list shows: after i=2 the text is |2000.0|1000.0|, and
                // after i=11 it starts |11000.0|10000.0|.
                each.insert(1, 1000 * i + ".0|");
            }
        }
        ActivityController<MyTouZiActivity> mine = openControllerFromAccountTab(R.id.lay_user_touzi, MyTouZiActivity.class);
        RecyclerView list = page(mine.get(), "1").findViewById(R.id.recly_view);
        // 11000.0 belongs to the newest holding, so its presence means the first page has arrived.
        waitFor(() -> allText(list).contains("11000.0"));
        failedLoadMore(list);                                       // then the next load-more asks for page 2 again
        assertEquals(each.toString(), scrolledRows(list, R.id.tv_hold_money, R.id.tv_hold_money, null));
        // After coming back, the list must again hold all eleven rows, starting from page one.
        comeBack(mine);
        assertEquals(each.toString(), scrolledRows(list, R.id.tv_hold_money, R.id.tv_hold_money, null));
    }

    /** Going back from a holding's detail before its reply has come: the late reply finds no list to size. */
    @Test
    public void detailLeftBeforeItsReply() throws Exception {
        int id = verifiedUser(10000, 0).id;
        synchronized (server.state) {
            server.state.invest(2, id, 10000, "1", 0);
            server.state.holdings.get(0).plan.get(0).paid = true; // a first month's interest, shown in its history
        }
        MyTouZiActivity mine = openFromAccountTab(R.id.lay_user_touzi, MyTouZiActivity.class);
        final View holding = page(mine, "1");
        waitFor(() -> allText(holding).contains("车贷-稳盈宝第18期"));
        holding.findViewById(R.id.main).performClick();
        synchronized (server.state) { // the server answers only once the user has gone back
            // startNextController takes the detail started by the click and runs it through to
            // destroyed while the lock is still held.
            startNextController(MyTouZiDetailActivity.class).pause().stop().destroy();
        }
        // idle lets the held-back reply reach the main looper after the detail is destroyed; the
        // test passes if that raises no exception.
        idle();
    }

    private static View pact(MyTouZiDetailActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof TouziPactFragment) return f.getView();
        }
        throw new AssertionError("no contract page");
    }

    /** The root view of the list page for that status. */
    private static View page(MyTouZiActivity mine, String status) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // The Status argument picks the page; it is compared as a string, 1 or 2.
            if (f instanceof HoldProjectFragment && status.equals(f.getArguments().getString("Status"))) return f.getView();
        }
        throw new AssertionError("no page " + status);
    }
}
