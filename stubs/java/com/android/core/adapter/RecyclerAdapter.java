// Stand-in for com.android.core.adapter.RecyclerAdapter (the app's unpublished core library): binds a list to rows
// inflated from one layout; subclasses fill each row in convert().
package com.android.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public RecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public abstract void convert(RecyclerViewHolder holder, T item);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The row's layout position in the RecyclerView. Inside an XRecyclerView, row 0 is the refresh header, so the
     * first data row (with no added headers) is at position 1.
     */
    public int getPosition(RecyclerViewHolder holder) {
        return holder.getLayoutPosition();
    }
}
