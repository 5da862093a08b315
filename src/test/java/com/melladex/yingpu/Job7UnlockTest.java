/*
 * Checks that a stored gesture locks the app when the launcher first opens, and again after the
 * app is sent to the background by the home key or by the screen turning off. The loop runs the
 * same steps for each of the two broadcasts. It opens the launcher from the intent the last unlock
 * started, pauses and stops it, and sends the broadcast. It then brings the launcher back and
 * expects it to finish, with the lock screen started in its place.
 */
package com.melladex.yingpu;

import android.content.Intent;
import android.os.Looper;

import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: a stored gesture locks the app on opening and again after the home key or screen off. */
public class Job7UnlockTest extends JobTestBase {

    @Test
    public void unlocksOnOpeningAndAfterLeaving() throws Exception {
        signedIn("13800007777");
        storeGesture(0, 1, 2, 5);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // With a gesture stored, the launcher finishes at once and asks for the lock screen.
        assertTrue(tab.isFinishing());
        GestureLoginActivity lock = startNext(GestureLoginActivity.class);
        // The left column, 0, 3, 6, is a wrong pattern, so the lock screen stays open.
        draw(lock.findViewById(R.id.lockPatternView), 0, 3, 6);
        assertEquals("手势密码错误，请重新绘制", text(lock, R.id.messageTv));
        assertFalse(lock.isFinishing());
        draw(lock.findViewById(R.id.lockPatternView), 0, 1, 2, 5);
        assertTrue(lock.isFinishing());

        // The "homekey" reason marks this close-system-dialogs broadcast as a home key press.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        for (Intent leave : new Intent[]{home, new Intent(Intent.ACTION_SCREEN_OFF)}) {
            // Each pass opens the launcher from the intent that the last successful unlock
            // started.
            ActivityController<TabActivity> opened = Robolectric.buildActivity(TabActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            // tab_type is a static that was reset to 0 before the test, so reading 1 shows that
            // the unlock set it.
            assertEquals(1, TabActivity.tab_type);
            waitForText(opened.get(), "新手专享第1期");
            // The launcher is paused and stopped before the broadcast, as it is when the user
            // really leaves.
            opened.pause().stop();
            RuntimeEnvironment.getApplication().sendBroadcast(leave);
            idle();
            // Coming back must trigger the lock again, so the launcher finishes and starts the
            // lock screen.
            opened.restart().resume();
            assertTrue(opened.get().isFinishing());
            lock = startNext(GestureLoginActivity.class);
            draw(lock.findViewById(R.id.lockPatternView), 0, 1, 2, 5);
            assertTrue(lock.isFinishing());
        }
    }
}
