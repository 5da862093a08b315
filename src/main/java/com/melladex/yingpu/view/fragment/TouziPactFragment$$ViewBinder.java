/*
 * Binds btnLoad and webview of a TouziPactFragment, sends button taps to onViewClicked, and clears
 * both fields on unbind.
 */
package com.melladex.yingpu.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class TouziPactFragment$$ViewBinder<T extends TouziPactFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_load, "field 'btnLoad' and method 'onViewClicked'");
    target.btnLoad = finder.castView(view, R.id.btn_load, "field 'btnLoad'");
    // The debouncing listener lets only the first of several rapid taps through, so a quick double
    // tap opens the contract once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wb_view, "field 'webview'");
    target.webview = finder.castView(view, R.id.wb_view, "field 'webview'");
  }

  /**
   * After this runs, webview and btnLoad are null, and a later tap or page callback cannot reach
   * them through these fields.
   */
  @Override public void unbind(T target) {
    target.btnLoad = null;
    target.webview = null;
  }
}
