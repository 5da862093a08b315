/*
 * Fills topTitle with the required top_title view, throwing if the layout lacks it, and sets the
 * field back to null on unbind.
 */
package com.melladex.yingpu.view.activity.myinvestment;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class MyTouZiActivity$$ViewBinder<T extends MyTouZiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
  }
}
