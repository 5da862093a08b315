/*
 * Binds the three views that ContractActivity needs. It finds each view by id in the given source,
 * casts it to its field's type and assigns it. Unbinding then clears the same three fields.
 */
package com.melladex.yingpu.view.activity.project;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class ContractActivity$$ViewBinder<T extends ContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.top_title, "field 'mMyTitleView'");
    target.mMyTitleView = (MyTitleView) finder.castView(view, R.id.top_title, "field 'mMyTitleView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview_'");
    target.webview_ = (WebView) finder.castView(view, R.id.webview, "field 'webview_'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk'");
    target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the activity drop its view references once unbound.
    target.mMyTitleView = null;
    target.webview_ = null;
    target.btOk = null;
  }
}
