/*
 * Connects UserLoanActivity's layout views to its fields, then releases them again. bind looks up
 * each view by id as required, casts it to the field's type and stores it on the target; the loan
 * button also gets a click listener that forwards to target.onClick. unbind sets the same six
 * fields back to null.
 */
package com.melladex.yingpu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class UserLoanActivity$$ViewBinder<T extends UserLoanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the description string, when the layout has no view with
        // this id, so a missing view is caught at bind time rather than on first use.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.edit_apply_phone, "field 'editApplyPhone'");
        target.editApplyPhone = finder.castView(view, R.id.edit_apply_phone, "field 'editApplyPhone'");
        view = finder.findRequiredView(source, R.id.edit_apply_name, "field 'editApplyName'");
        target.editApplyName = finder.castView(view, R.id.edit_apply_name, "field 'editApplyName'");
        view = finder.findRequiredView(source, R.id.edit_apply_address, "field 'editApplyAddress'");
        target.editApplyAddress = finder.castView(view, R.id.edit_apply_address, "field 'editApplyAddress'");
        view = finder.findRequiredView(source, R.id.edit_apply_code, "field 'editApplyCode'");
        target.editApplyCode = finder.castView(view, R.id.edit_apply_code, "field 'editApplyCode'");
        view = finder.findRequiredView(source, R.id.btn_user_loan, "field 'btnUserLoan' and method 'onClick'");
        target.btnUserLoan = finder.castView(view, R.id.btn_user_loan, "field 'btnUserLoan'");
        // A DebouncingOnClickListener drops taps that arrive in quick succession before the
        // previous one has been handled, so one burst of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, so the activity no longer holds the views once
        // they are released.
        target.topTitle = null;
        target.editApplyPhone = null;
        target.editApplyName = null;
        target.editApplyAddress = null;
        target.editApplyCode = null;
        target.btnUserLoan = null;
    }
}
