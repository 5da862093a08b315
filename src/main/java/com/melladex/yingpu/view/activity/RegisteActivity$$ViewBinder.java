/*
 * Connects RegisteActivity's widget fields and click handling to the views of its layout. bind
 * looks up each view id through the finder, casts the view into the matching field on the target,
 * and gives four of the views a click listener that forwards to the target's single onClick(View).
 * unbind clears the same ten fields so the activity stops holding the views.
 */
package com.melladex.yingpu.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class RegisteActivity$$ViewBinder<T extends RegisteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, using the quoted description, if an id is absent from source, so
   * every id here must exist in the layout. The strings only name the field or method in that
   * error. castView converts each view to its field's declared type, for example EditText for
   * editRegistePhone.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.edit_registe_phone, "field 'editRegistePhone'");
    target.editRegistePhone = finder.castView(view, R.id.edit_registe_phone, "field 'editRegistePhone'");
    view = finder.findRequiredView(source, R.id.edit_registe_code, "field 'editRegisteCode'");
    target.editRegisteCode = finder.castView(view, R.id.edit_registe_code, "field 'editRegisteCode'");
    view = finder.findRequiredView(source, R.id.edit_apply_address, "field 'editRegistePwd'");
    target.editRegistePwd = finder.castView(view, R.id.edit_apply_address, "field 'editRegistePwd'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'btnSelected' and method 'onClick'");
    target.btnSelected = finder.castView(view, R.id.iv_selected, "field 'btnSelected'");
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // quick double tap reaches onClick once. Every listener here calls the same onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_registe_registe, "field 'btnRegisteRegiste' and method 'onClick'");
    target.btnRegisteRegiste = finder.castView(view, R.id.btn_registe_registe, "field 'btnRegisteRegiste'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_registe_pwd_again_my, "field 'editInviteCode'");
    target.editInviteCode = finder.castView(view, R.id.edit_registe_pwd_again_my, "field 'editInviteCode'");
    view = finder.findRequiredView(source, R.id.lay_yanzhengma, "field 'layInviteCode'");
    target.layInviteCode = finder.castView(view, R.id.lay_yanzhengma, "field 'layInviteCode'");
    view = finder.findRequiredView(source, R.id.yingpu_xieyi, "field 'layXieyi'");
    target.layXieyi = finder.castView(view, R.id.yingpu_xieyi, "field 'layXieyi'");
    // This view only gets a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_reginste_xieyi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.editRegistePhone = null;
    target.editRegisteCode = null;
    target.editRegistePwd = null;
    target.btnSelected = null;
    target.btnRegisteRegiste = null;
    target.tvGetCode = null;
    target.editInviteCode = null;
    target.layInviteCode = null;
    target.layXieyi = null;
  }
}
