/*
 * Binds ProblemActivity's title bar and XRecyclerView by id in bind and sets both references to
 * null in unbind. Each lookup is required, so a layout missing either id stops binding with an
 * error that names the field.
 */
package com.melladex.yingpu.view.activity.more;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ProblemActivity$$ViewBinder<T extends ProblemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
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
