package com.melladex.yingpu;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.myinfo.message.MessageActivity;
import com.melladex.yingpu.view.activity.myinvestment.MyTouZiDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 31: the account tab's message icon opens the paged messages; the last page stops loading more;
 * a tap marks the message read on the server and opens its investment; delete removes it on the server.
 */
public class Job31MessagesTest extends JobTestBase {

    @Test
    public void messagesPageMarkReadOpenAndDelete() throws Exception {
        UserBean bean = signedIn("13800000031");
        final State.User user;
        final int holdingId;
        synchronized (server.state) {
            user = server.state.user(bean.getId());
            user.caBalance = 20000;
            user.isIdCard = "是";
            for (int i = 1; i <= 10; i++) {
                server.state.yebInto(user.id, 100 + i);
            }
            holdingId = server.state.invest(2, user.id, 1000, "1", 0).get("id").getAsInt();
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((ViewGroup) tab.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container))
                .getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(tab, R.id.iv_account_message);
        final MessageActivity messages = startNext(MessageActivity.class);
        waitForText(messages, "您已成功投资「稳盈宝第18期」1000元");
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.recly_view);
        // 10 rows of 11, plus the refresh header and the load-more footer.
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollBy(0, 100000);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return allText(list).contains("您已成功转入天天存吧101元");
            }
        });
        // Page 2 holds the oldest message and is the last: 11 rows, the header, no footer.
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        first.findViewById(R.id.lay_set_red).performClick();
        MyTouZiDetailActivity detail = startNext(MyTouZiDetailActivity.class);
        assertEquals(holdingId, detail.getIntent().getIntExtra("id", 0));
        waitForText(detail, "稳盈宝第18期");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (server.state) {
                    return "是".equals(server.state.messageList(user.id).get(0).isRead);
                }
            }
        });

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recent_del_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String shown = allText(messages.getWindow().getDecorView());
                return !shown.contains("稳盈宝第18期") && shown.contains("您已成功转入天天存吧110元");
            }
        });
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals(10, server.state.messageList(user.id).size());
        }
        // The ten left fill one page: ten rows and the header.
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
