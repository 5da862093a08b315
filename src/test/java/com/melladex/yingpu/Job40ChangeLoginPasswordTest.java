/*
 * Exercises the login-password change in ResetLoginPwdActivity. A matching change updates the
 * server and the new password works after logging out and in again. A repeat that differs is
 * refused on the screen, and a wrong old password is refused by the server, leaving the stored
 * password unchanged. Both tests reach the form through the account tab and settings, and fill
 * types all three fields and submits.
 */
package com.melladex.yingpu;

import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.ResetLoginPwdActivity;
import com.melladex.yingpu.view.activity.myinfo.SetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 40: ResetLoginPwdActivity changes the login password on the server; the new one logs in. */
public class Job40ChangeLoginPasswordTest extends JobTestBase {

    @Test
    public void newPasswordLogsIn() throws Exception {
        int id = signedIn("13800000040").getId();
        SetActivity set = openSet();
        click(set, R.id.lay_reset_login_pwd);
        ResetLoginPwdActivity reset = startNext(ResetLoginPwdActivity.class);
        // abc123 is the password of the signed-in test user, so this change is expected to
        // succeed.
        fill(reset, "abc123", "new456", "new456");
        // The form closes only after the server accepts the change, so the test waits for it to
        // finish.
        waitFor(reset::isFinishing);
        assertTrue(ShadowToast.showedToast("成功"));
        synchronized (server.state) {
            assertEquals("new456", server.state.user(id).password);
        }

        // Logging out leads to the login screen, where the new password is tried.
        click(set, R.id.btn_ok); // 退出登录
        LoginActivity login = startNext(LoginActivity.class);
        logIn(login, "13800000040", "new456");
        waitFor(() -> ShadowToast.showedToast("登录成功"));
        // A successful login with the new password sets the local user's login state.
        assertTrue(new UserDBUtils(RuntimeEnvironment.getApplication()).getDbUserData().isLogin_state());
    }

    /** A wrong old password is refused by the server and shown; a repeat that differs is refused on the screen. */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        int id = signedIn("13800000140").getId();
        SetActivity set = openSet();
        click(set, R.id.lay_reset_login_pwd);
        ResetLoginPwdActivity reset = startNext(ResetLoginPwdActivity.class);
        // The mismatch is refused on the screen, so the toast is checked straight away without
        // waiting.
        fill(reset, "abc123", "new456", "new457");
        assertTrue(ShadowToast.showedToast("两次密码不一致"));
        // With a matching repeat the request reaches the server, whose refusal arrives later,
        // hence the wait.
        fill(reset, "wrong1", "new456", "new456");
        waitFor(() -> ShadowToast.showedToast("原密码错误"));
        assertFalse(reset.isFinishing());
        synchronized (server.state) {
            // The server still holds the original abc123.
            assertEquals("abc123", server.state.user(id).password);
        }
    }

    private static SetActivity openSet() throws Exception {
        return openFromAccountTab(R.id.iv_account_set, SetActivity.class);
    }

    /**
     * Types the old, new and repeated passwords into their three fields, then submits the form.
     */
    private static void fill(ResetLoginPwdActivity reset, String old, String pwd, String again) {
        type(reset, R.id.et_old_pwd, old);
        type(reset, R.id.et_new_pwd, pwd);
        type(reset, R.id.et_again_pwd, again);
        click(reset, R.id.bt_ok);
    }
}
