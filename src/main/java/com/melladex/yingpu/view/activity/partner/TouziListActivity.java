/*
 * Lists, page by page, the investment records for the id and month that arrive as intent extras.
 * onRefresh and onLoadMore set pageIndex and call getData, which posts id, month and pageIndex
 * with request code 1. handleMsg matches that code in msg.arg1, replaces or extends the shared
 * list the adapter reads, and enables load-more only while the reply says another page exists. The
 * adapter and list view are set up in onInitView, while onCreate only reads the extras.
 */
package com.melladex.yingpu.view.activity.partner;

import android.content.Intent;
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
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.HoldProjectBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.adapter.PartnerTouziListAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TouziListActivity extends AbsBaseActivity implements
        XRecyclerView.LoadingListener, MyTitleView.LeftBtnListener {


    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    private RecyclerAdapter recyclerAdapter;
    /**
     * Shared with the adapter by reference; changed in place, then followed by
     * notifyDataSetChanged.
     */
    private List<HoldProjectBean> list = new ArrayList<>();
    private String id;
    private String date;
    private Map map;
    /**
     * Page to request next: 1 replaces the list, higher values append, and the value is sent to
     * the server.
     */
    private int pageIndex = 1;
    private UserBean userBean;
    private View list_no_data_lay;
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder views are read by id here; the list and its adapter are configured in
        // onInitView instead.
        findViews();
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        date = getIntent().getStringExtra("date");
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBean = new UserDBUtils(this).getDbUserData();
        // From page 1, so coming back after a load-more does not append a page twice.
        onRefresh();
    }


    private void getData() {

        // No stored user is required, so the request is always sent.
        map = new HashMap();
        map.put("userId", id);
        map.put("month", date);
        // The page number goes out with each request, so the reply matches the slot the list
        // expects.
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler,mContext,1,map,null,Urls.DELE_HOLD_PROJECT);
    }



    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:

                hideProgress();
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:

                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            List<HoldProjectBean> resp = GsonUtil.getHoldProjectBeanList(result.getData());
                            // An empty reply hides the list and shows text without an image.
                            if (resp == null || resp.size() == 0) {
                                reclyView.setVisibility(View.GONE);
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                list_no_data_imv.setVisibility(View.GONE);
                                list_no_data_tv.setText("暂无数据");
                            } else {
                                // Example: pages 1 and 2 hold 10 items each; a refresh sets
                                // pageIndex to 1 and its 10-item reply replaces all 20, while a
                                // load-more of page 3 would make 30.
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
                            // The reply's page info decides whether onLoadMore stays reachable:
                            // true keeps it on, false stops further pages.
                            if (result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(true);
                            } else {
                                reclyView.setLoadingMoreEnabled(false);
                            }
                            break;

                    }
                }
                break;

            case HandlerCode.FAIL:
                // Progress is hidden here as well, though onRefresh in this class does not show
                // it.
                hideProgress();
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    // A failed load-more asks for the same page next time.
                    if (msg.arg1 == 1 && pageIndex > 1) {
                        // Example: load-more raised pageIndex to 3 and failed, so it drops back to
                        // 2 and the next load-more asks for 3 again.
                        pageIndex--;
                    }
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
        // Hiding and then showing the right button leaves it visible.
        topTitle.setRightButtonVisibility(View.GONE);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setRightBackGround(R.drawable.iv_question);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                // The instruction text is read from the stored common parameters at click time;
                // html is attached only when non-empty, and the page is titled with the partner
                // name.
                CommonParameterBean commonParameterBean = new CommonParamsDBUtils(TouziListActivity.this).getDbData();
                String html = commonParameterBean.getPartnerInstruction();
                Intent intent = new Intent(TouziListActivity.this, HtmlContentActivity.class);
                if (!StringUtil.isNullOrEmpty(html)) {
                    intent.putExtra("html", html);
                }
                intent.putExtra("name", "我的合伙人");
                startActivity(intent);
            }
        });

        // handleMsg calls notifyDataSetChanged on this adapter, so it has to exist before the
        // first reply arrives.
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        reclyView.setLoadingListener(this);
        recyclerAdapter = new PartnerTouziListAdapter(this, handler, R.layout.item_partner_touzi_list, list);
        reclyView.setAdapter(recyclerAdapter);
    }

    protected void findViews() {
        // The image and text are searched inside the placeholder layout, so that layout has to be
        // present in activity_recycle.
        list_no_data_lay = (RelativeLayout) findViewById(R.id.recly_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
    }


    @Override
    public void onRefresh() {
        // Restarts at page 1, so the next reply replaces the list.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page; a failed reply undoes this in handleMsg.
        pageIndex++;
        getData();
    }

    @Override
    public void onLeftBtnClick() {
        // The left title button closes the screen.
        finish();
    }

}
