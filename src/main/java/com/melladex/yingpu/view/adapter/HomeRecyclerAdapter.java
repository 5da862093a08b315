/*
 * Connects a list of GoodBeanResp.DataBean items to a row layout through RecyclerAdapter. convert
 * sets no views, so every row appears just as its layout is inflated, and the context and handler
 * it stores are not read here.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.model.GoodBeanResp;

import java.util.List;

/**
 * 首页
 */

public class HomeRecyclerAdapter extends RecyclerAdapter<GoodBeanResp.DataBean> {

    private Context context;
    private Handler handler;

    public HomeRecyclerAdapter(Context context, Handler handler, int layoutId, List<GoodBeanResp.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final GoodBeanResp.DataBean item) {
    }
}
