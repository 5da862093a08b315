package com.melladex.yingpu;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.CreateGestureActivity;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.Gesture.GestureResetActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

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
        ACache.get(RuntimeEnvironment.getApplication()).put("GesturePassword", hash(0, 1, 2));
        Robolectric.buildActivity(TabActivity.class).setup();
        ActivityController<GestureLoginActivity> lock = Robolectric.buildActivity(GestureLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        click(lock.get(), R.id.resetBtn);
        lock.pause();
        GestureResetActivity reset = startNext(GestureResetActivity.class);
        draw(reset, R.id.lockPatternView, 6, 7, 8);
        assertEquals("手势密码错误，请重新绘制", ((TextView) reset.findViewById(R.id.messageTv)).getText().toString());
        assertFalse(reset.isFinishing());
        draw(reset, R.id.lockPatternView, 0, 1, 2);
        assertTrue(reset.isFinishing());

        CreateGestureActivity create = startNext(CreateGestureActivity.class);
        assertEquals(2, create.getIntent().getIntExtra("type", 0));
        draw(create, R.id.create_gesture_pattern, 2, 4, 6);
        draw(create, R.id.create_gesture_pattern, 2, 4, 6);
        assertTrue(create.isFinishing());
        assertArrayEquals(hash(2, 4, 6), ACache.get(create).getAsBinary("GesturePassword"));

        lock.resume();
        draw(lock.get(), R.id.lockPatternView, 2, 4, 6);
        assertTrue(lock.get().isFinishing());
        TabActivity home = startNext(TabActivity.class);
        waitForText(home, "新手专享第1期");
    }

    private static byte[] hash(int... cells) {
        List<LockPatternView.Cell> pattern = new ArrayList<>();
        for (int c : cells) {
            pattern.add(LockPatternView.Cell.of(c / 3, c % 3));
        }
        return LockPatternUtil.patternToHash(pattern);
    }

    /** Draws the cells (0-8, row by row) on the screen's pattern view with one finger. */
    private static void draw(Activity activity, int id, int... cells) {
        LockPatternView view = (LockPatternView) activity.findViewById(id);
        float side = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (view.getWidth() - 3 * side) / 2 + side * (c % 3 + 0.5f);
            float y = (view.getHeight() - 3 * side) / 2 + side * (c / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
