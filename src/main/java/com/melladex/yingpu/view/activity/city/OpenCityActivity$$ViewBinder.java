/*
 * Looks up the title bar, city RecyclerView and wave side bar by id in the source and stores them
 * in OpenCityActivity's fields, throwing with the field name if an id is absent; unbind sets the
 * same three fields back to null.
 */
package com.melladex.yingpu.view.activity.city;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;

public class OpenCityActivity$$ViewBinder<T extends OpenCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.rv_contacts, "field 'rvContacts'");
    target.rvContacts = finder.castView(view, R.id.rv_contacts, "field 'rvContacts'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
  }

  @Override
  public void unbind(T target) {
    target.topTitle = null;
    target.rvContacts = null;
    target.sideBar = null;
  }
}
