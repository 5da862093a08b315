/*
 * Binds each field of LineFragment4 to the view with the matching id in the source, using
 * findRequiredView so a missing view fails with the given field description, and castView to the
 * field's type. The views tv_yue_danwei and bt_header_touzi also get a debouncing click listener
 * that forwards to the fragment's onClick. unbind sets every bound field back to null, which
 * LineFragment4 relies on when it checks mCircleDisplay.
 */
package com.melladex.yingpu.view.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.circledisplay.CircleDisplay;

public class LineFragment4$$ViewBinder<T extends LineFragment4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pro_header_name, "field 'tvProHeaderName'");
    target.tvProHeaderName = finder.castView(view, R.id.tv_pro_header_name, "field 'tvProHeaderName'");
    view = finder.findRequiredView(source, R.id.pro_header_circle, "field 'mCircleDisplay'");
    target.mCircleDisplay = finder.castView(view, R.id.pro_header_circle, "field 'mCircleDisplay'");
    view = finder.findRequiredView(source, R.id.tv_niahua_rate, "field 'tvNiahuaRate'");
    target.tvNiahuaRate = finder.castView(view, R.id.tv_niahua_rate, "field 'tvNiahuaRate'");
    view = finder.findRequiredView(source, R.id.tv_nianhua_huti, "field 'tvNianhuaHuti'");
    target.tvNianhuaHuti = finder.castView(view, R.id.tv_nianhua_huti, "field 'tvNianhuaHuti'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.tv_rongzi_money, "field 'tvRongziMoney'");
    target.tvRongziMoney = finder.castView(view, R.id.tv_rongzi_money, "field 'tvRongziMoney'");
    view = finder.findRequiredView(source, R.id.tv_wan_danwei, "field 'tvWanDanwei'");
    target.tvWanDanwei = finder.castView(view, R.id.tv_wan_danwei, "field 'tvWanDanwei'");
    view = finder.findRequiredView(source, R.id.lay_rongzi, "field 'layRongzi'");
    target.layRongzi = finder.castView(view, R.id.lay_rongzi, "field 'layRongzi'");
    view = finder.findRequiredView(source, R.id.tv_touzi_qixian, "field 'tvTouziQixian'");
    target.tvTouziQixian = finder.castView(view, R.id.tv_touzi_qixian, "field 'tvTouziQixian'");
    // The description names both the field and onClick, so a missing tv_yue_danwei reports both in
    // its failure text.
    view = finder.findRequiredView(source, R.id.tv_yue_danwei, "field 'tvYueDanwei' and method 'onClick'");
    target.tvYueDanwei = finder.castView(view, R.id.tv_yue_danwei, "field 'tvYueDanwei'");
    // DebouncingOnClickListener drops repeat taps until it re-enables itself after the current
    // click, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_header_touzi, "field 'btHeaderTouzi' and method 'onClick'");
    target.btHeaderTouzi = finder.castView(view, R.id.bt_header_touzi, "field 'btHeaderTouzi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The view with id iv_year_grow_up is cast to TextView here, so binding fails if that view is
    // of another type.
    view = finder.findRequiredView(source, R.id.iv_year_grow_up, "field 'tvYearRate'");
    target.tvYearRate = finder.castView(view, R.id.iv_year_grow_up, "field 'tvYearRate'");
  }

  /**
   * Clears the fields only; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvProHeaderName = null;
    target.mCircleDisplay = null;
    target.tvNiahuaRate = null;
    target.tvNianhuaHuti = null;
    target.ivOne = null;
    target.tvRongziMoney = null;
    target.tvWanDanwei = null;
    target.layRongzi = null;
    target.tvTouziQixian = null;
    target.tvYueDanwei = null;
    target.btHeaderTouzi = null;
    target.tvYearRate = null;
  }
}
