/*
 * Drives the login path from the account tab. A server user with a 4321 balance is added, and the
 * tab shows the logged-out state. The settings icon opens LoginActivity, where a wrong password is
 * refused with the server's message and the right one closes the login screen. The tab then shows
 * the user's name and balance, and the local user database holds the server's id with the login
 * flag set.
 */
package com.melladex.yingpu;

import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1: the account tab's login gate, a wrong password refused with the server's message, then the login. */
public class Job1LoginTest extends JobTestBase {

    @Test
    public void logsInFromTheAccountTab() throws Exception {
        State.User user;
        synchronized (server.state) {
            user = server.state.addUser("13800001111", "abc123", null);
            user.caBalance = 4321;
        }
        ActivityController<TabActivity> tab = Robolectric.buildActivity(TabActivity.class).setup();
        clickText(tab.get(), "我的账户");
        waitForText(tab.get(), "未登录");
        click(tab.get(), R.id.iv_account_set);
        // Pausing the tab before the login screen starts, and resuming it once that screen has
        // finished, follows the lifecycle a device gives the tab while LoginActivity covers it.
        tab.pause();
        LoginActivity login = startNext(LoginActivity.class);

        logIn(login, "13800001111", "abc999");
        waitFor(toastIs("手机号或密码错误"));
        assertFalse(UserUtil.isLogin(login) || login.isFinishing());

        type(login, R.id.edit_login_pwd, "abc123");
        click(login, R.id.btn_login_submit);
        waitFor(finished(login));
        tab.resume();
        waitForText(tab.get(), "用户1111");
        // The 4321 held on the server is shown with two decimals, as 4321.00.
        assertEquals("4321.00", text(tab.get(), R.id.tv_keyong_yuer));
        UserBean stored = new UserDBUtils(RuntimeEnvironment.getApplication()).getDbUserData();
        assertEquals(user.id, stored.getId());
        assertTrue(stored.isLogin_state());
    }
}
