package com.melladex.yingpu;

import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.view.activity.myinfo.SecurityActivity;
import com.melladex.yingpu.view.activity.myinfo.SetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 39: SecurityActivity shows the score arc, the masked phone and the real-name state from the
 * server; 交易密码 opens the custodian's page, which says the service is not available and changes nothing.
 */
public class Job39SecurityTest extends JobTestBase {

    @Test
    public void verifiedUserSeesScoreAndTradePasswordPage() throws Exception {
        int id = signedIn("13800000039").getId();
        synchronized (server.state) {
            server.state.user(id).isIdCard = "是";
        }
        SecurityActivity security = openSecurity();
        waitForText(security, "已认证");
        assertTrue(allText(security.getWindow().getDecorView()).contains("138*****039"));
        assertEquals(181, (int) ReflectionHelpers.getField(security.findViewById(R.id.sv_View), "currentCount"));
        View dial = security.findViewById(R.id.sv_View);
        int[] at = new int[2];
        dial.getLocationOnScreen(at);
        assertEquals("the dial is off the centre", security.getWindow().getDecorView().getWidth() / 2f, at[0] + dial.getWidth() / 2f, 2);   // its line is 3 dp larger

        String before = userJson(id);
        RealNameAutenActivity.handler_ = null; // no real-name screen was opened in this process
        click(security, R.id.lay_reset_jiaoyi_pwd);
        TWActivity page = startNext(TWActivity.class);
        assertTrue(allText(page.getWindow().getDecorView()).contains("交易密码管理"));
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("暂不可用"));
        closeCustodianPage(page); // the page's 返回 button calls window.android.appsend
        assertTrue(page.isFinishing());
        assertEquals(before, userJson(id));
    }

    /** The real-name gate: an unverified user gets the lower score and is sent to verification. */
    @Test
    public void unverifiedUserIsSentToRealName() throws Exception {
        signedIn("13800000139");
        SecurityActivity security = openSecurity();
        waitForText(security, "未认证");
        assertEquals(91, (int) ReflectionHelpers.getField(security.findViewById(R.id.sv_View), "currentCount"));
        click(security, R.id.lay_reset_jiaoyi_pwd);
        assertTrue(ShadowToast.showedToast("请先进行实名认证"));
        startNext(RealNameAutenActivity.class);
    }

    /** A user record without the real-name flag counts as unverified, as the score does. */
    @Test
    public void userWithoutRealNameFlagIsSentToRealName() throws Exception {
        int id = signedIn("13800000239").getId();
        synchronized (server.state) {
            server.state.user(id).isIdCard = null;
        }
        SecurityActivity security = openSecurity();
        waitForText(security, "138*****239");
        click(security, R.id.lay_name_renzheng);
        startNext(RealNameAutenActivity.class);
        click(security, R.id.lay_reset_jiaoyi_pwd);
        assertTrue(ShadowToast.showedToast("请先进行实名认证"));
        startNext(RealNameAutenActivity.class);
    }

    private static SecurityActivity openSecurity() throws Exception {
        SetActivity set = openFromAccountTab(R.id.iv_account_set, SetActivity.class);
        click(set, R.id.lay_account_security);
        return startNext(SecurityActivity.class);
    }

    private static String userJson(int id) {
        synchronized (server.state) {
            return new Gson().toJson(server.state.user(id));
        }
    }
}
