/*
 * Follows the same binder pattern as the failure screen, for TouZiSucessActivity. bind looks up
 * ten display views plus the ok and detail views by id, casts each to its field's type and stores
 * it on the target; unbind nulls all twelve fields. Both clickable views get debounced listeners
 * that forward to the target's one onClick, which switches on the view id. The fields must stay
 * package-visible for these direct assignments.
 */
package com.melladex.yingpu.view.activity.project;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class TouZiSucessActivity$$ViewBinder<T extends TouZiSucessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from source; the quoted field description only feeds
    // that error message.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_chongzhi_money, "field 'tvChongzhiMoney'");
    target.tvChongzhiMoney = finder.castView(view, R.id.tv_chongzhi_money, "field 'tvChongzhiMoney'");
    view = finder.findRequiredView(source, R.id.tv_sucess_money, "field 'tvSucessMoney'");
    target.tvSucessMoney = finder.castView(view, R.id.tv_sucess_money, "field 'tvSucessMoney'");
    view = finder.findRequiredView(source, R.id.tv_sucess_time, "field 'tvSucessTime'");
    target.tvSucessTime = finder.castView(view, R.id.tv_sucess_time, "field 'tvSucessTime'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tv_sucess_code, "field 'tvSucessCode'");
    target.tvSucessCode = finder.castView(view, R.id.tv_sucess_code, "field 'tvSucessCode'");
    view = finder.findRequiredView(source, R.id.tv_project_code, "field 'tvProjectCode'");
    target.tvProjectCode = finder.castView(view, R.id.tv_project_code, "field 'tvProjectCode'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_project_day, "field 'tvProjectDay'");
    target.tvProjectDay = finder.castView(view, R.id.tv_project_day, "field 'tvProjectDay'");
    view = finder.findRequiredView(source, R.id.tv_project_rate, "field 'tvProjectRate'");
    target.tvProjectRate = finder.castView(view, R.id.tv_project_rate, "field 'tvProjectRate'");
    // The description names both the field and the method because this view is also a click
    // target.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    // The listener attaches to the view just found; debouncing drops taps that arrive before the
    // current click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    // Forwards detail taps the same way; the target's onClick, not this listener, decides what a
    // detail tap does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields so the activity no longer references its views; the listeners set in bind
   * are left on the views.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvChongzhiMoney = null;
    target.tvSucessMoney = null;
    target.tvSucessTime = null;
    target.textView = null;
    target.tvSucessCode = null;
    target.tvProjectCode = null;
    target.tvProjectName = null;
    target.tvProjectDay = null;
    target.tvProjectRate = null;
    target.tvOk = null;
    target.tvDetail = null;
  }
}
