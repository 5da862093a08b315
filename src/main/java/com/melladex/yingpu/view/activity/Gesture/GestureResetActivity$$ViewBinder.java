/*
 * Wires GestureResetActivity's seven view fields to the views with matching ids in the given
 * source, and sends clicks on the reset and forget-gesture buttons to the activity's onClick. Each
 * lookup throws if its id is absent, naming the field in the message, so a layout without one of
 * these ids fails here rather than leaving a null field. unbind nulls the fields but leaves the
 * click listeners on the views.
 */
package com.melladex.yingpu.view.activity.Gesture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class GestureResetActivity$$ViewBinder<T extends GestureResetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.lockPatternView, "field 'lockPatternView'");
    target.lockPatternView = finder.castView(view, R.id.lockPatternView, "field 'lockPatternView'");
    view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
    view = finder.findRequiredView(source, R.id.forgetGestureBtn, "field 'forgetGestureBtn' and method 'onClick'");
    target.forgetGestureBtn = finder.castView(view, R.id.forgetGestureBtn, "field 'forgetGestureBtn'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls onClick once; both buttons share the same onClick, which branches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'onClick'");
    target.resetBtn = finder.castView(view, R.id.resetBtn, "field 'resetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.lay_btn, "field 'layBtn'");
    target.layBtn = finder.castView(view, R.id.lay_btn, "field 'layBtn'");
  }

  @Override
  public void unbind(T target) {
    target.topTitle = null;
    target.lockPatternView = null;
    target.messageTv = null;
    target.forgetGestureBtn = null;
    target.resetBtn = null;
    target.ivIcon = null;
    target.layBtn = null;
  }
}
