/*
 * Connects MoreFragment's bound fields to the views of its inflated layout and routes six of those
 * views' clicks to the fragment's single onClick method. bind does all lookups, casts and listener
 * wiring in one pass over the layout, and unbind later nulls the same 18 fields. The fragment's
 * onClick tells the sources apart by view id, so each wired view's id must also have a case there
 * for its click to act.
 */
package com.melladex.yingpu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps: find the view by id in source, then cast it to the field's
   * declared type. The quoted string names the field, and for clickable views also the method, in
   * any error raised.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception instead of returning null when the layout lacks the
    // id, so a layout missing any of these views fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    // castView infers the target type from the field being assigned, so changing a field's
    // declared type in MoreFragment needs no edit in this line.
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.iv_qiandao_logo, "field 'ivQiandaoLogo'");
    target.ivQiandaoLogo = finder.castView(view, R.id.iv_qiandao_logo, "field 'ivQiandaoLogo'");
    view = finder.findRequiredView(source, R.id.tv_hini_qiandao, "field 'tvHiniQiandao'");
    target.tvHiniQiandao = finder.castView(view, R.id.tv_hini_qiandao, "field 'tvHiniQiandao'");
    view = finder.findRequiredView(source, R.id.tv_people_sing_sum, "field 'tvPeopleSum'");
    target.tvPeopleSum = finder.castView(view, R.id.tv_people_sing_sum, "field 'tvPeopleSum'");
    view = finder.findRequiredView(source, R.id.tv_dianji_qiandao, "field 'tvDianjiQiandao' and method 'onClick'");
    target.tvDianjiQiandao = finder.castView(view, R.id.tv_dianji_qiandao, "field 'tvDianjiQiandao'");
    // DebouncingOnClickListener ignores a second click that arrives before its re-enable runs on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view itself is passed on, and MoreFragment.onClick switches on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_yizhou_qiandao, "field 'tvYizhouQiandao' and method 'onClick'");
    target.tvYizhouQiandao = finder.castView(view, R.id.tv_yizhou_qiandao, "field 'tvYizhouQiandao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This layout gets a listener like the others, but MoreFragment.onClick has no case for
    // lay_qiandao, so its clicks run no action.
    view = finder.findRequiredView(source, R.id.lay_qiandao, "field 'layQiandao' and method 'onClick'");
    target.layQiandao = finder.castView(view, R.id.lay_qiandao, "field 'layQiandao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cjwt, "field 'tvCjwt'");
    target.tvCjwt = finder.castView(view, R.id.tv_cjwt, "field 'tvCjwt'");
    view = finder.findRequiredView(source, R.id.iv_hini_cjwt, "field 'ivHiniCjwt'");
    target.ivHiniCjwt = finder.castView(view, R.id.iv_hini_cjwt, "field 'ivHiniCjwt'");
    view = finder.findRequiredView(source, R.id.lay_changjian_wenti, "field 'layChangjianWenti' and method 'onClick'");
    target.layChangjianWenti = finder.castView(view, R.id.lay_changjian_wenti, "field 'layChangjianWenti'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hini_xszd, "field 'ivHiniXszd'");
    target.ivHiniXszd = finder.castView(view, R.id.iv_hini_xszd, "field 'ivHiniXszd'");
    view = finder.findRequiredView(source, R.id.tv_xszd, "field 'tvXszd'");
    target.tvXszd = finder.castView(view, R.id.tv_xszd, "field 'tvXszd'");
    view = finder.findRequiredView(source, R.id.lay_xinshou_zhidao, "field 'layXinshouZhidao' and method 'onClick'");
    target.layXinshouZhidao = finder.castView(view, R.id.lay_xinshou_zhidao, "field 'layXinshouZhidao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_yjfk, "field 'tvYjfk'");
    target.tvYjfk = finder.castView(view, R.id.tv_yjfk, "field 'tvYjfk'");
    view = finder.findRequiredView(source, R.id.iv_hini_yjfk, "field 'ivHiniYjfk'");
    target.ivHiniYjfk = finder.castView(view, R.id.iv_hini_yjfk, "field 'ivHiniYjfk'");
    view = finder.findRequiredView(source, R.id.lay_yijian_fankui, "field 'layYijianFankui' and method 'onClick'");
    target.layYijianFankui = finder.castView(view, R.id.lay_yijian_fankui, "field 'layYijianFankui'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_everyone_money, "field 'tvEveryoneMoney'");
    target.tvEveryoneMoney = finder.castView(view, R.id.tv_everyone_money, "field 'tvEveryoneMoney'");
    view = finder.findRequiredView(source, R.id.tv_guiview3, "field 'tvGuiview3'");
    target.tvGuiview3 = finder.castView(view, R.id.tv_guiview3, "field 'tvGuiview3'");
  }

  /**
   * Only fields are cleared; the listeners stay on the views, which are discarded together with
   * the fragment's view tree. After this call every bound field is null, which the fragment's null
   * checks rely on.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.ivQiandaoLogo = null;
    target.tvHiniQiandao = null;
    target.tvPeopleSum = null;
    target.tvDianjiQiandao = null;
    target.tvYizhouQiandao = null;
    target.layQiandao = null;
    target.tvCjwt = null;
    target.ivHiniCjwt = null;
    target.layChangjianWenti = null;
    target.ivHiniXszd = null;
    target.tvXszd = null;
    target.layXinshouZhidao = null;
    target.tvYjfk = null;
    target.ivHiniYjfk = null;
    target.layYijianFankui = null;
    target.tvEveryoneMoney = null;
    target.tvGuiview3 = null;
  }
}
