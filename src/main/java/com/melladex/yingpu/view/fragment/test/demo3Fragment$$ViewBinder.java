/*
 * Fills demo3Fragment's title and list fields from the inflated layout and clears them again, so
 * bind has to run once the view exists and unbind undoes it.
 */
package com.melladex.yingpu.view.fragment.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

public class demo3Fragment$$ViewBinder<T extends demo3Fragment>
		implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, T t, Object source) {
		View view = null;
		// The description string names the field in the error that findRequiredView raises when
		// the id is missing from the layout.
		view = (View)finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
		t.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");
		view = (View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		t.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

	}

	//销毁引用
	@Override
	public void unbind(T t) {
		t.topTitle = null;
		t.recyclerView = null;
	}
}
