/*
 * Connects each view field of the investment screen to its view in the layout reached through
 * source, and sends clicks on five of those views to the target's single onClick. bind looks up
 * each id through the finder, which reports the quoted description when a required view is absent,
 * and casts the view to the field's declared type. unbind sets the same sixteen fields back to
 * null. Code in the target may read these fields only after bind has run and before unbind.
 */
package com.melladex.yingpu.view.activity.project;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;

public class ProjectCalculationActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.project.ProjectCalculationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener is attached to the view found
    // just above it before the local is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_calculation_money, "field 'tvCalculationMoney'");
    target.tvCalculationMoney = finder.castView(view, R.id.tv_calculation_money, "field 'tvCalculationMoney'");
    view = finder.findRequiredView(source, R.id.iv_calcula_delete, "field 'ivCalculaDelete' and method 'onClick'");
    target.ivCalculaDelete = finder.castView(view, R.id.iv_calcula_delete, "field 'ivCalculaDelete'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once. All five listeners call the same target.onClick, which tells the
    // controls apart by the view id it receives.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_calcution, "field 'etCalcution'");
    target.etCalcution = finder.castView(view, R.id.et_calcution, "field 'etCalcution'");
    view = finder.findRequiredView(source, R.id.iv_calcula_add, "field 'ivCalculaAdd' and method 'onClick'");
    target.ivCalculaAdd = finder.castView(view, R.id.iv_calcula_add, "field 'ivCalculaAdd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yuji_money, "field 'tvYujiMoney'");
    target.tvYujiMoney = finder.castView(view, R.id.tv_yuji_money, "field 'tvYujiMoney'");
    view = finder.findRequiredView(source, R.id.tv_user_money, "field 'tvUserMoney'");
    target.tvUserMoney = finder.castView(view, R.id.tv_user_money, "field 'tvUserMoney'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view = finder.findRequiredView(source, R.id.tv_touzijin_hite, "field 'tvTouzijinHite'");
    target.tvTouzijinHite = finder.castView(view, R.id.tv_touzijin_hite, "field 'tvTouzijinHite'");
    view = finder.findRequiredView(source, R.id.cb_quanbutouzi, "field 'cbQuanbutouzi'");
    target.cbQuanbutouzi = finder.castView(view, R.id.cb_quanbutouzi, "field 'cbQuanbutouzi'");
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney' and method 'onClick'");
    target.tvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hongbao_cut, "field 'tvHongbaoCut'");
    target.tvHongbaoCut = finder.castView(view, R.id.tv_hongbao_cut, "field 'tvHongbaoCut'");
    view = finder.findRequiredView(source, R.id.tv_hongbao_limit, "field 'tvHongbaoLimit'");
    target.tvHongbaoLimit = finder.castView(view, R.id.tv_hongbao_limit, "field 'tvHongbaoLimit'");
    view = finder.findRequiredView(source, R.id.lay_hongbao, "field 'layHongbao' and method 'onClick'");
    target.layHongbao = finder.castView(view, R.id.lay_hongbao, "field 'layHongbao'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_touzi_desc, "field 'tvTouziDesc'");
    target.tvTouziDesc = finder.castView(view, R.id.tv_touzi_desc, "field 'tvTouziDesc'");
  }

  /**
   * Clears exactly the sixteen fields that bind assigned, so the target stops holding those views.
   * The click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.topTitle = null;
    target.tvCalculationMoney = null;
    target.ivCalculaDelete = null;
    target.etCalcution = null;
    target.ivCalculaAdd = null;
    target.tvYujiMoney = null;
    target.tvUserMoney = null;
    target.btOk = null;
    target.tvXieyi = null;
    target.tvTouzijinHite = null;
    target.cbQuanbutouzi = null;
    target.tvAllMoney = null;
    target.tvHongbaoCut = null;
    target.tvHongbaoLimit = null;
    target.layHongbao = null;
    target.tvTouziDesc = null;
  }
}
