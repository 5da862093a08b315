/*
 * Connects TTCBTZOneActivity's annotated fields to views in its layout through ButterKnife and
 * routes clicks on four views to the activity's single onClick. bind looks up each id in the given
 * source, casts the view to the field's type and stores it on the target, and unbind later nulls
 * the same nine fields. bind must run after the layout has been set, because every lookup here is
 * required.
 */
package com.melladex.yingpu.view.activity.myinfo.yeb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class TTCBTZOneActivity$$ViewBinder<T extends TTCBTZOneActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is absent
        // from source, so a layout missing any of these ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.tv_calculation_money, "field 'tvCalculationMoney'");
        target.tvCalculationMoney = finder.castView(view, R.id.tv_calculation_money, "field 'tvCalculationMoney'");
        view = finder.findRequiredView(source, R.id.iv_calcula_delete, "field 'ivCalculaDelete' and method 'onClick'");
        target.ivCalculaDelete = finder.castView(view, R.id.iv_calcula_delete, "field 'ivCalculaDelete'");
        // The debouncing listener drops clicks that arrive before its re-enable callback, posted
        // on the accepted click, has run on the main thread. A fast double tap on plus or minus
        // therefore changes the amount only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_calcution, "field 'etCalcution'");
        target.etCalcution = finder.castView(view, R.id.et_calcution, "field 'etCalcution'");
        view = finder.findRequiredView(source, R.id.iv_calcula_add, "field 'ivCalculaAdd' and method 'onClick'");
        target.ivCalculaAdd = finder.castView(view, R.id.iv_calcula_add, "field 'ivCalculaAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_money, "field 'tvUserMoney'");
        target.tvUserMoney = finder.castView(view, R.id.tv_user_money, "field 'tvUserMoney'");
        view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
        target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
        target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
        view = finder.findRequiredView(source, R.id.cb_quanbutouzi, "field 'cbQuanbutouzi'");
        target.cbQuanbutouzi = finder.castView(view, R.id.cb_quanbutouzi, "field 'cbQuanbutouzi'");
        // tv_all_money gets a click handler but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_all_money, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind only nulls the view fields. The click listeners attached in bind stay set on the
     * views themselves.
     */
    @Override public void unbind(T target) {
        target.topTitle = null;
        target.tvCalculationMoney = null;
        target.ivCalculaDelete = null;
        target.etCalcution = null;
        target.ivCalculaAdd = null;
        target.tvUserMoney = null;
        target.btOk = null;
        target.tvXieyi = null;
        target.cbQuanbutouzi = null;
    }
}
