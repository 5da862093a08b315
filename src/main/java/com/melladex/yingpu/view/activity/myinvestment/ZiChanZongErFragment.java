/*
 * Shows the stored user's assets as text amounts and as a pie chart with five slices. Each time
 * the fragment resumes, it reads the user from the local database, posts that user's id to the
 * account-info endpoint, and waits for handleMsg to get the reply. A successful reply is parsed
 * into a new UserBean and saved back to the database. setMyData then fills the text fields and
 * turns five amounts into shares of their sum, which it passes through floatList to peiChat and
 * setData for drawing. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.melladex.yingpu.view.activity.myinvestment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.ColorSelected;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.GsonUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.HashMap;

public class ZiChanZongErFragment extends AbsBaseFragment {
    private HashMap map;
    @Bind(R.id.chart1)
    PieChart mChart;
    @Bind(R.id.tv_leiji_shouyi)
    TextView tvLeijiShouyi;
    @Bind(R.id.tv_ktzc)
    TextView tvKtzc;
    @Bind(R.id.lay_touzi_zichan)
    LinearLayout layTouziZichan;
    @Bind(R.id.tv_kyye)
    TextView tvKyye;
    @Bind(R.id.lay_keyong_yuer)
    LinearLayout layKeyongYuer;
    @Bind(R.id.tv_dssy)
    TextView tvDssy;
    @Bind(R.id.lay_daishouyi)
    LinearLayout layDaishouyi;
    @Bind(R.id.tv_yeb)
    TextView tvYeb;
    @Bind(R.id.lay_tongji_name)
    LinearLayout layTongjiName;
    @Bind(R.id.tv_hini_money)
    TextView tvHiniMoney;
    @Bind(R.id.tv_dairuzhang_money)
    TextView tvDairuzhangMoney;
    @Bind(R.id.lay_dairuzhang_money)
    LinearLayout layDairuzhangMoney;


    private UserBean user;
    /**
     * This is the sum of the five amounts shown in the chart; the figure shown in tvLeijiShouyi is
     * displayed but not added in.
     */
    private float totleMoney;
    private float ktzc_percent;
    private float kyye_percent;
    private float dssy_percent;
    private float yeb_percent;
    private float drz_percent;
    /**
     * Holds the five shares in a fixed order that setData reads by index 0 to 4: NowInvestAmount,
     * CaBalance, Paid, YebBalance, FreezeYebBalance.
     */
    private ArrayList<Float> floatList = new ArrayList<Float>();

    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;
    private View list_no_data_lay;


    public static ZiChanZongErFragment newInstance(String parentId) {
        ZiChanZongErFragment fragment = new ZiChanZongErFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Fills every @Bind field from fragment_zcze through the generated ViewBinder; a missing
        // id fails here.
        View v = inflater.inflate(R.layout.fragment_zcze, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read again from the database on every resume, so each request uses the id
        // stored at that moment.
        user = new UserDBUtils(getActivity()).getDbUserData();
        getData();
    }

    private void getData() {
        // A new map is built for each request; the 1 passed to postMethod comes back as msg.arg1
        // and selects case 1 in handleMsg.
        map = new HashMap();

        map.put("id", user.getId());
        UserApi.postMethod(handler, mContext,
                1, map, null, Urls.GET_MYINFO);

    }

    @Override
    protected void handleMsg(Message msg) {
        // Replies come back as Messages: what separates success from failure, arg1 says which
        // request answered, and obj carries the response or the error text.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        // A reply without data leaves the current user and the views unchanged.
                        if (result != null && result.getData() != null) {
                            // The data is turned into text and parsed as JSON into a new UserBean,
                            // which replaces the one loaded in onResume and is written to the
                            // database before it is drawn.
                            user = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            new UserDBUtils(mContext).userCreateUpdate(true, user, true);
                            setMyData();
                        }
                        break;

                    default:
                        break;
                }
                break;

            case HandlerCode.FAIL:
                hideProgress();

                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;

            default:
                break;
        }
    }

    private void setMyData() {

        // The response can arrive after the fragment has left its activity or after its views
        // were unbound, so nothing is drawn in those cases.
        if (user != null && getActivity() != null && tvLeijiShouyi != null) {
            // Each amount is shown as it is when positive and as "0.0" otherwise; for example, a
            // total of 12.5 shows "12.5元", while 0 or a negative value shows "0.0" without the
            // unit.
            tvLeijiShouyi.setText(user.getTotalAmount() > 0 ? user.getTotalAmount() + "元" : "0.0");
            tvKtzc.setText(user.getNowInvestAmount() > 0 ? user.getNowInvestAmount() + "" : "0.0");
            tvKyye.setText(user.getCaBalance() > 0 ? user.getCaBalance() + "" : "0.0");
            tvDssy.setText(user.getPaid() > 0 ? user.getPaid() + "" : "0.0");
            tvYeb.setText(user.getYebBalance() > 0 ? user.getYebBalance() + "" : "0.0");

            tvDairuzhangMoney.setText(user.getFreezeYebBalance() > 0 ? user.getFreezeYebBalance() + "" : "0.0");
            //总金额
            totleMoney = (float) (user.getNowInvestAmount() + user.getCaBalance() + user.getPaid() + user.getYebBalance() + user.getFreezeYebBalance());
            // 每次刷新重新计算比例
            floatList.clear();
            // Because the list was cleared just above, exactly five shares are added in either
            // branch; without the clear, setData would keep reading the first refresh's values.
            // For example, amounts 300, 100, 50, 50 and 0 give a total of 500 and shares of 0.6,
            // 0.2, 0.1, 0.1 and 0.
            if (totleMoney > 0) {
                mChart.setVisibility(View.VISIBLE);

                ktzc_percent = (float) user.getNowInvestAmount() / (totleMoney);
                kyye_percent = (float) user.getCaBalance() / (totleMoney);
                dssy_percent = (float) user.getPaid() / (totleMoney);
                yeb_percent = (float) user.getYebBalance() / (totleMoney);
                drz_percent = (float) user.getFreezeYebBalance() / (totleMoney);


                floatList.add(ktzc_percent);
                floatList.add(kyye_percent);
                floatList.add(dssy_percent);
                floatList.add(yeb_percent);
                floatList.add(drz_percent);

                peiChat();
            } else {
                // When the amounts sum to zero or less, no division is done, and the chart shows
                // the first category as one full slice with the other four empty.
                mChart.setVisibility(View.VISIBLE);
                ktzc_percent = 1.0f;
                kyye_percent = 0.0f;
                dssy_percent = 0.0f;
                yeb_percent = 0.0f;
                drz_percent = 0.0f;

                floatList.add(ktzc_percent);
                floatList.add(kyye_percent);
                floatList.add(dssy_percent);
                floatList.add(yeb_percent);
                floatList.add(drz_percent);

                peiChat();

            }

        }
    }

    @Override
    protected void onInitView() {
        tvHiniMoney.setText("总资产");
    }


    /**
     * 饼状图
     */
    private void peiChat() {
        mChart.setBackgroundColor(Color.WHITE);
        // In percent mode each slice is sized by its share of the sum of all entry values, so the
        // scaling done in setData leaves the proportions unchanged.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawHoleEnabled(false);

        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(false);

        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);

        mChart.setMaxAngle(360);
        mChart.setRotationAngle(180f);
        mChart.setCenterTextOffset(0, -20);

        // A count of 5 matches the five entries in floatList; a larger count would read past the
        // end of the list.
        setData(5, 100);

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        //关闭左下的标注显示
        l.setEnabled(false);
        // entry label styling
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);
    }

    /**
     * Builds one PieEntry per share and divides it by range. With range 100, a share of 0.6
     * becomes 0.006, but percent mode divides by the total again, so the slice still covers 60
     * percent. Entry labels are empty strings.
     */
    private void setData(int count, float range) {

        ArrayList<PieEntry> values = new ArrayList<PieEntry>();

        for (int i = 0; i < count; i++) {
            values.add(new PieEntry(floatList.get(i) / range, ""));
        }

        PieDataSet dataSet = new PieDataSet(values, "Election Results");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        // add a lot of colors

        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The colour list that is applied is ColorSelected.MATERIAL_COLORS followed by holo blue.
        // Slices take their colours by index, so each of the five shares keeps the same colour
        // across refreshes.
        for (int c : ColorSelected.MATERIAL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        // With a value text size of 0, the percentage labels are drawn at size zero, so slices
        // show colour only.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.BLACK);
        mChart.setData(data);

        mChart.invalidate();
    }
    @Override
    public void onDestroyView() {
        // Unbinding sets every bound field to null, which the null test in setMyData relies on.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
