/*
 * Shows a single project summary card for the "line" filter: it requests the project list once in
 * onCreateView and fills its bound views from the first project in the reply. handleMsg works out
 * what share of that project's total amount has not yet been financed, stores the project in
 * queryBean and hands the share to setData, which draws it on the gauge and formats the amount,
 * term and rates. The bt_header_touzi click opens the project's detail screen using queryBean.
 */
package com.melladex.yingpu.view.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.circledisplay.CircleDisplay;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直线 fragment;
 */
public class LineFragment4 extends AbsBaseFragment{

    NewsResponse<String> result;
    /**
     * Null until a reply holds at least one project; onClick does nothing while it is null.
     */
    private ProjectBean queryBean;      //头布部局项目数据;

    private Map map;

    @Bind(R.id.tv_pro_header_name)
    TextView tvProHeaderName;
    @Bind(R.id.iv_year_grow_up)
    TextView tvYearRate; //年化利率;
    @Bind(R.id.pro_header_circle)
    CircleDisplay mCircleDisplay;
    @Bind(R.id.tv_niahua_rate)
    TextView tvNiahuaRate;
    @Bind(R.id.tv_nianhua_huti)
    TextView tvNianhuaHuti;
    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.tv_rongzi_money)
    TextView tvRongziMoney;
    @Bind(R.id.tv_wan_danwei)
    TextView tvWanDanwei;
    @Bind(R.id.lay_rongzi)
    LinearLayout layRongzi;
    @Bind(R.id.tv_touzi_qixian)
    TextView tvTouziQixian;
    @Bind(R.id.tv_yue_danwei)
    TextView tvYueDanwei;
    @Bind(R.id.bt_header_touzi)
    Button btHeaderTouzi;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_project_list_header;
    }

    private String line = ""; //参数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Requires an arguments bundle with "line"; without one this throws a
        // NullPointerException.
        line = getArguments().getString("line");
        // Sent once per view creation; onResume does not reload, unlike in LineFragment.
        getProjectList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the "deadLine" filter is sent, with no page number; handleMsg uses just the first
     * project returned.
     */
    private void getProjectList() {
        map = new HashMap();
        map.put("deadLine", line);
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_PROJECT_LIST);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    case 1:
                        result = (NewsResponse<String>) msg.obj;
                        List<ProjectBean> resp = GsonUtil.getProjectBeanList(result.getData());
                        // An empty list leaves the card unchanged.
                        ProjectBean pj = resp.size() == 0 ? null : resp.get(0);
                        if (pj != null) {
                            // Unfinanced amount, forced to 0 when negative or NaN, since !(x >= 0)
                            // is true for both.
                            float temMoney = (float) (pj.getTotalAmount() - pj.getFinancingAmount());
                            if (!(temMoney >= 0)){
                                temMoney = 0f;
                            }
                            // Share left as a percentage; a total of 0 or less divides by 1
                            // instead. For a total of 100000 with 25000 financed: 75000 / 100000 *
                            // 100 = 75.
                            float rateBili = (float) (temMoney / (pj.getTotalAmount() > 0 ? pj.getTotalAmount() : 1d)) * 100;
                            queryBean = pj;
                            setData(rateBili);
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                if(msg.obj!=null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    private void setData(float rate) {
        // The bound views are null after onDestroyView, so a reply arriving later is ignored here.
        if(mCircleDisplay!=null) {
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
            tvProHeaderName.setText(queryBean.getName() != null ? queryBean.getName() : "");

            // Amounts of 10000 or more show in units of 10000 with tv_wan_danwei visible, so 50000
            // shows as 5.0; below that the raw amount shows with the unit hidden, or "0.0" when
            // not positive.
            if (queryBean.getTotalAmount() >= 10000) {
                double money = queryBean.getTotalAmount() / 10000;
                tvRongziMoney.setText(money > 0 ? money + "" : "0.0");
                tvWanDanwei.setVisibility(View.VISIBLE);
            } else {
                tvRongziMoney.setText(queryBean.getTotalAmount() > 0 ? queryBean.getTotalAmount() + "" : "0.0");
                tvWanDanwei.setVisibility(View.GONE);
            }
            // The share shows with two decimals, so 75 becomes "75.00", and the annual rate times
            // 100 with one, so 0.085 becomes "8.5%".
            DecimalFormat df = new DecimalFormat("######0.00");
            String rateBiliString = df.format(rate);
            tvTouziQixian.setText(queryBean.getDeadLine() > 0 ? queryBean.getDeadLine() + "" : "");
            tvNiahuaRate.setText(rateBiliString.trim() + "");
            DecimalFormat df_rate = new DecimalFormat("##########0.0");
            tvYearRate.setText(df_rate.format(queryBean.getEstimatedAnnualRate() * 100) + "%");
        }

    }

    @Override
    protected void onInitView() {


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * tv_yue_danwei is wired to this method too but has no case, so its clicks do nothing.
     */
    @OnClick({R.id.tv_yue_danwei, R.id.bt_header_touzi})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bt_header_touzi:
                if (queryBean != null) {
                    Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                    intent.putExtra("id", queryBean.getId());
                    startActivity(intent);
                }
                break;
        }
    }


}
