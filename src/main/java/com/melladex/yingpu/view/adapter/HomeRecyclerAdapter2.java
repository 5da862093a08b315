/*
 * Binds GoodBeanResp.DataBean items to rows through RecyclerAdapter; each row's sv_classitfy_des
 * text shows the item's id, and a click listener is set on sv_classitfy_img.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.view.View;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.GoodBeanResp;

import java.util.List;

/**
 * 首页
 */

public class HomeRecyclerAdapter2 extends RecyclerAdapter<GoodBeanResp.DataBean> {

    private String URL_Base = "http://tnfs.tngou.net/image";

    public HomeRecyclerAdapter2(Context context, int layoutId, List<GoodBeanResp.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final GoodBeanResp.DataBean item) {
        // The id is turned into a string by concatenation, so 12 is shown as "12".
        holder.setText(R.id.sv_classitfy_des, "" + item.getId());

        holder.setOnClickListener(R.id.sv_classitfy_img,(v)->{

        });
    }
}
