/*
 * Ties an HtmlContentActivity's two view fields to its layout: bind finds the title bar and the
 * web view by id in the given source, casts each to the field's type and stores it, and unbind
 * sets both fields back to null.
 */
package com.melladex.yingpu.view.activity.html;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class HtmlContentActivity$$ViewBinder<T extends HtmlContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one; the description string names the field to report if that id is
   * missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.webview_xieyi, "field 'webviewXieyi'");
    target.webviewXieyi = finder.castView(view, R.id.webview_xieyi, "field 'webviewXieyi'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.webviewXieyi = null;
  }
}
