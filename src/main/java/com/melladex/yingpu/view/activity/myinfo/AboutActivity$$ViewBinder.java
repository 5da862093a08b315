/*
 * Connects AboutActivity's title bar, logo, version text, content layout, web view, app-name text
 * and "more" row to views found by id, and sets each of those seven fields back to null in unbind.
 * Every lookup is required, so a layout without one of these ids fails binding with a message
 * naming the field. Only the "more" row gets a click listener.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.lay_content, "field 'layContent'");
    target.layContent = finder.castView(view, R.id.lay_content, "field 'layContent'");
    view = finder.findRequiredView(source, R.id.webview_text_mian, "field 'webviewTextMian'");
    target.webviewTextMian = finder.castView(view, R.id.webview_text_mian, "field 'webviewTextMian'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName'");
    target.tvAppName = finder.castView(view, R.id.tv_app_name, "field 'tvAppName'");
    // The same View is stored in layMore and also given the listener; the description names both
    // uses so the error message covers either one if the view is missing.
    view = finder.findRequiredView(source, R.id.lay_more, "field 'layMore' and method 'onClick'");
    target.layMore = finder.castView(view, R.id.lay_more, "field 'layMore'");
    // The DebouncingOnClickListener drops rapid repeat taps before it calls target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the seven view references are cleared; the click listener set on the "more" row is not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.logo = null;
    target.tvCode = null;
    target.layContent = null;
    target.webviewTextMian = null;
    target.tvAppName = null;
    target.layMore = null;
  }
}
