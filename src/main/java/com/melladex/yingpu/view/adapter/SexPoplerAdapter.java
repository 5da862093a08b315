/*
 * Fills one recycler row from one Category by writing its name into the row's list text view, with
 * a click listener attached to the row's image view.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.view.View;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.Category;

import java.util.List;

public class SexPoplerAdapter extends RecyclerAdapter<Category> {
    private String URL_Base="http://tnfs.tngou.net/image";

    public SexPoplerAdapter(Context mContext,int layout,List<Category> lists){
        super(mContext,layout,lists);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Category entity) {
        // Appending "" turns the name into a String, so a null name appears as the text "null".
        holder.setText(R.id.tv_list,entity.getName()+"");

        holder.setOnClickListener(R.id.sv_classitfy_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


}
