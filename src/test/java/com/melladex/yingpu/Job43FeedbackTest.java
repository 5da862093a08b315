/*
 * Drives the feedback screen from the More tab against the test server. One test submits text and
 * checks that the server holds it under the signed-in user's id. The other submits nothing and
 * checks that no request went out. Both reach the screen through openFeedback, which opens the
 * launcher, picks the More tab and starts whatever activity the feedback entry asked for.
 */
package com.melladex.yingpu;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.more.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 43: More → 意见反馈 → FeedbackActivity; the server keeps the text under the user's id. */
public class Job43FeedbackTest extends JobTestBase {

    @Test
    public void feedbackIsKeptByTheServer() throws Exception {
        // The user is stored locally before the launcher starts, so the submitted feedback carries
        // this id, which the last assertion compares.
        int id = signedIn("13800000043").getId();
        FeedbackActivity feedback = openFeedback();
        type(feedback, R.id.et_content, "希望增加夜间模式");
        click(feedback, R.id.bt_ok);
        // The reply comes back on OkHttp's threads, so waitFor keeps running the main looper until
        // the screen finishes after a successful send.
        waitFor(feedback::isFinishing);
        assertTrue(ShadowToast.showedToast("成功"));
        synchronized (server.state) {
            assertEquals(1, server.state.feedback.size());
            assertEquals("希望增加夜间模式", server.state.feedback.get(0).content);
            assertEquals(id, server.state.feedback.get(0).userId);
        }
    }

    /** Empty text is refused on the screen and nothing is sent. */
    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        FeedbackActivity feedback = openFeedback();
        click(feedback, R.id.bt_ok);
        assertTrue(ShadowToast.showedToast("请输入您的问题或意见"));
        // The screen staying open and the server's empty list together show that the refusal
        // happened on the screen, before any request.
        assertFalse(feedback.isFinishing());
        synchronized (server.state) {
            assertTrue(server.state.feedback.isEmpty());
        }
    }

    private static FeedbackActivity openFeedback() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Index 2 is the 更多 tab of the bottom bar.
        tab(tab, 2);
        click(tab, R.id.lay_yijian_fankui);
        // startNext fails unless the click asked for exactly FeedbackActivity.
        return startNext(FeedbackActivity.class);
    }
}
