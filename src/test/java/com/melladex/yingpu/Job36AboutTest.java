/*
 * Opens 关于 from the account tab without signing in and compares what it shows with the server's
 * system parameters. It waits until the launcher has stored the common parameters in the local
 * database, then checks the hotline and version text. Next it opens each of three rows in turn and
 * checks the HTML page that loads, and finally confirms the hotline dialog, which starts a dial
 * intent.
 */
package com.melladex.yingpu;

import android.content.Intent;
import android.webkit.WebView;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.myinfo.AboutMoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 36: 关于 on the account tab (no login needed) shows the hotline and version; its rows open the about,
 * management and operational-report HTML the server's GET_SYS holds; the hotline dialog dials the number.
 */
public class Job36AboutTest extends JobTestBase {

    @Test
    public void aboutPagesAndHotline() throws Exception {
        final TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The test waits until the launcher has stored the common parameters locally, before
        // opening the about screen.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new CommonParamsDBUtils(tab).getDbData() != null;
            }
        });
        tab(tab, 0);
        click(tab, R.id.lay_about);
        AboutMoreActivity about = startNext(AboutMoreActivity.class);
        State.SysParams sys;
        // The reference to sys is taken under the server's lock.
        synchronized (server.state) {
            sys = server.state.sys;
        }
        String shown = allText(about.getWindow().getDecorView());
        assertTrue(shown, shown.contains("客服电话|" + sys.kefuphone + "|")
                && shown.contains("当前版本:V2.9"));

        // Each row's expected title and HTML sit at the same index as its view id in the rows
        // array below.
        String[][] pages = {{"关于示例平台", sys.aboutYingpu}, {"完善的项目管理机制", sys.manageInst}, {"平台运营报告", sys.operationalReport}};
        int[] rows = {R.id.lay_about, R.id.lay_jizhi, R.id.lay_baogao};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            HtmlContentActivity page = startNext(HtmlContentActivity.class);
            assertTrue(allText(page.getWindow().getDecorView()).contains(pages[i][0]));
            WebView web = (WebView) page.findViewById(R.id.webview_xieyi);
            // endsWith allows the loaded data to have content placed before the server's HTML.
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith(pages[i][1]));
        }

        click(about, R.id.lay_kefu);
        assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(sys.kefuphone));
        // The dialog's right button confirms the call, which should start a dial intent rather
        // than placing the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + sys.kefuphone, dial.getData().toString());
    }
}
