/*
 * Looks up the title bar and the recycler view by id in the given source, casts each to its field
 * type and stores it in the activity; unbind sets both fields back to null.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.reclyView = null;
  }
}
