/*
 * Finds each view the recharge screen uses in the given source by its resource id and stores it in
 * the matching field of the target activity. bind throws when an id is absent from the layout or
 * the view is not of the field's type, naming the field from the description string, so it can
 * only work once the layout is set. Two views, the logo image and the confirm text, get click
 * listeners that forward to target.onClick, and unbind sets every field that bind filled back to
 * null.
 */
package com.melladex.yingpu.view.activity.myinfo.chongzhi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class ChongZhiActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a lookup followed by a cast, and the one local view is reused so that a listener
   * attaches to the view just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // The description names both the field and the method because this view is stored and also
    // made clickable; the text only shows up in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_chongzhi_logo, "field 'ivChongzhiLogo' and method 'onClick'");
    target.ivChongzhiLogo = finder.castView(view, R.id.iv_chongzhi_logo, "field 'ivChongzhiLogo'");
    // The debouncing listener drops further clicks until the click just handled has finished, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chongzhi_money, "field 'tvChongzhiMoney'");
    target.tvChongzhiMoney = finder.castView(view, R.id.tv_chongzhi_money, "field 'tvChongzhiMoney'");
    view = finder.findRequiredView(source, R.id.et_chongzhi_money, "field 'etChongzhiMoney'");
    target.etChongzhiMoney = finder.castView(view, R.id.et_chongzhi_money, "field 'etChongzhiMoney'");
    // tvOk is the confirm button whose click runs the amount checks in the activity's onClick,
    // wired the same way as the logo.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hini, "field 'tvHini'");
    target.tvHini = finder.castView(view, R.id.tv_hini, "field 'tvHini'");
    view = finder.findRequiredView(source, R.id.tv_hini_tixian, "field 'tvHiniTixian'");
    target.tvHiniTixian = finder.castView(view, R.id.tv_hini_tixian, "field 'tvHiniTixian'");
    view = finder.findRequiredView(source, R.id.et_tixian_money, "field 'etTixianMoney'");
    target.etTixianMoney = finder.castView(view, R.id.et_tixian_money, "field 'etTixianMoney'");
    view = finder.findRequiredView(source, R.id.tv_hini_shouxufei, "field 'tvHiniShouxufei'");
    target.tvHiniShouxufei = finder.castView(view, R.id.tv_hini_shouxufei, "field 'tvHiniShouxufei'");
    view = finder.findRequiredView(source, R.id.et_shouxufei_money, "field 'etShouxufeiMoney'");
    target.etShouxufeiMoney = finder.castView(view, R.id.et_shouxufei_money, "field 'etShouxufeiMoney'");
    // These three layouts are the recharge, withdrawal and fee panels that the activity shows or
    // hides by mode.
    view = finder.findRequiredView(source, R.id.lay_chongzhi, "field 'layChongzhi'");
    target.layChongzhi = finder.castView(view, R.id.lay_chongzhi, "field 'layChongzhi'");
    view = finder.findRequiredView(source, R.id.lay_tixian, "field 'layTixian'");
    target.layTixian = finder.castView(view, R.id.lay_tixian, "field 'layTixian'");
    view = finder.findRequiredView(source, R.id.lay_shouxufei, "field 'layShouxufei'");
    target.layShouxufei = finder.castView(view, R.id.lay_shouxufei, "field 'layShouxufei'");
    view = finder.findRequiredView(source, R.id.tv_hini_text, "field 'tvHiniText'");
    target.tvHiniText = finder.castView(view, R.id.tv_hini_text, "field 'tvHiniText'");
    view = finder.findRequiredView(source, R.id.tv_all_zhuanru, "field 'tvAllZhuanru'");
    target.tvAllZhuanru = finder.castView(view, R.id.tv_all_zhuanru, "field 'tvAllZhuanru'");
    view = finder.findRequiredView(source, R.id.lay_tixian_hini, "field 'layTixianHini'");
    target.layTixianHini = finder.castView(view, R.id.lay_tixian_hini, "field 'layTixianHini'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi'");
    target.tvTishi = finder.castView(view, R.id.tv_tishi, "field 'tvTishi'");
  }

  /**
   * Clearing each field set by bind drops the target's references to its views, and any later use
   * of them in the activity meets null.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.ivChongzhiLogo = null;
    target.tvChongzhiMoney = null;
    target.etChongzhiMoney = null;
    target.tvOk = null;
    target.tvHini = null;
    target.tvHiniTixian = null;
    target.etTixianMoney = null;
    target.tvHiniShouxufei = null;
    target.etShouxufeiMoney = null;
    target.layChongzhi = null;
    target.layTixian = null;
    target.layShouxufei = null;
    target.tvHiniText = null;
    target.tvAllZhuanru = null;
    target.layTixianHini = null;
    target.tvTishi = null;
  }
}
