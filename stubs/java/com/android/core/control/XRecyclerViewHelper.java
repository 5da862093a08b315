// Stand-in for com.android.core.control.XRecyclerViewHelper (the app's unpublished core library): gives an
// XRecyclerView a vertical LinearLayoutManager.
package com.android.core.control;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XRecyclerViewHelper {

    public static XRecyclerViewHelper init() {
        return new XRecyclerViewHelper();
    }

    public void setLinearLayout(Context context, XRecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }
}
