package com.melladex.yingpu;

import android.app.Activity;
import android.view.ViewGroup;

import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.ResetLoginPwdActivity;
import com.melladex.yingpu.view.activity.myinfo.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 40: ResetLoginPwdActivity changes the login password on the server; the new one logs in. */
public class Job40ChangeLoginPasswordTest extends JobTestBase {

    @Test
    public void newPasswordLogsIn() throws Exception {
        int id = signedIn("13800000040").getId();
        SetActivity set = openSet();
        click(set, R.id.lay_reset_login_pwd);
        ResetLoginPwdActivity reset = startNext(ResetLoginPwdActivity.class);
        fill(reset, "abc123", "new456", "new456");
        waitFor(reset::isFinishing);
        assertTrue(ShadowToast.showedToast("成功"));
        synchronized (server.state) {
            assertEquals("new456", server.state.user(id).password);
        }

        click(set, R.id.btn_ok); // 退出登录
        LoginActivity login = startNext(LoginActivity.class);
        type(login, R.id.edit_login_phone, "13800000040");
        type(login, R.id.edit_login_pwd, "new456");
        click(login, R.id.btn_login_submit);
        waitFor(() -> ShadowToast.showedToast("登录成功"));
        assertTrue(new UserDBUtils(RuntimeEnvironment.getApplication()).getDbUserData().isLogin_state());
    }

    /** A wrong old password is refused by the server and shown; a repeat that differs is refused on the screen. */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        int id = signedIn("13800000140").getId();
        SetActivity set = openSet();
        click(set, R.id.lay_reset_login_pwd);
        ResetLoginPwdActivity reset = startNext(ResetLoginPwdActivity.class);
        fill(reset, "abc123", "new456", "new457");
        assertTrue(ShadowToast.showedToast("两次密码不一致"));
        fill(reset, "wrong1", "new456", "new456");
        waitFor(() -> ShadowToast.showedToast("原密码错误"));
        assertFalse(reset.isFinishing());
        synchronized (server.state) {
            assertEquals("abc123", server.state.user(id).password);
        }
    }

    private static SetActivity openSet() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab(tab, 0);
        click(tab, R.id.iv_account_set);
        return startNext(SetActivity.class);
    }

    private static void fill(ResetLoginPwdActivity reset, String old, String pwd, String again) {
        type(reset, R.id.et_old_pwd, old);
        type(reset, R.id.et_new_pwd, pwd);
        type(reset, R.id.et_again_pwd, again);
        click(reset, R.id.bt_ok);
    }

    /** Clicks a tab of the launcher's bottom bar: 0 我的账户, 1 首页, 2 更多. */
    private static void tab(Activity a, int index) {
        ((ViewGroup) a.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)).getChildAt(index).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
