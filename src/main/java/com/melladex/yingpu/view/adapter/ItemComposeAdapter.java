/*
 * Lists the share of each company's funds in a project: each row shows the company name, its share
 * as a percentage with two decimals, and a colour swatch taken from the entry.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.ItemComposeBean;
import com.melladex.yingpu.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 项目的成分占比列表
 */

public class ItemComposeAdapter extends RecyclerAdapter<ItemComposeBean> {

    private Context context;
    private Handler handler;

    public ItemComposeAdapter(Context context, Handler handler, int layoutId, List<ItemComposeBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ItemComposeBean item) {
        // The name is followed by a fixed suffix that labels the value as that company's share of
        // the funds.
        holder.setText(R.id.tv_company, "" + item.getName() != null ? item.getName() + "公司资金占比" : "");
        DecimalFormat df = new DecimalFormat("######0.00");
        // The rate is a fraction shown as a percentage, so 0.256 is shown as "25.60%".
        holder.setText(R.id.tv_company_proportion, df.format(item.getRate() * 100) + "%");
        // The colour is parsed only when the string contains "#", and white is used otherwise; a
        // string with "#" that Color.parseColor cannot read makes it throw
        // IllegalArgumentException.
        holder.setBackgroundColor(R.id.iv_color, !StringUtil.isNullOrEmpty(item.getColor()) && item.getColor().contains("#") ? Color.parseColor(item.getColor()) : Color.WHITE);
    }
}
