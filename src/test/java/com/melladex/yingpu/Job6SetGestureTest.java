package com.melladex.yingpu;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.CreateGestureActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.project.ProjectCalculationActivity;
import com.melladex.yingpu.view.activity.project.ProjectCalculationSureActivity;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import stubserver.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: investing without a gesture asks for one; CreateGestureActivity refuses two draws that
 * differ and stores two that match.
 */
public class Job6SetGestureTest extends JobTestBase {

    @Test
    public void setsTheGestureAskedForWhenInvesting() throws Exception {
        signedIn("13800006666");
        synchronized (server.state) {
            State.User user = server.state.userByPhone("13800006666");
            user.isIdCard = "是";
            user.caBalance = 50000;
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "新手专享第1期");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "是".equals(new UserDBUtils(RuntimeEnvironment.getApplication()).getDbUserData().getIsIdCard());
            }
        });
        clickText(tab, "立即投资");
        ProjectDetailActivity detail = startNext(ProjectDetailActivity.class);
        waitForText(detail, "XS001");
        click(detail, R.id.lay_pro_detail_status);
        ProjectCalculationActivity calculation = startNext(ProjectCalculationActivity.class);
        waitForText(calculation, "￥50000");
        click(calculation, R.id.bt_ok);
        ProjectCalculationSureActivity sure = startNext(ProjectCalculationSureActivity.class);
        waitForText(sure, "50000");
        click(sure, R.id.bt_ok);
        assertEquals("请设置手势密码", ShadowToast.getTextOfLatestToast());
        CreateGestureActivity create = startNext(CreateGestureActivity.class);

        draw(create, 0, 4, 8, 5);
        assertEquals("请再次绘制手势密码", message(create));
        draw(create, 0, 4, 8, 7);
        assertEquals("与上次绘制不一致，请重新绘制", message(create));
        assertNull(ACache.get(create).getAsBinary("GesturePassword"));
        assertFalse(create.isFinishing());

        draw(create, 2, 4, 6, 7);
        draw(create, 2, 4, 6, 7);
        assertTrue(create.isFinishing());
        assertArrayEquals(LockPatternUtil.patternToHash(Arrays.asList(LockPatternView.Cell.of(0, 2),
                        LockPatternView.Cell.of(1, 1), LockPatternView.Cell.of(2, 0), LockPatternView.Cell.of(2, 1))),
                ACache.get(create).getAsBinary("GesturePassword"));
    }

    private static String message(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_create_gesture_message)).getText().toString();
    }

    /** Draws the cells (0-8, row by row) on the screen's pattern view with one finger. */
    private static void draw(Activity activity, int... cells) {
        LockPatternView view = (LockPatternView) activity.findViewById(R.id.create_gesture_pattern);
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

    /** Clicks the clickable view that holds the text, as a card's button. */
    private static void clickText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
