/*
 * Follows a signed-in user who has a stored gesture through unlocking, the account tab and
 * settings to logout. It then checks each thing the logout clears: both screens finish, the login
 * screen opens, the local user row is emptied, the cached gesture is blanked and the push alias is
 * gone.
 */
package com.melladex.yingpu;

import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 5: SetActivity "退出登录" clears the user and the gesture and leaves on the login screen. */
public class Job5LogoutTest extends JobTestBase {

    @Test
    public void logsOutFromSettings() throws Exception {
        signedIn("13800005555");
        // With a gesture of cells 0 then 1 stored, the launcher opens the lock screen first, and
        // drawing the same cells there leads on to the tabs.
        storeGesture(0, 1);
        Robolectric.buildActivity(TabActivity.class).setup();
        GestureLoginActivity lock = startNext(GestureLoginActivity.class);
        draw(lock.findViewById(R.id.lockPatternView), 0, 1);
        TabActivity tab = startNext(TabActivity.class);
        clickText(tab, "我的账户");
        // 5555 matches the phone's last four digits, which shows that the signed-in user has
        // loaded before settings are opened.
        waitForText(tab, "用户5555");
        click(tab, R.id.iv_account_set);
        SetActivity set = startNext(SetActivity.class);
        assertEquals("退出登录", text(set, R.id.btn_ok));
        click(set, R.id.btn_ok);

        assertTrue(set.isFinishing() && tab.isFinishing());
        LoginActivity login = startNext(LoginActivity.class);
        waitForText(login, "登录页面");
        assertFalse(UserUtil.isLogin(login));
        // The emptied user row reads as id 0, and the gesture cache holds an empty string rather
        // than nothing.
        assertEquals(0, new UserDBUtils(login).getDbUserData().getId());
        assertEquals("", ACache.get(login).getAsString("GesturePassword"));
        assertNull(JPushInterface.getAlias());
    }
}
