/*
 * Robolectric tests that launch TabActivity against the stub server in server.state and check it
 * by the text on screen. The first test compares the home tab with the server's notices, banners
 * and projects, switches to the other two tabs, then runs the activity's lifecycle to its end. The
 * second recreates the activity and checks fragments and tab switching again.
 */
package com.melladex.yingpu;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melladex.yingpu.view.activity.TabActivity;
import com.youth.banner.Banner;

import com.melladex.yingpu.view.activity.HomeReceiver;
import com.melladex.yingpu.view.fragment.test.HomeFragment4;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 0: the launcher opens on the home tab with what the server holds; the other tabs open. */
public class Job0StartTest extends JobTestBase {

    @Test
    public void opensOnHomeWithServerContent() throws Exception {
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        final TabActivity tab = controller.get();
        waitForText(tab, "新手专享第1期");
        View decor = tab.getWindow().getDecorView();
        String shown = allText(decor);
        int banners;
        StringBuilder rows = new StringBuilder();
        // Expected values are read under server.state's lock, as each test here does whenever it
        // reads or changes the state.
        synchronized (server.state) {
            banners = server.state.bannerList("1").size();
            assertTrue(shown.contains("|" + server.state.noticeList().get(0).title + "|"));
            for (State.Project p : server.state.projectList("-2")) {
                rows.append(p.categoryName).append('-').append(p.name).append('|');
            }
        }
        // Tab titles in order, each bounded by | so only whole texts match.
        assertTrue(shown, shown.contains("|天天存吧|新人专享|3个月|6个月|12个月|"));
        Banner banner = (Banner) tab.findViewById(R.id.banner);
        // The banner holds its pages in a ViewPager as its first child, one page per entry of
        // bannerList("1").
        assertEquals(banners, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        String list = scrolledRows((XRecyclerView) tab.findViewById(R.id.recly_view), R.id.tv_project_name, R.id.lay_main, null);
        assertTrue(list, list.contains(rows));

        clickText(tab, "我的账户");
        shown = allText(decor);
        // Each tab switch must also hide the previous tab's content, hence the negative checks.
        assertTrue(shown, shown.contains("|未登录|总资产(元)|0.00|") && !shown.contains("新手专享第1期"));
        clickText(tab, "更多");
        shown = allText(decor);
        assertTrue(shown, shown.contains("|点击签到|一周签到|常见问题|") && !shown.contains("|未登录|"));

        // Leaving the app releases the home receiver.
        controller.pause().stop().destroy();
        // Runs after destroy: every receiver still registered with the application is checked, and
        // none may be a HomeReceiver.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.getBroadcastReceiver() instanceof HomeReceiver);
        }
    }

    /** Recreated (a rotation), the launcher keeps one fragment per tab, shows the home tab alone and still switches. */
    @Test
    public void recreatedLauncherKeepsOneFragmentPerTab() throws Exception {
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        waitForText(controller.get(), "新手专享第1期");
        clickText(controller.get(), "更多");
        // Recreating with 更多 selected must still land on the home tab.
        TabActivity tab = controller.recreate().get();
        waitForText(tab, "新手专享第1期");
        // A second HomeFragment4 here would mean the restored fragment and a new one both exist.
        assertEquals(1, tab.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment4).count());
        assertFalse(allText(tab.getWindow().getDecorView()).contains("点击签到"));
        clickText(tab, "我的账户");
        String shown = allText(tab.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|未登录|") && !shown.contains("点击签到") && !shown.contains("新手专享第1期"));
    }
}
