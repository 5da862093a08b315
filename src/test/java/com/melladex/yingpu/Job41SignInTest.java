package com.melladex.yingpu;

import android.app.Dialog;
import android.widget.TextView;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 41: on the More tab, the daily sign-in (GET_QIANDAO type 1) and, after a share through the
 * share board, the weekly sign-in (type 2); the totals come from GET_SIGIN_DETAIL.
 */
public class Job41SignInTest extends JobTestBase {

    @Test
    public void dailyThenWeeklyAfterShare() throws Exception {
        int id = signedIn("13800000041").getId();
        TabActivity tab = openMore();
        click(tab, R.id.tv_dianji_qiandao);
        waitForText(tab, "平均每人奖励0.88元");
        assertEquals("1", text(tab, R.id.tv_people_sing_sum));
        assertTrue(ShadowToast.showedToast("签到成功，获得0.88元奖励"));

        click(tab, R.id.tv_yizhou_qiandao);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 微信
        waitFor(() -> ShadowToast.showedToast("一周签到设置成功"));
        synchronized (server.state) {
            assertEquals("是", server.state.user(id).isWeekSign);
            assertEquals(1, server.state.signIns.size());
            assertEquals(0.88, server.state.user(id).yebBalance, 0.001);
        }
    }

    /** The weekly sign-in counts for today, so a daily one after it is refused and shown in a dialog. */
    @Test
    public void secondSignInOfTheDayIsRefused() throws Exception {
        signedIn("13800000141");
        TabActivity tab = openMore();
        click(tab, R.id.tv_yizhou_qiandao);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 微信朋友圈
        waitForText(tab, "平均每人奖励0.88元");

        click(tab, R.id.tv_dianji_qiandao);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("今天已经签到过了，明天再来吧", ((TextView) error.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1", text(tab, R.id.tv_people_sing_sum));
        synchronized (server.state) {
            assertEquals(1, server.state.signIns.size());
        }
    }

    /** The launcher, once the home tab has the platform parameters (share texts), then the More tab. */
    private static TabActivity openMore() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitFor(() -> new CommonParamsDBUtils(RuntimeEnvironment.getApplication()).getDbData() != null);
        tab(tab, 2);
        return tab;
    }
}
