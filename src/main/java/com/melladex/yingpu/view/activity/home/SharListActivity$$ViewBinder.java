/*
 * Attaches the title bar and XRecyclerView to a SharListActivity's fields by id, failing through
 * findRequiredView when either view is missing; unbind sets both fields back to null.
 */
package com.melladex.yingpu.view.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SharListActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.home.SharListActivity> implements ButterKnife.ViewBinder<T> {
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
