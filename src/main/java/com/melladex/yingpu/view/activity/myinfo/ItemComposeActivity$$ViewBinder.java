/*
 * Binds the pie chart, recycler view, title bar and count text of ItemComposeActivity by id from
 * the given source, casting each one explicitly to its field type; unbind nulls all four fields so
 * the activity stops holding the views.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.github.mikephil.charting.charts.PieChart;

public class ItemComposeActivity$$ViewBinder<T extends ItemComposeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without chart1, recly_view, top_title or tv_num makes
    // binding fail instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart'");
    target.mChart = (PieChart) finder.castView(view, R.id.chart1, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = (RecyclerView) finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  @Override public void unbind(T target) {
    target.mChart = null;
    target.reclyView = null;
    target.topTitle = null;
    target.tvNum = null;
  }
}
