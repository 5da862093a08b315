/*
 * Binds FeedbackActivity's title bar, submit button and text field to views looked up by id in the
 * source, and sets those three fields back to null in unbind. Each lookup goes through
 * findRequiredView, so a layout without one of these ids fails binding with a message naming the
 * field instead of leaving it null.
 */
package com.melladex.yingpu.view.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    // Taps on the button go through a DebouncingOnClickListener, which drops rapid repeat taps,
    // into target.onClick(). target is final so this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.btOk = null;
    target.etContent = null;
  }
}
