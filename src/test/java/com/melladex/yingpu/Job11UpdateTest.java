/*
 * Checks the app-update dialog that the home tab raises from the stub server's config. Each test
 * edits server.state.config under its lock and then makes TabActivity read the config again,
 * either by a pause and resume or by building a fresh activity. It then waits for the latest
 * AlertDialog to be showing and reads the dialog's views. An ordinary update can be closed, while
 * a forced one can only be left through a view intent for the config's apkUrl.
 */
package com.melladex.yingpu;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.AppParamsDBUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: GET_CONFIG naming a higher version than the installed 2.9 shows the update dialog on the home tab. */
public class Job11UpdateTest extends JobTestBase {

    @Test
    public void higherVersionShowsUpdateDialog() throws Exception {
        // setup() takes the activity through create, start and resume, so its first config fetch
        // begins here.
        ActivityController<TabActivity> home = Robolectric.buildActivity(TabActivity.class).setup();
        final TabActivity tab = home.get();
        // Stored app params show that the first config has been handled, so the no-dialog check
        // below is not made before any answer arrived.
        waitFor(() -> new AppParamsDBUtils(tab).getDbData() != null);
        assertNull("the server's version is the installed one", ShadowAlertDialog.getLatestAlertDialog());

        String explain;
        // The stub server's thread also uses server.state, so every read and write here holds its
        // monitor.
        synchronized (server.state) {
            // The dialog is expected for "2.10", so the app must rank it above "2.9"; read as a
            // decimal number it would be the smaller of the two.
            server.state.config.appVersionNumber = "2.10"; // after 2.9
            // The server keeps the explanation with literal backslash-n pairs, and the dialog is
            // expected to show real line breaks, so the expected text is converted the same way.
            explain = server.state.config.appExplain.replace("\\n", "\n");
        }
        // No new activity is built; the resume alone has to make the tab read the config again.
        home.pause().resume();
        AlertDialog dialog = shownDialog();
        assertEquals("2.10 正式升级", text(dialog, R.id.tv_title));
        assertEquals(explain, text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.btn_close).performClick();
        assertTrue(!dialog.isShowing());
    }

    /** The forced version: no close button, back does not close it, the only way on is the download. */
    @Test
    public void forcedUpdateCannotBeClosed() throws Exception {
        String apk;
        synchronized (server.state) {
            // Offered 3.1 at or above the forced threshold 3.0 is the case that must make the
            // dialog unclosable.
            server.state.config.appVersionNumber = "3.1";
            server.state.config.appVersionQiangzhiNumber = "3.0";
            apk = server.state.config.apkUrl;
        }
        // Built only after the config change, so the very first fetch already sees the forced
        // version.
        Robolectric.buildActivity(TabActivity.class).setup();
        AlertDialog dialog = shownDialog();
        assertEquals("3.1 正式升级", text(dialog, R.id.tv_title));
        // INVISIBLE rather than GONE: the button keeps its place in the layout but cannot be
        // tapped.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btn_close).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_right).performClick();
        // getNextStartedActivity takes the intent off the queue, so only the download click can
        // have produced it.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
    }

    /**
     * Waits until the newest dialog exists and is on screen, then returns it.
     */
    private static AlertDialog shownDialog() throws Exception {
        // The null check comes first because there is no latest dialog until one has been built.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Casts to TextView, so the id must name a text view inside the dialog.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
