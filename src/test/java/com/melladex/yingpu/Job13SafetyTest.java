/*
 * Checks that the home tab's 安全保障 entry opens HtmlContentActivity with the safeguard HTML from the
 * server's sys data. The expected HTML is read under the state lock. The test waits for the common
 * params to be stored before tapping, because the page's HTML comes from them.
 */
package com.melladex.yingpu;

import android.webkit.WebView;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: 安全保障 on the home tab shows the GET_SYS safeguard HTML. */
public class Job13SafetyTest extends JobTestBase {

    @Test
    public void safetyPageShowsServerHtml() throws Exception {
        String safeguard;
        synchronized (server.state) {
            safeguard = server.state.sys.safeguard;
        }
        final TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Tapping before the sys params are saved would open a page with no server HTML to check.
        waitFor(() -> new CommonParamsDBUtils(tab).getDbData() != null);
        click(tab, R.id.lay_security);
        HtmlContentActivity page = startNext(HtmlContentActivity.class);
        assertTrue(allText(page.getWindow().getDecorView()).contains("|安全保障|"));
        WebView web = (WebView) page.findViewById(R.id.webview_xieyi);
        // Only the end of the loaded data is compared, leaving room for markup the page adds in
        // front.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith(safeguard));
    }
}
