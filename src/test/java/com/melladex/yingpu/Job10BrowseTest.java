/*
 * Robolectric tests for the home tab's browsing, each checked against server.state. They cover the
 * header pager of term cards with its tab strip, the project list below it, the banner and the
 * card buttons. The helpers at the end read a card's view, tap a tab by title, and render projects
 * as "|category-name|..." strings in the shape the list rows are compared in. Tests that change
 * the server add or edit projects under its lock before the screen is launched or refreshed.
 */
package com.melladex.yingpu;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.home.NoticeDetailActivity;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: term tabs with their cards, the paged project list, a row and the banner open their targets. */
public class Job10BrowseTest extends JobTestBase {

    @Test
    public void browseTermsAndOpenProjects() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        final XRecyclerView list = (XRecyclerView) tab.findViewById(R.id.recly_view);
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager_header);
        waitForText(tab, "|新人专享|");
        // Page 0 is the 天天存吧 card; term cards follow from position 1, which is why tab i lands on
        // page i + 1.
        final View yeb = page(pager, 0);
        final String rate;
        List<JsonObject> lines;
        synchronized (server.state) {
            // The first rate printed as a float, bounded by | for a whole-text match.
            rate = "|" + (float) server.state.yebRates.get(0).rate + "|";
            lines = server.state.projectLines();
        }
        waitFor(() -> allText(yeb).contains(rate));
        State.Project first = null;
        for (int i = 0; i < lines.size(); i++) {
            String term = lines.get(i).get("deadline").getAsString();
            final String rows;
            synchronized (server.state) {
                first = server.state.projectList(term).get(0);
                rows = names(server.state.projectList(term));
            }
            // deadline "0" maps to the 新人专享 tab, and any other term to "<term>个月".
            tapTab(tab, term.equals("0") ? "新人专享" : term + "个月");
            assertEquals(i + 1, pager.getCurrentItem());
            final View card = page(pager, i + 1);
            final String name = first.name;
            // The leading | lets the name match even when it is the card's first text.
            waitFor(() -> ("|" + allText(card)).contains("|" + name + "|") && rows(list, null).equals(rows));
        }
        // After the loop, first is the last term's first project, shown on the last card, whose
        // bt_header_touzi button must open its details.
        page(pager, lines.size()).findViewById(R.id.bt_header_touzi).performClick();
        waitForText(startNext(ProjectDetailActivity.class), "|" + first.name + "|");

        // Tapping the same project's row in the list must open the same details page.
        rows(list, first.categoryName + "-" + first.name);
        waitForText(startNext(ProjectDetailActivity.class), "|" + first.name + "|");
    }

    /** The list pages by page.hasNext: scrolling to its end loads the next page until the last; a tab or a pull starts at page 1. */
    @Test
    public void loadMoreStopsOnLastPageAndTabOrPullStartsAtPageOne() throws Exception {
        synchronized (server.state) {
            // Twelve more 12-month projects with status 2, ids 101 to 112, so the list needs a
            // second page.
            for (int i = 1; i <= 12; i++) {
                State.Project p = new State.Project();
                p.id = 100 + i;
                p.name = "年年盈第" + (10 + i) + "期";
                p.categoryName = "企业贷";
                p.deadLine = 12;
                p.status = 2;
                server.state.projects.add(p);
            }
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        final XRecyclerView list = (XRecyclerView) tab.findViewById(R.id.recly_view);
        final String all;
        final String term3;
        synchronized (server.state) {
            all = names(server.state.projectList("-2"));
            term3 = names(server.state.projectList("3"));
        }
        waitForText(tab, "|新人专享|");
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager_header);
        // scrolling to the end of page 1 loads page 2 (again after a failed try), the last one; later scrolls
        // ask for nothing more
        failedLoadMore(list);
        waitFor(() -> rows(list, null).equals(all));
        // Waits past the point where another load would have arrived, then checks that the rows
        // are unchanged and no 正在加载 text shows, so the last page asked for nothing more.
        Thread.sleep(300);
        assertEquals(all, rows(list, null));
        assertTrue(!allText(list).contains("正在加载"));

        tapTab(tab, "3个月");
        waitFor(() -> rows(list, null).equals(term3));

        // pull to refresh: the server's list as it is now, on the rebuilt tabs' first one (天天存吧, all terms)
        final String now;
        synchronized (server.state) {
            State.Project p = new State.Project();
            p.id = 200;
            p.name = "安享宝第7期";
            p.categoryName = "房贷";
            p.deadLine = 6;
            p.status = 2;
            server.state.projects.add(p);
            now = names(server.state.projectList("-2"));
        }
        pull(list);
        waitFor(() -> rows(list, null).equals(now));
        // Position 0 confirms that the refreshed list is the all-terms one, not the 3个月 one
        // selected before.
        assertEquals(0, pager.getCurrentItem());
    }

    /** A project that has filled up (status 5) shows the full icon and no label, also in a row that showed another. */
    @Test
    public void fullProjectShowsNoEarlierLabel() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        final XRecyclerView list = (XRecyclerView) tab.findViewById(R.id.recly_view);
        waitForText(tab, "新手专享第1期");
        final String now;
        StringBuilder labels = new StringBuilder("|");
        synchronized (server.state) {
            server.state.project(1).status = 5;
            now = names(server.state.projectList("-2"));
            for (State.Project p : server.state.projectList("-2")) {
                // Expected label per row, indexed by status: 1 to 4 have labels, while 0 and the
                // full status 5 have none, so the full project's cell must be empty between its
                // bars.
                labels.append(new String[]{"", "即将上线", "热售中", "还款中", "已结束", ""}[p.status]).append('|');
            }
        }
        pull(list);
        waitFor(() -> rows(list, null).equals(now));
        // Compares the tv_hini_manbiao text of each row, top to end, in server order.
        assertEquals(labels.toString(), scrolledRows(list, R.id.tv_hini_manbiao, R.id.lay_main, null));
    }

    /** Pulls the list down from its top and lets go, as the user does to refresh it. */
    private static void pull(XRecyclerView list) {
        list.scrollToPosition(0);
        idle();
        // From y 100 the finger moves in 50px steps to 600, a 500px drag down, then lifts there.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 600; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        idle();
    }

    @Test
    public void bannerOpensItsTargetBySkipType() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "|新人专享|");
        List<State.Banner> banners;
        synchronized (server.state) {
            // Copied under the lock so the loop walks a fixed snapshot.
            banners = new ArrayList<>(server.state.bannerList("1"));
        }
        ViewPager pages = (ViewPager) ((Banner) tab.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(banners.size(), pages.getAdapter().getCount());
        for (int i = 0; i < banners.size(); i++) {
            State.Banner b = banners.get(i);
            String target;
            synchronized (server.state) {
                // skipType 1 carries a URL, 2 a project id and any other a notice id; the expected
                // text is the URL, the project name or the notice title.
                target = b.skipType == 2 ? server.state.project(Integer.parseInt(b.item)).name
                        : b.skipType == 3 ? server.state.notice(Integer.parseInt(b.item)).title : b.item;
            }
            // Jumps without the scroll animation, so the page is settled once the looper idles.
            pages.setCurrentItem(i, false);
            idle();
            for (int c = 0; c < pages.getChildCount(); c++) {
                // The ViewPager keeps neighbouring pages as children too; only the one whose left
                // edge equals the scroll offset is on screen, and that one gets the click.
                if (pages.getChildAt(c).getLeft() == pages.getScrollX()) {
                    pages.getChildAt(c).performClick();
                }
            }
            idle();
            if (b.skipType == 1) {
                TWActivity web = startNext(TWActivity.class);
                assertEquals(target, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            } else if (b.skipType == 2) {
                waitForText(startNext(ProjectDetailActivity.class), "|" + target + "|");
            } else {
                waitForText(startNext(NoticeDetailActivity.class), "|" + target + "|");
            }
        }
    }

    /** Login gate: the 天天存吧 card's button sends a logged-out user to the login screen. */
    @Test
    public void yebCardAsksLoggedOutUserToLogIn() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "|新人专享|");
        // Page 0's bt_header_touzi button, pressed with no login done in this test.
        page((ViewPager) tab.findViewById(R.id.viewpager_header), 0).findViewById(R.id.bt_header_touzi).performClick();
        startNext(LoginActivity.class);
    }

    private static View page(ViewPager pager, int position) {
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position).getView();
    }

    /**
     * Scrolls the list to its top, then clicks the tab whose text equals title. It walks indexes
     * until getTabAt returns null and fails when none matched.
     */
    private static void tapTab(TabActivity tab, String title) {
        ((XRecyclerView) tab.findViewById(R.id.recly_view)).scrollToPosition(0);
        idle();
        SmartTabLayout tabs = (SmartTabLayout) tab.findViewById(R.id.viewpagertab);
        for (int i = 0; tabs.getTabAt(i) != null; i++) {
            if (title.equals(((TextView) tabs.getTabAt(i)).getText().toString())) {
                tabs.getTabAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * Builds the "|category-name|" string for projects in list order, the form the tests compare
     * rows() with.
     */
    private static String names(List<State.Project> projects) {
        StringBuilder sb = new StringBuilder("|");
        for (State.Project p : projects) {
            sb.append(p.categoryName).append('-').append(p.name).append('|');
        }
        return sb.toString();
    }

    /** The project rows the list shows from its top to its end, in order; taps the row named tap. */
    private static String rows(XRecyclerView list, String tap) {
        return scrolledRows(list, R.id.tv_project_name, R.id.lay_main, tap);
    }
}
