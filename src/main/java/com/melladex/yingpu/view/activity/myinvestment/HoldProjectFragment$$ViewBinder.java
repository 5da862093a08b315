/*
 * Wires the fragment's reclyView field to the required recly_view view on bind and sets it back to
 * null on unbind; HoldProjectFragment checks that field for null before touching the list.
 */
package com.melladex.yingpu.view.activity.myinvestment;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HoldProjectFragment$$ViewBinder<T extends HoldProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
  }

  @Override public void unbind(T target) {
    target.reclyView = null;
  }
}
