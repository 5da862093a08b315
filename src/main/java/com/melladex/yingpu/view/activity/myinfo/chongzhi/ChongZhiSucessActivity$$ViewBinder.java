/*
 * Stores the success screen's title bar, found by its resource id in the source, into the
 * activity's topTitle field, throwing if the layout lacks it, and clears that field on unbind.
 */
package com.melladex.yingpu.view.activity.myinfo.chongzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;

public class ChongZhiSucessActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiSucessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
  }
}
