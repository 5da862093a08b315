/*
 * Connects NoticeActivity to its layout. bind finds top_title and recly_view in source, failing if
 * either is missing, and casts them into topTitle and reclyView. unbind sets both fields back to
 * null, and no click listeners are set.
 */
package com.melladex.yingpu.view.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.reclyView = null;
  }
}
