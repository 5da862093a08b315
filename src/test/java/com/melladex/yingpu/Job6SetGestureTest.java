/*
 * Opens settings from the account tab, then account security, and sets a gesture on
 * CreateGestureActivity. Cells are numbered 0 to 8 row by row. The first draw asks for a second
 * one, and a second draw that differs is refused with nothing cached. A matching pair finishes the
 * screen and stores the same hash that patternHash computes.
 */
package com.melladex.yingpu;

import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.CreateGestureActivity;
import com.melladex.yingpu.view.activity.myinfo.SecurityActivity;
import com.melladex.yingpu.view.activity.myinfo.SetActivity;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: 账户安全 → 手势密码 opens CreateGestureActivity when no gesture is stored; it refuses two draws that
 * differ and stores two that match.
 */
public class Job6SetGestureTest extends JobTestBase {

    @Test
    public void setsAGestureFromAccountSecurity() throws Exception {
        signedIn("13800000006");
        SetActivity set = openFromAccountTab(R.id.iv_account_set, SetActivity.class);
        click(set, R.id.lay_account_security);
        SecurityActivity security = startNext(SecurityActivity.class);
        // With no gesture cached, this entry opens the create screen rather than a check of an old
        // pattern.
        click(security, R.id.lay_reset_shoushi_pwd);                // 手势密码, none stored yet
        CreateGestureActivity create = startNext(CreateGestureActivity.class);

        draw(create.findViewById(R.id.create_gesture_pattern), 0, 4, 8, 5);
        assertEquals("请再次绘制手势密码", text(create, R.id.tv_create_gesture_message));
        // This draw differs from the first only in its last cell (7 instead of 5), and that is
        // enough for the screen to refuse it.
        draw(create.findViewById(R.id.create_gesture_pattern), 0, 4, 8, 7);
        assertEquals("与上次绘制不一致，请重新绘制", text(create, R.id.tv_create_gesture_message));
        // Nothing is cached after the mismatch, and the screen stays open for a new attempt.
        assertNull(ACache.get(create).getAsBinary("GesturePassword"));
        assertFalse(create.isFinishing());

        // After the refusal, the test draws a new pattern twice with matching draws.
        draw(create.findViewById(R.id.create_gesture_pattern), 2, 4, 6, 7);
        draw(create.findViewById(R.id.create_gesture_pattern), 2, 4, 6, 7);
        assertTrue(create.isFinishing());
        // The stored bytes must equal the hash of cells 2, 4, 6, 7 as patternHash builds it.
        assertArrayEquals(patternHash(2, 4, 6, 7), ACache.get(create).getAsBinary("GesturePassword"));
    }
}
