/*
 * A WebView whose isFocused always returns true, so any code asking it about focus treats it as
 * focused; its three constructors pass straight through to WebView.
 */
package com.melladex.yingpu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FocusWebView extends WebView {
    public FocusWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FocusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusWebView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
