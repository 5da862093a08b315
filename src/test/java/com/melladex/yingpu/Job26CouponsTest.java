/*
 * Drives the coupon list opened from the tab screen against a stub server whose shared state is
 * edited under a lock on server.state before any screen opens. The first test seeds an expired
 * template and signs a user in. It then spends one coupon on an investment and checks each row's
 * text, the name's drawn width, the invest button and the status mark. Tapping invest must finish
 * the list and leave the home fragment showing. The second test seeds nine templates, forces a
 * failed load-more, then scrolls and checks that each name appears once in order, both before and
 * after the screen comes back.
 */
package com.melladex.yingpu;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.myinfo.CouponListActivity;
import com.melladex.yingpu.view.fragment.MyInfoFragment;
import com.melladex.yingpu.view.fragment.test.HomeFragment4;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 26: 优惠券 shows the user's coupons usable, used and expired, each name in full on a phone's width (text
 * measured as drawn); "去投资" goes back to the home tab.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Job26CouponsTest extends JobTestBase {

    /**
     * One coupon of each state: the default usable 新手投资券, the 新手加息券 spent by the investment below,
     * and the expired template seeded here.
     */
    @Test
    public void couponsInTheirThreeStatesAndGoInvest() throws Exception {
        State.CouponTemplate old = new State.CouponTemplate();
        old.name = "过期投资券";
        old.type = 1;
        old.money = 20;
        old.days = -1; // ended yesterday
        // The template goes in before the user signs in, so the account then receives it; every
        // use of server.state here holds its lock.
        synchronized (server.state) {
            server.state.newUserCoupons.add(old);
        }
        int id = signedIn("13800000026").getId();
        synchronized (server.state) {
            server.state.user(id).caBalance = 20000;
            server.state.user(id).isIdCard = "是";
            int rateCard = server.state.coupons.get(1).id; // 新手加息券, for 3-month projects
            // Investing 10000 with that card spends it, so its row must show the used mark and no
            // invest button; the 20000 balance covers the sum.
            server.state.invest(2, id, 10000, "1", rateCard);
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab(tab, 0);
        click(tab, R.id.lay_coupon);
        CouponListActivity coupons = startNext(CouponListActivity.class);
        waitForText(coupons, "新手投资券");
        ViewGroup list = coupons.findViewById(R.id.recly_view);
        // row() searches only the RecyclerView's attached children, so all three rows must be laid
        // out on the 640dp screen at once.
        View usable = row(list, "新手投资券"), used = row(list, "新手加息券"), expired = row(list, "过期投资券");
        assertTrue(allText(usable), allText(usable).startsWith("￥|50.00|满5000.0元可使用|投资券|新手投资券|不限制|"));
        assertTrue(allText(used), allText(used).startsWith("1.00|%|满1000.0元可使用|加息券|新手加息券|限投3个月|"));
        TextView name = usable.findViewById(R.id.tv_coupon_name);
        // With native graphics the paint measures real glyphs, so a name view narrower than its
        // text on a 360dp phone fails here.
        assertTrue("the name has no room: " + name.getWidth(), name.getWidth() >= name.getPaint().measureText("新手投资券"));
        assertEquals(View.VISIBLE, usable.findViewById(R.id.btn_touzi).getVisibility());
        assertEquals(View.GONE, used.findViewById(R.id.btn_touzi).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.btn_touzi).getVisibility());
        assertEquals(R.drawable.iv_coupon_shiyong, mark(used));
        assertEquals(R.drawable.iv_coupon_guoqi, mark(expired));

        // The invest button must finish the coupon list and select bottom bar position 1, where
        // the home fragment is shown and the account fragment hidden; other fragments are not
        // checked.
        usable.findViewById(R.id.btn_touzi).performClick();
        waitFor(() -> ((BottomNavigationBar) tab.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition() == 1);
        assertTrue(coupons.isFinishing());
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment4 || f instanceof MyInfoFragment) assertEquals(f instanceof MyInfoFragment, f.isHidden());
        }
    }

    /** A failed load-more, then another, shows the next page; coming back shows each coupon once. */
    @Test
    public void aFailedLoadMoreAndComingBackShowEachCouponOnce() throws Exception {
        synchronized (server.state) {
            for (int i = 1; i <= 9; i++) {
                State.CouponTemplate t = new State.CouponTemplate();
                t.name = "红包" + i;
                t.type = 1;
                t.days = 30;
                server.state.newUserCoupons.add(t);
            }
        }
        signedIn("13800000126");
        ActivityController<CouponListActivity> controller = openControllerFromAccountTab(R.id.lay_coupon, CouponListActivity.class);
        CouponListActivity coupons = controller.get();
        waitForText(coupons, "红包9");
        RecyclerView list = coupons.findViewById(R.id.recly_view);
        failedLoadMore(list);
        list.scrollBy(0, 100000);
        idle();
        // Eleven names: the nine seeded plus the two default coupons; a page appended twice would
        // repeat names and break the equality.
        String each = "|红包9|红包8|红包7|红包6|红包5|红包4|红包3|红包2|红包1|新手加息券|新手投资券|";   // newest first
        assertEquals(each, scrolledRows(list, R.id.tv_coupon_name, R.id.tv_coupon_name, null));
        // After the screen is paused and resumed, the list must still hold each coupon once.
        comeBack(controller);
        assertEquals(each, scrolledRows(list, R.id.tv_coupon_name, R.id.tv_coupon_name, null));
    }

    /**
     * Returns the first attached row whose joined text contains the name, so a name that is part
     * of another could match the wrong row; the error lists all the text shown.
     */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (allText(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not shown in " + allText(list));
    }

    /**
     * Fails if the status image is hidden, then gives the drawable resource the image was created
     * from.
     */
    private static int mark(View row) {
        ImageView status = row.findViewById(R.id.iv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }
}
