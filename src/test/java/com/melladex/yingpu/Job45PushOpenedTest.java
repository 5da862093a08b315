/*
 * Checks how the push receiver maps an opened notification's extras to the activity it starts.
 * push sends the same broadcast the JPush SDK sends, runs the main looper and takes the next
 * started intent. It also keeps that intent in last, so a test can check both the extras and the
 * target of one intent. One test follows a type 1 push into the project screen. The other walks
 * several types, malformed extras and an action other than opened.
 */
package com.melladex.yingpu;

import android.content.Intent;
import android.os.Looper;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.myinfo.CouponListActivity;
import com.melladex.yingpu.view.activity.partner.PartnerStatusActivity;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 45: an opened notification reaches push.MyReceiver, which opens the screen its type names. */
public class Job45PushOpenedTest extends JobTestBase {

    @Test
    public void projectPushOpensTheProject() throws Exception {
        signedIn("13800000045");
        // Type 1 with id 2 targets ProjectDetailActivity. The same intent then builds that screen,
        // and the test waits until the project's title has loaded.
        Intent started = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\",\"id\":2}");
        assertEquals(ProjectDetailActivity.class.getName(), started.getComponent().getClassName());
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class, started).setup().get();
        waitForText(detail, "稳盈宝第18期");
    }

    /** The routing table, the types that open nothing, bad extras, and the other push actions. */
    @Test
    public void routesByType() throws Exception {
        String opened = JPushInterface.ACTION_NOTIFICATION_OPENED;
        // Type 10 reaches PartnerStatusActivity with int extra type 2 (its target is checked
        // through last); type 11 gives extra type 1.
        assertEquals(2, push(opened, "{\"type\":\"10\"}").getIntExtra("type", 0));
        assertEquals(PartnerStatusActivity.class.getName(), last.getComponent().getClassName());
        assertEquals(1, push(opened, "{\"type\":\"11\"}").getIntExtra("type", 0));
        // Type 7 passes its url through to TWActivity unchanged.
        assertEquals("http://a/b", push(opened, "{\"type\":\"7\",\"url\":\"http://a/b\"}").getStringExtra("url"));
        assertEquals(TWActivity.class.getName(), last.getComponent().getClassName());
        assertEquals(CouponListActivity.class.getName(), push(opened, "{\"type\":\"13\"}").getComponent().getClassName());
        // Extras that are not JSON still open the launcher.
        assertEquals(TabActivity.class.getName(), push(opened, "not json").getComponent().getClassName());
        // Type 4 with id 0, the unknown type 99 and a notification that was only received start
        // nothing, so push returns null for each.
        assertNull(push(opened, "{\"type\":\"4\",\"id\":0}"));
        assertNull(push(opened, "{\"type\":\"99\"}"));
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"6\"}"));
    }

    /**
     * Set by every push call, so the lines right after a push can check the component of the same
     * intent.
     */
    private Intent last;

    /** Sends the broadcast JPush sends and returns the activity the receiver started, or null. */
    private Intent push(String action, String extras) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, "45");
        // The message id and notification id are filled in as the SDK's broadcast carries them.
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 45);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
        // getNextStartedActivity takes the intent off the queue, so each push sees only what its
        // own broadcast started.
        last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity is started from a receiver rather than an activity, so every started intent
        // must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue(last == null || (last.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return last;
    }
}
