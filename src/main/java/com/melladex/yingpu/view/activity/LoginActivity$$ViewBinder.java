/*
 * Binds LoginActivity's views for ButterKnife. bind looks up each view in source and stores four
 * of them in the activity's fields. Clicks on the submit button and on four text links all go to
 * the activity's single onClick, which tells them apart by view id. unbind clears those same four
 * fields.
 */
package com.melladex.yingpu.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is used only until the next lookup
        // replaces it.
        View view;
        // Binding fails if the layout has no R.id.top_title.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        // castView casts the found view to the field's type, so a view of the wrong type in the
        // layout fails here.
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.edit_login_phone, "field 'editLoginPhone'");
        target.editLoginPhone = finder.castView(view, R.id.edit_login_phone, "field 'editLoginPhone'");
        view = finder.findRequiredView(source, R.id.edit_login_pwd, "field 'editLoginPwd'");
        target.editLoginPwd = finder.castView(view, R.id.edit_login_pwd, "field 'editLoginPwd'");
        // The description names both the field and the method, and only appears in the error
        // raised when the view is missing.
        view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'onClick'");
        target.btnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
        // The debouncing listener absorbs a second tap that arrives before the first has been
        // handled, so a double tap on submit does not send two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The links are bound only for clicks and have no field, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.tv_login_registe, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_weixin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_qq, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay set on the views.
     */
    @Override
    public void unbind(T target) {
        // Drops the view reference when unbinding.
        target.topTitle = null;
        target.editLoginPhone = null;
        target.editLoginPwd = null;
        target.btnLoginSubmit = null;
    }
}
