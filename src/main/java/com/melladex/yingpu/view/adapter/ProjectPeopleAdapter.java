/*
 * Binds the investor rows of a project. Each row shows the sort number, the name passed through
 * StringUtil.copyXing, the amount when it is positive, and the month-day part of the create time.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.ProjectPeople;
import com.melladex.yingpu.util.StringUtil;

import java.util.List;

public class ProjectPeopleAdapter extends RecyclerAdapter<ProjectPeople> {
    private Handler handler;
    private Context context;

    public ProjectPeopleAdapter(Context context, Handler handler, int layoutResId, List<ProjectPeople> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ProjectPeople item) {
        // A null sort value becomes an empty string rather than the text "null".
        holder.setText(R.id.tv_pro_people_number, (item.getSort() != null ? item.getSort() : "") + "");
        holder.setText(R.id.tv_pro_people_name, StringUtil.copyXing(item.getUserRealName()));
        holder.setText(R.id.tv_pro_people_money, item.getMoney() > 0 ? "￥" + item.getMoney() : "");
        if (!StringUtil.isNullOrEmpty(item.getCreateTime())) {
            // The same slice as in PartnerTouziListAdapter: characters 5 to 10, which throws if
            // the string is shorter than 11 characters.
            String time = item.getCreateTime().substring(5, 11);
            holder.setText(R.id.tv_pro_people_time, time);
        }
    }
}
