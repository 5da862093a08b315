/*
 * Moves money from 天天存吧 back to the account through TurnIntoActivity, checking balances in
 * server.state under its lock. One test moves 1000 and checks the overview after resume, one walks
 * the amount rules down to the least amount that passes, and one shows that a user without
 * real-name verification gets a dialog and no new screen.
 */
package com.melladex.yingpu;

import android.app.Dialog;

import com.melladex.yingpu.view.activity.myinfo.YebActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.TurnIntoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 30: money out of 天天存吧 through TurnIntoActivity type 2; balances move. */
public class Job30YebOutTest extends JobTestBase {

    @Test
    public void job30() throws Exception {
        // Real-name flag 是, nothing in the account and 3000 in 天天存吧.
        State.User user = verifiedUser("是", 0, 3000);
        ActivityController<YebActivity> yeb = openControllerFromAccountTab(R.id.lay_yeb, YebActivity.class);
        waitForText(yeb.get(), "3000.00");
        click(yeb.get(), R.id.tv_yeb_zhuanchu);
        TurnIntoActivity out = startNext(TurnIntoActivity.class);
        waitForText(out, "3000.00");
        type(out, R.id.et_chongzhi_money, "1000");
        click(out, R.id.tv_ok);
        waitFor(() -> out.isFinishing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals(2000, user.yebBalance, 0);
            // 1000 moved: 天天存吧 goes from 3000 to 2000 and the account from 0 to 1000.
            assertEquals(1000, user.caBalance, 0);
        }
        yeb.pause().resume();                                       // back on the overview
        waitForText(yeb.get(), "-1000.0");
        assertTrue(allText(yeb.get().getWindow().getDecorView()).contains("|2000.00|"));
    }

    @Test
    public void amountRulesRefuseOutOfRangeAmounts() throws Exception {
        State.User user = verifiedUser("是", 0, 2000000);
        click(openControllerFromAccountTab(R.id.lay_yeb, YebActivity.class).get(), R.id.tv_yeb_zhuanchu);
        TurnIntoActivity out = startNext(TurnIntoActivity.class);
        waitForText(out, "2000000.00");
        // Each amount trips one rule: nothing typed, below 100, above the 2000000 balance, and
        // 1000001, which is within the balance but above the one-million cap.
        String[][] refused = {{".", "请输入转出金额"}, {"99", "转出金额需大于100元"}, {"2000001", "转出金额不能大于天天存吧可用余额"},
                {"1000001", "转出金额不能大于一百万"}};
        for (String[] r : refused) {
            type(out, R.id.et_chongzhi_money, r[0]);
            click(out, R.id.tv_ok);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        type(out, R.id.et_chongzhi_money, "100");                 // the least that passes
        click(out, R.id.tv_ok);
        waitFor(() -> out.isFinishing());
        synchronized (server.state) {
            // 2000000 less the 100 moved out.
            assertEquals(1999900, user.yebBalance, 0);
        }
    }

    @Test
    public void transfersNeedRealName() throws Exception {
        // 否 means not real-name verified; both buttons must show the same dialog and start
        // nothing.
        verifiedUser("否", 0, 3000);
        YebActivity yeb = openControllerFromAccountTab(R.id.lay_yeb, YebActivity.class).get();
        for (int button : new int[]{R.id.tv_yeb_zhuanchu, R.id.tv_yeb_zhuanru}) {
            click(yeb, button);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(allText(dialog.getWindow().getDecorView()).contains("请先进行实名认证"));
            dialog.dismiss();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
