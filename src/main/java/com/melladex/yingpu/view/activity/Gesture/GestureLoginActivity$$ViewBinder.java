/*
 * Connects GestureLoginActivity to its layout: bind looks up each required view by id in the
 * source, casts it into the matching target field, and gives the two buttons click listeners that
 * forward to target.onClick. unbind later nulls the same seven fields so the activity stops
 * holding its views. bind must run after the layout is set, because every lookup is required.
 */
package com.melladex.yingpu.view.activity.Gesture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class GestureLoginActivity$$ViewBinder<T extends GestureLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the source, and the quoted text names the
        // field in that error; castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.lockPatternView, "field 'lockPatternView'");
        target.lockPatternView = finder.castView(view, R.id.lockPatternView, "field 'lockPatternView'");
        view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
        target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
        view = finder.findRequiredView(source, R.id.forgetGestureBtn, "field 'forgetGestureBtn' and method 'onClick'");
        target.forgetGestureBtn = finder.castView(view, R.id.forgetGestureBtn, "field 'forgetGestureBtn'");
        // DebouncingOnClickListener ignores a click that comes right after another handled click,
        // so a double tap acts once; both buttons share target.onClick, which branches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'onClick'");
        target.resetBtn = finder.castView(view, R.id.resetBtn, "field 'resetBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.lay_btn, "field 'layBtn'");
        target.layBtn = finder.castView(view, R.id.lay_btn, "field 'layBtn'");
    }

    @Override
    public void unbind(T target) {
        target.topTitle = null;
        target.lockPatternView = null;
        target.messageTv = null;
        target.forgetGestureBtn = null;
        target.resetBtn = null;
        target.ivIcon = null;
        target.layBtn = null;
    }
}
