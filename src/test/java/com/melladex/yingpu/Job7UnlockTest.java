package com.melladex.yingpu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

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
        assertTrue(tab.isFinishing());
        GestureLoginActivity lock = startNext(GestureLoginActivity.class);
        draw(lock, 0, 3, 6);
        assertEquals("手势密码错误，请重新绘制", ((TextView) lock.findViewById(R.id.messageTv)).getText().toString());
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());

        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        for (Intent leave : new Intent[]{home, new Intent(Intent.ACTION_SCREEN_OFF)}) {
            ActivityController<TabActivity> opened = Robolectric.buildActivity(TabActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            assertEquals(1, TabActivity.tab_type);
            waitForText(opened.get(), "新手专享第1期");
            opened.pause().stop();
            RuntimeEnvironment.getApplication().sendBroadcast(leave);
            shadowOf(Looper.getMainLooper()).idle();
            opened.restart().resume();
            assertTrue(opened.get().isFinishing());
            lock = startNext(GestureLoginActivity.class);
            draw(lock, 0, 1, 2, 5);
            assertTrue(lock.isFinishing());
        }
    }

    private static void storeGesture(int... cells) {
        List<LockPatternView.Cell> pattern = new ArrayList<>();
        for (int c : cells) {
            pattern.add(LockPatternView.Cell.of(c / 3, c % 3));
        }
        ACache.get(RuntimeEnvironment.getApplication()).put("GesturePassword", LockPatternUtil.patternToHash(pattern));
    }

    /** Draws the cells (0-8, row by row) on the screen's pattern view with one finger. */
    private static void draw(Activity activity, int... cells) {
        LockPatternView view = (LockPatternView) activity.findViewById(R.id.lockPatternView);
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
