/*
 * Binds notice rows. convert loads the icon through Glides, using iv_default_icon as the fallback
 * drawable, and sets the title and description. It then makes the whole row open
 * NoticeDetailActivity for that notice's id.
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
import com.melladex.yingpu.model.NoticeBean;
import com.melladex.yingpu.view.activity.home.NoticeDetailActivity;

import java.util.List;

public class NoticeAdapter extends RecyclerAdapter<NoticeBean> {
    private Handler handler;
    private Context context;

    public NoticeAdapter(Context context, Handler handler, int layoutResId,
                         List<NoticeBean> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final NoticeBean item) {
        ImageView view = (ImageView)holder.getView(R.id.tv_notice_icon);
        Glides.getInstance().loadImage(context,item.getIcon(),view,R.drawable.iv_default_icon);
        // A null title or description becomes an empty string, because concatenating a null
        // reference would show the text "null".
        holder.setText(R.id.tv_notice_title, (item.getTitle() != null ? item.getTitle() : "") + "");
        holder.setText(R.id.tv_notice_content, ((item.getDescr() != null ? item.getDescr() : "")) + "" );

        holder.setOnClickListener(R.id.main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                // Only the id is passed, so the detail screen must load the rest of the notice
                // itself.
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });

    }
}
