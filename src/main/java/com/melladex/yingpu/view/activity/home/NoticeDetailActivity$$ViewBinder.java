/*
 * Attaches the notice-detail screen's six views to the fields of a NoticeDetailActivity and clears
 * them again. bind looks up each id in the given source with findRequiredView, then castView casts
 * the result to the field's declared type. The quoted field name is the label ButterKnife puts in
 * its error when a view is missing or has the wrong type. unbind sets the same six fields back to
 * null.
 */
package com.melladex.yingpu.view.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class NoticeDetailActivity$$ViewBinder<T extends com.melladex.yingpu.view.activity.home.NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_gonggao_hini, "field 'tvGonggaoHini'");
    target.tvGonggaoHini = finder.castView(view, R.id.tv_gonggao_hini, "field 'tvGonggaoHini'");
    view = finder.findRequiredView(source, R.id.tv_jinji_hini, "field 'tvJinjiHini'");
    target.tvJinjiHini = finder.castView(view, R.id.tv_jinji_hini, "field 'tvJinjiHini'");
    view = finder.findRequiredView(source, R.id.tv_notice_detail_title, "field 'tvNoticeDetailTitle'");
    target.tvNoticeDetailTitle = finder.castView(view, R.id.tv_notice_detail_title, "field 'tvNoticeDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_notice_detail_time, "field 'tvNoticeDetailTime'");
    target.tvNoticeDetailTime = finder.castView(view, R.id.tv_notice_detail_time, "field 'tvNoticeDetailTime'");
    view = finder.findRequiredView(source, R.id.wb_view, "field 'wbView'");
    target.wbView = finder.castView(view, R.id.wb_view, "field 'wbView'");
  }

  /**
   * Releases the view references so the target no longer holds them; any use of these fields
   * before the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvGonggaoHini = null;
    target.tvJinjiHini = null;
    target.tvNoticeDetailTitle = null;
    target.tvNoticeDetailTime = null;
    target.wbView = null;
  }
}
