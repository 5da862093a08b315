package com.melladex.yingpu;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        tab.pause();
        final LoginActivity login = startNext(LoginActivity.class);

        type(login, R.id.edit_login_phone, "13800001111");
        type(login, R.id.edit_login_pwd, "abc999");
        click(login, R.id.btn_login_submit);
        waitFor(toastIs("手机号或密码错误"));
        assertFalse(UserUtil.isLogin(login) || login.isFinishing());

        type(login, R.id.edit_login_pwd, "abc123");
        click(login, R.id.btn_login_submit);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        tab.resume();
        waitForText(tab.get(), "用户1111");
        assertEquals("4321.00", ((TextView) tab.get().findViewById(R.id.tv_keyong_yuer)).getText().toString());
        UserBean stored = new UserDBUtils(RuntimeEnvironment.getApplication()).getDbUserData();
        assertEquals(user.id, stored.getId());
        assertTrue(stored.isLogin_state());
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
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
