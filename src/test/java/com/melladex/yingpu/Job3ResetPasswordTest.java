package com.melladex.yingpu;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.RegisteActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: "忘记密码" on the login screen resets the password with the SMS code; the new one logs in. */
public class Job3ResetPasswordTest extends JobTestBase {

    @Test
    public void resetsAForgottenPassword() throws Exception {
        synchronized (server.state) {
            server.state.addUser("13800003333", "old123", null);
        }
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_forget);
        final RegisteActivity registe = startNext(RegisteActivity.class);
        waitForText(registe, "找回密码");
        type(registe, R.id.edit_registe_phone, "13800003333");
        click(registe, R.id.tv_get_code);
        waitFor(toastIs("验证码已以短信形式发送给您，请注意查收"));
        type(registe, R.id.edit_registe_code, server.lastSmsCode("13800003333"));
        type(registe, R.id.edit_apply_address, "new456");
        click(registe, R.id.btn_registe_registe);
        waitFor(toastIs("修改密码成功"));
        synchronized (server.state) {
            assertEquals("new456", server.state.userByPhone("13800003333").password);
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return registe.isFinishing();
            }
        });

        type(login, R.id.edit_login_phone, "13800003333");
        type(login, R.id.edit_login_pwd, "new456");
        click(login, R.id.btn_login_submit);
        waitFor(toastIs("登录成功"));
        assertEquals("13800003333", new UserDBUtils(login).getDbUserData().getPhone());
    }

    /** The account tab's login gate, as a logged-out user meets it. */
    private static LoginActivity openLogin() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        clickText(tab, "我的账户");
        waitForText(tab, "未登录");
        click(tab, R.id.iv_user_header);
        return startNext(LoginActivity.class);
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

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
