/*
 * Shows a list of image URLs with Glides, using a default icon as the placeholder. Tapping an
 * image with a non-empty URL opens ViewPagerActivity and passes it the whole list and a position,
 * so the full-screen viewer can page through every image.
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
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.view.activity.bigImg.ViewPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerAdapter<String> {

    private Context context;
    private Handler handler;
    /**
     * Points to the same list the adapter binds, so the viewer receives the current contents and
     * not a copy.
     */
    List<String> images = new ArrayList<>();

    public ImageAdapter(Context context, Handler handler, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.handler = handler;
        this.images = datas;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final String item) {

        ImageView view = holder.getView(R.id.iv_pro_img);

        // Loading runs even for an empty URL, so such rows still show the default icon.
        Glides.getInstance().loadImage(context,item,view,R.drawable.iv_default_icon);
        if (!StringUtil.isNullOrEmpty(item)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (images != null && images.size() > 0){
                        Intent intent = new Intent(context, ViewPagerActivity.class);
                        intent.putExtra("list", (Serializable) images);
                        // Sends the holder's adapter position less one, so a holder at position 3
                        // opens the viewer at 2.
                        intent.putExtra("position", getPosition(holder) - 1);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
