package com.melladex.yingpu;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.myinfo.MyInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 33: on the profile screen, binding WeChat goes to the sign-in stand-in, which refuses, and the user sees
 * why; unbinding a bound QQ code saves "" on the server and the row shows 未绑定.
 */
public class Job33BindingTest extends JobTestBase {

    @Test
    public void bindRefusedAndUnbindSaved() throws Exception {
        UserBean bean = signedIn("13800000033");
        final State.User user;
        synchronized (server.state) {
            // Sign-in always refuses, so a bound code can only be set here.
            user = server.state.user(bean.getId());
            user.qqCode = "QQ-UID-33";
        }
        final MyInfoActivity info = openFromAccountTab(R.id.iv_user_header, MyInfoActivity.class);
        waitFor(shows(info, "未绑定", "已绑定"));

        click(info, R.id.lay_myinfo_wx);
        assertEquals("第三方登录服务不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);

        click(info, R.id.lay_myinfo_qq);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(allText(dialog.getWindow().getDecorView()).contains("是否确定解绑？"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(shows(info, "未绑定", "未绑定"));
        synchronized (server.state) {
            assertEquals("", user.qqCode);
            assertEquals("", user.wxCode);
        }
    }

    /** The WeChat and QQ rows show these states. */
    private static Callable<Boolean> shows(final MyInfoActivity info, final String wx, final String qq) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return wx.equals(((TextView) info.findViewById(R.id.tv_myinfo_wx)).getText().toString())
                        && qq.equals(((TextView) info.findViewById(R.id.tv_myinfo_qq)).getText().toString());
            }
        };
    }
}
