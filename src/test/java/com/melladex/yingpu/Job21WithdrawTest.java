/*
 * Covers withdrawal the same way as recharge. An amount of 300 opens TWActivity titled 账户提现 on the
 * server's get_tixian page, with the amount and user id in its query. Closing that page leaves the
 * withdraw screen open, and the server balance stays at 500. The second test walks the three
 * refusals: no amount, an amount below 100, and one above the balance.
 */
package com.melladex.yingpu;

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

/** Job 21: withdrawal goes to the custodian stand-in page, whose button closes it; the balance stays. */
public class Job21WithdrawTest extends JobTestBase {

    @Test
    public void withdrawOpensCustodianPageThatChangesNothing() throws Exception {
        RealNameAutenActivity.handler_ = null; // as in a run that never opened real-name verification
        ChongZhiActivity withdraw = openWithdraw("13800000021");
        type(withdraw, R.id.et_tixian_money, "300");
        click(withdraw, R.id.tv_ok);
        TWActivity page = startNext(TWActivity.class);
        // The decor view's text includes the title, where 账户提现 tells withdrawal apart from
        // recharge.
        assertTrue(allText(page.getWindow().getDecorView()).contains("账户提现"));
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "app/get_tixian?")
                && url.contains("money=300") && url.contains("id=" + userId));
        closeCustodianPage(page);
        assertTrue(page.isFinishing());
        assertFalse(withdraw.isFinishing());
        synchronized (server.state) {
            assertEquals(500, server.state.user(userId).caBalance, 0);
        }
    }

    @Test
    public void amountOutside100ToBalanceIsRefused() throws Exception {
        ChongZhiActivity withdraw = openWithdraw("13800000121");
        type(withdraw, R.id.et_tixian_money, ".");
        click(withdraw, R.id.tv_ok);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_tixian_money, "99");
        click(withdraw, R.id.tv_ok);
        assertEquals("最低提现金额为100元", ShadowToast.getTextOfLatestToast());
        // 500.01 is one cent over the 500 balance, so it passes the minimum check and is stopped
        // by the balance check.
        type(withdraw, R.id.et_tixian_money, "500.01");
        click(withdraw, R.id.tv_ok);
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());
        // None of the three refusals may start another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private int userId;

    /** A verified user with 500 on the server: account tab, 提现, the balance shown. */
    private ChongZhiActivity openWithdraw(String phone) throws Exception {
        userId = signedIn(phone).getId();
        // This is the same ChongZhiActivity class as recharge, reached through the tixian entry on
        // the account view instead of the chongzhi one.
        return openChongZhi(userId, R.id.tv_myinfo_tixian);
    }
}
