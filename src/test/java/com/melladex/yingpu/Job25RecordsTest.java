/*
 * Checks 交易记录 against a server user with one 10000 investment in project 2, followed by Yeb
 * transfers of 101, 102 and so on. The first test expects the newest transfer on top, then narrows
 * the list with the title popup: first to investments, then to recharges, of which there are none.
 * The second test uses eleven transfers so the investment falls on page two, which is reached by
 * scrolling after a failed load.
 */
package com.melladex.yingpu;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.melladex.yingpu.view.activity.myinfo.TransactionRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: 交易记录 lists the server's transactions, newest first, filtered by the title popup and paged. */
public class Job25RecordsTest extends JobTestBase {

    @Test
    public void recordsFilteredByType() throws Exception {
        TransactionRecordActivity records = openRecords("13800000025", 1).get();
        waitForText(records, "天天存吧投入101.0元");
        String shown = allText(records.getWindow().getDecorView());
        // With one transfer, 101.0 is the newest record; the investment row shows -10000.0 and
        // 交易成功.
        assertTrue(shown, shown.contains("稳盈宝第18期|-10000.0|交易成功|") && shown.contains("-101.0"));
        filter(records, R.id.btn_touzi);
        waitFor(() -> !allText(records.getWindow().getDecorView()).contains("天天存吧投入"));
        shown = allText(records.getWindow().getDecorView());
        assertTrue(shown, shown.contains("投资理财|") && shown.contains("稳盈宝第18期|-10000.0|"));
        filter(records, R.id.btn_chongzi);
        waitForText(records, "暂无数据");
        // The chosen type, 充值, appears as text while the list stays empty.
        assertTrue(allText(records.getWindow().getDecorView()).contains("充值|"));
    }

    @Test
    public void scrollingToTheEndLoadsTheLastPageAndComingBackOrAFilterStartsAgainAtPageOne() throws Exception {
        ActivityController<TransactionRecordActivity> controller = openRecords("13800000125", 11);
        TransactionRecordActivity records = controller.get();
        waitForText(records, "天天存吧投入111.0元");
        RecyclerView list = records.findViewById(R.id.recly_view);
        // With 111 as the newest record, the first page holds only transfers; the investment, the
        // oldest record, is not loaded yet.
        assertFalse(allText(list).contains("稳盈宝第18期"));
        failedLoadMore(list);                                       // then the next load-more asks for page 2 again
        list.scrollBy(0, 100000);
        idle();
        // The scroll is repeated inside the wait because the next page may arrive after a given
        // scroll; the wait stops once the investment row shows.
        waitFor(() -> {
            list.scrollBy(0, 100000);
            return allText(list).contains("稳盈宝第18期|-10000.0|");
        });
        assertTrue(allText(list).contains("天天存吧投入101.0元"));
        comeBack(controller);
        StringBuilder each = new StringBuilder("|");
        // Builds the expected rows from 111 down to 101, newest first, with the investment added
        // last.
        for (int i = 111; i >= 101; i--) {
            each.append("天天存吧投入").append(i).append(".0元|");
        }
        assertEquals(each + "稳盈宝第18期|", scrolledRows(list, R.id.tv_project_name, R.id.tv_project_name, null));
        filter(records, R.id.btn_touzi);
        // Picking a filter also reloads from page one, where the investment is the only record of
        // that type.
        waitForText(records, "稳盈宝第18期|-10000.0|");
    }

    /** A user with an investment and n transfers into Yeb (101, 102 … yuan), on the records screen. */
    private static ActivityController<TransactionRecordActivity> openRecords(String phone, int transfers) throws Exception {
        int id = signedIn(phone).getId();
        synchronized (server.state) {
            server.state.user(id).caBalance = 20000;
            server.state.user(id).isIdCard = "是";
            server.state.invest(2, id, 10000, "1", 0);
            for (int i = 1; i <= transfers; i++) {
                // Transfer i moves 100 + i, so n transfers give amounts from 101 up to 100 + n,
                // each listed above the investment.
                server.state.yebInto(id, 100 + i);
            }
        }
        return openControllerFromAccountTab(R.id.lay_jiaoyi_jilu, TransactionRecordActivity.class);
    }

    /** Opens the title popup and picks a type. */
    private static void filter(TransactionRecordActivity records, int button) {
        click(records, R.id.lay_tran_title);
        // The popup is found through the application's shadow, as the latest PopupWindow shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        idle();
        assertFalse(popup.isShowing());
    }
}
