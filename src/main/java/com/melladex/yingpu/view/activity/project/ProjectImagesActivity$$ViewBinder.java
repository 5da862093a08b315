/*
 * Connects ProjectImagesActivity's topTitle field to the R.id.top_title view: bind looks the view
 * up in source, casts it to the field's type and stores it, and unbind sets the field back to
 * null.
 */
package com.melladex.yingpu.view.activity.project;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class ProjectImagesActivity$$ViewBinder<T extends ProjectImagesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    }

    @Override
    public void unbind(T target) {
        target.topTitle = null;
    }
}
