/*
 * Connects DemovViewPageActivity's topTitle field to its layout view. bind finds the required view
 * with id top_title, casts it to MyTitleView and stores it in the field, and unbind sets the field
 * back to null.
 */
package com.melladex.yingpu.view.activity.myinvestment.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class DemovViewPageActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.myinvestment.demo.DemovViewPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");
  }

  @Override
  public void unbind(T target) {
    target.topTitle = null;
  }
}
