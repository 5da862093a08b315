package com.melladex.yingpu;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.myinfo.message.MessageActivity;
import com.melladex.yingpu.view.activity.myinvestment.MyTouZiDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 31: the account tab's message icon opens the paged messages; the last page stops loading more;
 * a tap marks the message read on the server and opens its investment; delete removes it on the server.
 * Coming back, a read and a delete each show the list again from page 1 (none appends page 2 twice or
 * shows an empty page).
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
        tab(tab, 0);
        click(tab, R.id.iv_account_message);
        ActivityController<MessageActivity> controller = startNextController(MessageActivity.class);
        final MessageActivity messages = controller.get();
        waitForText(messages, "您已成功投资「稳盈宝第18期」1000元");
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.recly_view);
        // 10 rows of 11, plus the refresh header and the load-more footer.
        assertEquals(12, list.getAdapter().getItemCount());

        // Page 2 holds the oldest message and is the last: 11 rows, the header, no footer. A failed
        // load more before it leaves page 2 the next to load.
        failedLoadMore(list);
        loadMore(list);
        assertEquals(12, list.getAdapter().getItemCount());
        // Back to the screen (e.g. from the home key): page 1 again, not page 2 appended twice.
        controller.pause().resume();
        showLastPage(list, false);

        // A tap on the newest (from page 2): read on the server, its investment opened, page 1 shown again.
        loadMore(list);
        list.scrollToPosition(0);
        idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay_set_red).performClick();
        MyTouZiDetailActivity detail = startNext(MyTouZiDetailActivity.class);
        assertEquals(holdingId, detail.getIntent().getIntExtra("id", 0));
        waitForText(detail, "稳盈宝第18期");
        showLastPage(list, false);
        synchronized (server.state) {
            assertEquals("是", server.state.messageList(user.id).get(0).isRead);
        }

        // Delete the oldest, on page 2: gone on the server; the ten left show as one page.
        loadMore(list);
        View last = list.getLayoutManager().findViewByPosition(11);
        assertTrue(allText(last).contains("您已成功转入天天存吧101元"));
        last.findViewById(R.id.recent_del_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 11;
            }
        });
        synchronized (server.state) {
            assertEquals(10, server.state.messageList(user.id).size());
        }
        list.scrollToPosition(0);
        idle();
        assertTrue(allText(list).contains("您已成功投资「稳盈宝第18期」1000元"));
    }

    /** Scrolls down from the top, which loads the next page, until the oldest message shows. */
    private static void loadMore(RecyclerView list) throws Exception {
        list.scrollToPosition(0);
        idle();
        list.scrollBy(0, 100000);
        showLastPage(list, true);
    }

    /** Scrolls to the end until the oldest message is (or is no longer) among the rows shown. */
    private static void showLastPage(final RecyclerView list, final boolean oldestShown) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                idle();
                return allText(list).contains("您已成功转入天天存吧101元") == oldestShown;
            }
        });
    }
}
