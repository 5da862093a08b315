/*
 * Connects ApplyPartnerActivity's four view fields to their layout views and routes taps on the
 * confirm button to the activity's onClick. bind looks up each id as required and casts the view
 * to the field's type, and unbind sets every field back to null.
 */
package com.melladex.yingpu.view.activity.partner;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.FocusWebView;
import com.melladex.yingpu.widget.MyTitleView;

public class ApplyPartnerActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.partner.ApplyPartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");
    // If the id is missing, findRequiredView throws, and this string names the field and the
    // method in the error.
    view = (View) finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
    // The debouncing listener drops a tap that lands before the previous one has been handled, so
    // onClick does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (FocusWebView) finder.castView(view, R.id.webview, "field 'webview'");
    view = (View) finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = (RelativeLayout) finder.castView(view, R.id.main, "field 'main'");
  }

  @Override
  public void unbind(T target) {
    target.topTitle = null;
    target.btOk = null;
    target.webview = null;
    target.main = null;
  }
}
