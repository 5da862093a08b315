/*
 * Connects SetActivity's views to its fields and to its click handler. bind looks up eleven views
 * by id in the given source, casts each one to its field's type and stores it on the target. Five
 * of those views also get a click listener that forwards to target.onClick, which tells them apart
 * by view id. unbind clears the same eleven fields, so the target no longer holds the views.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView call is followed by castView
    // for the same id. The quoted text names the field (and the method) in the error ButterKnife
    // raises when the view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.iv_send_mess, "field 'ivSendMess' and method 'onClick'");
    target.ivSendMess = finder.castView(view, R.id.iv_send_mess, "field 'ivSendMess'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so quick repeated taps on these views do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView13, "field 'textView13'");
    target.textView13 = finder.castView(view, R.id.textView13, "field 'textView13'");
    view = finder.findRequiredView(source, R.id.lay_send_mess, "field 'laySendMess'");
    target.laySendMess = finder.castView(view, R.id.lay_send_mess, "field 'laySendMess'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.lay_reset_login_pwd, "field 'layResetLoginPwd' and method 'onClick'");
    target.layResetLoginPwd = finder.castView(view, R.id.lay_reset_login_pwd, "field 'layResetLoginPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_cach, "field 'tvSetCach'");
    target.tvSetCach = finder.castView(view, R.id.tv_set_cach, "field 'tvSetCach'");
    view = finder.findRequiredView(source, R.id.lay_clear_cach, "field 'layClearCach' and method 'onClick'");
    target.layClearCach = finder.castView(view, R.id.lay_clear_cach, "field 'layClearCach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lay_reset_bind_phone is only stored in a field; unlike its neighbours, it gets no click
    // listener here.
    view = finder.findRequiredView(source, R.id.lay_reset_bind_phone, "field 'layResetBindPhone'");
    target.layResetBindPhone = finder.castView(view, R.id.lay_reset_bind_phone, "field 'layResetBindPhone'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_account_security, "field 'layAccountSecurity' and method 'onClick'");
    target.layAccountSecurity = finder.castView(view, R.id.lay_account_security, "field 'layAccountSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.topTitle = null;
    target.ivSendMess = null;
    target.textView13 = null;
    target.laySendMess = null;
    target.textView5 = null;
    target.layResetLoginPwd = null;
    target.tvSetCach = null;
    target.layClearCach = null;
    target.layResetBindPhone = null;
    target.btnOk = null;
    target.layAccountSecurity = null;
  }
}
