/*
 * Checks the 我的资产 screen against a server user with a 20000 balance, a 10000 investment in project
 * 2 whose first plan entry is paid, and 300 in Yeb. The pager opens on its middle page, the total,
 * whose labels, figures and pie slices are compared. Tabs 0 and 2 then show the paid and the
 * expected income. The second test pages the paid-income list across a failed load and a return to
 * the screen.
 */
package com.melladex.yingpu;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.melladex.yingpu.view.activity.myinvestment.MyZiChanActivity;
import com.melladex.yingpu.view.activity.myinvestment.ZiChanLeiJiFragment;
import com.melladex.yingpu.view.activity.myinvestment.ZiChanYuQiFragment;
import com.melladex.yingpu.view.activity.myinvestment.ZiChanZongErFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 23: 我的资产 opens on the total with its pie chart; the other tabs list paid and expected income. */
public class Job23AssetsTest extends JobTestBase {

    @Test
    public void assetTabsShowWhatTheServerHolds() throws Exception {
        int id = signedIn("13800000023").getId();
        State.User user;
        synchronized (server.state) {
            user = server.state.user(id);
            user.caBalance = 20000;
            user.isIdCard = "是";
            server.state.invest(2, id, 10000, "1", 0);
            user.yebBalance = 300;
            server.state.holdings.get(0).plan.get(0).paid = true; // the first month's 70.83 is paid
            server.state.refresh(user);
        }
        MyZiChanActivity assets = openFromAccountTab(R.id.rl_saoyisao, MyZiChanActivity.class);
        ViewPager pager = assets.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // 20441.67 is 10000 left plus 10000 invested plus 141.67 still to collect plus 300 in Yeb.
        Fragment total = waitForPage(assets, ZiChanZongErFragment.class, "20441.67元");
        String shown = allText(total.getView());
        // This page shows plain doubles such as 10000.0, not the two-decimal form used for the
        // total.
        assertTrue(shown, shown.contains("在投资产(元)|10000.0|可用余额(元)|10000.0|待收收益(元)|141.67|天天存吧(元)|300.0|"));
        // The slices are read from the chart's data field through reflection, because the check
        // needs the values the chart holds, not anything drawn.
        Field data = PieChart.class.getDeclaredField("data");
        data.setAccessible(true);
        List<PieEntry> slices = ((PieData) data.get(total.getView().findViewById(R.id.chart1))).getDataSet().getEntries();
        double[] parts = {10000, 10000, 141.67, 300, 0};
        // Slice i must equal parts[i] divided by the total and then by 100, in the order invested,
        // available, to collect, Yeb, and a fifth slice of 0; for the first slice, 10000 /
        // 20441.67 / 100 is about 0.004892.
        for (int i = 0; i < 5; i++) {
            assertEquals(parts[i] / user.totalAmount / 100, slices.get(i).getValue(), 1e-6);
        }

        SmartTabLayout tabs = assets.findViewById(R.id.viewpagertab);
        tabs.getTabAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        shown = allText(waitForPage(assets, ZiChanLeiJiFragment.class, "+70.83").getView());
        // Only the paid first entry shows here: 70.83, never the 70.84 of a later entry.
        assertTrue(shown, shown.contains("70.83元") && !shown.contains("70.84"));
        tabs.getTabAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        shown = allText(waitForPage(assets, ZiChanYuQiFragment.class, "70.84").getView());
        // The 141.67 on the expected page is the holding's 212.5 of interest less the 70.83
        // already paid.
        assertTrue(shown, shown.contains("141.67元") && shown.contains("稳盈宝第18期|项目编号：|WY018|预期收益：|70.83|"));
    }

    @Test
    public void incomeHistoryLoadsItsNextPageAndComingBackStartsAgainAtPageOne() throws Exception {
        int id = verifiedUser(20000, 0).id;
        StringBuilder each = new StringBuilder("|");
        synchronized (server.state) {
            server.state.invest(4, id, 12000, "1", 0);
            for (State.PlanEntry e : server.state.holdings.get(0).plan) {
                e.paid = true;                                      // 12 months paid: two pages
            }
            for (State.Paid p : server.state.incomes(id)) {
                // Keeps the first ten characters of each paid entry's createtime, in the order
                // incomes returns them, as the rows the list must show.
                each.append(p.createtime, 0, 10).append('|');
            }
        }
        ActivityController<MyZiChanActivity> assets = openControllerFromAccountTab(R.id.rl_saoyisao, MyZiChanActivity.class);
        ((SmartTabLayout) assets.get().findViewById(R.id.viewpagertab)).getTabAt(0).performClick();
        RecyclerView list = waitForPage(assets.get(), ZiChanLeiJiFragment.class, "+").getView().findViewById(R.id.recly_view);
        failedLoadMore(list);                                       // then the next load-more asks for page 2 again
        assertEquals(each.toString(), scrolledRows(list, R.id.tv_cumula_project_time, R.id.tv_cumula_project_time, null));
        // After coming back, the list must again hold every row, starting from page one.
        comeBack(assets);
        assertEquals(each.toString(), scrolledRows(list, R.id.tv_cumula_project_time, R.id.tv_cumula_project_time, null));
    }

    /** The pager's page of that class, once it shows the text. */
    private static Fragment waitForPage(MyZiChanActivity assets, Class<?> type, final String text) throws Exception {
        // Only fragments the manager currently holds are searched, and the first one of the class
        // is taken.
        for (final Fragment f : assets.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                waitFor(() -> allText(f.getView()).contains(text));
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
