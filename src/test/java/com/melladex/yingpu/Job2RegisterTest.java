package com.melladex.yingpu;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.RegisteActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: register from the login screen with the SMS code the server made; the new user logs in. */
public class Job2RegisterTest extends JobTestBase {

    @Test
    public void registersAndLogsIn() throws Exception {
        final LoginActivity login = openLogin();
        click(login, R.id.tv_login_registe);
        final RegisteActivity registe = startNext(RegisteActivity.class);
        waitForText(registe, "注册新账号");
        fill(registe, "13800002222", false);
        click(registe, R.id.btn_registe_registe);
        waitFor(toastIs("注册成功"));
        synchronized (server.state) {
            assertEquals("abc456", server.state.userByPhone("13800002222").password);
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return registe.isFinishing();
            }
        });

        type(login, R.id.edit_login_phone, "13800002222");
        type(login, R.id.edit_login_pwd, "abc456");
        click(login, R.id.btn_login_submit);
        waitFor(toastIs("登录成功"));
        assertEquals("13800002222", new UserDBUtils(login).getDbUserData().getPhone());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        click(openLogin(), R.id.tv_login_registe);
        RegisteActivity registe = startNext(RegisteActivity.class);
        fill(registe, "13800002223", true);
        click(registe, R.id.btn_registe_registe);
        waitFor(toastIs("验证码错误"));
        assertFalse(registe.isFinishing() || UserUtil.isLogin(registe));
        synchronized (server.state) {
            assertNull(server.state.userByPhone("13800002223"));
        }
    }

    /** The account tab's login gate, as a logged-out user meets it. */
    private static LoginActivity openLogin() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        clickText(tab, "我的账户");
        waitForText(tab, "未登录");
        click(tab, R.id.iv_user_header);
        return startNext(LoginActivity.class);
    }

    /** Asks for the SMS code, then types it (or, if wrong, another one) and a password. */
    private static void fill(RegisteActivity registe, String phone, boolean wrong) throws Exception {
        type(registe, R.id.edit_registe_phone, phone);
        click(registe, R.id.tv_get_code);
        waitFor(toastIs("验证码已以短信形式发送给您，请注意查收"));
        String code = server.lastSmsCode(phone);
        type(registe, R.id.edit_registe_code, wrong ? (code.charAt(0) == '9' ? "0" : "9") + code.substring(1) : code);
        type(registe, R.id.edit_apply_address, "abc456");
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
