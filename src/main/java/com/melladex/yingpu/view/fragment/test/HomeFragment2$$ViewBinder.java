/*
 * Binds the title bar, tab strip, pager, banner and three entry rows of the home layout to
 * HomeFragment2's fields. Clicks on the three rows go to one shared onClick. unbind clears all of
 * these fields again.
 */
package com.melladex.yingpu.view.fragment.test;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.youth.banner.Banner;

public class HomeFragment2$$ViewBinder<T extends HomeFragment2> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
	    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
		view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
	    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
		// The field is named viewpager but the id is viewpager_bottom. The description uses the
		// field name, so binding errors point at the Java field.
		view = finder.findRequiredView(source, R.id.viewpager_bottom, "field 'viewpager'");
	    target.viewpager = finder.castView(view, R.id.viewpager_bottom, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
		view = finder.findRequiredView(source, R.id.lay_notice, "field 'layNotice' and method 'onClick'");
	    target.layNotice = finder.castView(view, R.id.lay_notice, "field 'layNotice'");
		// All three rows pass the tapped view, so onClick tells them apart by id. Each listener
		// also filters rapid repeat taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.lay_invitation, "field 'layInvitation' and method 'onClick'");
	    target.layInvitation = finder.castView(view, R.id.lay_invitation, "field 'layInvitation'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.lay_security, "field 'laySecurity' and method 'onClick'");
	    target.laySecurity = finder.castView(view, R.id.lay_security, "field 'laySecurity'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
	    // Nulls all seven fields set in bind, so the fragment holds no views after its view is
	    // destroyed.
	    target.topTitle = null;
	    target.viewpagertab = null;
	    target.viewpager = null;
	    target.banner = null;
	    target.layNotice = null;
	    target.layInvitation = null;
	    target.laySecurity = null;
	}
}
