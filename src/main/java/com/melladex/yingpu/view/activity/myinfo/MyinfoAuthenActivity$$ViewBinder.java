/*
 * Connects MyinfoAuthenActivity's fields to the views in its inflated layout and sends clicks back
 * to it. bind runs once per source. For each id it finds the required view, casts it to the
 * field's type and assigns it. For the four clickable views it also installs a listener that calls
 * target.onClick(View). unbind clears the same eleven fields, so it belongs after bind, and after
 * it the target must not touch those views.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class MyinfoAuthenActivity$$ViewBinder<T extends MyinfoAuthenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the id is absent from source,
   * so every id listed here must exist in the layout. The quoted text only feeds that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.iv_user_heade, "field 'ivUserHeade'");
    target.ivUserHeade = finder.castView(view, R.id.iv_user_heade, "field 'ivUserHeade'");
    view = finder.findRequiredView(source, R.id.lay_authen_heade, "field 'layAuthenHeade' and method 'onClick'");
    target.layAuthenHeade = finder.castView(view, R.id.lay_authen_heade, "field 'layAuthenHeade'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending on
    // the main thread, so one tap on the head area opens the image picker once. The same wrapper
    // is used for the city, sex and OK views below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
    target.edtRealName = finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.lay_myinfo_city, "field 'layMyinfoCity' and method 'onClick'");
    target.layMyinfoCity = finder.castView(view, R.id.lay_myinfo_city, "field 'layMyinfoCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_nick_name, "field 'edtNickName'");
    target.edtNickName = finder.castView(view, R.id.edt_nick_name, "field 'edtNickName'");
    view = finder.findRequiredView(source, R.id.lay_myinfo_sex, "field 'layMyinfoSex' and method 'onClick'");
    target.layMyinfoSex = finder.castView(view, R.id.lay_myinfo_sex, "field 'layMyinfoSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_authen_cityname, "field 'tvAuthenCityname'");
    target.tvAuthenCityname = finder.castView(view, R.id.tv_authen_cityname, "field 'tvAuthenCityname'");
    view = finder.findRequiredView(source, R.id.lay_main, "field 'layMain'");
    target.layMain = finder.castView(view, R.id.lay_main, "field 'layMain'");
    view = finder.findRequiredView(source, R.id.tv_authen_sex, "field 'tvAuthenSex'");
    target.tvAuthenSex = finder.castView(view, R.id.tv_authen_sex, "field 'tvAuthenSex'");
  }

  /**
   * Nulls each bound field so the activity stops holding its views; the listeners set in bind stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.ivUserHeade = null;
    target.layAuthenHeade = null;
    target.edtRealName = null;
    target.layMyinfoCity = null;
    target.edtNickName = null;
    target.layMyinfoSex = null;
    target.btOk = null;
    target.tvAuthenCityname = null;
    target.layMain = null;
    target.tvAuthenSex = null;
  }
}
