/*
 * Covers recharge from the account view. An amount of 200 opens TWActivity titled 账户充值, whose
 * WebView loads the server's get_chongzhi page with the amount and the user id in its query. The
 * test checks the page body, how the page's WebViewClient routes links, that closing the page
 * leaves the recharge screen open, and that the server balance stays at 500. A second test shows
 * the amount checks refusing input before any screen starts.
 */
package com.melladex.yingpu;

import android.content.Intent;
import android.webkit.WebView;

import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: recharge goes to the custodian stand-in page, whose button closes it; the balance stays. */
public class Job20RechargeTest extends JobTestBase {

    @Test
    public void rechargeOpensCustodianPageThatChangesNothing() throws Exception {
        RealNameAutenActivity.handler_ = null; // as in a run that never opened real-name verification
        ChongZhiActivity recharge = openRecharge("13800000020");
        type(recharge, R.id.et_chongzhi_money, "200");
        click(recharge, R.id.tv_ok);
        TWActivity page = startNext(TWActivity.class);
        assertTrue(allText(page.getWindow().getDecorView()).contains("账户充值"));
        WebView web = page.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last URL the WebView was asked to load instead
        // of rendering anything.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "app/get_chongzhi?")
                && url.contains("money=200") && url.contains("id=" + userId));
        assertTrue(fetch(url).contains("此处暂不可用"));
        // A link on the page to another site opens outside the app, a link on its own site in the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
        // An outside link must not replace the page's URL; instead an ACTION_VIEW intent for it
        // becomes the next started activity.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.example.com/", outside.getAction() + " " + outside.getData());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "app/get_chongzhi");
        assertEquals(server.baseUrl() + "app/get_chongzhi", shadowOf(web).getLastLoadedUrl());
        closeCustodianPage(page);
        assertTrue(page.isFinishing());
        assertFalse(recharge.isFinishing());
        synchronized (server.state) {
            // The balance is still the 500 the user started with, so the custodian page moved no
            // money.
            assertEquals(500, server.state.user(userId).caBalance, 0);
        }
    }

    @Test
    public void amountBelow100IsRefused() throws Exception {
        ChongZhiActivity recharge = openRecharge("13800000120");
        type(recharge, R.id.et_chongzhi_money, ".");
        click(recharge, R.id.tv_ok);
        // A lone dot gives no usable amount, so the empty-amount message shows, not the minimum
        // check.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.et_chongzhi_money, "99.99");
        click(recharge, R.id.tv_ok);
        assertEquals("最低充值金额为100元", ShadowToast.getTextOfLatestToast());
        // Null means neither refusal started TWActivity or any other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private int userId;

    /** A verified user with 500 on the server: account tab, 充值, the balance shown. */
    private ChongZhiActivity openRecharge(String phone) throws Exception {
        // userId is kept in the field because the test later looks for it in the page URL and uses
        // it to find the server user.
        userId = signedIn(phone).getId();
        return openChongZhi(userId, R.id.tv_myinfo_chongzhi);
    }
}
