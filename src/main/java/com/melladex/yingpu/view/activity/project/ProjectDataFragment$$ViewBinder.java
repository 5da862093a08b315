/*
 * Binds the fragment's reclyView field to the required R.id.recly_view view found in source, and
 * clears the field again in unbind.
 */
package com.melladex.yingpu.view.activity.project;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ProjectDataFragment$$ViewBinder<T extends ProjectDataFragment> implements ButterKnife.ViewBinder<T> {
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
