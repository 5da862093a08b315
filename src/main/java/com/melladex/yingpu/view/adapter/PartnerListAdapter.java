/*
 * Binds rows of invited partners for one month. Each row shows a circular header image, the name
 * passed through StringUtil.copyXing, the invite count and this month's money. The dateMonth given
 * to the constructor is forwarded to both destination screens. Tapping the left area opens
 * TouziListActivity for that partner, and tapping the invite count opens PartnerSubActivity one
 * level deeper.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.Glides;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.InviteBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.view.activity.partner.PartnerSubActivity;
import com.melladex.yingpu.view.activity.partner.TouziListActivity;

import java.util.List;

public class PartnerListAdapter extends RecyclerAdapter<InviteBean> {
    private Handler handler;
    /**
     * Kept unchanged for the adapter's lifetime and sent as the "date" extra on every tap.
     */
    private String dateMonth;
    private Context context;

    public PartnerListAdapter(Context context, Handler handler, int layoutResId, List<InviteBean> data,String date) {
        super(context, layoutResId, data);
        this.context = context;
        this.handler = handler;
        dateMonth=date;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final InviteBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_share_header);
        Glides.getInstance().loadCircle(context,item.getHeader(),imageView,R.drawable.default_head_img);
        holder.setText(R.id.tv_share_nick_name, StringUtil.copyXing(item.getRealName()));
        // A zero or negative invite count is shown as 0.
        holder.setText(R.id.tv_share_money, "邀请" + ((item.getInviteNum() > 0 ? item.getInviteNum() + "" : "0")) + "人" + "");
        // A zero or negative amount is shown as 0.0 rather than the raw value.
        holder.setText(R.id.tv_share_phone, "本月投资:￥" + ((item.getMoney() > 0 ? item.getMoney() + "" : "0.0")) + "");

        holder.setOnClickListener(R.id.lay_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TouziListActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("date", dateMonth);
                context.startActivity(intent);
            }
        });

        // The invite-count text doubles as the drill-down control.
        holder.setOnClickListener(R.id.tv_share_money, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null level the tap does nothing.
                if (item.getLevel() != null) {
                    // Level arrives as a String, and parseInt throws NumberFormatException if it
                    // is not an integer. For example, "5" becomes 6 and opens the screen, while
                    // "6" becomes 7 and the tap is ignored.
                    int level = Integer.parseInt(item.getLevel())+1;
                    if (level <= 6) {
                        Intent intent = new Intent(context, PartnerSubActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("date", dateMonth);
                        // The next level is sent back as a String, matching how it was read.
                        intent.putExtra("level",level+"");
                        context.startActivity(intent);
                    }
                }
            }
        });
    }
}
