/*
 * Exercises the partner re-application path that a rejected-status push opens. openForm signs a
 * user in, marks them verified on the server with a real name, and lets the launcher pull that
 * user into the local database. It then fires the push broadcast and follows the status page to
 * the form. fill types every field and submits. One test checks the stored application field by
 * field and the under-review page that follows; the other leaves the reasons blank and checks that
 * the form refuses them and stores nothing.
 */
package com.melladex.yingpu;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.partner.EnteringPartnerInfoActivity;
import com.melladex.yingpu.view.activity.partner.PartnerStatusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 44: a "rejected" push (type 11) opens PartnerStatusActivity; the re-application goes through
 * EnteringPartnerInfoActivity to USER_APPLY_PARTNER and ends on the under-review page.
 */
public class Job44PartnerStatusTest extends JobTestBase {

    @Test
    public void rejectedUserAppliesAgain() throws Exception {
        EnteringPartnerInfoActivity form = openForm("13800000044");
        // The name field is prefilled from the real name set on the server in openForm, which
        // reaches the form through the locally synced user.
        assertEquals("张三", text(form, R.id.et_name));
        fill(form, "推荐好友理财，已邀请20人");
        // The submit is answered asynchronously, so the test waits for the form to finish before
        // checking the toast.
        waitFor(form::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        // After a successful submit the app opens the status page again, now in its under-review
        // state.
        PartnerStatusActivity review = startNext(PartnerStatusActivity.class);
        assertTrue(allText(review.getWindow().getDecorView()).contains("\"张三\"申请成为合伙人正在审核"));
        // Under review, the status page hides its button, so the form cannot be reopened from it.
        assertEquals(View.INVISIBLE, review.findViewById(R.id.bt_ok).getVisibility());
        synchronized (server.state) {
            // get(0) is the only application because the server state is reset before each test.
            // Joining the six fields into one string lets a single assertion show all of them when
            // it fails.
            State.PartnerApplication a = server.state.partnerApplications.get(0);
            assertEquals("张三|13900000044|教师|河南|郑州|推荐好友理财，已邀请20人",
                    a.realName + "|" + a.phone + "|" + a.job + "|" + a.nativePlace + "|" + a.resident + "|" + a.ps);
        }
    }

    /** The form refuses an application without reasons, and nothing is sent. */
    @Test
    public void applicationWithoutReasonsIsRefused() throws Exception {
        EnteringPartnerInfoActivity form = openForm("13800000144");
        // The reasons are empty, but fill still presses submit, so the refusal comes from the
        // form's own check.
        fill(form, "");
        assertTrue(ShadowToast.showedToast("请输入您的申请优势，以方便我们后续进行审核"));
        assertFalse(form.isFinishing());
        synchronized (server.state) {
            assertTrue(server.state.partnerApplications.isEmpty());
        }
    }

    /** A verified user who has used the app gets the push; the status page offers the form. */
    private static EnteringPartnerInfoActivity openForm(String phone) throws Exception {
        int id = signedIn(phone).getId();
        // The server threads use the same state, so changes to it are made under its lock.
        synchronized (server.state) {
            server.state.user(id).isIdCard = "是";
            server.state.user(id).realName = "张三";
        }
        // This launcher is built only so that it fetches the user from the server; the next line
        // waits until the local database holds the server's real name, which the status page and
        // the form read.
        Robolectric.buildActivity(TabActivity.class).setup();
        waitFor(() -> "张三".equals(new UserDBUtils(RuntimeEnvironment.getApplication()).getDbUserData().getRealName()));

        // Sends the broadcast JPush sends when a notification is opened; type 11 in the extras is
        // routed to the status page.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.putExtra(JPushInterface.EXTRA_MSG_ID, "44");
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"11\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Runs the receiver on the main looper before startNext looks for the activity it started.
        idle();
        PartnerStatusActivity status = startNext(PartnerStatusActivity.class);
        assertTrue(allText(status.getWindow().getDecorView()).contains("\"张三\"申请成为合伙人审核失败"));
        // On the rejected page the button leads to the form.
        click(status, R.id.bt_ok);
        return startNext(EnteringPartnerInfoActivity.class);
    }

    private static void fill(EnteringPartnerInfoActivity form, String reasons) {
        // Only the reasons differ between the tests; the first test's expected joined string
        // depends on these fixed values.
        type(form, R.id.et_phone, "13900000044");
        type(form, R.id.et_job, "教师");
        type(form, R.id.et_jiguan, "河南");
        type(form, R.id.et_addr, "郑州");
        type(form, R.id.et_content, reasons);
        click(form, R.id.bt_ok);
    }
}
