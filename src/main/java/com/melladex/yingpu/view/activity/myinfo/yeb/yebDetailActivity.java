/*
 * Shows a paged history of yeb entries in a pull-to-refresh list. onResume and pull-down both
 * reset to page 1, scrolling to the end moves to the next page, and each fetch posts the page
 * index to the server. handleMsg then replaces the list for page 1 or appends to it for later
 * pages, and turns load more on or off from the page info. list is the same instance the adapter
 * renders, so it is only changed in place.
 */
package com.melladex.yingpu.view.activity.myinfo.yeb;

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
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.model.YebBean;
import com.melladex.yingpu.model.YebDetailBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.adapter.YebDetailAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class yebDetailActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener, MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;

    /**
     * Parts of the no-data panel, looked up by hand in findViews rather than bound.
     */
    private RelativeLayout list_no_data_lay;
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;

    /**
     * The page being requested; 1 means a fresh load that replaces the list.
     */
    private int pageIndex = 1;
    private RecyclerAdapter recyclerAdapter;
    /**
     * This list is handed by reference to YebDetailAdapter. Assigning a new list to the field,
     * instead of using clear and addAll, would leave the adapter showing the old one.
     */
    private List<YebDetailBean> list=new ArrayList<>();
    private HashMap map;
    private UserBean user;
    private YebBean yebBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews runs before binding and needs recly_no_data_lay in the layout, since its
        // children are looked up through it.
        findViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // user must be loaded before onRefresh, because getData puts its id in the request.
        user = new UserDBUtils(this).getDbUserData();
        // Each resume reloads from page 1, so coming back after a load more does not append the
        // last page twice.
        onRefresh();
    }

    private void getData() {
        map = new HashMap<>();
        map.put("userId", user.getId());
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_YEB_HITORY);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // Both loading indicators are stopped whichever kind of load finished. Nothing is
                // touched when reclyView is null.
                if(reclyView!=null){
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            yebBean = (YebBean) GsonUtil.getObject(result.getData().toString(), YebBean.class);
                            if (yebBean != null && yebBean.getHistList() != null) {
                                List<YebDetailBean> resp = yebBean.getHistList();
                                // An empty history shows the no-data panel with only its text; the
                                // icon stays hidden.
                                if (resp == null || resp.size() == 0) {
                                    reclyView.setVisibility(View.GONE);
                                    list_no_data_lay.setVisibility(View.VISIBLE);
                                    list_no_data_imv.setVisibility(View.GONE);
                                    list_no_data_tv.setText("暂无数据");
                                } else {
                                    //下拉刷新
                                    if (pageIndex == 1 && resp.size() > 0) {
                                        list.clear();
                                        list.addAll(resp);
                                        recyclerAdapter.notifyDataSetChanged();
                                    }
                                    //上拉加载更多
                                    if (pageIndex > 1 && resp.size() > 0) {
                                        list.addAll(resp);
                                        recyclerAdapter.notifyDataSetChanged();
                                    }
                                    reclyView.setVisibility(View.VISIBLE);
                                    list_no_data_lay.setVisibility(View.GONE);
                                }
                                // Load more stays enabled only while the server reports a next
                                // page, so onLoadMore is not triggered past the last page.
                                if (result.getPage().isHasNext()) {
                                    reclyView.setLoadingMoreEnabled(true);
                                } else {
                                    reclyView.setLoadingMoreEnabled(false);
                                }
                            }
                            break;
                    }

                }

                break;
            case HandlerCode.FAIL:
                hideProgress();
                // A failed load more steps back, so the next one asks for the same page again.
                if (msg.arg1 == 1 && pageIndex > 1) {
                    pageIndex--;
                }
                if(reclyView!=null){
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
        topTitle.setTitle("明细");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);

        //设置布局管理器
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);

        reclyView.setLoadingListener(this);
        // The adapter is built once around list and never replaced; later loads only change list
        // and notify the adapter.
        recyclerAdapter = new YebDetailAdapter(this, handler, 2, R.layout.item_yeb_detail_list, list);
        reclyView.setAdapter(recyclerAdapter);
    }

    protected void findViews() {
        list_no_data_lay = (RelativeLayout) findViewById(R.id.recly_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Resetting the page here makes the next success clear the list before adding, through the
        // pageIndex == 1 branch.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and handleMsg lowers it again if the request
        // fails. Example: on page 2, load more asks for page 3, and a failure returns pageIndex to
        // 2.
        pageIndex++;
        getData();
    }

}
