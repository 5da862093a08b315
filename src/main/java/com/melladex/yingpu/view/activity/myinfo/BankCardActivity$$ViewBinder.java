/*
 * Copies the five views of a BankCardActivity into its fields by id, without wiring any listeners,
 * and clears them again in unbind.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;

public class BankCardActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.myinfo.BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.iv_bank_logo, "field 'ivBankLogo'");
    target.ivBankLogo = finder.castView(view, R.id.iv_bank_logo, "field 'ivBankLogo'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_num, "field 'tvBankNum'");
    target.tvBankNum = finder.castView(view, R.id.tv_bank_num, "field 'tvBankNum'");
    // layMain is the container that BankCardActivity shows when a card is bound and hides
    // otherwise.
    view = finder.findRequiredView(source, R.id.lay_main, "field 'layMain'");
    target.layMain = finder.castView(view, R.id.lay_main, "field 'layMain'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null until the next bind.
    target.topTitle = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.layMain = null;
  }
}
