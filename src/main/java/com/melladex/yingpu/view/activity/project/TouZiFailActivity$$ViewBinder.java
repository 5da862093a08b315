/*
 * Connects TouZiFailActivity to its layout. bind finds each required view by id, casts it to the
 * matching field's type and stores it on the target; unbind clears those fields again. The ok and
 * detail views also get debounced click listeners, and both call the target's single onClick,
 * which tells them apart by view id. Because bind writes the target's fields directly, those
 * fields must stay non-private and in this package.
 */
package com.melladex.yingpu.view.activity.project;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class TouZiFailActivity$$ViewBinder<T extends TouZiFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_chongzhi_money, "field 'tvChongzhiMoney'");
    target.tvChongzhiMoney = finder.castView(view, R.id.tv_chongzhi_money, "field 'tvChongzhiMoney'");
    view = finder.findRequiredView(source, R.id.tv_fail_reason, "field 'tvFailReason'");
    target.tvFailReason = finder.castView(view, R.id.tv_fail_reason, "field 'tvFailReason'");
    view = finder.findRequiredView(source, R.id.tv_fail_time, "field 'tvFailTime'");
    target.tvFailTime = finder.castView(view, R.id.tv_fail_time, "field 'tvFailTime'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tv_sucess_code, "field 'tvSucessCode'");
    target.tvSucessCode = finder.castView(view, R.id.tv_sucess_code, "field 'tvSucessCode'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    // The view variable still holds the tv_ok view here, so the listener goes on that view.
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // double tap doesn't call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target stops holding views; the click listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvChongzhiMoney = null;
    target.tvFailReason = null;
    target.tvFailTime = null;
    target.textView = null;
    target.tvSucessCode = null;
    target.tvOk = null;
    target.tvDetail = null;
  }
}
