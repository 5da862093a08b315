package com.melladex.yingpu;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.home.InvitActivity;
import com.melladex.yingpu.view.activity.home.SharDetailActivity;
import com.melladex.yingpu.view.activity.home.SharListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 35: 邀请好友 on the home tab shows the invite count, the reward total, the QR image and the code from the
 * server; the rules dialog shows the platform's rule; the share board reports the share; the invitee list and
 * one invitee's rewards come from the server.
 */
public class Job35InviteTest extends JobTestBase {

    @Test
    public void invitationFiguresListAndRewards() throws Exception {
        UserBean inviter = signedIn("13800000035");
        synchronized (server.state) {
            State.User friend = server.state.addUser("13800000135", "abc123", inviter.getInviteCode());
            friend.isIdCard = "是";
            friend.caBalance = 20000;
            // The inviter earns 0.5% of the friend's investment: 50 yuan.
            server.state.invest(2, friend.id, 10000, "1", 0);
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "新手专享第1期");
        synchronized (server.state) {
            // The platform's rule changes after the home tab stored the parameters: the invite screen shows the new one.
            server.state.sys.inviteRule = "好友每笔投资，您获得投资金额1%的奖励。";
        }
        click(tab, R.id.lay_invitation);
        final InvitActivity invite = startNext(InvitActivity.class);
        waitForText(invite, "共获得50.0元奖励");
        String shown = allText(invite.getWindow().getDecorView());
        assertTrue(shown, shown.contains("我已邀请(人)|1|") && shown.contains("我的邀请码|" + inviter.getInviteCode() + "|"));
        // The QR image the server drew for the code (fitted to the view).
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Glide sizes the view on a drawn frame, so let the looper's clock run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Drawable qr = ((ImageView) invite.findViewById(R.id.iv_ewm_icon)).getDrawable();
                // Faded in over the placeholder (the picture is the top layer), or straight from Glide's memory cache,
                // where a square picture in a square view comes wrapped (its current drawable is the picture).
                return qr != null && qr.getCurrent() instanceof GlideBitmapDrawable
                        || qr instanceof TransitionDrawable && ((TransitionDrawable) qr).getDrawable(1).getCurrent() instanceof GlideBitmapDrawable;
            }
        });

        ((com.melladex.yingpu.widget.MyTitleView) invite.findViewById(R.id.top_title)).iv_right.performClick();
        idle();
        synchronized (server.state) {
            assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(server.state.sys.inviteRule));
        }
        ShadowDialog.getLatestDialog().dismiss();

        click(invite, R.id.bt_share);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信", shadowOf(board).getItems()[0].toString());
        shadowOf(board).clickOnItem(0);
        assertEquals("成功分享", ShadowToast.getTextOfLatestToast());

        click(invite, R.id.tv_invite_people_number);
        final SharListActivity list = startNext(SharListActivity.class);
        waitForText(list, "138****0135|");
        assertTrue(allText(list.getWindow().getDecorView()).contains("|+50.0|"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recly_view);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main).performClick();
        SharDetailActivity detail = startNext(SharDetailActivity.class);
        waitForText(detail, "投资金额10000.0元");
        assertTrue(allText(detail.getWindow().getDecorView()).contains("|+50.0|"));
    }

    /** More invitees than a page: the end of the list loads the next page; coming back shows each invitee once. */
    @Test
    public void inviteeListPagesAndReturnShowsEachOnce() throws Exception {
        UserBean inviter = signedIn("13800000035");
        synchronized (server.state) {
            for (int i = 10; i <= 20; i++) {
                server.state.addUser("139000000" + i, "abc123", inviter.getInviteCode());
            }
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        click(tab, R.id.lay_invitation);
        click(startNext(InvitActivity.class), R.id.tv_invite_people_number);
        ActivityController<SharListActivity> list = startNextController(SharListActivity.class);
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.recly_view);
        failedLoadMore(rows);                                       // then the next load-more asks for page 2 again
        String all = scrolledRows(rows, R.id.tv_share_phone, R.id.main, null);
        assertTrue(all, all.startsWith("|139****0020|") && all.endsWith("|139****0010|"));
        comeBack(list);
        assertEquals(all, scrolledRows(rows, R.id.tv_share_phone, R.id.main, null));
    }
}
