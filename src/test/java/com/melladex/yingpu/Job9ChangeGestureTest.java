/*
 * Changes the stored gesture from the lock screen. The reset screen checks the old pattern 0, 1,
 * 2, then CreateGestureActivity, opened with type 2, takes the new pattern 2, 4, 6 twice. The lock
 * screen is kept with its controller, so it can be paused while the other screens run and resumed
 * afterwards. After resuming, the new pattern must unlock it and open the launcher.
 */
package com.melladex.yingpu;

import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.CreateGestureActivity;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.Gesture.GestureResetActivity;
import com.melladex.yingpu.view.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: the lock screen's "修改手势密码" asks for the old pattern (a wrong one is refused), then
 * a new one is set twice; the lock screen then opens with the new pattern.
 */
public class Job9ChangeGestureTest extends JobTestBase {

    @Test
    public void changesTheGestureFromTheLockScreen() throws Exception {
        signedIn("13800009999");
        storeGesture(0, 1, 2);
        // The launcher finishes itself and asks for the lock screen; the next line builds that
        // screen from its intent, keeping the controller.
        Robolectric.buildActivity(TabActivity.class).setup();
        ActivityController<GestureLoginActivity> lock = Robolectric.buildActivity(GestureLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        click(lock.get(), R.id.resetBtn);
        // Pausing the lock screen mirrors it leaving the foreground while the reset screen is on
        // top.
        lock.pause();
        GestureResetActivity reset = startNext(GestureResetActivity.class);
        // The bottom row, 6, 7, 8, is not the stored pattern, so the reset screen refuses it and
        // stays open.
        draw(reset.findViewById(R.id.lockPatternView), 6, 7, 8);
        assertEquals("手势密码错误，请重新绘制", text(reset, R.id.messageTv));
        assertFalse(reset.isFinishing());
        draw(reset.findViewById(R.id.lockPatternView), 0, 1, 2);
        assertTrue(reset.isFinishing());

        CreateGestureActivity create = startNext(CreateGestureActivity.class);
        // Type 2 marks the create screen as opened from the reset path.
        assertEquals(2, create.getIntent().getIntExtra("type", 0));
        draw(create.findViewById(R.id.create_gesture_pattern), 2, 4, 6);
        draw(create.findViewById(R.id.create_gesture_pattern), 2, 4, 6);
        assertTrue(create.isFinishing());
        // The cache now holds the new pattern's hash in place of the hash of 0, 1, 2.
        assertArrayEquals(patternHash(2, 4, 6), ACache.get(create).getAsBinary("GesturePassword"));

        // Back on the lock screen, only the new pattern is stored, so 2, 4, 6 unlocks it and
        // starts the launcher.
        lock.resume();
        draw(lock.get().findViewById(R.id.lockPatternView), 2, 4, 6);
        assertTrue(lock.get().isFinishing());
        TabActivity home = startNext(TabActivity.class);
        waitForText(home, "新手专享第1期");
    }
}
