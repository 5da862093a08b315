package com.melladex.yingpu;

import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.CreateGestureActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.project.ProjectCalculationActivity;
import com.melladex.yingpu.view.activity.project.ProjectCalculationSureActivity;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: investing without a gesture asks for one; CreateGestureActivity refuses two draws that
 * differ and stores two that match.
 */
public class Job6SetGestureTest extends JobTestBase {

    @Test
    public void setsTheGestureAskedForWhenInvesting() throws Exception {
        verifiedUser(50000, 0);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "新手专享第1期");
        clickText(tab, "立即投资");
        ProjectDetailActivity detail = startNext(ProjectDetailActivity.class);
        waitForText(detail, "XS001");
        click(detail, R.id.lay_pro_detail_status);
        ProjectCalculationActivity calculation = startNext(ProjectCalculationActivity.class);
        waitForText(calculation, "￥50000");
        click(calculation, R.id.bt_ok);
        ProjectCalculationSureActivity sure = startNext(ProjectCalculationSureActivity.class);
        waitForText(sure, "50000");
        click(sure, R.id.bt_ok);
        assertEquals("请设置手势密码", ShadowToast.getTextOfLatestToast());
        CreateGestureActivity create = startNext(CreateGestureActivity.class);

        draw(create.findViewById(R.id.create_gesture_pattern), 0, 4, 8, 5);
        assertEquals("请再次绘制手势密码", text(create, R.id.tv_create_gesture_message));
        draw(create.findViewById(R.id.create_gesture_pattern), 0, 4, 8, 7);
        assertEquals("与上次绘制不一致，请重新绘制", text(create, R.id.tv_create_gesture_message));
        assertNull(ACache.get(create).getAsBinary("GesturePassword"));
        assertFalse(create.isFinishing());

        draw(create.findViewById(R.id.create_gesture_pattern), 2, 4, 6, 7);
        draw(create.findViewById(R.id.create_gesture_pattern), 2, 4, 6, 7);
        assertTrue(create.isFinishing());
        assertArrayEquals(patternHash(2, 4, 6, 7), ACache.get(create).getAsBinary("GesturePassword"));
    }
}
