package com.melladex.yingpu;

import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.RegisteActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job 3: "忘记密码" on the login screen resets the password with the SMS code, typed into the code row that the
 * screen shows (the invite-code row is hidden); the new one logs in.
 */
public class Job3ResetPasswordTest extends JobTestBase {

    @Test
    public void resetsAForgottenPassword() throws Exception {
        synchronized (server.state) {
            server.state.addUser("13800003333", "old123", null);
        }
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_forget);
        RegisteActivity registe = startNext(RegisteActivity.class);
        waitForText(registe, "找回密码");
        assertFalse("the invite-code row is shown", allText(registe.getWindow().getDecorView()).contains("邀请码"));
        fillSmsForm(registe, "13800003333", false, "new456");
        click(registe, R.id.btn_registe_registe);
        waitFor(toastIs("修改密码成功"));
        synchronized (server.state) {
            assertEquals("new456", server.state.userByPhone("13800003333").password);
        }
        waitFor(finished(registe));

        logIn(login, "13800003333", "new456");
        waitFor(toastIs("登录成功"));
        assertEquals("13800003333", new UserDBUtils(login).getDbUserData().getPhone());
    }
}
