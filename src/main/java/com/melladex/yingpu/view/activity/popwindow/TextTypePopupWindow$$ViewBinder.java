/*
 * Copies the recycler view and pop_hotel_layout out of an inflated view into a
 * TextTypePopupWindow's package-private fields, and clears them again.
 */
package com.melladex.yingpu.view.activity.popwindow;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TextTypePopupWindow$$ViewBinder<T extends TextTypePopupWindow> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with an error naming the field when an id is absent, so both ids must
   * exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pop_hotel_layout, "field 'popHotelLayout'");
    target.popHotelLayout = finder.castView(view, R.id.pop_hotel_layout, "field 'popHotelLayout'");
  }

  /**
   * Both fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.popHotelLayout = null;
  }
}
