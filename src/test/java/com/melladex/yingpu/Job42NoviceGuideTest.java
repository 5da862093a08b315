package com.melladex.yingpu;

import android.app.Activity;

import com.melladex.yingpu.view.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 42: the first visit to the More tab shows the guide steps, each click moves on; "新手指导" shows it again. */
public class Job42NoviceGuideTest extends JobTestBase {

    @Test
    public void guideStepsMoveOnAndReplay() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab(tab, 2);
        assertTrue(shown(tab).contains("点击这里每日签到，签到可领取奖励"));
        clickText(tab, "知道了");
        assertTrue(shown(tab).contains("分享应用给好友，即可完成一周签到"));
        clickText(tab, "知道了");
        assertTrue(shown(tab).contains("这里可以查看累计签到人数和平均每人奖励"));
        clickText(tab, "知道了");
        assertFalse(shown(tab).contains("知道了"));

        click(tab, R.id.lay_xinshou_zhidao);
        assertTrue(shown(tab).contains("新手指导：点击这里每日签到，签到可领取奖励"));
        clickText(tab, "知道了");
        assertTrue(shown(tab).contains("分享应用给好友，即可完成一周签到"));
    }

    /** The tour shows by itself only on the first visit. */
    @Test
    public void secondVisitShowsNoGuide() throws Exception {
        tab(Robolectric.buildActivity(TabActivity.class).setup().get(), 2);
        TabActivity again = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab(again, 2);
        assertFalse(shown(again).contains("知道了"));
    }

    private static String shown(Activity a) {
        return allText(a.getWindow().getDecorView());
    }
}
