/*
 * Fills the view fields of a ProjectDetailActivity from its layout, wires seven of those views to
 * its onClick method, and clears the same fields on request. ButterKnife calls bind with a Finder
 * and a source to search. Each field is looked up by resource id, cast to the field's declared
 * type and stored on the target. Each view bound to onClick gets a DebouncingOnClickListener that
 * forwards the clicked view, so the activity tells them apart by id. unbind undoes only the field
 * assignments.
 */
package com.melladex.yingpu.view.activity.project;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * T lets the same binder serve ProjectDetailActivity and any subclass. The fields written here
 * have no access modifier in the activity, so this class must stay in the same package to reach
 * them.
 */
public class ProjectDetailActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.project.ProjectDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is only passed through to the finder for each lookup. Every lookup is required, so
   * binding stops with an error in two cases: the layout lacks one of these ids, or the view has
   * another type. That error includes the quoted description, for example "field 'topTitle'".
   * Fields assigned before the failing one stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below must be attached right after its
    // own lookup, before view is pointed at the next id.
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    // castView's generic return is inferred from the field's type, here MyTitleView, so no
    // explicit cast is written.
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_rate, "field 'tvProDetailRate'");
    target.tvProDetailRate = finder.castView(view, R.id.tv_pro_detail_rate, "field 'tvProDetailRate'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_rate_hini, "field 'tvProDetailRateHini'");
    target.tvProDetailRateHini = finder.castView(view, R.id.tv_pro_detail_rate_hini, "field 'tvProDetailRateHini'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_date, "field 'tvProDetailDate'");
    target.tvProDetailDate = finder.castView(view, R.id.tv_pro_detail_date, "field 'tvProDetailDate'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_date_hini, "field 'tvProDetailDateHini'");
    target.tvProDetailDateHini = finder.castView(view, R.id.tv_pro_detail_date_hini, "field 'tvProDetailDateHini'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_kyye_hini, "field 'tvProDetailKyyeHini'");
    target.tvProDetailKyyeHini = finder.castView(view, R.id.tv_pro_detail_kyye_hini, "field 'tvProDetailKyyeHini'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_xmgm_hini, "field 'tvProDetailXmgmHini'");
    target.tvProDetailXmgmHini = finder.castView(view, R.id.tv_pro_detail_xmgm_hini, "field 'tvProDetailXmgmHini'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_kyye, "field 'tvProDetailKyye'");
    target.tvProDetailKyye = finder.castView(view, R.id.tv_pro_detail_kyye, "field 'tvProDetailKyye'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_xmgm, "field 'tvProDetailXmgm'");
    target.tvProDetailXmgm = finder.castView(view, R.id.tv_pro_detail_xmgm, "field 'tvProDetailXmgm'");
    view = finder.findRequiredView(source, R.id.tv_gong_bg, "field 'tvGongBg'");
    target.tvGongBg = finder.castView(view, R.id.tv_gong_bg, "field 'tvGongBg'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_name, "field 'tvProDetailName'");
    target.tvProDetailName = finder.castView(view, R.id.tv_pro_detail_name, "field 'tvProDetailName'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_code, "field 'tvProDetailCode'");
    target.tvProDetailCode = finder.castView(view, R.id.tv_pro_detail_code, "field 'tvProDetailCode'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_time, "field 'tvProDetailTime'");
    target.tvProDetailTime = finder.castView(view, R.id.tv_pro_detail_time, "field 'tvProDetailTime'");
    // The description names both the field and onClick because this one view serves both bindings.
    // The listener goes on the same view right after the field is stored.
    view = finder.findRequiredView(source, R.id.tv_pro_detail_pay_type, "field 'tvProDetailPayType' and method 'onClick'");
    target.tvProDetailPayType = finder.castView(view, R.id.tv_pro_detail_pay_type, "field 'tvProDetailPayType'");
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it on a later pass of the main thread. A second tap on any of these views before then is
    // dropped rather than handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is final so the anonymous listener can capture it. The clicked view is passed on
        // so onClick can switch on its id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager_tab, "field 'viewpagerTab'");
    target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager_bottom, "field 'viewpagerBottom'");
    target.viewpagerBottom = finder.castView(view, R.id.viewpager_bottom, "field 'viewpagerBottom'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_status, "field 'tvProDetailStatus'");
    target.tvProDetailStatus = finder.castView(view, R.id.tv_pro_detail_status, "field 'tvProDetailStatus'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    // Same pattern as the pay-type view: one lookup feeds both the field and a click listener.
    view = finder.findRequiredView(source, R.id.lay_pro_detail_status, "field 'layProDetailStatus' and method 'onClick'");
    target.layProDetailStatus = finder.castView(view, R.id.lay_pro_detail_status, "field 'layProDetailStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_pro_detail_status, "field 'btProDetailStatus'");
    target.btProDetailStatus = finder.castView(view, R.id.bt_pro_detail_status, "field 'btProDetailStatus'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_status_yijieshu, "field 'tvProDetailStatusYijieshu'");
    target.tvProDetailStatusYijieshu = finder.castView(view, R.id.tv_pro_detail_status_yijieshu, "field 'tvProDetailStatusYijieshu'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_min_money, "field 'tvProDetailMinMoney'");
    target.tvProDetailMinMoney = finder.castView(view, R.id.tv_pro_detail_min_money, "field 'tvProDetailMinMoney'");
    view = finder.findRequiredView(source, R.id.tv_touzi_jilu, "field 'tvTouziJilu'");
    target.tvTouziJilu = finder.castView(view, R.id.tv_touzi_jilu, "field 'tvTouziJilu'");
    view = finder.findRequiredView(source, R.id.lay_touzi_jilu, "field 'layTouziJilu' and method 'onClick'");
    target.layTouziJilu = finder.castView(view, R.id.lay_touzi_jilu, "field 'layTouziJilu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_fengkong, "field 'layFengkong' and method 'onClick'");
    target.layFengkong = finder.castView(view, R.id.lay_fengkong, "field 'layFengkong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_jieshao, "field 'layJieshao' and method 'onClick'");
    target.layJieshao = finder.castView(view, R.id.lay_jieshao, "field 'layJieshao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_ziliao, "field 'layZiliao' and method 'onClick'");
    target.layZiliao = finder.castView(view, R.id.lay_ziliao, "field 'layZiliao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The last of the seven click bindings. The seven ids wired here are the same seven listed in
    // the activity's @OnClick, and each ends in the same target.onClick call.
    view = finder.findRequiredView(source, R.id.lay_hetong, "field 'layHetong' and method 'onClick'");
    target.layHetong = finder.castView(view, R.id.lay_hetong, "field 'layHetong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Sets each of the 28 fields written by bind back to null, so the activity no longer holds those
   * views. The click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.topTitle = null;
    target.tvProDetailRate = null;
    target.tvProDetailRateHini = null;
    target.tvProDetailDate = null;
    target.tvProDetailDateHini = null;
    target.tvProDetailKyyeHini = null;
    target.tvProDetailXmgmHini = null;
    target.tvProDetailKyye = null;
    target.tvProDetailXmgm = null;
    target.tvGongBg = null;
    target.tvProDetailName = null;
    target.tvProDetailCode = null;
    target.tvProDetailTime = null;
    target.tvProDetailPayType = null;
    target.viewpagerTab = null;
    target.viewpagerBottom = null;
    target.tvProDetailStatus = null;
    target.main = null;
    target.layProDetailStatus = null;
    target.btProDetailStatus = null;
    target.tvProDetailStatusYijieshu = null;
    target.tvProDetailMinMoney = null;
    target.tvTouziJilu = null;
    target.layTouziJilu = null;
    target.layFengkong = null;
    target.layJieshao = null;
    target.layZiliao = null;
    target.layHetong = null;
  }
}
