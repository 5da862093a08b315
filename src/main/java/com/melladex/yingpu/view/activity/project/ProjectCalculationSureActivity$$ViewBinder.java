/*
 * Wires ProjectCalculationSureActivity to its layout. bind looks up each required view in source
 * through finder, casts it to the declared type of the matching target field and stores it there.
 * It also attaches a debouncing click listener to bt_ok, lay_ye and lay_tt that forwards to
 * target.onClick. unbind sets those same fourteen fields back to null, so the activity's view
 * fields hold views only between the two calls. The lookups are independent; their order only
 * decides which absent view is reported first.
 */
package com.melladex.yingpu.view.activity.project;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

/**
 * T is bounded by the activity so the binder can assign its package-visible view fields directly;
 * each field must keep a type that castView can produce for its id.
 */
public class ProjectCalculationSureActivity$$ViewBinder<T extends ProjectCalculationSureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; the click listeners capture target, not view, so
        // reassigning view later does not affect them.
        View view;
        // The quoted text only labels the field and method in the error that findRequiredView
        // raises when the id is absent from source.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.tv_calculation_money, "field 'tvCalculationMoney'");
        target.tvCalculationMoney = finder.castView(view, R.id.tv_calculation_money, "field 'tvCalculationMoney'");
        view = finder.findRequiredView(source, R.id.tv_user_money, "field 'tvUserMoney'");
        target.tvUserMoney = finder.castView(view, R.id.tv_user_money, "field 'tvUserMoney'");
        view = finder.findRequiredView(source, R.id.tv_use_card, "field 'tvUseCard'");
        target.tvUseCard = finder.castView(view, R.id.tv_use_card, "field 'tvUseCard'");
        view = finder.findRequiredView(source, R.id.tv_real_money, "field 'tvRealMoney'");
        target.tvRealMoney = finder.castView(view, R.id.tv_real_money, "field 'tvRealMoney'");
        view = finder.findRequiredView(source, R.id.lay_realpaY_money, "field 'layRealpaYMoney'");
        target.layRealpaYMoney = finder.castView(view, R.id.lay_realpaY_money, "field 'layRealpaYMoney'");
        view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
        target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_ye_money, "field 'tvYeMoney'");
        target.tvYeMoney = finder.castView(view, R.id.tv_ye_money, "field 'tvYeMoney'");
        view = finder.findRequiredView(source, R.id.cb_ye, "field 'cbYe'");
        target.cbYe = finder.castView(view, R.id.cb_ye, "field 'cbYe'");
        // lay_ye and lay_tt get the same forwarding listener as bt_ok; onClick tells the three
        // apart by view id.
        view = finder.findRequiredView(source, R.id.lay_ye, "field 'layYe' and method 'onClick'");
        target.layYe = finder.castView(view, R.id.lay_ye, "field 'layYe'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_tt, "field 'ivTt'");
        target.ivTt = finder.castView(view, R.id.iv_tt, "field 'ivTt'");
        view = finder.findRequiredView(source, R.id.tv_tt_money, "field 'tvTtMoney'");
        target.tvTtMoney = finder.castView(view, R.id.tv_tt_money, "field 'tvTtMoney'");
        view = finder.findRequiredView(source, R.id.cb_tt, "field 'cbTt'");
        target.cbTt = finder.castView(view, R.id.cb_tt, "field 'cbTt'");
        view = finder.findRequiredView(source, R.id.lay_tt, "field 'layTt' and method 'onClick'");
        target.layTt = finder.castView(view, R.id.lay_tt, "field 'layTt'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned; the listeners stay attached to the views
        // themselves.
        target.topTitle = null;
        target.tvCalculationMoney = null;
        target.tvUserMoney = null;
        target.tvUseCard = null;
        target.tvRealMoney = null;
        target.layRealpaYMoney = null;
        target.btOk = null;
        target.tvYeMoney = null;
        target.cbYe = null;
        target.layYe = null;
        target.ivTt = null;
        target.tvTtMoney = null;
        target.cbTt = null;
        target.layTt = null;
    }
}
