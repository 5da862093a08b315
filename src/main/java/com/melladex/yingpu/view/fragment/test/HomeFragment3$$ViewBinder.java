/*
 * Binds HomeFragment3's three view fields from a root view and clears them again. bind looks each
 * id up with the finder and casts the found view to the field's type. unbind sets the same fields
 * back to null, so it belongs after bind for the same target.
 */
package com.melladex.yingpu.view.fragment.test;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeFragment3$$ViewBinder<T extends HomeFragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, rather than leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.recly_view, "field 'mRecyclerView'");
    target.mRecyclerView = (XRecyclerView) finder.castView(view, R.id.recly_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = (View) finder.findRequiredView(source, R.id.viewpagertab_main_one, "field 'viewpagertabMainOne'");
    target.viewpagertabMainOne = (SmartTabLayout) finder.castView(view, R.id.viewpagertab_main_one, "field 'viewpagertabMainOne'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.topTitle = null;
    target.viewpagertabMainOne = null;
  }
}
