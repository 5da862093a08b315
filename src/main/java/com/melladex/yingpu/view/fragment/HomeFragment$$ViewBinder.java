/*
 * Butter Knife view binder for HomeFragment. bind looks up each required view by id in source and
 * casts it into the matching target field. For the three layout rows it also attaches a debouncing
 * click listener that forwards to target.onClick. unbind clears the same seven fields.
 */
package com.melladex.yingpu.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class HomeFragment$$ViewBinder<T extends com.melladex.yingpu.view.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // goes into that error message. Each id is paired with its own field; for example banner_home
    // fills banner and viewpager_bottom fills viewpager.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.banner_home, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner_home, "field 'banner'");
    view = finder.findRequiredView(source, R.id.lay_notice, "field 'layNotice' and method 'onClick'");
    target.layNotice = finder.castView(view, R.id.lay_notice, "field 'layNotice'");
    // DebouncingOnClickListener drops a tap that follows too closely on another, so rapid double
    // taps call onClick once.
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
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.viewpager_bottom, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager_bottom, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // After this, code that still holds the fragment sees null views, which is why HomeFragment
    // null-checks banner and viewpager.
    target.topTitle = null;
    target.banner = null;
    target.layNotice = null;
    target.layInvitation = null;
    target.laySecurity = null;
    target.viewpagertab = null;
    target.viewpager = null;
  }
}
