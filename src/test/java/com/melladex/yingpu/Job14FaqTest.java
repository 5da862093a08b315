/*
 * Checks the 常见问题 list against the stub server's problems and the answer page each one opens. The
 * first test opens the last question. The second adds ten questions so paging reaches a second
 * page. That test keeps an ActivityController for the list, so it can stop the list while an
 * answer is shown and resume it. On return each question must still appear once and in order. Rows
 * and titles() use the same "|"-joined form so whole lists compare as one string.
 */
package com.melladex.yingpu;

import android.content.Intent;
import android.webkit.WebView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.more.ProblemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: 常见问题 lists the server's questions; a question opens its answer. */
public class Job14FaqTest extends JobTestBase {

    @Test
    public void readAnAnswer() throws Exception {
        final String all;
        State.Problem last;
        synchronized (server.state) {
            // Expected titles are built under the lock because titles() reads server.state
            // unguarded.
            all = titles();
            last = server.state.problems.get(server.state.problems.size() - 1);
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The id lay_partner is the home entry that opens the question list.
        click(tab, R.id.lay_partner);
        final XRecyclerView list = (XRecyclerView) startNext(ProblemActivity.class).findViewById(R.id.recly_view);
        waitFor(() -> rows(list, null).equals(all));
        // Scrolls to the last question and taps it; the end of the list is the hardest row to
        // reach.
        rows(list, last.title);
        answer(last);
    }

    /**
     * Paging by page.hasNext up to the last page (a load-more that failed while the network was down is asked
     * again); coming back from an answer keeps each question once.
     */
    @Test
    public void loadMoreStopsOnLastPageAndReturnKeepsList() throws Exception {
        final String all;
        State.Problem p = null;
        synchronized (server.state) {
            // Ten added questions make the list span a second page; p ends as the tenth, the very
            // last row.
            for (int i = 1; i <= 10; i++) {
                p = new State.Problem();
                p.title = "问题" + i + "如何处理？";
                p.content = "<p>答案" + i + "</p>";
                server.state.problems.add(p);
            }
            all = titles();
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        click(tab, R.id.lay_partner);
        // The started intent is taken and built here by hand, which yields a controller whose
        // lifecycle the test can drive.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ProblemActivity> faq = Robolectric.buildActivity(ProblemActivity.class, intent).setup();
        final XRecyclerView list = (XRecyclerView) faq.get().findViewById(R.id.recly_view);
        failedLoadMore(list);
        waitFor(() -> rows(list, null).equals(all));
        Thread.sleep(300);
        assertEquals(all, rows(list, null));
        assertTrue(!allText(list).contains("正在加载"));

        rows(list, p.title);
        // Pausing and stopping the list copies what leaving it for the answer page does.
        faq.pause().stop();
        answer(p);
        // Coming back must not reload and append the pages again; the same string check below
        // catches doubled rows.
        faq.restart().start().resume();
        waitFor(() -> rows(list, null).equals(all));
        // The pause lets any reload started by the resume finish before the list is compared.
        Thread.sleep(300);
        assertEquals(all, rows(list, null));
    }

    /**
     * The answer page must show the question's title and end its HTML with the stored content.
     */
    private static void answer(State.Problem problem) throws Exception {
        HtmlContentActivity page = startNext(HtmlContentActivity.class);
        assertTrue(allText(page.getWindow().getDecorView()).contains("|" + problem.title + "|"));
        WebView web = (WebView) page.findViewById(R.id.webview_xieyi);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith(problem.content));
    }

    /**
     * Builds "|t1|t2|...|" in list order, or "|" when there are none; callers hold the state lock.
     */
    private static String titles() {
        StringBuilder sb = new StringBuilder("|");
        for (State.Problem p : server.state.problems) {
            sb.append(p.title).append('|');
        }
        return sb.toString();
    }

    /** The questions the list shows from its top to its end, in order; taps the one titled tap. */
    private static String rows(XRecyclerView list, String tap) {
        // tv_problem_title is read from each row and lay_main is the row view tapped.
        return scrolledRows(list, R.id.tv_problem_title, R.id.lay_main, tap);
    }
}
