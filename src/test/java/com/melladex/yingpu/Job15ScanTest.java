/*
 * Checks the scanner path on the home tab. The title's right icon starts ToolbarCaptureActivity
 * for a result. Each test then hands TabActivity a result, as the scanner would return it. A QR
 * with an invitation link must open registration with the inviter's code already filled in.
 * Completing registration must link the new user to the inviter on the stub server, whose SMS
 * codes the test reads back. A cancelled scan must start no app screen.
 */
package com.melladex.yingpu;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.RegisteActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.saoyisao.ToolbarCaptureActivity;
import com.melladex.yingpu.widget.MyTitleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: a scanned invitation QR opens registration with its code, and the new user is the inviter's invitee. */
public class Job15ScanTest extends JobTestBase {

    @Test
    public void scannedInvitationRegistersWithItsCode() throws Exception {
        State.User inviter;
        synchronized (server.state) {
            // The inviter exists on the server first so its inviteCode can be placed in the
            // scanned link.
            inviter = server.state.addUser("13700000001", "abc123", null);
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ShadowActivity.IntentForResult scan = scan(tab);
        // Delivers the scan result straight to the home tab, as if the scanner had finished with
        // this QR text.
        shadowOf(tab).receiveResult(scan.intent, Activity.RESULT_OK,
                scanned(Urls.SHARE_URL + "&inviteCode=" + inviter.inviteCode));

        RegisteActivity form = startNext(RegisteActivity.class);
        // The field with id edit_registe_pwd_again_my is the one expected to carry the scanned
        // invite code.
        assertEquals(inviter.inviteCode, ((TextView) form.findViewById(R.id.edit_registe_pwd_again_my)).getText().toString());
        type(form, R.id.edit_registe_phone, "13700000002");
        click(form, R.id.tv_get_code);
        // The code is requested from the server, which must have sent one before it can be typed
        // in.
        waitFor(() -> server.lastSmsCode("13700000002") != null);
        type(form, R.id.edit_registe_code, server.lastSmsCode("13700000002"));
        type(form, R.id.edit_apply_address, "abc123");
        click(form, R.id.btn_registe_registe);
        // Registration finishes on the server asynchronously, so the test waits under the lock
        // until the new phone has a user.
        waitFor(() -> {
            synchronized (server.state) {
                return server.state.userByPhone("13700000002") != null;
            }
        });
        synchronized (server.state) {
            // The new user's inviterId must be the inviter's id, proving the scanned code reached
            // the server.
            assertEquals(inviter.id, server.state.userByPhone("13700000002").inviterId);
        }
    }

    /** A scan the user backs out of (no SCAN_RESULT) opens nothing. */
    @Test
    public void cancelledScanOpensNothing() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ShadowActivity.IntentForResult scan = scan(tab);
        shadowOf(tab).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        // Drains every started intent; each must lack an explicit component, so no app screen was
        // opened.
        for (Intent next; (next = shadowOf(tab).getNextStartedActivity()) != null; ) {
            assertNull("only the scanner's camera permission request", next.getComponent());
        }
    }

    /** Taps the title's right icon; the scanner opens, asked for with IntentIntegrator's request code. */
    private static ShadowActivity.IntentForResult scan(TabActivity tab) throws Exception {
        ((MyTitleView) tab.findViewById(R.id.top_title)).iv_right.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(tab).peekNextStartedActivityForResult();
        // Only the low 16 bits are compared, so any bits the caller's request routing sets above
        // them do not matter.
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode & 0xffff);
        // Starting the scanner screen itself checks that it is titled 扫一扫.
        assertTrue(allText(startNext(ToolbarCaptureActivity.class).getWindow().getDecorView()).contains("|扫一扫|"));
        return scan;
    }

    /** The result Intent as zxing's CaptureManager returns it for a decoded QR code. */
    private static Intent scanned(String text) {
        // CaptureManager.resultIntent puts the decoded text in the SCAN_RESULT extras, as a real
        // scan would.
        return CaptureManager.resultIntent(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null), null);
    }
}
