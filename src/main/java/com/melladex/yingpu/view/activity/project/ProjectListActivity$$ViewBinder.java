package com.melladex.yingpu.view.activity.project;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;

public class ProjectListActivity$$ViewBinder<T extends ProjectListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lookups are required, so bind fails with the quoted field name if either id is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
        target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    }

    @Override
    public void unbind(T target) {
        target.topTitle = null;
        target.reclyView = null;
    }
}
