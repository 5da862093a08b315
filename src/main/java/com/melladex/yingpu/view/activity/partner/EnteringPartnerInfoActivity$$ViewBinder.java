/*
 * Connects EnteringPartnerInfoActivity's title bar, confirm button and six text fields to their
 * layout views, and routes confirm taps to the activity's onClick. bind looks up each id as
 * required, so a layout that lacks any of them fails at bind time. It then casts each view to its
 * field's type. unbind nulls all eight fields so the activity no longer holds the views.
 */
package com.melladex.yingpu.view.activity.partner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class EnteringPartnerInfoActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.partner.EnteringPartnerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");
    // If bt_ok is missing, the error reports this string, which names both the field and the click
    // method.
    view = (View) finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
    // Debouncing drops a second tap that lands before the first one is handled, so one double tap
    // does not submit the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_job, "field 'etJob'");
    target.etJob = (EditText) finder.castView(view, R.id.et_job, "field 'etJob'");
    view = (View) finder.findRequiredView(source, R.id.et_jiguan, "field 'etJiguan'");
    target.etJiguan = (EditText) finder.castView(view, R.id.et_jiguan, "field 'etJiguan'");
    view = (View) finder.findRequiredView(source, R.id.et_addr, "field 'etAddr'");
    target.etAddr = (EditText) finder.castView(view, R.id.et_addr, "field 'etAddr'");
  }

  @Override
  public void unbind(T target) {
    target.topTitle = null;
    target.btOk = null;
    target.etContent = null;
    target.etName = null;
    target.etPhone = null;
    target.etJob = null;
    target.etJiguan = null;
    target.etAddr = null;
  }
}
