package com.melladex.yingpu.view.activity.project;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;

/**
 * Binds the required reclyView. unbind nulls it so that replies arriving later in handleMsg are
 * skipped.
 */
public class ProjectListFragment$$ViewBinder<T extends ProjectListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
        target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    }

    @Override
    public void unbind(T target) {
        target.reclyView = null;
    }
}
