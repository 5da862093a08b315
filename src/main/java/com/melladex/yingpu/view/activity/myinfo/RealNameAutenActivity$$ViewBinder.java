/*
 * Connects RealNameAutenActivity's title, name field, ID-card field and button to views in its
 * layout. A click on the button goes through a debouncing listener to the target's no-argument
 * onClick. unbind nulls those four fields again.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class RealNameAutenActivity$$ViewBinder<T extends RealNameAutenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // Each lookup fails with an error naming the quoted field when its id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_cardId, "field 'etCardId'");
    target.etCardId = finder.castView(view, R.id.et_cardId, "field 'etCardId'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.etRealName = null;
    target.etCardId = null;
    target.button = null;
  }
}
