/*
 * Copies the views of an AlterNameActivity into its fields by id and hooks its submit button to
 * the activity's no-argument onClick through a debouncing listener. unbind clears all five fields.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class AlterNameActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.myinfo.AlterNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_hini_nickname, "field 'tvHiniNickname'");
    target.tvHiniNickname = finder.castView(view, R.id.tv_hini_nickname, "field 'tvHiniNickname'");
    // The btn_login button is this screen's submit button. Its listener calls target.onClick()
    // with no argument, matching the handler's signature.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_alter_nickname, "field 'etAlterNickname'");
    target.etAlterNickname = finder.castView(view, R.id.et_alter_nickname, "field 'etAlterNickname'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null until the next bind.
    target.topTitle = null;
    target.tvNickName = null;
    target.tvHiniNickname = null;
    target.btnLogin = null;
    target.etAlterNickname = null;
  }
}
