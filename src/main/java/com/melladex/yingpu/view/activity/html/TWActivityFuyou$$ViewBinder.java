/*
 * Binds a TWActivityFuyou's title bar field and web view field to the views with those ids in the
 * given source, casting each one, and unbind clears both fields to null.
 */
package com.melladex.yingpu.view.activity.html;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class TWActivityFuyou$$ViewBinder<T extends TWActivityFuyou> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required; the quoted field name appears in the error if an id is not found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mMyTitleView'");
    target.mMyTitleView = finder.castView(view, R.id.top_title, "field 'mMyTitleView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview_'");
    target.webview_ = finder.castView(view, R.id.webview, "field 'webview_'");
  }

  @Override public void unbind(T target) {
    target.mMyTitleView = null;
    target.webview_ = null;
  }
}
