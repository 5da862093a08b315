/*
 * Binds rows of individual investments. Each row shows the row number from the base adapter's
 * getPosition, the name passed through StringUtil.copyXing, the amount and part of the create
 * time. If a card was used, the row also shows a coupon line whose wording depends on the card
 * type.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.HoldProjectBean;
import com.melladex.yingpu.util.NumberUtil;
import com.melladex.yingpu.util.StringUtil;

import java.util.List;

public class PartnerTouziListAdapter extends RecyclerAdapter<HoldProjectBean> {
    private Handler handler;
    private Context context;

    public PartnerTouziListAdapter(Context context, Handler handler, int layoutResId, List<HoldProjectBean> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void convert(RecyclerViewHolder holder, HoldProjectBean item) {
        holder.setText(R.id.tv_pro_people_number, getPosition(holder) + "");
        holder.setText(R.id.tv_pro_people_name, StringUtil.copyXing(item.getUserRealName()));
        holder.setText(R.id.tv_pro_people_money, item.getMoney() > 0 ? "￥" + item.getMoney() : "");
        if (!StringUtil.isNullOrEmpty(item.getCreateTime())) {
            // Characters 5 to 10 of a "yyyy-MM-dd HH:mm" string give "MM-dd " with its trailing
            // space. Any string shorter than 11 characters throws StringIndexOutOfBoundsException.
            String time = item.getCreateTime().substring(5, 11);
            holder.setText(R.id.tv_pro_people_time, time);
        }
        //显示投资过程中使用信息
        if(item.getCardId()>0&&item.getCardType()>0){
            holder.setVisible(R.id.tv_coupon_info,true);
            if(item.getCardType()==1){
                // cardType 1 shows a fixed price; any other positive type is treated as a rate.
                holder.setText(R.id.tv_coupon_info,"￥"+ NumberUtil.money(item.getCardPrice()+"")+"投资券");
            }else{
                // The rate is a fraction scaled to percent, so a rate of 0.02 is passed to
                // NumberUtil.money as 2.0.
                holder.setText(R.id.tv_coupon_info,"+"+NumberUtil.money((item.getCardRate()*100.0)+"")+"%加息券");
            }
        }else{
            holder.setVisible(R.id.tv_coupon_info,false);

        }
    }
}
