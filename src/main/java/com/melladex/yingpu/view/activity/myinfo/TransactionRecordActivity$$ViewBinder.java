/*
 * Connects TransactionRecordActivity's views to its fields. bind looks up seven views by id in the
 * source, casts each one to its field's type and stores it on the target; unbind clears the same
 * seven fields. No click listeners are attached here, because the activity sets its own in
 * onInitView.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TransactionRecordActivity$$ViewBinder<T extends TransactionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so a missing id or a wrong view type fails the whole bind with an
    // error naming the field given in the quoted text.
    View view;
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = finder.findRequiredView(source, R.id.iv_back_left, "field 'ivBackLeft'");
    target.ivBackLeft = finder.castView(view, R.id.iv_back_left, "field 'ivBackLeft'");
    view = finder.findRequiredView(source, R.id.tv_trans_title, "field 'tvTransTitle'");
    target.tvTransTitle = finder.castView(view, R.id.tv_trans_title, "field 'tvTransTitle'");
    view = finder.findRequiredView(source, R.id.iv_tran_raw, "field 'ivTranRaw'");
    target.ivTranRaw = finder.castView(view, R.id.iv_tran_raw, "field 'ivTranRaw'");
    view = finder.findRequiredView(source, R.id.lay_tran_title, "field 'layTranTitle'");
    target.layTranTitle = finder.castView(view, R.id.lay_tran_title, "field 'layTranTitle'");
    view = finder.findRequiredView(source, R.id.lay_title_main, "field 'layTitleMain'");
    target.layTitleMain = finder.castView(view, R.id.lay_title_main, "field 'layTitleMain'");
    view = finder.findRequiredView(source, R.id.lay_back_left, "field 'layBackLeft'");
    target.layBackLeft = finder.castView(view, R.id.lay_back_left, "field 'layBackLeft'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; listeners the activity set on these views are left in
    // place.
    target.reclyView = null;
    target.ivBackLeft = null;
    target.tvTransTitle = null;
    target.ivTranRaw = null;
    target.layTranTitle = null;
    target.layTitleMain = null;
    target.layBackLeft = null;
  }
}
