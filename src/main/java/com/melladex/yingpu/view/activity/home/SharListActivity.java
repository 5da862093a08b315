/*
 * Lists the current user's invitees page by page, with an empty-state layout when the first page
 * has none. The user is read from the local database on each resume, getData posts userId and
 * pageIndex to the invite URL, and handleMsg merges each reply into the list the adapter shows.
 * findViews in onCreate finds the empty-state views, and onInitView sets up the title bar and
 * XRecyclerView. The LoadingListener callbacks only move pageIndex before fetching again.
 */
package com.melladex.yingpu.view.activity.home;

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
import com.melladex.yingpu.model.InviteBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.adapter.SharListAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharListActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener,
        MyTitleView.LeftBtnListener {

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.top_title)
    MyTitleView topTitle;

    private UserBean userBean;
    private Map map;
    private RecyclerAdapter recyclerAdapter;
    /**
     * Shared with SharListAdapter in onInitView; handleMsg edits it in place and then notifies the
     * adapter.
     */
    private List<InviteBean> list = new ArrayList<InviteBean>();
    /**
     * Page last requested; 1 means the reply replaces the list, and a higher page means it is
     * appended.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews looks up views in the activity layout, so that layout must already be set when
        // super.onCreate returns.
        findViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded from the local database on every resume. getData dereferences userBean without
        // a null check. The list reloads from page 1, so a page loaded more is not appended twice.
        userBean = new UserDBUtils(this)
                .getDbUserData();
        onRefresh();
    }

    private void getData() {
        map = new HashMap();
        map.put("userId", userBean.getId());
        map.put("pageIndex", pageIndex);

        // 1 is the arg1 value handleMsg matches.
        UserApi.postMethod(handler, mContext, 1,
                map, null, Urls.DELE_MY_INVITE);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // Both spinners are stopped whichever request finished.
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            List<InviteBean> resp = GsonUtil.getInviteBeanList(result.getData());
                            // A null or empty first page hides the list and shows the empty-state
                            // layout, with the image hidden and only the text shown; an empty later
                            // page keeps the rows loaded.
                            if (resp != null && resp.size() != 0) {
                                // Page 1 replaces the previous rows, so a refresh never duplicates
                                // them; later pages are appended.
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
                            } else if (pageIndex == 1) {
                                reclyView.setVisibility(View.GONE);
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                list_no_data_imv.setVisibility(View.GONE);
                                list_no_data_tv.setText("暂无数据");
                            }

                            // hasNext decides whether reaching the end of the list calls
                            // onLoadMore again.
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
                hideProgress();
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    // A failed load-more asks for the same page next time.
                    if (msg.arg1 == 1 && pageIndex > 1) {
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
    protected  void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("邀请豪礼");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        reclyView.setLoadingListener(this);
        // The adapter holds the same list instance, so the clear and addAll in handleMsg show up
        // after notifyDataSetChanged.
        recyclerAdapter = new SharListAdapter(this, handler,
                R.layout.item_shar_list, list);
        reclyView.setAdapter(recyclerAdapter);
    }

    /**
     * Empty-state views, found once in findViews and toggled by handleMsg.
     */
    private View list_no_data_lay;
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;
    protected void findViews() {
        // The layout is cast to RelativeLayout but stored as a View; the image and text are then
        // searched for inside it.
        list_no_data_lay = (RelativeLayout) findViewById(R.id.recly_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
    }

    @Override
    public void onRefresh() {
        // Runs from onResume as well as from pull-to-refresh.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Advances before fetching; a FAIL reply with arg1 1 undoes the step.
        pageIndex++;
        getData();
    }


    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
