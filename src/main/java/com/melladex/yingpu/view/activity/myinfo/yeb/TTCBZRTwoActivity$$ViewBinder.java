/*
 * Looks up each view the activity binds by its layout id, casts it and stores it in the matching
 * activity field. The bt_ok view also gets a click listener that forwards to the activity's
 * onClick. unbind clears the same seven fields so the activity stops holding the views.
 */
package com.melladex.yingpu.view.activity.myinfo.yeb;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class TTCBZRTwoActivity$$ViewBinder<T extends TTCBZRTwoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is absent, so every id
        // here must exist in the layout the activity inflates.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.tv_buy_money, "field 'tvBuyMoney'");
        target.tvBuyMoney = finder.castView(view, R.id.tv_buy_money, "field 'tvBuyMoney'");
        view = finder.findRequiredView(source, R.id.tv_balance_one, "field 'tvBalanceOne'");
        target.tvBalanceOne = finder.castView(view, R.id.tv_balance_one, "field 'tvBalanceOne'");
        view = finder.findRequiredView(source, R.id.tv_balance_two, "field 'tvBalanceTwo'");
        target.tvBalanceTwo = finder.castView(view, R.id.tv_balance_two, "field 'tvBalanceTwo'");
        view = finder.findRequiredView(source, R.id.tv_buy_money_two, "field 'tvBuyMoneyTwo'");
        target.tvBuyMoneyTwo = finder.castView(view, R.id.tv_buy_money_two, "field 'tvBuyMoneyTwo'");
        // The description names both the field and the method because this one view serves both
        // the btOk field and the click handler.
        view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
        target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on bt_ok
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_ttcbzrtwo, "field 'activityTtcbzrtwo'");
        target.activityTtcbzrtwo = finder.castView(view, R.id.activity_ttcbzrtwo, "field 'activityTtcbzrtwo'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on the view.
        target.topTitle = null;
        target.tvBuyMoney = null;
        target.tvBalanceOne = null;
        target.tvBalanceTwo = null;
        target.tvBuyMoneyTwo = null;
        target.btOk = null;
        target.activityTtcbzrtwo = null;
    }
}
