/*
 * Wires ResetLoginPwdActivity to its layout. bind looks up the title bar, the three password
 * inputs and the confirm button by id, and casts each into the activity's field. It also routes
 * confirm-button clicks to onClick, and unbind clears the fields again.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class ResetLoginPwdActivity$$ViewBinder<T extends ResetLoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so every view bound here must exist.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_again_pwd, "field 'etAgainPwd'");
    target.etAgainPwd = finder.castView(view, R.id.et_again_pwd, "field 'etAgainPwd'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etAgainPwd = null;
    target.btOk = null;
  }
}
