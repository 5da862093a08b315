package com.melladex.yingpu.view.activity.project;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.ProjectPeople;
import com.melladex.yingpu.util.UIUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.adapter.ProjectPeopleAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectListFragment extends AbsBaseFragment {


    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    private RecyclerAdapter recyclerAdapter;
    private List<ProjectPeople> list = new ArrayList();
    /**
     * Nothing in this class changes pageIndex, so it stays 1 and each successful reply replaces
     * the list's contents.
     */
    private int pageIndex = 1;

    private HashMap map;
    private String pro_id;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_recycle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns the same list object that handleMsg fills and the adapter was given.
     */
    public List<ProjectPeople> getList() {
        return list;
    }

    public void setList(List<ProjectPeople> list) {
        this.list = list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getArguments() must be non-null. The id is re-read and the request is sent again every
        // time the fragment resumes.
        pro_id = getArguments().getString("id");
        getData();
    }

    private void getData() {
        // Unlike the activity's request, this map carries no pageIndex, only project, status and
        // page size.
        map = new HashMap();
        map.put("projectId", pro_id);
        map.put("status", "2");
        //没分页的时候默认10000
        map.put("pageSize", "10000");
        UserApi.postMethod(handler, mContext, 1, map,
                null, Urls.GET_PROJECT_PEOPLE_LIST);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // ButterKnife.unbind in onDestroyView nulls reclyView, so a reply that arrives
                // after the view is gone only hides the progress.
                if (reclyView != null) {
                    switch (msg.arg1) {
                        case 1:
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            List<ProjectPeople> resp = GsonUtil.getProPeopleBeanList(result.getData());
                            // An empty or missing reply hides the list, posts no height, and
                            // leaves the earlier records in list.
                            if (resp == null || resp.size() == 0) {
                                reclyView.setVisibility(View.GONE);
                            } else {
                                // The cast requires reclyView's parent to be a LinearLayout. Each
                                // record adds dip2px(60) and the header adds one more row: if
                                // dip2px maps 60 to 180, 4 records give 180 × 5 = 900.
                                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)reclyView.getLayoutParams();
                                param.height = UIUtil.dip2px(getActivity(), 60) * (resp.size() + 1);
                                reclyView.setLayoutParams(param);

                                int height = UIUtil.dip2px(getActivity(), 60) * (resp.size() + 1);
                                // handler_ is a static field and must already be set when a reply
                                // arrives; the height goes in obj as a String under HEIGHT_CUSTOM.
                                Message message = ProjectDetailActivity.handler_.obtainMessage(ProjectDetailActivity.HEIGHT_CUSTOM);
                                message.obj = height + "";
                                message.sendToTarget();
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
                            }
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
                    if (msg.obj != null) {

                    }
                }
                break;
        }
    }


    @Override
    protected void onInitView() {
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false){
            // With vertical scrolling off, the list never scrolls by itself, so every row must fit
            // in the height that handleMsg sets.
            @Override
            public boolean canScrollVertically() {
                //直接禁止垂直滑动
                return false;
            }
        };
        reclyView.setLayoutManager(linearLayoutManager);
        // This header is the extra row behind the + 1 in handleMsg's height.
        View header = View.inflate(getActivity(), R.layout.item_pro_people_header, null);
        reclyView.addHeaderView(header);
        // With pull refresh and load more off, the data reloads only through onResume.
        reclyView.setLoadingMoreEnabled(false);
        reclyView.setPullRefreshEnabled(false);
        recyclerAdapter = new ProjectPeopleAdapter(getActivity(), handler, R.layout.item_pro_people, list);
        reclyView.setAdapter(recyclerAdapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
