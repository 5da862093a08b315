/*
 * Checks the notice screens against the stub server's notice data. Each test first copies the
 * expected values out of server.state under its lock. It then walks the UI from the home tab to
 * the list and detail activities with the base class's click, startNext and wait helpers. Rows are
 * compared as one "|"-joined string of titles, in the same form that titles() builds from the
 * server. The second test adds ten notices so the list has to load a second page.
 */
package com.melladex.yingpu;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.home.NoticeActivity;
import com.melladex.yingpu.view.activity.home.NoticeDetailActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the ticker opens its notice; 公告 opens the notice list with its banner, and a row opens the notice. */
public class Job12NoticeTest extends JobTestBase {

    @Test
    public void readNotices() throws Exception {
        State.Notice latest;
        State.Notice oldest;
        String titles;
        int banners;
        State.Notice bannerNotice;
        synchronized (server.state) {
            // noticeList() gives the order the app is expected to show, so its first entry is the
            // newest notice.
            latest = server.state.noticeList().get(0);
            // The last index comes from notices.size(), which matches noticeList() only while both
            // hold the same notices.
            oldest = server.state.noticeList().get(server.state.notices.size() - 1);
            titles = titles();
            banners = server.state.bannerList("2").size();
            // A banner's item holds the notice id as text, so it is parsed to find the notice that
            // tapping the banner opens.
            bannerNotice = server.state.notice(Integer.parseInt(server.state.bannerList("2").get(0).item));
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Bars on both sides make the title match a whole shown text, not part of a longer one.
        waitForText(tab, "|" + latest.title + "|");
        // The ticker's tv_name view carries the newest title, so tapping it must open that notice.
        click(tab, R.id.tv_name);
        shows(startNext(NoticeDetailActivity.class), latest);

        click(tab, R.id.lay_notice);
        NoticeActivity notices = startNext(NoticeActivity.class);
        final XRecyclerView list = (XRecyclerView) notices.findViewById(R.id.recly_view);
        final String all = titles;
        waitFor(() -> rows(list, null).equals(all));
        // The Banner's first child is its ViewPager; its adapter count is checked against the
        // server's number of banners.
        ViewPager pages = (ViewPager) ((Banner) notices.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(banners, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        shows(startNext(NoticeDetailActivity.class), bannerNotice);
        // With a title given, rows scrolls to that row and taps it; the returned text is not
        // needed here.
        rows(list, oldest.title);
        shows(startNext(NoticeDetailActivity.class), oldest);
    }

    /**
     * The list pages by page.hasNext: the end of page 1 loads page 2, the last, and no more; a load-more that
     * failed while the network was down asks for page 2 again.
     */
    @Test
    public void loadMoreStopsOnLastPage() throws Exception {
        final String all;
        synchronized (server.state) {
            // Ten extra notices with ids 101 to 110 make the list longer than one page.
            for (int i = 1; i <= 10; i++) {
                State.Notice n = new State.Notice();
                n.id = 100 + i;
                n.title = "运营周报第" + i + "期";
                n.createTime = "2024-01-" + (10 + i) + " 09:00:00";
                server.state.notices.add(n);
            }
            all = titles();
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        click(tab, R.id.lay_notice);
        final XRecyclerView list = (XRecyclerView) startNext(NoticeActivity.class).findViewById(R.id.recly_view);
        failedLoadMore(list);
        waitFor(() -> rows(list, null).equals(all));
        // After the full list appears, the pause gives a wrongly triggered further load time to
        // change the rows before they are checked again.
        Thread.sleep(300);
        assertEquals(all, rows(list, null));
        // No loading footer text may remain once the last page is in.
        assertTrue(!allText(list).contains("正在加载"));
    }

    /**
     * Builds "|title1|title2|...|" in server order; with no notices it returns "|". It reads
     * server.state without locking, so callers hold the lock.
     */
    private static String titles() {
        StringBuilder sb = new StringBuilder("|");
        for (State.Notice n : server.state.noticeList()) {
            sb.append(n.title).append('|');
        }
        return sb.toString();
    }

    /**
     * Waits for the title and its receive time, then checks the body if the notice has one.
     */
    private static void shows(NoticeDetailActivity detail, State.Notice notice) throws Exception {
        waitForText(detail, "|" + notice.title + "|接收时间:" + notice.createTime + "|");
        if (notice.content != null) {
            WebView body = (WebView) detail.findViewById(R.id.wb_view);
            // Only the end of the loaded HTML is compared, so whatever the page puts before the
            // notice body does not matter.
            assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.endsWith(notice.content));
        }
    }

    /** The notice titles the list shows from its top to its end, in order; taps the row titled tap. */
    private static String rows(XRecyclerView list, String tap) {
        return scrolledRows(list, R.id.tv_notice_title, R.id.main, tap);
    }
}
