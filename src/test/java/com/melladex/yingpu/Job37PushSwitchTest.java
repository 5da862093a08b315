/*
 * Checks that tapping the push switch in SetActivity saves isPush as 否 or 是 on the server and
 * redraws the switch. The icon helper reads which drawable resource the switch's background came
 * from, so the switch state is checked without relying on its look.
 */
package com.melladex.yingpu;

import android.app.Activity;

import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.SetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 37: the push switch in SetActivity is saved on the server (isPush through GET_MODIFY) and redrawn. */
public class Job37PushSwitchTest extends JobTestBase {

    @Test
    public void switchIsSavedOnTheServer() throws Exception {
        final int id = signedIn("13800000037").getId();
        final SetActivity set = openFromAccountTab(R.id.iv_account_set, SetActivity.class);
        // A freshly signed-in user starts with the switch on.
        assertEquals(R.drawable.kai, icon(set));

        click(set, R.id.iv_send_mess);
        waitFor(() -> icon(set) == R.drawable.guan);
        synchronized (server.state) {
            assertEquals("否", server.state.user(id).isPush);
        }
        // The new value is also stored in the local user database.
        assertEquals("否", new UserDBUtils(RuntimeEnvironment.getApplication()).getDbUserData().getIsPush());

        click(set, R.id.iv_send_mess);
        waitFor(() -> icon(set) == R.drawable.kai);
        synchronized (server.state) {
            assertEquals("是", server.state.user(id).isPush);
        }
    }

    private static int icon(Activity a) {
        // getCreatedFromResId gives the drawable resource the background was loaded from, either
        // kai or guan.
        return shadowOf(a.findViewById(R.id.iv_send_mess).getBackground()).getCreatedFromResId();
    }
}
