package com.melladex.yingpu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of the account page and the investment details page.
 */
public class UiScrollView extends ScrollView {

    public UiScrollView(Context context) {
        super(context);
    }

    public UiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
