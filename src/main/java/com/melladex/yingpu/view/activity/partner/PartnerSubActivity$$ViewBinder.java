/*
 * Binds the title bar and the recycler list of a PartnerSubActivity to its fields by view id, and
 * clears both fields again on unbind.
 */
package com.melladex.yingpu.view.activity.partner;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PartnerSubActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.partner.PartnerSubActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view is looked up by id, then cast to the field's type; the quoted field name
    // labels the error if either step fails.
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = (View) finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = (XRecyclerView) finder.castView(view, R.id.recly_view, "field 'reclyView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views the target was holding.
    target.topTitle = null;
    target.reclyView = null;
  }
}
