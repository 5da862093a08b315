package com.melladex.yingpu.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;

public class demoActivity$$ViewBinder<T extends demoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Binding fails if the layout has no R.id.top_title.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view reference when unbinding.
        target.topTitle = null;
    }
}
