/*
 * Wires SecurityActivity to its layout. bind finds each required view by id and stores it in the
 * matching activity field. It attaches click listeners to the name, phone, trade-password,
 * login-password and gesture-password rows, and all of them call the single onClick(View), which
 * branches on the clicked view's id. unbind sets every bound field back to null so the activity
 * stops referencing the view tree.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.StepArcView;

public class SecurityActivity$$ViewBinder<T extends SecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description if the id is absent, so the layout
    // must contain every view listed. That includes the arc view, background, line and container
    // used by the rotation display.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_name_renzheng, "field 'tvNameRenzheng'");
    target.tvNameRenzheng = finder.castView(view, R.id.tv_name_renzheng, "field 'tvNameRenzheng'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    // Name-verification row: both the field and onClick are bound, and the description string
    // names both for error messages.
    view = finder.findRequiredView(source, R.id.lay_name_renzheng, "field 'layNameRenzheng' and method 'onClick'");
    target.layNameRenzheng = finder.castView(view, R.id.lay_name_renzheng, "field 'layNameRenzheng'");
    // The clicked view p0 is forwarded as-is; onClick decides by its id, not by which listener
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_renzheng, "field 'tvPhoneRenzheng'");
    target.tvPhoneRenzheng = finder.castView(view, R.id.tv_phone_renzheng, "field 'tvPhoneRenzheng'");
    view = finder.findRequiredView(source, R.id.lay_phone_renzheng, "field 'layPhoneRenzheng' and method 'onClick'");
    target.layPhoneRenzheng = finder.castView(view, R.id.lay_phone_renzheng, "field 'layPhoneRenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_reset_jiaoyi_pwd, "field 'layResetJiaoyiPwd' and method 'onClick'");
    target.layResetJiaoyiPwd = finder.castView(view, R.id.lay_reset_jiaoyi_pwd, "field 'layResetJiaoyiPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_reset_login_pwd, "field 'layResetLoginPwd' and method 'onClick'");
    target.layResetLoginPwd = finder.castView(view, R.id.lay_reset_login_pwd, "field 'layResetLoginPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shoushi_mima, "field 'tvShoushiMima'");
    target.tvShoushiMima = finder.castView(view, R.id.tv_shoushi_mima, "field 'tvShoushiMima'");
    view = finder.findRequiredView(source, R.id.textView13, "field 'textView13'");
    target.textView13 = finder.castView(view, R.id.textView13, "field 'textView13'");
    // Gesture-password row; onClick sends its clicks to the check for a cached gesture password.
    view = finder.findRequiredView(source, R.id.lay_reset_shoushi_pwd, "field 'layResetShoushiPwd' and method 'onClick'");
    target.layResetShoushiPwd = finder.castView(view, R.id.lay_reset_shoushi_pwd, "field 'layResetShoushiPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views carry no listeners; SecurityActivity sizes and animates them itself.
    view = finder.findRequiredView(source, R.id.sv_View, "field 'svView'");
    target.svView = finder.castView(view, R.id.sv_View, "field 'svView'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.lay, "field 'lay'");
    target.lay = finder.castView(view, R.id.lay, "field 'lay'");
  }

  /**
   * Clears exactly the fifteen fields set in bind; the click listeners are not removed here.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvNameRenzheng = null;
    target.textView5 = null;
    target.layNameRenzheng = null;
    target.tvPhoneRenzheng = null;
    target.layPhoneRenzheng = null;
    target.layResetJiaoyiPwd = null;
    target.layResetLoginPwd = null;
    target.tvShoushiMima = null;
    target.textView13 = null;
    target.layResetShoushiPwd = null;
    target.svView = null;
    target.ivBg = null;
    target.line = null;
    target.lay = null;
  }
}
