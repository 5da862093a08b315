// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (not served by any registry): a RecyclerView that wraps its
// adapter with a pull-to-refresh header row at position 0, the added header views, the adapter's rows and a
// load-more footer. Pulling down at the top calls onRefresh; scrolling to the end calls onLoadMore.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;
    private static final float DRAG_RATE = 2f;
    private static final int REFRESH_HEIGHT_DP = 60;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    private final List<View> headerViews = new ArrayList<>();
    private final LinearLayout refreshHeader;
    private final TextView refreshText;
    private final LinearLayout footerView;
    private final int refreshHeight;
    private int refreshState = STATE_NORMAL;

    private WrapAdapter wrapAdapter;
    private Adapter innerAdapter;
    private final AdapterDataObserver dataObserver = new DataObserver();
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);

        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshText = newStateText(context, "下拉刷新");
        refreshHeader.addView(refreshText);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerView.addView(newStateText(context, "正在加载..."));
    }

    private TextView newStateText(Context context, String text) {
        TextView textView = new TextView(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xff999999);
        textView.setText(text);
        return textView;
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * The header shuts at once here, whereas the library's own arrow header first shows a done
     * state and then slides shut after a short delay.
     */
    public void refreshComplete() {
        setRefreshState(STATE_NORMAL);
        setRowHeight(refreshHeader, 0);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        setRowHeight(footerView, 0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        wrapAdapter = new WrapAdapter();
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPullRefresh() && refreshState != STATE_REFRESHING) {
                    int height = refreshHeader.getLayoutParams().height;
                    if (height > 0 || deltaY > 0) {
                        int newHeight = Math.max(0, height + (int) (deltaY / DRAG_RATE));
                        setRowHeight(refreshHeader, newHeight);
                        setRefreshState(newHeight > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                        if (newHeight > 0) {
                            return false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (canPullRefresh() && refreshState != STATE_REFRESHING) {
                    if (refreshState == STATE_RELEASE_TO_REFRESH) {
                        setRefreshState(STATE_REFRESHING);
                        setRowHeight(refreshHeader, refreshHeight);
                        loadingListener.onRefresh();
                    } else {
                        setRowHeight(refreshHeader, 0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || !loadingMoreEnabled || isLoadingData || loadingListener == null
                || refreshState == STATE_REFRESHING || wrapAdapter == null || getChildCount() == 0) {
            return;
        }
        int lastPosition = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (lastPosition >= wrapAdapter.getItemCount() - 2) {
            isLoadingData = true;
            setRowHeight(footerView, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingListener.onLoadMore();
        }
    }

    private boolean canPullRefresh() {
        return pullRefreshEnabled && loadingListener != null && wrapAdapter != null && isOnTop();
    }

    /**
     * True when the refresh header row is laid out, or the first row after it starts at the top edge.
     */
    private boolean isOnTop() {
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        int position = getChildAdapterPosition(first);
        return position == 0 || (position == 1 && first.getTop() >= getPaddingTop());
    }

    private void setRefreshState(int state) {
        refreshState = state;
        if (state == STATE_RELEASE_TO_REFRESH) {
            refreshText.setText("释放立即刷新");
        } else if (state == STATE_REFRESHING) {
            refreshText.setText("正在刷新...");
        } else {
            refreshText.setText("下拉刷新");
        }
    }

    private static void setRowHeight(View row, int height) {
        ViewGroup.LayoutParams params = row.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            row.setLayoutParams(params);
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row 0 is the refresh header, then the added header views, the inner adapter's rows and, while loading more is
     * enabled, the footer.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        int headerCount() {
            return 1 + headerViews.size();
        }

        boolean isDataRow(int position) {
            return position >= headerCount() && position < headerCount() + innerAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + innerAdapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            if (isDataRow(position)) {
                return innerAdapter.getItemViewType(position - headerCount());
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(footerView);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new SimpleViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isDataRow(position)) {
                innerAdapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams && !isDataRow(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    /**
     * Passes the inner adapter's change notifications on to the wrapper, shifted past the header rows.
     */
    private class DataObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + wrapAdapter.headerCount(), toPosition + wrapAdapter.headerCount());
        }
    }
}
