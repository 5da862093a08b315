package com.melladex.yingpu.view.activity.project;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;

public class ProjectIntroduceFragment$$ViewBinder<T extends ProjectIntroduceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking either id makes bind fail with the quoted
        // field name.
        view = finder.findRequiredView(source, R.id.tv_introduce_hini, "field 'tvIntroduceHini'");
        target.tvIntroduceHini = finder.castView(view, R.id.tv_introduce_hini, "field 'tvIntroduceHini'");
        view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
        target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    }

    @Override
    public void unbind(T target) {
        target.tvIntroduceHini = null;
        target.tvIntroduce = null;
    }
}
