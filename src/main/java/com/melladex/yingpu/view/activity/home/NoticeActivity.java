/*
 * Shows a paged list of platform notices under a banner of images. onCreate requests the banner
 * entries (tag 2) and the first page of notices (tag 1). handleMsg reads the tag from msg.arg1,
 * then either fills the banner or merges the page into list, and enables load-more while the
 * server reports a next page. Pull-to-refresh and load-more both go through pageIndex and getData.
 * The adapter displays the same list object that handleMsg edits, so the list is only cleared and
 * refilled in place.
 */
package com.melladex.yingpu.view.activity.home;

import android.content.Intent;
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
import com.melladex.yingpu.model.LunboBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.NoticeBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;
import com.melladex.yingpu.view.adapter.NoticeAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.photo.GlideImageLoaderBanner;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 平台公告
 */
public class NoticeActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener, MyTitleView.LeftBtnListener {

    /**
     * Built in onInitView over list; it must exist before a notice reply reaches handleMsg, which
     * calls notifyDataSetChanged on it.
     */
    private RecyclerAdapter recyclerAdapter;

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    /**
     * One-based page number sent to GET_NOTICE. Example: on page 2 a load-more makes it 3; if that
     * request fails it goes back to 2, and a refresh sets it to 1.
     */
    private int pageIndex = 1;
    /**
     * The same instance the adapter displays; replacing it instead of editing it would leave the
     * adapter showing the old list.
     */
    private List<NoticeBean> list = new ArrayList<>();
    private HashMap map;
    private List<LunboBean> lunboData;
    Banner banner;
    /**
     * Image values taken from lunboData, index for index, and handed to the banner.
     */
    List<String> adList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        getLunbo();

        getData();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks for banner entries with an empty cityId and position "2"; the reply comes back to
     * handleMsg as arg1 2.
     */
    private void getLunbo() {

        map = new HashMap<String, Object>();
        map.put("cityId", "");
        map.put("position", "2");
        UserApi.postMethod(handler, mContext, 2, map, null, Urls.GET_LUNBO);

    }

    private void getData() {

        map = new HashMap<String, Object>();
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_NOTICE);
    }


    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // With no bound list view every reply is dropped, the banner data included.
                if (reclyView != null) {
                    // Both indicators are stopped whichever request finished, since the reply does
                    // not say whether it came from a refresh or a load-more.
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();

                    switch (msg.arg1) {
                        case 1:
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            List<NoticeBean> resp = GsonUtil.getNoticeBeanList(result.getData());

                            // An empty page leaves list as it was and only keeps the view visible.
                            if (resp == null || resp.size() == 0) {
                                reclyView.setVisibility(View.VISIBLE);
                            } else {
                                // Page 1 replaces the contents and later pages append. A refresh
                                // returning 10 items shows just those 10 even if 30 were loaded,
                                // while page 2 with 10 items after 10 gives 20.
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

                            }

                            // hasNext decides whether reaching the end of the list triggers
                            // onLoadMore.
                            if (result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(true);
                            } else {
                                reclyView.setLoadingMoreEnabled(false);
                            }

                            break;

                        case 2:
                            NewsResponse<String> result2 = (NewsResponse<String>) msg.obj;
                            // A null payload keeps the old banner; otherwise adList is rebuilt
                            // from scratch so its indexes match those of lunboData.
                            if (result2.getData() != null) {
                                lunboData = GsonUtil.getScrollAdBeanList(result2.getData());
                                adList.clear();

                                for (int i = 0; i < lunboData.size(); i++) {
                                    adList.add(lunboData.get(i).getImage());
                                }

                                setLunBoData();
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

                    //异常处理
                    if (msg.obj != null) {
                        showMessage(msg.obj.toString());
                    }

                }
                break;
        }
    }


    /**
     * Uses the banner from the header built in onInitView, so it can run only after that view
     * exists. The loader, images and click listener are all set before start().
     */
    private void setLunBoData() {
        //set轮播
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoaderBanner());
        //设置图片集合
        banner.setImages(adList);
        /*
         * 设置banner点击监听
         *
         */
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is taken as one-based, so position 1 reads lunboData index 0.
                // Entries with an empty item do nothing.
                String item = lunboData.get(position - 1).getItem();
                if (!StringUtil.isNullOrEmpty(item)) {
                    int skipType = lunboData.get(position - 1).getSkipType();

                    // skipType 1 opens item as a web page titled with the app name. Types 2 and 3
                    // parse item as a decimal id for the project or notice detail, so item must be
                    // numeric there. Any other type is ignored.
                    switch (skipType) {
                        case 1:
                            //网页

                            Intent intent = new Intent(mContext, TWActivity.class);
                            intent.putExtra("url", lunboData.get(position - 1).getItem());
                            intent.putExtra("title", getResources().getString(R.string.app_name));
                            mContext.startActivity(intent);

                            break;
                        case 2:
                            //项目详情
                            Intent intent2 = new Intent(mContext, ProjectDetailActivity.class);
                            intent2.putExtra("id", Integer.parseInt(lunboData.get(position - 1).getItem()));
                            mContext.startActivity(intent2);

                            break;
                        case 3:
                            //公告详情
                            Intent intent3 = new Intent(mContext, NoticeDetailActivity.class);
                            intent3.putExtra("id", Integer.parseInt(lunboData.get(position - 1).getItem()));
                            mContext.startActivity(intent3);

                            break;
                    }
                }

            }
        });
        //轮播开始
        banner.start();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycle;
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("平台公告");

        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);


        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        reclyView.setLoadingListener(this);
        recyclerAdapter = new NoticeAdapter(this, handler, R.layout.item_notice_list, list);
        reclyView.setAdapter(recyclerAdapter);


        // The banner sits in a list header view, so it scrolls with the notices; it is kept as a
        // field for setLunBoData.
        View header = View.inflate(this, R.layout.activity_notice_header, null);
        banner = (Banner) header.findViewById(R.id.banner);

        reclyView.addHeaderView(header);
    }


    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the next reply replace the list rather than append to it.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        getData();
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
