/*
 * Binds PartnerStatusActivity's title bar, confirm button, two message texts and status image by
 * id, each required, and wires the button's click to the activity's onClick. unbind nulls all five
 * fields.
 */
package com.melladex.yingpu.view.activity.partner;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class PartnerStatusActivity$$ViewBinder<T extends PartnerStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    // ButterKnife's debouncing listener drops further clicks until the main thread has moved on
    // from the first, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi'");
    target.tvTishi = finder.castView(view, R.id.tv_tishi, "field 'tvTishi'");
    view = finder.findRequiredView(source, R.id.tv_tishi2, "field 'tvTishi2'");
    target.tvTishi2 = finder.castView(view, R.id.tv_tishi2, "field 'tvTishi2'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.btOk = null;
    target.tvTishi = null;
    target.tvTishi2 = null;
    target.ivStatus = null;
  }
}
