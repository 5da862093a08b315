/*
 * Shows the stored user's transaction records as a paged list that can be filtered by type from a
 * dropdown popup. onRefresh, onLoadMore and the popup's CHANGE_TRANSACTION_POP message set the
 * shared pageIndex and type, then getData posts them with request code 1. handleMsg takes the
 * reply: page 1 replaces the list, later pages append, an empty reply shows the no-data layout,
 * and the page info decides whether loading more stays enabled. The popup is given the same
 * handler that getData passes to UserApi, and handleMsg reads its choice.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.TransactionBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.popwindow.TransactionPopupWindow;
import com.melladex.yingpu.view.adapter.TransactionAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交易记录
 */

public class TransactionRecordActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener{

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    /**
     * Empty-state views, found in findViews from recly_no_data_lay rather than by ButterKnife.
     * They are shown, with only the text, when a reply comes back empty.
     */
    private View list_no_data_lay;
    private TextView list_no_data_tv;
    private ImageView list_no_data_imv;
    private UserBean user;
    private HashMap map;
    TransactionPopupWindow pop;
    /**
     * Current filter label. It is handed to each new popup and replaced by the label the popup
     * sends back.
     */
    String title="交易记录";
    @Bind(R.id.iv_back_left)
    ImageView ivBackLeft;
    @Bind(R.id.tv_trans_title)
    TextView tvTransTitle;
    @Bind(R.id.iv_tran_raw)
    ImageView ivTranRaw;
    @Bind(R.id.lay_tran_title)
    LinearLayout layTranTitle;
    @Bind(R.id.lay_title_main)
    RelativeLayout layTitleMain;
    @Bind(R.id.lay_back_left)
    RelativeLayout layBackLeft;


    /**
     * Filter code taken from the popup's arg1. The default, 0, leaves type out of the request.
     */
    private int type;
    private RecyclerAdapter recyclerAdapter;
    private List<TransactionBean> list=new ArrayList<>();
    /**
     * 1-based page sent with each request; 1 means replace the list, and a higher value means
     * append to it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycle_transaction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the user and re-requests the current type from page 1, so coming back
        // after a load more does not append the last page twice.
        user = new UserDBUtils(this).getDbUserData();
        onRefresh();
    }

    /**
     * Builds the request from the current user, type and page. Example: type 0 on page 3 sends
     * userId and pageIndex 3, while type 2 on page 1 also sends type 2.
     */
    private void getData() {
        map = new HashMap();
        map.put("userId",user.getId());
        if (type != 0) {
            map.put("type", type);
        }
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.DELE_TRANS_LIST);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // Both spinners are stopped because the reply does not say whether a refresh or a
                // load more sent it.
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            List<TransactionBean> resp = GsonUtil.getTranstionBeanList(result.getData());
                            // A null or empty result, on any page, hides the list and shows the
                            // empty layout with only its text.
                            if (resp == null || resp.size() == 0) {
                                reclyView.setVisibility(View.GONE);
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                list_no_data_imv.setVisibility(View.GONE);
                                list_no_data_tv.setText("暂无数据");
                            } else {
                                // Page 1 replaces the list and later pages append to it; with 10
                                // items on page 1 and 4 on page 2, the adapter shows 14.
                                if (pageIndex == 1 && resp.size() > 0) {
                                    list.clear();
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                if (pageIndex > 1 && resp.size() > 0) {
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                reclyView.setVisibility(View.VISIBLE);
                                list_no_data_lay.setVisibility(View.GONE);
                            }
                            // Loading more stays on only while the reply's page info reports a
                            // next page.
                            if (result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(true);
                            }else {
                                reclyView.setLoadingMoreEnabled(false);
                            }
                            break;
                    }
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    // A failed load-more steps back, so the next one asks for the same page again.
                    if (msg.arg1 == 1 && pageIndex > 1) {
                        pageIndex--;
                    }
                    if (msg.obj != null) {
                        showMessage(msg.obj.toString());
                    }
                }
                break;
            // The popup's choice: obj is the new label and arg1 the type. The title goes back to
            // its normal colour, and the list is requested again from page 1.
            case HandlerCode.CHANGE_TRANSACTION_POP:
                this.title = (String) msg.obj;
                tvTransTitle.setTextColor(Color.parseColor("#333333"));
                ivTranRaw.setBackgroundResource(R.drawable.black_raw);
                if (title!=null) {
                    tvTransTitle.setText(title);
                }
                type = msg.arg1;
                pageIndex = 1;
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitView() {
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        reclyView.setLoadingListener(this);

        layBackLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the title marks it red and opens the filter popup below the title bar;
        // dismissing the popup restores the normal colour and arrow.
        layTranTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTransTitle.setTextColor(Color.parseColor("#f05151"));
                ivTranRaw.setBackgroundResource(R.drawable.red_raw);
                pop = new TransactionPopupWindow(TransactionRecordActivity.this,handler,title);
                pop.showAsDropDown(layTitleMain, 0, 0);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvTransTitle.setTextColor(Color.parseColor("#333333"));
                        ivTranRaw.setBackgroundResource(R.drawable.black_raw);
                    }
                });
            }
        });

        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        reclyView.setLoadingListener(this);
        // The adapter is given the list that handleMsg clears and fills before each
        // notifyDataSetChanged.
        recyclerAdapter = new TransactionAdapter(this, handler, R.layout.item_transaction_list, list);
        reclyView.setAdapter(recyclerAdapter);
    }

    /**
     * Resets to page 1, both for a pull to refresh and on every onResume.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, and a FAIL reply steps it back.
        pageIndex ++ ;
        getData();
    }

    protected void findViews() {
        list_no_data_lay = (RelativeLayout) findViewById(R.id.recly_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
    }

}
