package com.melladex.yingpu;

import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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
}
