// Stand-in for com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper 2.x),
// which no registry serves in a support-library form. Rows are inflated from the layout given to
// the constructor and bound by convert; header views come first, one row each, in the order added.
// Holders are created as BaseViewHolder, so K must be BaseViewHolder.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** The scale-in type of openLoadAnimation. */
    private static final int SCALEIN = 0x00000002;
    private static final int ITEM_VIEW = 0;
    /** Header i has view type HEADER_VIEW + i. */
    private static final int HEADER_VIEW = 0x00000111;
    private static final int ANIMATION_DURATION = 300;

    protected int mLayoutResId;
    protected List<T> mData = new ArrayList<>();

    private final List<View> headerViews = new ArrayList<>();
    private int animationType;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyItemInserted(headerViews.size() - 1);
    }

    /**
     * Animates data rows as they come on screen: SCALEIN grows them, any other type fades them in.
     */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /**
     * true animates each row only the first time it shows; false every time.
     */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return HEADER_VIEW + position;
        }
        return ITEM_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType >= HEADER_VIEW && viewType < HEADER_VIEW + headerViews.size()) {
            view = headerViews.get(viewType - HEADER_VIEW);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (position >= headerViews.size()) {
            convert(holder, mData.get(position - headerViews.size()));
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // A recycled row may still carry an unfinished animation.
        View view = holder.itemView;
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        int position = holder.getLayoutPosition();
        if (animationType == 0 || position < headerViews.size()) {
            return;
        }
        if (firstOnly && position <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
        if (animationType == SCALEIN) {
            view.setScaleX(0.5f);
            view.setScaleY(0.5f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
        } else {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        }
    }
}
