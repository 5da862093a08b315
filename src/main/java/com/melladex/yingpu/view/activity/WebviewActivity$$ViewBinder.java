/*
 * Binds WebviewActivity's title bar, web view and OK button fields to their views by id, each one
 * required; unbind sets all three back to null. No click listener is attached here.
 */
package com.melladex.yingpu.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description if the layout lacks that id.
        view = finder.findRequiredView(source, R.id.my_top_title, "field 'mMyTitleView'");
        target.mMyTitleView = finder.castView(view, R.id.my_top_title, "field 'mMyTitleView'");
        view = finder.findRequiredView(source, R.id.my_webview, "field 'webview_'");
        target.webview_ = finder.castView(view, R.id.my_webview, "field 'webview_'");
        view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk'");
        target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    }

    @Override
    public void unbind(T target) {
        target.mMyTitleView = null;
        target.webview_ = null;
        target.btOk = null;
    }
}
