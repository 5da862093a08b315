package com.melladex.yingpu;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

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
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "app/get_chongzhi?")
                && url.contains("money=200") && url.contains("id=" + userId));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("此处暂不可用"));
        }
        ((TWActivity.JavaScript) shadowOf(web).getJavascriptInterface("android")).appsend("close");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertFalse(recharge.isFinishing());
        synchronized (server.state) {
            assertEquals(500, server.state.user(userId).caBalance, 0);
        }
    }

    @Test
    public void amountBelow100IsRefused() throws Exception {
        ChongZhiActivity recharge = openRecharge("13800000120");
        type(recharge, R.id.et_chongzhi_money, "99.99");
        click(recharge, R.id.tv_ok);
        assertEquals("最低充值金额为100元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private int userId;

    /** A verified user with 500 on the server: account tab, 充值, the balance shown. */
    private ChongZhiActivity openRecharge(String phone) throws Exception {
        userId = signedIn(phone).getId();
        synchronized (server.state) {
            server.state.user(userId).caBalance = 500;
            server.state.user(userId).isIdCard = "是";
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((ViewGroup) tab.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container))
                .getChildAt(0).performClick();
        waitForText(tab, "500.00");
        click(tab, R.id.tv_myinfo_chongzhi);
        ChongZhiActivity recharge = startNext(ChongZhiActivity.class);
        waitForText(recharge, "500.0");
        return recharge;
    }
}
