/*
 * Shows a list of goods in a RecyclerView, placed under two header views, one of which holds a
 * three-tab ViewPager. onInitView builds the adapter and headers, and onResume rebuilds the query
 * parameters in map. Results arrive as messages in handleMsg. A success with arg1 1 is parsed into
 * GoodBeanResp and replaces or extends list depending on cureentPage_. ButterKnife fills the
 * annotated fields in onCreateView and clears them in onDestroyView, so they are only usable
 * between those two calls.
 */
package com.melladex.yingpu.view.fragment.test;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.model.GoodBeanResp;
import com.melladex.yingpu.view.activity.myinvestment.ZiChanLeiJiFragment;
import com.melladex.yingpu.view.activity.myinvestment.ZiChanYuQiFragment;
import com.melladex.yingpu.view.activity.myinvestment.ZiChanZongErFragment;
import com.melladex.yingpu.view.adapter.PullToRefreshAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class demo3Fragment extends AbsBaseFragment {

    /**
     * Set by the generated ViewBinder and set back to null by unbind in onDestroyView.
     */
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in onInitView; handleMsg and addHeadView both dereference it, so they depend on
     * onInitView having run.
     */
    private PullToRefreshAdapter recyclerAdapter;

    private SmartTabLayout viewpagertab;
    private ViewPager viewpager;

    /**
     * Goods shown by the adapter: a page-1 response replaces the contents and later pages append
     * to them.
     */
    private List<GoodBeanResp.DataBean> list = new ArrayList<>();
    /**
     * Starts at 1, which makes the next non-empty response replace list rather than append.
     */
    private int cureentPage_ = 1;
    /**
     * Both totals are copied from the latest response, even when its data is empty.
     */
    private String totalCount_ = "";
    private int totalPageCount_;
    /**
     * Replaced by a new map on each onResume, so no entries from an earlier resume survive.
     */
    private HashMap map;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_vqi_recycle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding runs on the view returned by the base class, so topTitle and recyclerView come
        // from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getGoodData();
    }

    private void getGoodData() {
        // Every value is a string, including the paging fields: pageNo is always "1" and pageSize
        // "15" here.
        map = new HashMap<>();
        map.put("areaId", "371728");
        map.put("isRecommend", "1");
        map.put("categoryId", "");
        map.put("goodName", "");
        map.put("sell", "");
        map.put("price", "");
        map.put("userId", "7");
        map.put("pageNo", "1");
        map.put("pageSize", "15");
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // The progress indicator is hidden on both success and failure.
            case HandlerCode.SUCCESS:
                hideProgress();
                // arg1 selects the kind of response; only 1 is parsed, and other values just hide
                // the progress.
                switch (msg.arg1) {
                    case 1:
                        // msg.obj is parsed through its string form, and GsonUtil.getObject
                        // returns Object, so the cast is needed.
                        GoodBeanResp goodBeanResp = (GoodBeanResp) GsonUtil.getObject(msg.obj.toString(), GoodBeanResp.class);
                        // A null or empty data array leaves list and the adapter unchanged.
                        if (goodBeanResp.getData() == null || goodBeanResp.getData().size() == 0) {
                            if (cureentPage_ == 1) {
                            }
                        } else {

                            // Page 1 replaces: with 30 rows shown and 15 received, 15 remain.
                            if (cureentPage_ == 1 && goodBeanResp.getData().size() > 0) {
                                list.clear();
                                list.addAll(goodBeanResp.getData());
                                recyclerAdapter.notifyDataSetChanged();
                            }

                            // Later pages append: 15 rows shown plus 15 received gives 30.
                            if (cureentPage_ > 1 && goodBeanResp.getData().size() > 0) {
                                list.addAll(goodBeanResp.getData());
                                recyclerAdapter.notifyDataSetChanged();
                            }
                            // The adapter is handed the same list instance after either branch.
                            recyclerAdapter.setNewData(list);
                        }

                        // The count is kept as a string by concatenation, while the page count
                        // stays an int.
                        totalCount_ = goodBeanResp.getTotalCount() + "";
                        totalPageCount_ = goodBeanResp.getTotalPageCount();

                        if (cureentPage_ >= totalPageCount_) {
                        }

                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                break;

        }
    }

    /**
     * The two headers are added in order, so the layout from abc_viewpager_view sits above the tab
     * header.
     */
    private void addHeadView() {
        //增加HeadView
        View headView = View.inflate(getActivity(), R.layout.abc_viewpager_view, null);
        recyclerAdapter.addHeaderView(headView);

        View typeHeadView = View.inflate(getActivity(), R.layout.activity_home_viewpager_header, null);
        viewpagertab = (SmartTabLayout) typeHeadView.findViewById(R.id.viewpagertab);
        viewpager = (ViewPager) typeHeadView.findViewById(R.id.viewpager);
        recyclerAdapter.addHeaderView(typeHeadView);

        // The child fragment manager is used because the pages are nested in this fragment. The
        // tabs are the same three pages as MyZiChanActivity's.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("累计收益", ZiChanLeiJiFragment.class)
                        .add("资产总额", ZiChanZongErFragment.class)
                        .add("预期收益", ZiChanYuQiFragment.class)
                        .create());

        // The tab strip builds its tabs from the pager's adapter, so the adapter is attached
        // first.
        viewpager.setAdapter(adapter);

        viewpagertab.setViewPager(viewpager);
    }

    @Override
    protected void onInitView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAdapter = new PullToRefreshAdapter();
        recyclerAdapter.openLoadAnimation(2);//缩放
        recyclerAdapter.isFirstOnly(false);
        recyclerView.setAdapter(recyclerAdapter);
        // addHeadView calls recyclerAdapter, so it must come after the adapter is created.
        addHeadView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls topTitle and recyclerView, so nothing may touch them after this.
        ButterKnife.unbind(this);
    }
}
