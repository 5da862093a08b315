package com.melladex.yingpu;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.SetActivity;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: SetActivity "退出登录" clears the user and the gesture and leaves on the login screen. */
public class Job5LogoutTest extends JobTestBase {

    @Test
    public void logsOutFromSettings() throws Exception {
        signedIn("13800005555");
        ACache.get(RuntimeEnvironment.getApplication()).put("GesturePassword",
                LockPatternUtil.patternToHash(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1))));
        Robolectric.buildActivity(TabActivity.class).setup();
        GestureLoginActivity lock = startNext(GestureLoginActivity.class);
        draw(lock, 0, 1);
        TabActivity tab = startNext(TabActivity.class);
        clickText(tab, "我的账户");
        waitForText(tab, "用户5555");
        click(tab, R.id.iv_account_set);
        SetActivity set = startNext(SetActivity.class);
        assertEquals("退出登录", ((TextView) set.findViewById(R.id.btn_ok)).getText().toString());
        click(set, R.id.btn_ok);

        assertTrue(set.isFinishing() && tab.isFinishing());
        LoginActivity login = startNext(LoginActivity.class);
        waitForText(login, "登录页面");
        assertFalse(UserUtil.isLogin(login));
        assertEquals(0, new UserDBUtils(login).getDbUserData().getId());
        assertEquals("", ACache.get(login).getAsString("GesturePassword"));
        assertNull(JPushInterface.getAlias());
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

    /** Clicks the clickable view that holds the text, as a tab of the bottom bar. */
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
