/*
 * Signs in a user and gives them, on the server, a 20000 balance, verification, one 10000
 * investment in project 2 with its first plan entry paid, and 300 in Yeb. It then opens tab 0 of
 * TabActivity. The test checks three things: the figures shown on the account view, the totals the
 * server stored on its user, and the total cached in the local user database.
 */
package com.melladex.yingpu;

import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 19: the account tab shows the figures GET_MYINFO computes for the user. */
public class Job19AccountTest extends JobTestBase {

    @Test
    public void accountTabShowsServerFigures() throws Exception {
        UserBean bean = signedIn("13800000019");
        State.User user;
        synchronized (server.state) {
            user = server.state.user(bean.getId());
            user.caBalance = 20000;
            user.isIdCard = "是";
            server.state.invest(2, user.id, 10000, "1", 0);
            user.yebBalance = 300;
            server.state.holdings.get(0).plan.get(0).paid = true;
            server.state.refresh(user);
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab(tab, 0);
        // 10000 left + 10000 invested + 141.67 to collect + 300 in Yeb; 70.83 interest paid so far.
        waitForText(tab, "20441.67");
        String shown = allText(tab.findViewById(R.id.slv_user));
        // Each figure is framed by the | separators that allText puts between texts, so a value
        // such as 20441.67 must fill a whole field and cannot match inside a longer number.
        for (String figure : new String[]{"用户0019|", "|20441.67|", "|70.83|", "|141.67|", "|10000.00|"}) {
            assertTrue(shown, shown.contains(figure));
        }
        synchronized (server.state) {
            assertEquals(20441.67, user.totalAmount, 0.001);
            assertEquals(70.83, user.income, 0.001);
        }
        assertEquals(20441.67, new UserDBUtils(tab).getDbUserData().getTotalAmount(), 0.001);
    }
}
