/*
 * Connects YebActivity's view fields and click handling to the inflated layout. bind looks up each
 * id in the source, casts the view to the field's declared type and assigns it. Seven of the views
 * also get a debouncing listener, and every one of those listeners forwards to the same
 * target.onClick, which then switches on the view id. unbind clears the nineteen fields but leaves
 * the listeners on the views. The quoted descriptions are used only in the error raised when an id
 * is absent or has the wrong type.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * T is bounded by YebActivity so this code, in the same package, can write the activity's
 * package-private fields directly.
 */
public class YebActivity$$ViewBinder<T extends YebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails at once if its id is missing. A layout that lacks any of
   * these ids therefore stops the activity at bind time instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field type; for example, top_title must be a
    // MyTitleView, or the description appears in the error.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = finder.findRequiredView(source, R.id.tv_hini_zuori, "field 'tvHiniZuori'");
    target.tvHiniZuori = finder.castView(view, R.id.tv_hini_zuori, "field 'tvHiniZuori'");
    view = finder.findRequiredView(source, R.id.tv_zuori_shouyi, "field 'tvZuoriShouyi'");
    target.tvZuoriShouyi = finder.castView(view, R.id.tv_zuori_shouyi, "field 'tvZuoriShouyi'");
    view = finder.findRequiredView(source, R.id.lay_total_money, "field 'layTotalMoney'");
    target.layTotalMoney = finder.castView(view, R.id.lay_total_money, "field 'layTotalMoney'");
    view = finder.findRequiredView(source, R.id.iv_yeb_shuoming, "field 'ivYebShuoming'");
    target.ivYebShuoming = finder.castView(view, R.id.iv_yeb_shuoming, "field 'ivYebShuoming'");
    view = finder.findRequiredView(source, R.id.iv_yeb_mingxi, "field 'ivYebMingxi'");
    target.ivYebMingxi = finder.castView(view, R.id.iv_yeb_mingxi, "field 'ivYebMingxi'");
    view = finder.findRequiredView(source, R.id.iv_yeb_mingxi_jinru, "field 'ivYebMingxiJinru'");
    target.ivYebMingxiJinru = finder.castView(view, R.id.iv_yeb_mingxi_jinru, "field 'ivYebMingxiJinru'");
    view = finder.findRequiredView(source, R.id.iv_yeb_pjsy, "field 'ivYebPjsy'");
    target.ivYebPjsy = finder.castView(view, R.id.iv_yeb_pjsy, "field 'ivYebPjsy'");
    view = finder.findRequiredView(source, R.id.tv_yeb_total_money, "field 'tvYebTotalMoney'");
    target.tvYebTotalMoney = finder.castView(view, R.id.tv_yeb_total_money, "field 'tvYebTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_yeb_year_rate, "field 'tvYebYearRate'");
    target.tvYebYearRate = finder.castView(view, R.id.tv_yeb_year_rate, "field 'tvYebYearRate'");
    view = finder.findRequiredView(source, R.id.tv_yeb_shuoming, "field 'tvYebShuoming'");
    target.tvYebShuoming = finder.castView(view, R.id.tv_yeb_shuoming, "field 'tvYebShuoming'");
    // This description names both the field and the handler because this one lookup serves the
    // field and the click binding below.
    view = finder.findRequiredView(source, R.id.lay_yeb_mingxi, "field 'layYebMingxi' and method 'onClick'");
    target.layYebMingxi = finder.castView(view, R.id.lay_yeb_mingxi, "field 'layYebMingxi'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable step has run,
    // then hands the click to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.slv_user, "field 'slvUser'");
    target.slvUser = finder.castView(view, R.id.slv_user, "field 'slvUser'");
    view = finder.findRequiredView(source, R.id.recly_rate, "field 'reclyRate'");
    target.reclyRate = finder.castView(view, R.id.recly_rate, "field 'reclyRate'");
    view = finder.findRequiredView(source, R.id.ll_xieyi, "field 'll_xieyi' and method 'onClick'");
    target.ll_xieyi = finder.castView(view, R.id.ll_xieyi, "field 'll_xieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_licai, "field 'll_licai' and method 'onClick'");
    target.ll_licai = finder.castView(view, R.id.ll_licai, "field 'll_licai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_biao, "field 'll_biao' and method 'onClick'");
    target.ll_biao = finder.castView(view, R.id.ll_biao, "field 'll_biao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_more_pjsy, "field 'rlMorePjsy' and method 'onClick'");
    target.rlMorePjsy = finder.castView(view, R.id.rl_more_pjsy, "field 'rlMorePjsy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The two transfer buttons have no field; only their click is bound, yet the view must still
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_yeb_zhuanru, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yeb_zhuanchu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared and the listeners stay attached. YebActivity.handleMsg skips
   * replies while reclyView is null, so network results that arrive after this call leave the
   * screen untouched.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.reclyView = null;
    target.tvHiniZuori = null;
    target.tvZuoriShouyi = null;
    target.layTotalMoney = null;
    target.ivYebShuoming = null;
    target.ivYebMingxi = null;
    target.ivYebMingxiJinru = null;
    target.ivYebPjsy = null;
    target.tvYebTotalMoney = null;
    target.tvYebYearRate = null;
    target.tvYebShuoming = null;
    target.layYebMingxi = null;
    target.slvUser = null;
    target.reclyRate = null;
    target.ll_xieyi = null;
    target.ll_licai = null;
    target.ll_biao = null;
    target.rlMorePjsy = null;
  }
}
