/*
 * Shows a paged list of projects filtered by the "line" argument, below a header card for the
 * response's query project with a rate gauge. onRefresh and onLoadMore set pageIndex and call
 * getProjectList, and the reply returns through handleMsg, which fills the header via setData,
 * replaces or extends list and resizes reclyView to fit the page. The rows cannot scroll
 * themselves, so the height is computed from the item count, and a larger height is saved in
 * preferences and reported to HomeFragment3. onInitView must have built the adapter and header
 * views before any success reply arrives.
 */
package com.melladex.yingpu.view.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.util.PreferencesManager;
import com.melladex.yingpu.util.UIUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;
import com.melladex.yingpu.view.adapter.ProjectHomeAdapter;
import com.melladex.yingpu.view.fragment.test.HomeFragment3;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.circledisplay.CircleDisplay;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直线 fragment;
 */
public class LineFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener, MyTitleView.LeftBtnListener {


    /**
     * Set in onCreateView and nulled by ButterKnife.unbind in onDestroyView, which is why
     * handleMsg checks it for null.
     */
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;

    private RecyclerAdapter recyclerAdapter;
    /**
     * Last successful reply; setData reads its query project, so it is assigned before setData
     * runs.
     */
    NewsResponse<String> result;
    private ProjectBean queryBean;      //头布部局项目数据;

    private Map map;
    /**
     * Looked up in onInitView from the separately inflated header, which is outside the layout the
     * binder searches.
     */
    private TextView tv_wan_danwei, tv_yue_danwei, tv_pro_header_name, tv_rongzi_money, tv_touzi_qixian, tv_niahua_rate;
    private CircleDisplay mCircleDisplay;
    private Button bt_header_touzi;

    /**
     * This page's index, read from the arguments and sent to HomeFragment3 as arg1 when the stored
     * height grows.
     */
    private int position;

    private String line = ""; //参数
    public List<ProjectBean> getList() {
        return list;
    }

    public void setList(List<ProjectBean> list) {
        this.list = list;
    }

    /**
     * Shared with ProjectHomeAdapter; handleMsg clears and refills it in place so the adapter
     * keeps seeing the same object.
     */
    private List<ProjectBean> list = new ArrayList<>();

    private int pageIndex = 1;    // 请求页数, 加载更多时加1, 刷新时为1;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_recycle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Needs an arguments bundle holding "line" and "position"; without one this throws a
        // NullPointerException.
        line = getArguments().getString("line");
        position = getArguments().getInt("position");
        showProgress("正在加载");
        onRefresh();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every return to the foreground, replacing pages added by load-more; on
        // first display this follows the request from onCreateView.
        onRefresh();
    }

    /**
     * Builds a new map per call with an empty "isNew", the line filter as "deadLine" and the
     * current pageIndex.
     */
    private void getProjectList() {
        map = new HashMap();
        map.put("isNew", "");
        map.put("deadLine", line);
        map.put("pageIndex", pageIndex);
        // handleMsg acts only on arg1 1, the value passed here.
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_PROJECT_LIST);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                if(reclyView==null){
                    return;
                }
                // Ends the load-more state whatever the page holds, so the next one can start.
                reclyView.loadMoreComplete();
                switch (msg.arg1) {
                    case 1:
                        result = (NewsResponse<String>) msg.obj;
                        List<ProjectBean> resp = GsonUtil.getProjectBeanList(result.getData());
                        // The header is updated from the query project even when the page has no
                        // items.
                        if (result.getQueryBean() != null) {
                            // Scaled by 100, so an annual rate of 0.085 becomes 8.5 on a gauge out
                            // of 100.
                            float rate = (float) (result.getQueryBean().getEstimatedAnnualRate() * 100);
                            setData(rate);
                        }
                        // On an empty page the list, adapter and height stay as they were, so an
                        // empty refresh keeps the old rows.
                        if (resp == null || resp.size() == 0) {  //没有数据;
                            reclyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        //设置动态高度;
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) reclyView.getLayoutParams();
                        // Sized for this reply's items plus one extra row and 250 px; if dip2px
                        // gives 360 for 180, three items give 360 * 4 + 250 = 1690.
                        param.height = UIUtil.dip2px(getActivity(), 180) * (resp.size() +1) + 250;
                        reclyView.setLayoutParams(param);

                        // Same formula with 160; this value, not the one applied above, is
                        // compared with and saved as "height".
                        int heightHss = UIUtil.dip2px(getActivity(), 160) * (resp.size() +1) + 250;

                        int heightBase = PreferencesManager.getInstance().getInt("height", 400);
                        // The stored "height" (default 400) is only ever raised. When it rises,
                        // HomeFragment3 is told which page (position) changed, always with obj
                        // "400", when it is there.
                        if(heightBase <= heightHss) {

                            PreferencesManager.getInstance().putInt("height", heightHss);

                            if (HomeFragment3.handler_ != null) {
                                Message msg1 = HomeFragment3.handler_.obtainMessage(HomeFragment3.HEIGHT_CUSTOM);
                                msg1.arg1 = position;  //第几个页面;
                                msg1.obj = "400";
                                msg1.sendToTarget();
                            }
                        }


                        // Page 1 replaces the list and later pages append; the size checks always
                        // pass here since empty pages returned earlier.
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

                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                if (reclyView != null) {
                    reclyView.loadMoreComplete();
                }
                // A failed load-more steps the page back, so the next one asks for it again.
                if (msg.arg1 == 1 && pageIndex > 1) {
                    pageIndex--;
                }
                if(msg.obj!=null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    /**
     * Fills the header from result's query project; rate is the already scaled percentage, used
     * for both the gauge and the rate text.
     */
    private void setData(float rate) {
        mCircleDisplay.setAnimDuration(2000);
        mCircleDisplay.setValueWidthPercent(4f);
        mCircleDisplay.setColor(Color.parseColor("#f05151"));
        mCircleDisplay.setDrawingCacheBackgroundColor(Color.parseColor("#999999"));
        mCircleDisplay.setFormatDigits(1);
        mCircleDisplay.setDimAlpha(80);
        mCircleDisplay.setTouchEnabled(false);
        mCircleDisplay.setUnit("%");
        mCircleDisplay.setStepSize(0.5f);
        mCircleDisplay.showValue(rate, 100f, true);
        mCircleDisplay.setDrawText(false);
        queryBean = result.getQueryBean();
        tv_pro_header_name.setText(queryBean.getName() != null ? queryBean.getName() : "");

        // Amounts of 10000 or more are shown divided by 10000 with tv_wan_danwei visible, so 50000
        // shows as 5.0; smaller ones are shown as is with it hidden, and zero or negative ones as
        // "0.0".
        if (queryBean.getTotalAmount() >= 10000) {
            double money = queryBean.getTotalAmount() / 10000;
            tv_rongzi_money.setText(money > 0 ? money + "" : "0.0");
            tv_wan_danwei.setVisibility(View.VISIBLE);
        }else{
            tv_rongzi_money.setText(queryBean.getTotalAmount() > 0 ? queryBean.getTotalAmount() + "" : "0.0");
            tv_wan_danwei.setVisibility(View.GONE);
        }

        // A term of zero or less leaves the text empty.
        tv_touzi_qixian.setText(queryBean.getDeadLine() > 0 ? queryBean.getDeadLine() + "" : "");
        tv_niahua_rate.setText(rate + "");

    }

    @Override
    protected void onInitView() {
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        // Scrolling is off, so the rows show within the height set in handleMsg.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        reclyView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is off; load-more reaches onLoadMore through this listener.
        reclyView.setLoadingListener(this);
        reclyView.setPullRefreshEnabled(false);

        // Gets the fragment's handler and the shared list, which handleMsg later fills.
        recyclerAdapter = new ProjectHomeAdapter(getActivity(), handler, R.layout.item_project_list, list);
        reclyView.setAdapter(recyclerAdapter);


        //头部;
        View  header = View.inflate(getActivity(), R.layout.activity_project_list_header, null);

        tv_wan_danwei = (TextView) header.findViewById(R.id.tv_wan_danwei);
        tv_yue_danwei = (TextView) header.findViewById(R.id.tv_yue_danwei);
        tv_pro_header_name = (TextView) header.findViewById(R.id.tv_pro_header_name);
        tv_rongzi_money = (TextView) header.findViewById(R.id.tv_rongzi_money);
        tv_touzi_qixian = (TextView) header.findViewById(R.id.tv_touzi_qixian);
        tv_niahua_rate = (TextView) header.findViewById(R.id.tv_niahua_rate);
        mCircleDisplay = (CircleDisplay) header.findViewById(R.id.pro_header_circle);
        bt_header_touzi = (Button) header.findViewById(R.id.bt_header_touzi);
        // Does nothing until a reply with a query project has set queryBean.
        bt_header_touzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (queryBean != null) {
                    Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                    intent.putExtra("id", queryBean.getId());
                    startActivity(intent);
                }
            }
        });
        reclyView.addHeaderView(header);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the list rather than append.
        pageIndex = 1;
        getProjectList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore() {
        // The page number rises before the request is sent. A 90002 result lowers it again.
        pageIndex++;
        getProjectList();
    }

    @Override
    public void onLeftBtnClick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, late replies find reclyView null and handleMsg returns early.
        ButterKnife.unbind(this);
    }

    public interface onTestListener{
        public void onTest(String str);
    }

}
