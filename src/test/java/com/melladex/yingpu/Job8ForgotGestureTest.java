/*
 * Signs in a user with a stored gesture, lets the launcher hand over to the lock screen and
 * presses its forgot button. The test then checks that the user is logged out with the gesture
 * cleared and that the login screen was opened with login_type 2. Finally it checks that backing
 * out of the login screen opens the launcher again without a lock.
 */
package com.melladex.yingpu;

import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 8: "忘记手势密码" on the lock screen logs the user out onto the login screen (login_type 2),
 * whose back leads to the home tabs again.
 */
public class Job8ForgotGestureTest extends JobTestBase {

    @Test
    public void forgottenGestureLogsOut() throws Exception {
        signedIn("13800008888");
        storeGesture(0, 4);
        ActivityController<TabActivity> tab = Robolectric.buildActivity(TabActivity.class).setup();
        assertTrue(tab.get().isFinishing());
        // The finished launcher is destroyed, so only the screens started after it remain.
        tab.pause().stop().destroy();
        GestureLoginActivity lock = startNext(GestureLoginActivity.class);
        assertEquals("忘记手势密码", text(lock, R.id.forgetGestureBtn));
        click(lock, R.id.forgetGestureBtn);
        assertTrue(lock.isFinishing());

        LoginActivity login = startNext(LoginActivity.class);
        // The lock screen marks this login with login_type 2, and that mark is what makes back
        // lead to the home tabs.
        assertEquals(2, login.getIntent().getIntExtra("login_type", 0));
        waitForText(login, "登录页面");
        assertFalse(UserUtil.isLogin(login));
        assertEquals("", ACache.get(login).getAsString("GesturePassword"));

        login.onBackPressed();
        TabActivity home = startNext(TabActivity.class);
        // The gesture has been cleared, so this launcher no longer finishes in favour of the lock
        // screen.
        assertFalse(home.isFinishing());
        waitForText(home, "新手专享第1期");
    }
}
