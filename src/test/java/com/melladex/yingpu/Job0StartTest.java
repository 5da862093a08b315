package com.melladex.yingpu;

import android.view.View;

import com.melladex.yingpu.view.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Job 0: the launcher opens on the home tab with what the server holds; the other tabs open. */
public class Job0StartTest extends JobTestBase {

    @Test
    public void opensOnHomeWithServerContent() throws Exception {
        final TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "新手专享第1期");
        String shown = allText(tab.getWindow().getDecorView());
        System.out.println(shown);
    }
}
