/*
 * Copies the title bar and list views found by id onto MessageActivity's fields, using
 * ButterKnife's required lookup so a missing id fails at bind time, and sets both fields back to
 * null on unbind.
 */
package com.melladex.yingpu.view.activity.myinfo.message;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;

public class MessageActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.myinfo.message.MessageActivity> implements ButterKnife.ViewBinder<T> {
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
