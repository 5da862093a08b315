package com.melladex.yingpu.view.activity.project;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
import com.melladex.yingpu.model.HoldProjectBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.adapter.PartnerTouziListAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectListActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener, MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    private RecyclerAdapter recyclerAdapter;
    /**
     * This List is handed to the adapter in onInitView and is never reassigned here; it is only
     * cleared and appended to, and each change is followed by notifyDataSetChanged.
     */
    private List<HoldProjectBean> list = new ArrayList<HoldProjectBean>();
    /**
     * 1-based page sent with every request: onRefresh sets it to 1, onLoadMore adds one, and
     * handleMsg reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;

    private View list_no_data_lay;
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;

    private UserBean userBean;

    private Map map;
    private String pro_id;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        ButterKnife.bind(this);
        // getStringExtra returns null when the "id" extra is absent, and that null then goes into
        // the request map as projectId.
        pro_id = getIntent().getStringExtra("id");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the user and the list are reloaded on every resume, from page 1, so coming back to
        // this screen refreshes the records and does not append the last page twice.
        userBean = new UserDBUtils(this).getDbUserData();
        onRefresh();
    }


    /**
     * Always asks for status "2" with pageSize 10000, so one reply is expected to hold every
     * record; the current page is sent as well.
     */
    private void getData() {
        map = new HashMap();
        map.put("projectId", pro_id);
        map.put("status", "2");
        //没分页的时候默认10000
        map.put("pageSize", "10000");
        map.put("pageIndex", pageIndex);
        // The 1 is the only request code this screen passes, and it matches the single case 1 in
        // handleMsg.
        UserApi.postMethod(handler, mContext, 1, map,
                null, Urls.DELE_HOLD_PROJECT);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // When reclyView is null, a reply only hides the progress.
                if (reclyView != null) {
                    // Both indicators are stopped because the request may have started from either
                    // a pull refresh or a load more.
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            List<HoldProjectBean> resp = GsonUtil.getHoldProjectBeanList(result.getData());
                            // An empty or missing reply hides the list and shows the no-data
                            // layout with its text but no image, whatever page was requested.
                            if (resp == null || resp.size() == 0) {
                                reclyView.setVisibility(View.GONE);
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                list_no_data_imv.setVisibility(View.GONE);
                                list_no_data_tv.setText("暂无数据");
                            } else {
                                // Example: after onRefresh, pageIndex is 1 and a reply of 5
                                // records replaces the list with those 5; after onLoadMore,
                                // pageIndex is 2 and 3 more records make 8.
                                if (pageIndex == 1 && resp.size() > 0) {
                                    list.clear();
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                if (pageIndex > 1  && resp.size() > 0) {; //如果请求回来的list不为空则追加数据并刷新
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                reclyView.setVisibility(View.VISIBLE);
                                list_no_data_lay.setVisibility(View.GONE);
                            }
                            // result.getPage() must be non-null here; hasNext decides whether
                            // reaching the end of the list calls onLoadMore again.
                            if (result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(true);
                            } else {
                                reclyView.setLoadingMoreEnabled(false);
                            }
                            break;
                    }
                }
                break;
            // On failure the indicators stop and any message in msg.obj is shown; the list and
            // pageIndex keep their current values.
            case HandlerCode.FAIL:
                hideProgress();
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    if (msg.obj != null) {
                        showMessage(msg.obj.toString());
                    }
                }
                break;
        }
    }


    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("投资记录");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
        // The later call wins, so the right button is INVISIBLE: it keeps its space but is not
        // shown.
        topTitle.setRightButtonVisibility(View.INVISIBLE);
        topTitle.setRightBackGround(R.drawable.iv_question);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {

            }
        });
        // Registering this as the LoadingListener makes a pull call onRefresh and reaching the
        // list's end call onLoadMore.
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        reclyView.setLoadingListener(this);
        recyclerAdapter = new PartnerTouziListAdapter(this, handler, R.layout.my_partner_touzi_list, list);
        reclyView.setAdapter(recyclerAdapter);
    }

    /**
     * 查找关联 view
     */
    protected void findViews() {
        // Runs in onCreate before ButterKnife.bind. recly_no_data_lay must be a RelativeLayout
        // that contains both the image id and the text id.
        list_no_data_lay = (RelativeLayout) findViewById(R.id.recly_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
    }
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next reply replace the list instead of appending to it.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the request is sent, and handleMsg reads it when the reply
        // arrives in order to append.
        pageIndex++;
        getData();
    }
    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
