/*
 * Copies view references from an inflated layout into the fields of a ZiChanZongErFragment, and
 * clears them again later. bind resolves each id on the source view and casts the result to the
 * field's declared type. unbind sets the same thirteen fields back to null, so whenever a bound
 * field is added or removed, both methods must change together.
 */
package com.melladex.yingpu.view.activity.myinvestment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.github.mikephil.charting.charts.PieChart;

public class ZiChanZongErFragment$$ViewBinder<T extends ZiChanZongErFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls resolves one required view and then casts it. ButterKnife raises an error
   * naming the quoted field if the id is missing from the layout or the view has another type, so
   * a layout without any of these ids fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart1, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.tv_leiji_shouyi, "field 'tvLeijiShouyi'");
    target.tvLeijiShouyi = finder.castView(view, R.id.tv_leiji_shouyi, "field 'tvLeijiShouyi'");
    view = finder.findRequiredView(source, R.id.tv_ktzc, "field 'tvKtzc'");
    target.tvKtzc = finder.castView(view, R.id.tv_ktzc, "field 'tvKtzc'");
    view = finder.findRequiredView(source, R.id.lay_touzi_zichan, "field 'layTouziZichan'");
    target.layTouziZichan = finder.castView(view, R.id.lay_touzi_zichan, "field 'layTouziZichan'");
    view = finder.findRequiredView(source, R.id.tv_kyye, "field 'tvKyye'");
    target.tvKyye = finder.castView(view, R.id.tv_kyye, "field 'tvKyye'");
    view = finder.findRequiredView(source, R.id.lay_keyong_yuer, "field 'layKeyongYuer'");
    target.layKeyongYuer = finder.castView(view, R.id.lay_keyong_yuer, "field 'layKeyongYuer'");
    view = finder.findRequiredView(source, R.id.tv_dssy, "field 'tvDssy'");
    target.tvDssy = finder.castView(view, R.id.tv_dssy, "field 'tvDssy'");
    view = finder.findRequiredView(source, R.id.lay_daishouyi, "field 'layDaishouyi'");
    target.layDaishouyi = finder.castView(view, R.id.lay_daishouyi, "field 'layDaishouyi'");
    view = finder.findRequiredView(source, R.id.tv_yeb, "field 'tvYeb'");
    target.tvYeb = finder.castView(view, R.id.tv_yeb, "field 'tvYeb'");
    view = finder.findRequiredView(source, R.id.lay_tongji_name, "field 'layTongjiName'");
    target.layTongjiName = finder.castView(view, R.id.lay_tongji_name, "field 'layTongjiName'");
    view = finder.findRequiredView(source, R.id.tv_hini_money, "field 'tvHiniMoney'");
    target.tvHiniMoney = finder.castView(view, R.id.tv_hini_money, "field 'tvHiniMoney'");
    view = finder.findRequiredView(source, R.id.tv_dairuzhang_money, "field 'tvDairuzhangMoney'");
    target.tvDairuzhangMoney = finder.castView(view, R.id.tv_dairuzhang_money, "field 'tvDairuzhangMoney'");
    view = finder.findRequiredView(source, R.id.lay_dairuzhang_money, "field 'layDairuzhangMoney'");
    target.layDairuzhangMoney = finder.castView(view, R.id.lay_dairuzhang_money, "field 'layDairuzhangMoney'");
  }

  /**
   * After this runs, code that reaches these fields must treat null as meaning there is no view,
   * as setMyData does by testing tvLeijiShouyi.
   */
  @Override public void unbind(T target) {
    target.mChart = null;
    target.tvLeijiShouyi = null;
    target.tvKtzc = null;
    target.layTouziZichan = null;
    target.tvKyye = null;
    target.layKeyongYuer = null;
    target.tvDssy = null;
    target.layDaishouyi = null;
    target.tvYeb = null;
    target.layTongjiName = null;
    target.tvHiniMoney = null;
    target.tvDairuzhangMoney = null;
    target.layDairuzhangMoney = null;
  }
}
