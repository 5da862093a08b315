/*
 * Copies views from a source into the fields of an AboutMoreActivity and wires its four tappable
 * rows to the activity's one click handler. bind looks up each view by id, casts it into the
 * matching target field, and sets a debouncing listener on four of the rows that passes the
 * clicked view on to target.onClick(View). unbind clears the same eight fields.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class AboutMoreActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.myinfo.AboutMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the description string when the id
    // is not in the source, so each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.lay_about, "field 'layAbout' and method 'onClick'");
    target.layAbout = finder.castView(view, R.id.lay_about, "field 'layAbout'");
    // The clicked view is passed through unchanged, so the target's single onClick can tell the
    // four rows apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_jizhi, "field 'layJizhi' and method 'onClick'");
    target.layJizhi = finder.castView(view, R.id.lay_jizhi, "field 'layJizhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivMore, tvKefuPhone and tvCode are only bound to fields and get no listener.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tv_kefu_phone, "field 'tvKefuPhone'");
    target.tvKefuPhone = finder.castView(view, R.id.tv_kefu_phone, "field 'tvKefuPhone'");
    view = finder.findRequiredView(source, R.id.lay_kefu, "field 'layKefu' and method 'onClick'");
    target.layKefu = finder.castView(view, R.id.lay_kefu, "field 'layKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.lay_baogao, "field 'layBaogao' and method 'onClick'");
    target.layBaogao = finder.castView(view, R.id.lay_baogao, "field 'layBaogao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, and the activity must not touch them until bind runs
    // again.
    target.topTitle = null;
    target.layAbout = null;
    target.layJizhi = null;
    target.ivMore = null;
    target.tvKefuPhone = null;
    target.layKefu = null;
    target.tvCode = null;
    target.layBaogao = null;
  }
}
