/*
 * Copies three views of HomeFragment4 into its fields by id when bind runs, and clears those same
 * fields in unbind.
 */
package com.melladex.yingpu.view.fragment.test;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeFragment4$$ViewBinder<T extends com.melladex.yingpu.view.fragment.test.HomeFragment4> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks the id, and
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.viewpagertab_main_one, "field 'viewpagertabMainOne'");
    target.viewpagertabMainOne = finder.castView(view, R.id.viewpagertab_main_one, "field 'viewpagertabMainOne'");
    view = finder.findRequiredView(source, R.id.recly_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recly_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // HomeFragment4 relies on mRecyclerView becoming null here to skip server replies that arrive
    // after its view is gone.
    target.topTitle = null;
    target.viewpagertabMainOne = null;
    target.mRecyclerView = null;
  }
}
