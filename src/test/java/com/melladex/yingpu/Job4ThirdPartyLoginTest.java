package com.melladex.yingpu;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: WeChat sign-in on the login screen goes to the sign-in stand-in, which refuses; the
 * screen says why and the user stays logged out on it.
 */
public class Job4ThirdPartyLoginTest extends JobTestBase {

    @Test
    public void refusedThirdPartySignInIsShown() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_weixin);
        waitFor(toastIs("第三方登录服务不可用"));
        assertFalse(login.isFinishing() || UserUtil.isLogin(login));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        synchronized (server.state) {
            assertEquals(0, server.state.users.size());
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
