package com.melladex.yingpu;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.Gson;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.YebActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.TTCBTZOneActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.TTCBZRTwoActivity;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: money into 天天存吧 from the account tab: amount, confirm, gesture check (type 4); balances move. */
public class Job29YebIntoTest extends JobTestBase {

    @Test
    public void job29() throws Exception {
        State.User user = verifiedUser(5000, 1000);
        ActivityController<YebActivity> yeb = openYeb();
        waitForText(yeb.get(), "1000.00");
        storeGesture(0, 4, 8);
        click(yeb.get(), R.id.tv_yeb_zhuanru);
        TTCBTZOneActivity one = startNext(TTCBTZOneActivity.class);
        waitForText(one, "￥5000.0");
        click(one, R.id.tv_all_money);                              // all of the balance, then 1000 less
        click(one, R.id.iv_calcula_delete);
        assertEquals("4000.00", ((TextView) one.findViewById(R.id.et_calcution)).getText().toString());
        click(one, R.id.bt_ok);
        TTCBZRTwoActivity two = startNext(TTCBZRTwoActivity.class);
        waitForText(two, "￥5000.00");
        assertTrue(allText(two.getWindow().getDecorView()).contains("￥4000.00"));
        click(two, R.id.bt_ok);
        GestureLoginActivity gesture = startNext(GestureLoginActivity.class);
        assertEquals(4, gesture.getIntent().getIntExtra("type", 0));
        draw(gesture.findViewById(R.id.lockPatternView), 0, 4, 8);
        waitFor(() -> two.isFinishing());
        assertTrue(one.isFinishing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals(1000, user.caBalance, 0);
            assertEquals(5000, user.yebBalance, 0);
        }
        yeb.pause().resume();                                       // back on the overview
        waitForText(yeb.get(), "+4000.0");
        assertTrue(allText(yeb.get().getWindow().getDecorView()).contains("|5000.00|"));
    }

    @Test
    public void amountAboveBalanceOrNoGestureMovesNothing() throws Exception {
        State.User user = verifiedUser(5000, 0);
        click(openYeb().get(), R.id.tv_yeb_zhuanru);
        TTCBTZOneActivity one = startNext(TTCBTZOneActivity.class);
        waitForText(one, "￥5000.0");
        click(one, R.id.bt_ok);                                     // the preset 10000 is above the balance
        assertEquals("投资金额不能大于账户可用余额,请手动填写投资金额", ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_calcution, "3000");
        click(one, R.id.bt_ok);
        TTCBZRTwoActivity two = startNext(TTCBZRTwoActivity.class);
        waitForText(two, "￥5000.00");
        click(two, R.id.bt_ok);                                     // no gesture stored
        assertEquals("请设置手势密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        synchronized (server.state) {
            assertEquals(5000, user.caBalance, 0);
            assertEquals(0, user.yebBalance, 0);
        }
    }

    private static State.User verifiedUser(double balance, double yeb) {
        UserBean bean = signedIn("13800000001");
        synchronized (server.state) {
            State.User user = server.state.user(bean.getId());
            user.isIdCard = "是";
            user.caBalance = balance;
            user.yebBalance = yeb;
            bean = new Gson().fromJson(new Gson().toJson(user), UserBean.class);   // as the login stores it
            new UserDBUtils(RuntimeEnvironment.getApplication()).userCreateUpdate(true, bean, true);
            return user;
        }
    }

    /** The account tab's 天天存吧 entry. */
    private static ActivityController<YebActivity> openYeb() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((BottomNavigationBar) tab.findViewById(R.id.bottom_navigation_bar)).selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(tab, R.id.lay_yeb);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(YebActivity.class, intent).setup();
    }

    /** A gesture the user set earlier, stored as CreateGestureActivity stores it. */
    private static void storeGesture(int... cells) {
        LockPatternView.Cell[] pattern = new LockPatternView.Cell[cells.length];
        for (int i = 0; i < cells.length; i++) {
            pattern[i] = LockPatternView.Cell.of(cells[i] / 3, cells[i] % 3);
        }
        ACache.get(RuntimeEnvironment.getApplication()).put("GesturePassword", LockPatternUtil.patternToHash(Arrays.asList(pattern)));
    }

    /** Draws the cells (0-8, row by row) on the pattern view as a finger would. */
    private static void draw(LockPatternView view, int... cells) {
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        assertTrue("pattern view not laid out", cell > 0);
        float left = (view.getWidth() - 3 * cell) / 2 + cell / 2;
        float top = (view.getHeight() - 3 * cell) / 2 + cell / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, left + cell * (c % 3), top + cell * (c / 3), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
