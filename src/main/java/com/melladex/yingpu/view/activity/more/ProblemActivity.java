/*
 * Shows a list of common problems fetched from the server one page at a time. pageIndex is the
 * shared state: onResume and onRefresh reset it to 1, onLoadMore increments it, and getData posts
 * it with request code 1. handleMsg parses the reply into ProblemBean items. It replaces the list
 * for page 1 and appends for later pages, and enables load-more only while the reply reports a
 * next page. The adapter built in onInitView is given this same list, so it sees each change after
 * notifyDataSetChanged.
 */
package com.melladex.yingpu.view.activity.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.ProblemBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.adapter.ProblemAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProblemActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener,
        MyTitleView.LeftBtnListener {

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    private RecyclerAdapter recyclerAdapter;
    /**
     * ProblemAdapter receives this list in onInitView; handleMsg changes it in place and never
     * reassigns it.
     */
    private List<ProblemBean> list=new ArrayList<ProblemBean>();
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    /**
     * A 1-based page number, holding the page of the most recent request; handleMsg reads it to
     * choose between replacing and appending.
     */
    private int pageIndex=1;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches page 1 on every resume, replacing the list (pages loaded before would be appended again).
        pageIndex = 1;
        getData();
    }
    private HashMap map;
    private void getData() {

        map=new HashMap<>();
        // Only the page number is sent. Request code 1 is what handleMsg matches in arg1.
        map.put("pageIndex",pageIndex);
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_PROBLEM);
    }
    NewsResponse<String> result;
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // A reply that arrives while reclyView is null is dropped without touching the
                // list.
                if(reclyView!=null){
                    // Both the pull-to-refresh and load-more indicators are stopped, whichever of
                    // them started the request.
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:
                            result = (NewsResponse<String>) msg.obj;
                            List<ProblemBean>  resp=   GsonUtil.getProblemBeanList(result.getData());
                            // A null or empty page hides the list view and leaves the items in
                            // list unchanged.
                            if (resp == null || resp.size() == 0) {
                                reclyView.setVisibility(View.GONE);
                            }else{
                                // Example: page 1 with 10 items clears the list and refills it to
                                // 10; a following page 2 with 10 items appends, giving 20.
                                if(pageIndex==1&&resp.size()>0){
                                    list.clear();
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                if(pageIndex>1&&resp.size()>0){
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                reclyView.setVisibility(View.VISIBLE);
                            }
                            // The reply's hasNext flag decides whether reaching the end of the
                            // list can trigger onLoadMore again.
                            if(result.getPage().isHasNext()){
                                reclyView.setLoadingMoreEnabled(true);
                            }
                            else{
                                reclyView.setLoadingMoreEnabled(false);
                            }
                            break;
                    }
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                if(reclyView!=null){
                    if (msg.obj != null) {
                        showMessage(msg.obj.toString());
                    }
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    // A failed load-more asks for the same page next time.
                    if (msg.arg1 == 1 && pageIndex > 1) {
                        pageIndex--;
                    }
                }
                break;
        }
    }


    @Override
    protected void onInitView() {
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("常见问题");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        reclyView.setLoadingListener(this);
        recyclerAdapter = new ProblemAdapter(this, handler
                , R.layout.item_problem_list, list);
        // The adapter is attached before any reply arrives, so the first successful reply only
        // needs notifyDataSetChanged.
        reclyView.setAdapter(recyclerAdapter);
    }


    @Override
    public void onRefresh() {
        // Going back to page 1 makes handleMsg replace the list rather than append to it.
        pageIndex= 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The index advances before the request; a failed request steps it back in handleMsg.
        pageIndex++;
        getData();
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
