/*
 * Renders coupon rows: each row shows the spend threshold, name, validity range, term limit and
 * value, and is styled by status (1 usable, 2 used, any other value expired). Coupons of type 1
 * show their money amount; every other type is shown as a rate coupon with its rate as a
 * percentage. The constructor's type picks the mode: above 0 the invest button is hidden, and only
 * type 1 makes a row tap send HandlerCode.CHOOSE with the coupon to the caller's handler. With
 * type 0 or below, usable coupons show an invest button that closes the current screen and posts
 * HandlerCode.CHANGE to TabActivity's static handler.
 */
package com.melladex.yingpu.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.model.CouponBean;
import com.melladex.yingpu.util.NumberUtil;
import com.melladex.yingpu.view.activity.TabActivity;

import java.util.List;

/**
 * 类描述: 卡卷适配器
 */

public class CouponListAdapter extends RecyclerAdapter<CouponBean> {

    /**
     * Must be an Activity, because the invest button casts it in order to finish it.
     */
    private Context context;
    private Handler handler;
    /**
     * Display mode: 1 means coupons are being picked (row taps report the coupon), and any value
     * above 0 hides the invest button.
     */
    private int type;

    public CouponListAdapter(Context context, Handler handler, int layoutId, List<CouponBean> datas, final int type) {
        super(context, layoutId, datas);
        this.context = context;
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final CouponBean item) {
        holder.setText(R.id.tv_limit, "满" + item.getLimitMoney() + "元可使用");
        holder.setText(R.id.tv_coupon_name, item.getName());
        // Keeps only the first ten characters of each time, joined by "~"; for example "yyyy-MM-dd
        // HH:mm:ss" keeps "yyyy-MM-dd". A null time, or one of ten characters or fewer, shows as
        // empty because the check is strictly greater than 10.
        holder.setText(R.id.tv_time, "有效期：" + (item.getStartTime() != null && item.getStartTime().length() > 10 ? item.getStartTime().substring(0, 10) : "") + "~" + (item.getEndTime() != null && item.getEndTime().length() > 10 ? item.getEndTime().substring(0, 10) : ""));
        // A positive dateLine shows a limit of that many months; zero or less shows the no-limit
        // text.
        holder.setText(R.id.tv_touzi_limt, item.getDateLine() > 0 ? "限投" + item.getDateLine() + "个月" : "不限制");

        TextView tv_left = holder.getView(R.id.tv_left);
        TextView tv_right = holder.getView(R.id.tv_right);
        // Only one of tv_left and tv_right is visible, which sets the row's layout for a money
        // coupon or a rate coupon.
        if (item.getType() == 1) {// 投资券
            tv_left.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.GONE);
            holder.setText(R.id.tv_coupon_type, "投资券");
            holder.setText(R.id.tv_cut, "" + NumberUtil.money("" + item.getMoney()));
        } else {//加息券
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_coupon_type, "加息券");
            // The rate is stored as a fraction and scaled by 100 before formatting, so 0.05 is
            // passed as about 5.
            holder.setText(R.id.tv_cut, "" + NumberUtil.money("" + item.getRate() * 100));
        }

        Button btn_touzi = (Button) holder.getView(R.id.btn_touzi);
        ImageView iv_status = (ImageView) holder.getView(R.id.iv_status);
        LinearLayout lay_left = (LinearLayout) holder.getView(R.id.lay_left);
        TextView tv_coupon_type = (TextView) holder.getView(R.id.tv_coupon_type);
        TextView tv_coupon_name = (TextView) holder.getView(R.id.tv_coupon_name);
        TextView tv_touzi_limt = (TextView) holder.getView(R.id.tv_touzi_limt);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);

        // Every branch sets the same set of views, because a recycled holder may still carry the
        // styling of a coupon with a different status.
        if (item.getStatus() == 1) {//可用
            if (type > 0) {
                btn_touzi.setVisibility(View.GONE);
            } else {
                btn_touzi.setVisibility(View.VISIBLE);
            }
            iv_status.setVisibility(View.GONE);
            lay_left.setBackgroundResource(R.drawable.iv_coupon_yes);
            tv_time.setTextColor(Color.parseColor("#666666"));
            tv_coupon_name.setTextColor(Color.parseColor("#323233"));
            tv_coupon_type.setBackgroundResource(R.drawable.shape_crile_blue_mini);

            tv_touzi_limt.setBackgroundResource(R.drawable.shape_crile_blue);
            tv_touzi_limt.setTextColor(Color.parseColor("#5293d5"));

        } else if (item.getStatus() == 2) {//已使用
            btn_touzi.setVisibility(View.GONE);
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.drawable.iv_coupon_shiyong);
            lay_left.setBackgroundResource(R.drawable.iv_coupon_no);
            tv_time.setTextColor(Color.parseColor("#BDBDBD"));
            tv_coupon_name.setTextColor(Color.parseColor("#BDBDBD"));
            tv_coupon_type.setBackgroundResource(R.drawable.shape_crile_gray_mini);

            tv_touzi_limt.setBackgroundResource(R.drawable.shape_crile_gray_mini_bian);
            tv_touzi_limt.setTextColor(Color.parseColor("#BDBDBD"));
        } else {//已过期
            btn_touzi.setVisibility(View.GONE);
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.drawable.iv_coupon_guoqi);
            lay_left.setBackgroundResource(R.drawable.iv_coupon_no);
            tv_time.setTextColor(Color.parseColor("#BDBDBD"));
            tv_coupon_name.setTextColor(Color.parseColor("#BDBDBD"));
            tv_coupon_type.setBackgroundResource(R.drawable.shape_crile_gray_mini);

            tv_touzi_limt.setBackgroundResource(R.drawable.shape_crile_gray_mini_bian);
            tv_touzi_limt.setTextColor(Color.parseColor("#BDBDBD"));
        }

        // The invest button finishes the hosting activity first and then, only if TabActivity's
        // static handler exists, posts CHANGE with arg1 200 and arg2 1.
        btn_touzi.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((Activity) context).finish();
                        if (TabActivity.handler_ != null) {
                            Message msg = TabActivity.handler_.obtainMessage(HandlerCode.CHANGE, 200, 1);
                            msg.sendToTarget();
                        }
                    }
                });
        // Row taps do nothing unless the adapter was built with type 1; in that case the tapped
        // coupon travels as the message's obj.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Message message = handler.obtainMessage(HandlerCode.CHOOSE, item);
                    message.sendToTarget();
                }
            }
        });
    }
}
