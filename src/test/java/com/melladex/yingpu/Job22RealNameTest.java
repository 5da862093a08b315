/*
 * Follows an unverified user from 充值 on the account view, through the real-name gate dialog, into
 * RealNameAutenActivity. From there TWActivity loads the server's get_renzheng_kaihu page with the
 * user id, name and ID number in its query. Closing that page finishes both it and the
 * verification screen, and the server user keeps isIdCard 否 and no real name. openRealName does
 * the shared walk to the verification screen and stores the user id for the later checks.
 */
package com.melladex.yingpu;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22: an unverified user's 充值 meets the real-name gate; its OK opens RealNameAutenActivity, whose name
 * and ID number go to the custodian stand-in page; the page's appsend closes both screens; nothing changes.
 */
public class Job22RealNameTest extends JobTestBase {

    @Test
    public void verificationGoesToCustodianPageAndAppsendClosesBoth() throws Exception {
        RealNameAutenActivity real = openRealName("13800000022");
        type(real, R.id.et_real_name, "张三");
        type(real, R.id.et_cardId, "110101199003071234");
        click(real, R.id.button);
        TWActivity page = startNext(TWActivity.class);
        assertTrue(allText(page.getWindow().getDecorView()).contains("实名认证"));
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The name arrives in the query percent-encoded as UTF-8, while the digits of the ID
        // number pass unchanged.
        assertTrue(url, url.startsWith(server.baseUrl() + "app/get_renzheng_kaihu?") && url.contains("id=" + userId)
                && url.contains("realName=%E5%BC%A0%E4%B8%89") && url.contains("idCard=110101199003071234"));
        closeCustodianPage(page);
        assertTrue(page.isFinishing());
        // Unlike recharge, where only the page closes, here the verification screen finishes as
        // well.
        assertTrue(real.isFinishing());
        synchronized (server.state) {
            assertEquals("否", server.state.user(userId).isIdCard);
            assertNull(server.state.user(userId).realName);
        }
    }

    @Test
    public void emptyIdNumberIsRefused() throws Exception {
        RealNameAutenActivity real = openRealName("13800000122");
        type(real, R.id.et_real_name, "张三");
        // Only the name is typed, so the empty ID number is refused before any page starts.
        click(real, R.id.button);
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private int userId;

    private RealNameAutenActivity openRealName(String phone) throws Exception {
        userId = signedIn(phone).getId();
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab(tab, 0);
        // The wait is for 用户 plus the last four digits of the phone, for example 用户0022 for
        // 13800000022, so 充值 is pressed only once the account data has loaded.
        waitForText(tab, "用户" + phone.substring(7));
        click(tab, R.id.tv_myinfo_chongzhi);
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先进行实名认证", ((TextView) gate.findViewById(R.id.tv_title)).getText().toString());
        // btn_right is the dialog's confirming button; its click is what starts
        // RealNameAutenActivity.
        gate.findViewById(R.id.btn_right).performClick();
        return startNext(RealNameAutenActivity.class);
    }
}
