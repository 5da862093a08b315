/*
 * A BaseQuickAdapter from the BRVAH library with one fixed layout, item_compete_classitfy. Its
 * convert writes only each DataBean's id into sv_classitfy_des.
 */
package com.melladex.yingpu.view.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.GoodBeanResp;

public class PullToRefreshAdapter extends BaseQuickAdapter<GoodBeanResp.DataBean, BaseViewHolder> {

    public PullToRefreshAdapter() {
        // The layout is fixed here, so callers pass no layout id and fill the data through the
        // base adapter.
        super(R.layout.item_compete_classitfy);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBeanResp.DataBean item) {
        helper.setText(R.id.sv_classitfy_des, item.getId() + "");
    }

    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    };
}
