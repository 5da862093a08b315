package com.melladex.yingpu;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.UserLoanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 34: 贷款 on the account tab opens the loan form with the captcha image from GET_PIC_CODE; with the
 * captcha typed right the server keeps the application and the screen says it was received; a wrong
 * captcha is refused on the screen and nothing reaches the server; the server's refusal is shown as such.
 */
public class Job34LoanTest extends JobTestBase {

    @Test
    public void applicationWithRightCaptchaIsKept() throws Exception {
        UserBean bean = signedIn("13800000034");
        final UserLoanActivity loan = openLoanForm("王五", "13900000034", "杭州市西湖区");
        String captcha;
        synchronized (server.state) {
            captcha = server.state.captcha;
        }
        type(loan, R.id.edit_apply_code, captcha.toLowerCase());
        click(loan, R.id.btn_user_loan);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null
                        && allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已收到您的申请，请您耐心等待...");
            }
        });
        synchronized (server.state) {
            assertEquals(1, server.state.loanApplications.size());
            State.LoanApplication application = server.state.loanApplications.get(0);
            assertEquals(bean.getId(), application.userId);
            assertEquals("王五|13900000034|杭州市西湖区", application.name + "|" + application.phonenumber + "|" + application.area);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(loan.isFinishing());
    }

    @Test
    public void wrongCaptchaIsRefused() throws Exception {
        signedIn("13800000134");
        UserLoanActivity loan = openLoanForm("王五", "13900000034", "杭州市西湖区");
        // Captchas are drawn from letters and the digits 2-9, so this one never matches.
        type(loan, R.id.edit_apply_code, "0000");
        click(loan, R.id.btn_user_loan);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // The right captcha once the server has dropped it: the server's refusal shows, not that it was received.
        String captcha;
        synchronized (server.state) {
            captcha = server.state.captcha;
            server.state.captcha = null;
        }
        type(loan, R.id.edit_apply_code, captcha);
        click(loan, R.id.btn_user_loan);
        waitFor(toastIs("请先获取图片验证码"));
        assertTrue(ShadowDialog.getLatestDialog() == null);
        synchronized (server.state) {
            assertTrue(server.state.loanApplications.isEmpty());
        }
    }

    /** The launcher, the account tab, 贷款: the form, filled in once its captcha image has arrived. */
    private static UserLoanActivity openLoanForm(String name, String phone, String area) throws Exception {
        final UserLoanActivity loan = openFromAccountTab(R.id.lay_user_loan, UserLoanActivity.class);
        // The server draws its captcha 120 x 44.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Drawable image = loan.findViewById(R.id.iv_valid_code).getBackground();
                return image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap().getWidth() == 120;
            }
        });
        type(loan, R.id.edit_apply_name, name);
        type(loan, R.id.edit_apply_phone, phone);
        type(loan, R.id.edit_apply_address, area);
        return loan;
    }
}
