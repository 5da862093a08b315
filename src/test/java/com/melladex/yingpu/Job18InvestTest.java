/*
 * Checks investing from a project's detail screen, against the stub server. Each test prepares a
 * user and its balances on the server, then opens TabActivity, the project's detail and
 * ProjectCalculationActivity. Some go on to the confirm screen and the gesture check, then to the
 * result screen. The tab field is set by the tests or by openCalculation before openDetail uses
 * it. PATTERN serves both to create the gesture and to unlock with it. Expected interest follows
 * amount × yearly rate × months / 12, and server balances are checked afterwards under the state
 * lock.
 */
package com.melladex.yingpu;

import android.app.Activity;
import android.app.Dialog;

import com.melladex.yingpu.view.activity.Gesture.CreateGestureActivity;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.myinfo.CouponListActivity;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity;
import com.melladex.yingpu.view.activity.project.ProjectCalculationActivity;
import com.melladex.yingpu.view.activity.project.ProjectCalculationSureActivity;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;
import com.melladex.yingpu.view.activity.project.TouZiFailActivity;
import com.melladex.yingpu.view.activity.project.TouZiSucessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: invest from a project's detail: gates, amount, interest, coupon, confirm, gesture check, result. */
public class Job18InvestTest extends JobTestBase {

    /**
     * The same cell order creates the gesture and later passes the gesture check.
     */
    private static final int[] PATTERN = {0, 3, 6, 7, 8};
    /**
     * Shared by openDetail, so it must be assigned before any call to that helper.
     */
    private TabActivity tab;

    @Test
    public void job18() throws Exception {
        // The first argument is the account balance caBalance and the second yebBalance, as the
        // later balance checks show.
        State.User user = verifiedUser(20000, 0);
        ProjectCalculationActivity calc = openCalculation("车贷-稳盈宝第18期");
        // 10000 × 8.5% × 3 / 12 = 212.5.
        waitForText(calc, "￥212.5");                               // 10000 for 3 months at 8.5%
        // The minus button lowers the amount by 1000: 10000 becomes 9000, giving 9000 × 8.5% × 3 /
        // 12 = 191.25.
        click(calc, R.id.iv_calcula_delete);
        waitForText(calc, "￥191.25");                              // 9000
        click(calc, R.id.lay_hongbao);
        CouponListActivity coupons = startNext(CouponListActivity.class);
        waitForText(coupons, "新手加息券");
        clickRow(coupons, "新手加息券", 0);
        // The coupon adds 1%: 9000 × 9.5% × 3 / 12 = 213.75.
        waitForText(calc, "￥213.75");                              // 9000 at 8.5% + 1%
        click(calc, R.id.bt_ok);
        ProjectCalculationSureActivity sure = startNext(ProjectCalculationSureActivity.class);
        // The confirm screen shows the 20000 balance, then the coupon and the 9000 amount.
        waitForText(sure, "￥20000.0");
        String shown = allText(sure.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1.00%加息券") && shown.contains("￥9000.0"));
        // With no gesture stored the app asks for one, and the CreateGestureActivity flow takes
        // the pattern twice.
        click(sure, R.id.bt_ok);                                    // no gesture stored yet
        assertEquals("请设置手势密码", ShadowToast.getTextOfLatestToast());
        CreateGestureActivity create = startNext(CreateGestureActivity.class);
        draw(create.findViewById(R.id.create_gesture_pattern), PATTERN);
        draw(create.findViewById(R.id.create_gesture_pattern), PATTERN);
        // The investment is sent to the server, so next waits for the result screen to be started.
        TouZiSucessActivity done = next(TouZiSucessActivity.class);
        synchronized (server.state) {
            State.Holding h = server.state.holdingList(user.id, 2, null, null).get(0);
            assertEquals(9000, h.money, 0);
            assertEquals(0.01, h.cardRate, 0);
            // 20000 − 9000 = 11000 is left in the account.
            assertEquals(11000, user.caBalance, 0);
            assertEquals(311000, server.state.project(2).financingAmount, 0);
            shown = allText(done.getWindow().getDecorView());
            // 9.50% is the project's 8.5% plus the 1% coupon.
            assertTrue(shown, shown.contains(h.tradeNo) && shown.contains("￥9000.0") && shown.contains("9.50%")
                    && shown.contains("稳盈宝第18期"));
            assertEquals(2, server.state.couponList(user.id).get(0).status);
        }
    }

    @Test
    public void logsInAtTheGateThenInvestsFromTheSamePage() throws Exception {
        synchronized (server.state) {
            server.state.addUser("13800000002", "abc123", null).isIdCard = "是";
        }
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "新手专享第1期");
        clickRow(tab, "车贷-稳盈宝第18期", R.id.lay_main);
        // A controller is kept so the detail can be stopped and resumed around the login.
        ActivityController<ProjectDetailActivity> detail = startNextController(ProjectDetailActivity.class);
        waitForText(detail.get(), "稳盈宝第18期");
        // Logged out, the invest button opens LoginActivity instead of the calculation.
        click(detail.get(), R.id.lay_pro_detail_status);            // logged out: the login gate
        detail.pause().stop();
        LoginActivity login = startNext(LoginActivity.class);
        logIn(login, "13800000002", "abc123");
        waitFor(toastIs("登录成功"));
        // Login must finish itself, or the detail would not be back on top.
        waitFor(finished(login));
        detail.restart().start().resume();                          // the project's page is back
        // Lets the resumed detail refresh its state before the button is tried again.
        idle();
        click(detail.get(), R.id.lay_pro_detail_status);
        // The same button now reaches the calculation, which shows the available balance.
        waitForText(startNext(ProjectCalculationActivity.class), "元可用");
    }

    @Test
    public void realNameGate() throws Exception {
        // This user is signed in but has no real-name check, so the button must raise the dialog.
        signedIn("13800000002");
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "新手专享第1期");
        click(openDetail("车贷-稳盈宝第18期"), R.id.lay_pro_detail_status);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(allText(dialog.getWindow().getDecorView()).contains("请先进行实名认证"));
        // The dialog's right button leads to real-name authentication.
        dialog.findViewById(R.id.btn_right).performClick();
        startNext(RealNameAutenActivity.class);
    }

    @Test
    public void heldOrComingProjectsOpenNoInvestment() throws Exception {
        State.User user = verifiedUser(20000, 0);
        synchronized (server.state) {
            // Investing in project 2 makes it held, while the 房贷 row is the upcoming one.
            server.state.invest(2, user.id, 1000, "1", 0);
        }
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "新手专享第1期");
        for (String row : new String[]{"车贷-稳盈宝第18期", "房贷-安享宝第6期"}) {
            ProjectDetailActivity detail = openDetail(row);
            assertTrue(allText(detail.getWindow().getDecorView()).contains(row.startsWith("车贷") ? "持有中" : "即将上线"));
            click(detail, R.id.lay_pro_detail_status);
            // Neither status lets the button start any screen.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
        }
    }

    @Test
    public void amountStaysBetweenMinimumAndRemainingAndLowBalanceOffersRecharge() throws Exception {
        // 5000 is below the starting amount, which raises the recharge dialog.
        verifiedUser(5000, 0);
        ProjectCalculationActivity calc = openCalculation("新手标-新手专享第1期");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(allText(dialog.getWindow().getDecorView()).contains("帐户可用余额不足是否前往充值"));
        dialog.findViewById(R.id.btn_right).performClick();
        // The recharge screen is opened with type_lay 1.
        assertEquals(1, startNext(ChongZhiActivity.class).getIntent().getIntExtra("type_lay", 0));
        type(calc, R.id.et_calcution, "500");                      // below the minimum: back to 1000
        // 500 is raised to the 1000 minimum: 1000 × 12% × 1 / 12 = 10.
        waitForText(calc, "￥10.0");
        assertEquals("1000.00", text(calc, R.id.et_calcution));
        type(calc, R.id.et_calcution, ".");                        // a lone point counts as 0, as an empty field
        assertEquals("1000.00", text(calc, R.id.et_calcution));
        // At the minimum, minus refuses with a toast instead of going lower.
        click(calc, R.id.iv_calcula_delete);
        assertEquals("投资金额不能小于项目起投金额", ShadowToast.getTextOfLatestToast());
        type(calc, R.id.et_calcution, "59500");
        // 59500 + 1000 would pass the 60000 left, so the amount stops at 60000: 60000 × 12% / 12 =
        // 600.
        click(calc, R.id.iv_calcula_add);                          // up to the remaining 60000, not 60500
        assertEquals("60000.00", text(calc, R.id.et_calcution));
        waitForText(calc, "￥600.0");
        click(calc, R.id.iv_calcula_add);
        assertEquals("投资金额不能大于项目剩余金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void minimumAboveTheDefaultIsTheAmountThatInterestAndBalanceAreCheckedFor() throws Exception {
        verifiedUser(15000, 0);
        synchronized (server.state) {
            // A minimum of 20000, above the usual 10000 starting amount, must become the starting
            // amount.
            server.state.project(2).limitMoney = 20000;
        }
        ProjectCalculationActivity calc = openCalculation("车贷-稳盈宝第18期");
        assertEquals("20000.00", text(calc, R.id.et_calcution));
        // 20000 × 8.5% × 3 / 12 = 425, and the 15000 balance is short of 20000, so the dialog
        // shows.
        assertEquals("￥425.0", text(calc, R.id.tv_yuji_money));   // 20000, not 10000, for 3 months at 8.5%
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && allText(dialog.getWindow().getDecorView()).contains("帐户可用余额不足是否前往充值"));
    }

    @Test
    public void typingAnotherAmountDropsTheCouponPickedForTheOldOne() throws Exception {
        verifiedUser(20000, 0);
        ProjectCalculationActivity calc = openCalculation("车贷-稳盈宝第18期");
        click(calc, R.id.lay_hongbao);
        CouponListActivity coupons = startNext(CouponListActivity.class);
        waitForText(coupons, "新手投资券");
        clickRow(coupons, "新手投资券", 0);                         // 满5000元可用
        type(calc, R.id.et_calcution, "4000");
        // 4000 is below the picked coupon's 5000 floor, so it is dropped: 4000 × 9.5% × 3 / 12 =
        // 95.
        waitForText(calc, "￥95.0");                               // 4000 at 8.5% + the 1% coupon the server suggests
    }

    @Test
    public void projectGoneBeforeItsDetailArrivedLeavesTheButtonsInert() throws Exception {
        verifiedUser(20000, 0);
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "新手专享第1期");
        ProjectDetailActivity detail = openDetail("车贷-稳盈宝第18期");
        synchronized (server.state) {
            // Removed after the detail loaded, so the detail button still works but the
            // calculation's fetch fails.
            server.state.projects.remove(server.state.project(2)); // taken down meanwhile
        }
        click(detail, R.id.lay_pro_detail_status);
        ProjectCalculationActivity calc = startNext(ProjectCalculationActivity.class);
        waitFor(toastIs("项目不存在"));
        // A lone point leaves the field effectively empty before each button is tried.
        type(calc, R.id.et_calcution, ".");
        for (int id : new int[]{R.id.iv_calcula_add, R.id.iv_calcula_delete, R.id.tv_all_money, R.id.lay_hongbao, R.id.bt_ok}) {
            click(calc, id);
            assertEquals("未获取项目详情", ShadowToast.getTextOfLatestToast());
        }
        // No button may start a screen without project details.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void paysFromYebAfterGestureCheck() throws Exception {
        State.User user = verifiedUser(10000, 20000);
        ProjectCalculationSureActivity sure = openSure("车贷-稳盈宝第18期");
        waitForText(sure, "￥20000.0");
        assertTrue(allText(sure.getWindow().getDecorView()).contains("￥50.00投资券"));   // the server's pick
        // After this tap the money comes from yebBalance, as the balances below show.
        click(sure, R.id.lay_tt);
        click(sure, R.id.bt_ok);
        GestureLoginActivity gesture = startNext(GestureLoginActivity.class);
        // Cells 0, 1, 2 are not PATTERN, so the error text shows and no investment is sent.
        draw(gesture.findViewById(R.id.lockPatternView), 0, 1, 2);  // wrong pattern
        assertTrue(allText(gesture.getWindow().getDecorView()).contains(gesture.getString(R.string.gesture_error)));
        draw(gesture.findViewById(R.id.lockPatternView), PATTERN);
        next(TouZiSucessActivity.class);
        synchronized (server.state) {
            // 20000 − (10000 − 50 coupon) = 10050, while caBalance stays at 10000.
            assertEquals(10050, user.yebBalance, 0);
            assertEquals(10000, user.caBalance, 0);
            assertEquals(50, server.state.holdingList(user.id, 2, null, null).get(0).cardPrice, 0);
        }
    }

    @Test
    public void refusalOpensFailScreen() throws Exception {
        State.User user = verifiedUser(20000, 0);
        synchronized (server.state) {
            // A prior investment makes the user no longer a first-time investor, and leaves 19000
            // in the account.
            server.state.invest(2, user.id, 1000, "1", 0);         // not a first investment any more
        }
        ProjectCalculationSureActivity sure = openSure("新手标-新手专享第1期");
        waitForText(sure, "￥19000.0");
        click(sure, R.id.bt_ok);
        draw(startNext(GestureLoginActivity.class).findViewById(R.id.lockPatternView), PATTERN);
        TouZiFailActivity fail = next(TouZiFailActivity.class);
        assertTrue(allText(fail.getWindow().getDecorView()).contains("新手专享项目仅限首次投资的用户"));
        synchronized (server.state) {
            // Only the earlier holding exists and the balance is unchanged, so the refused
            // investment took nothing.
            assertEquals(1, server.state.holdingList(user.id, 0, null, null).size());
            assertEquals(19000, user.caBalance, 0);
        }
    }

    /**
     * Taps a "type-name" row and waits for the part after the dash, e.g. "车贷-稳盈宝第18期" waits for
     * "稳盈宝第18期".
     */
    private ProjectDetailActivity openDetail(String row) throws Exception {
        clickRow(tab, row, R.id.lay_main);
        ProjectDetailActivity detail = startNext(ProjectDetailActivity.class);
        waitForText(detail, row.substring(row.indexOf('-') + 1));
        return detail;
    }

    /**
     * Builds a fresh home tab each time and stores it in tab for openDetail.
     */
    private ProjectCalculationActivity openCalculation(String row) throws Exception {
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "新手专享第1期");
        click(openDetail(row), R.id.lay_pro_detail_status);
        return startNext(ProjectCalculationActivity.class);
    }

    /** To the confirm screen with the default amount, a gesture stored on the device. */
    private ProjectCalculationSureActivity openSure(String row) throws Exception {
        ProjectCalculationActivity calc = openCalculation(row);
        waitForText(calc, "元可用");
        // Storing the gesture means the confirm button leads to GestureLoginActivity rather than
        // gesture creation.
        storeGesture(PATTERN);
        click(calc, R.id.bt_ok);
        return startNext(ProjectCalculationSureActivity.class);
    }

    private static <T extends Activity> T next(Class<T> expected) throws Exception {
        // peekNextStartedActivity does not remove the intent, so startNext can still take it after
        // the wait.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return startNext(expected);
    }
}
