/*
 * Registers a phone from the login screen's link with the SMS code the server made, then logs in
 * on that same login screen. The second test passes true to fillSmsForm, the server answers 验证码错误,
 * and the screen must stay open with nobody logged in and no account made.
 */
package com.melladex.yingpu;

import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.RegisteActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 2: register from the login screen with the SMS code the server made; the new user logs in. */
public class Job2RegisterTest extends JobTestBase {

    @Test
    public void registersAndLogsIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_registe);
        RegisteActivity registe = startNext(RegisteActivity.class);
        waitForText(registe, "注册新账号");
        fillSmsForm(registe, "13800002222", false, "abc456");
        click(registe, R.id.btn_registe_registe);
        waitFor(toastIs("注册成功"));
        synchronized (server.state) {
            // The server keeps the password as typed, so the later login can use it.
            assertEquals("abc456", server.state.userByPhone("13800002222").password);
        }
        waitFor(finished(registe));

        // The login runs on the screen that registration was started from.
        logIn(login, "13800002222", "abc456");
        waitFor(toastIs("登录成功"));
        assertEquals("13800002222", new UserDBUtils(login).getDbUserData().getPhone());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        click(openLogin(), R.id.tv_login_registe);
        RegisteActivity registe = startNext(RegisteActivity.class);
        fillSmsForm(registe, "13800002223", true, "abc456");
        click(registe, R.id.btn_registe_registe);
        waitFor(toastIs("验证码错误"));
        assertFalse(registe.isFinishing() || UserUtil.isLogin(registe));
        synchronized (server.state) {
            // No account was created for the phone.
            assertNull(server.state.userByPhone("13800002223"));
        }
    }
}
