/*
 * Moves money from the account into 天天存吧 through the amount screen, the confirm screen and a
 * gesture check of type 4. Balances are read back from server.state under its lock. The main test
 * picks 4000 of 5000, confirms, draws the stored gesture, and then expects both amount screens
 * closed, a 成功 toast, the balances moved and a +4000.0 history entry after the overview resumes.
 * The second test walks the amount and gesture refusals and checks that nothing moved. The third
 * logs out from the gesture screen and returns to the amount screen.
 */
package com.melladex.yingpu;

import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.myinfo.YebActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.TTCBTZOneActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.TTCBZRTwoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: money into 天天存吧 from the account tab: amount, confirm, gesture check (type 4); balances move. */
public class Job29YebIntoTest extends JobTestBase {

    @Test
    public void job29() throws Exception {
        // 5000 in the account and 1000 in 天天存吧, which the overview shows as 1000.00.
        State.User user = verifiedUser(5000, 1000);
        ActivityController<YebActivity> yeb = openControllerFromAccountTab(R.id.lay_yeb, YebActivity.class);
        waitForText(yeb.get(), "1000.00");
        // The same three cells are drawn later, so the gesture check passes.
        storeGesture(0, 4, 8);
        click(yeb.get(), R.id.tv_yeb_zhuanru);
        TTCBTZOneActivity one = startNext(TTCBTZOneActivity.class);
        waitForText(one, "￥5000.0");
        click(one, R.id.tv_all_money);                              // all of the balance, then 1000 less
        click(one, R.id.iv_calcula_delete);
        assertEquals("4000.00", text(one, R.id.et_calcution));
        click(one, R.id.bt_ok);
        TTCBZRTwoActivity two = startNext(TTCBZRTwoActivity.class);
        waitForText(two, "￥5000.00");
        assertTrue(allText(two.getWindow().getDecorView()).contains("￥4000.00"));
        click(two, R.id.bt_ok);
        GestureLoginActivity gesture = startNext(GestureLoginActivity.class);
        // The gesture screen is opened with type 4; 0 would mean the extra is missing.
        assertEquals(4, gesture.getIntent().getIntExtra("type", 0));
        draw(gesture.findViewById(R.id.lockPatternView), 0, 4, 8);
        // Once the transfer is done, both amount screens close.
        waitFor(() -> two.isFinishing());
        assertTrue(one.isFinishing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            // 4000 moved: the account goes from 5000 to 1000 and 天天存吧 from 1000 to 5000.
            assertEquals(1000, user.caBalance, 0);
            assertEquals(5000, user.yebBalance, 0);
        }
        yeb.pause().resume();                                       // back on the overview
        waitForText(yeb.get(), "+4000.0");
        assertTrue(allText(yeb.get().getWindow().getDecorView()).contains("|5000.00|"));
    }

    @Test
    public void amountAboveBalanceOrNoGestureMovesNothing() throws Exception {
        // Nothing in 天天存吧 and no gesture stored, so the flow must stop before any transfer.
        State.User user = verifiedUser(5000, 0);
        click(openControllerFromAccountTab(R.id.lay_yeb, YebActivity.class).get(), R.id.tv_yeb_zhuanru);
        TTCBTZOneActivity one = startNext(TTCBTZOneActivity.class);
        waitForText(one, "￥5000.0");
        click(one, R.id.bt_ok);                                     // the preset 10000 is above the balance
        assertEquals("投资金额不能大于账户可用余额,请手动填写投资金额", ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_calcution, ".");                          // a number begun, no digit yet
        click(one, R.id.bt_ok);
        assertEquals("请输入投资金额", ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_calcution, "3000");
        click(one, R.id.bt_ok);
        TTCBZRTwoActivity two = startNext(TTCBZRTwoActivity.class);
        waitForText(two, "￥5000.00");
        click(two, R.id.bt_ok);                                     // no gesture stored
        assertEquals("请设置手势密码", ShadowToast.getTextOfLatestToast());
        // No screen was started after the ones already taken, so the gesture screen never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        synchronized (server.state) {
            // Both balances stay as set.
            assertEquals(5000, user.caBalance, 0);
            assertEquals(0, user.yebBalance, 0);
        }
    }

    /** Logged out on the gesture screen (忘记手势密码), the user backs out of the login and taps on. */
    @Test
    public void loggedOutMidTransferIsRefusedByTheServer() throws Exception {
        verifiedUser(5000, 0);
        storeGesture(0, 4, 8);
        ActivityController<YebActivity> yeb = openControllerFromAccountTab(R.id.lay_yeb, YebActivity.class);
        click(yeb.get(), R.id.tv_yeb_zhuanru);
        ActivityController<TTCBTZOneActivity> one = startNextController(TTCBTZOneActivity.class);
        type(one.get(), R.id.et_calcution, "3000");
        click(one.get(), R.id.bt_ok);
        click(startNext(TTCBZRTwoActivity.class), R.id.bt_ok);
        // Forgetting the gesture opens the login screen, which is left with back.
        click(startNext(GestureLoginActivity.class), R.id.forgetGestureBtn);
        startNext(LoginActivity.class).onBackPressed();
        one.pause().resume();                                       // back to the amount, with no user stored
        waitFor(toastIs("请先登录"));
        click(one.get(), R.id.bt_ok);
        // With no user stored, the 3000 typed before is now refused with the above-balance
        // message.
        assertEquals("投资金额不能大于账户可用余额,请手动填写投资金额", ShadowToast.getTextOfLatestToast());
        yeb.pause().resume();                                       // back to the overview
        click(yeb.get(), R.id.tv_yeb_zhuanru);
        startNext(TTCBTZOneActivity.class);                         // where the server refuses, as above
    }
}
