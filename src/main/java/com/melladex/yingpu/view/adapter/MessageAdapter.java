/*
 * Binds message rows for a RecyclerView and sends taps onward. convert fills the time and content,
 * colours the title and time by the read flag, and attaches two tap targets. Both targets post a
 * Message to the Handler given to the constructor, carrying the MessageBean as obj, so deleting or
 * marking read is left to that Handler's owner. The lay_set_red tap then calls jumpActivity, which
 * maps pushType to a destination screen.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.model.MessageBean;
import com.melladex.yingpu.util.DateUtil;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.myinfo.CouponListActivity;
import com.melladex.yingpu.view.activity.myinfo.YebActivity;
import com.melladex.yingpu.view.activity.myinvestment.MyTouZiDetailActivity;
import com.melladex.yingpu.view.activity.partner.PartnerStatusActivity;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;

import java.util.List;

public class MessageAdapter extends RecyclerAdapter<MessageBean> {
    /**
     * Receives DELETE_MESSAGE and RED_MESSAGE from the click listeners, which call obtainMessage
     * on it, so it must not be null once rows can be tapped.
     */
    private Handler handler;
    private Context context;

    public MessageAdapter(Context context, Handler handler, int layoutResId, List<MessageBean> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void convert(RecyclerViewHolder holder, MessageBean item) {
        String tv_time = "";
        if (item.getCreateTime() != null) {
            tv_time = item.getCreateTime();
        }
        // The shown time is the create time formatted by DateUtil.getDayOfString, and it replaces
        // whatever the lines above assigned.
        tv_time = DateUtil.getDayOfString(item.getCreateTime());
        holder.setText(R.id.tv_time, tv_time + "");
        holder.setText(R.id.tv_content, item.getContent() + "");
        // Only an isRead equal to the literal here counts as read; null, empty or any other value
        // falls to the unread palette.
        if (!StringUtil.isNullOrEmpty(item.getIsRead()) && item.getIsRead().equals("是")) {
            holder.setTextColorRes(R.id.tv_title_type, R.color.text_735b5b);
            holder.setTextColorRes(R.id.tv_time, R.color.text_735b5b);
            holder.setTextColorRes(R.id.tv_content, R.color.text_997979);
        } else {
            holder.setTextColorRes(R.id.tv_title_type, R.color.text_332828);
            holder.setTextColorRes(R.id.tv_time, R.color.text_332828);
            // Content keeps text_997979 in both states; only the title and time colours tell read
            // from unread.
            holder.setTextColorRes(R.id.tv_content, R.color.text_997979);
        }

        holder.setOnClickListener(R.id.recent_del_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage(HandlerCode.DELETE_MESSAGE);
                message.obj = item;
                // sendToTarget only queues the message, so the Handler processes it after onClick
                // returns.
                message.sendToTarget();
            }
        });
        holder.setOnClickListener(R.id.lay_set_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark message is queued before jumpActivity runs, but the Handler handles it
                // only after the new activity has been requested.
                Message message = handler.obtainMessage(HandlerCode.RED_MESSAGE);
                message.obj = item;
                message.sendToTarget();

                jumpActivity(item);
            }
        });
    }

    /**
     * Picks a destination from pushType and starts it on the base adapter's mContext. For example,
     * pushType 4 with itemId 12 opens MyTouZiDetailActivity with id 12, while pushType 4 with
     * itemId 0 returns without opening anything.
     */
    public void jumpActivity(MessageBean item) {
        int type = item.getPushType();
        String url = item.getUrl();
        int id = item.getItemId();
        Intent _intent = new Intent();
        if (type == 1 || type == 2 || type == 3||type == 8) {
            // Types that open a project need a positive itemId; a zero or negative id leaves the
            // user on the list.
            if (id <= 0) return;
            _intent.setClass(mContext, ProjectDetailActivity.class);
            _intent.putExtra("id", id);
        } else if (type == 4 || type == 5) {
            if (id <= 0) return;
            _intent.setClass(mContext, MyTouZiDetailActivity.class);
            _intent.putExtra("id", id);
        } else if (type == 6) {
            _intent.setClass(mContext, YebActivity.class);//余额宝
        }else if(type == 7 ){
            _intent.setClass(mContext, TWActivity.class);
            // The url is passed on unchecked.
            _intent.putExtra("url",url);
        }else if(type == 9){
            _intent.setClass(mContext, TabActivity.class);//首页

        }else if(type == 10){
            _intent.setClass(mContext, PartnerStatusActivity.class);
            _intent.putExtra("type",2);
        }else if(type == 11){
            _intent.setClass(mContext, PartnerStatusActivity.class);
            _intent.putExtra("type",1);
        }else if(type == 12||type == 13){
            // Types 6, 9, 12 and 13 start their screens with no extras.
            _intent.setClass(mContext, CouponListActivity.class);
        }else {
            // Any pushType not listed, such as 0 or 14, starts nothing.
            return;
        }
        mContext.startActivity(_intent);
    }
}
