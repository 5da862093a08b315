/*
 * Checks that the left icon of the home title opens ContractActivity as the 在线客服 chat page, with
 * no confirm button, and loads the expected chat address in its WebView.
 */
package com.melladex.yingpu;

import android.webkit.WebView;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.project.ContractActivity;
import com.melladex.yingpu.widget.MyTitleView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: the title's left icon opens online customer service on its chat address. */
public class Job16ServiceTest extends JobTestBase {

    @Test
    public void customerServiceOpensChat() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((MyTitleView) tab.findViewById(R.id.top_title)).getChildAt(0).performClick();
        ContractActivity chat = startNext(ContractActivity.class);
        assertTrue(allText(chat.getWindow().getDecorView()).contains("|在线客服|"));
        // The same activity shows contracts elsewhere; here findViewById must return null because
        // the chat layout has no confirm button.
        assertNull("no confirm button", chat.findViewById(R.id.bt_ok));
        assertEquals("http://chat.looyuoms.com/chat/chat/p.do?c=YOUR_COMPANY_ID&f=YOUR_FORM_ID&g=YOUR_GROUP_ID",
                shadowOf((WebView) chat.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
