/*
 * Binds question rows. Each row shows the title and, when tapped, opens HtmlContentActivity with
 * the item's content as "html" and its title as "name".
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.ProblemBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;

import java.util.List;

public class ProblemAdapter extends RecyclerAdapter<ProblemBean>{
    private Handler handler;
    private Context context;

    public ProblemAdapter(Context context, Handler handler, int layoutResId, List<ProblemBean> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ProblemBean item) {
        holder.setText(R.id.tv_problem_title, item.getTitle() + "");
        holder.setOnClickListener(R.id.lay_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with null or empty content do nothing when tapped, so no empty page is
                // opened.
                if (!StringUtil.isNullOrEmpty(item.getContent())){

                    Intent intent = new Intent(context, HtmlContentActivity.class);
                    intent.putExtra("html", item.getContent());
                    intent.putExtra("name",item.getTitle());
                    context.startActivity(intent);
                }

            }
        });
    }
}
