/*
 * Connects the fragment's reclyView field to the view with id recly_view, failing with a message
 * that names the field if the view is missing or has another type; unbind sets the field back to
 * null.
 */
package com.melladex.yingpu.view.activity.myinvestment;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZiChanYuQiFragment$$ViewBinder<T extends com.melladex.yingpu.view.activity.myinvestment.ZiChanYuQiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = (XRecyclerView) finder.castView(view, R.id.recly_view, "field 'reclyView'");
  }

  @Override public void unbind(T target) {
    target.reclyView = null;
  }
}
