/*
 * Binds the detail screen's title, the two tab labels, their indicators, their containers and the
 * inner pager, and sends taps on both containers to the activity's onClick. Every view is
 * required, so bind throws if the layout is missing any of these ids.
 */
package com.melladex.yingpu.view.activity.myinvestment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class MyTouZiDetailActivity$$ViewBinder<T extends MyTouZiDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onClick'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
    target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
    // llTwo shares onClick with llOne, and onClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onClick'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPagerInner, "field 'viewPagerInner'");
    target.viewPagerInner = finder.castView(view, R.id.viewPagerInner, "field 'viewPagerInner'");
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still refer to the
   * target.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvOne = null;
    target.ivOne = null;
    target.llOne = null;
    target.tvTwo = null;
    target.ivTwo = null;
    target.llTwo = null;
    target.viewPagerInner = null;
  }
}
