/*
 * Connects the thirteen view fields of a MyTouZiDetailFragment to views in its layout, and clears
 * them again. bind finds each view by id under source, casts it to the field's declared type and
 * stores it on the target. unbind nulls the same thirteen fields. The fragment's null checks in
 * handleMsg and setData depend on these nulls, so its view updates are skipped once unbind has
 * run.
 */
package com.melladex.yingpu.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.UiScrollView;

/**
 * Implements ButterKnife's ViewBinder for MyTouZiDetailFragment and its subclasses. The type
 * parameter lets each assignment write the target's package-visible fields directly.
 */
public class MyTouZiDetailFragment$$ViewBinder<T extends MyTouZiDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when no view under source has the id. The quoted text names the field
   * in that error. castView casts to the type of the field being assigned, so a layout view of the
   * wrong class fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, because each found view is stored in its field straight away.
    View view;
    view = finder.findRequiredView(source, R.id.tv_project_time, "field 'tvProjectTime'");
    target.tvProjectTime = finder.castView(view, R.id.tv_project_time, "field 'tvProjectTime'");
    view = finder.findRequiredView(source, R.id.rl_saoyisao, "field 'rlSaoyisao'");
    target.rlSaoyisao = finder.castView(view, R.id.rl_saoyisao, "field 'rlSaoyisao'");
    view = finder.findRequiredView(source, R.id.tv_hole_pro_code, "field 'tvHoleProCode'");
    target.tvHoleProCode = finder.castView(view, R.id.tv_hole_pro_code, "field 'tvHoleProCode'");
    view = finder.findRequiredView(source, R.id.tv_hole_pro_month, "field 'tvHoleProMonth'");
    target.tvHoleProMonth = finder.castView(view, R.id.tv_hole_pro_month, "field 'tvHoleProMonth'");
    view = finder.findRequiredView(source, R.id.tv_hole_pro_pay_type, "field 'tvHoleProPayType'");
    target.tvHoleProPayType = finder.castView(view, R.id.tv_hole_pro_pay_type, "field 'tvHoleProPayType'");
    view = finder.findRequiredView(source, R.id.slv_user, "field 'slvUser'");
    target.slvUser = finder.castView(view, R.id.slv_user, "field 'slvUser'");
    view = finder.findRequiredView(source, R.id.tv_hold_pro_status, "field 'tvHoldProStatus'");
    target.tvHoldProStatus = finder.castView(view, R.id.tv_hold_pro_status, "field 'tvHoldProStatus'");
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = finder.findRequiredView(source, R.id.tv_gong_bg, "field 'tvGongBg'");
    target.tvGongBg = finder.castView(view, R.id.tv_gong_bg, "field 'tvGongBg'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tv_item_money, "field 'tvItemMoney'");
    target.tvItemMoney = finder.castView(view, R.id.tv_item_money, "field 'tvItemMoney'");
    view = finder.findRequiredView(source, R.id.tv_item_rate, "field 'tvItemRate'");
    target.tvItemRate = finder.castView(view, R.id.tv_item_rate, "field 'tvItemRate'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no view references after its view is
   * gone. A field left out here would still point at a destroyed view and would pass the
   * fragment's null checks.
   */
  @Override public void unbind(T target) {
    target.tvProjectTime = null;
    target.rlSaoyisao = null;
    target.tvHoleProCode = null;
    target.tvHoleProMonth = null;
    target.tvHoleProPayType = null;
    target.slvUser = null;
    target.tvHoldProStatus = null;
    target.reclyView = null;
    target.tvGongBg = null;
    target.tvProjectName = null;
    target.tvCoupon = null;
    target.tvItemMoney = null;
    target.tvItemRate = null;
  }
}
