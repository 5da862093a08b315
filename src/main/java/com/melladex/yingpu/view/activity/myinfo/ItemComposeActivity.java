/*
 * Loads one list of composition items, lists them under a count line and draws a pie chart of
 * their rates. onInitView sets up the title bar and adapter and sends the single request.
 * handleMsg refills the shared list, updates the count text and adapter, and redraws the chart
 * through peiChat, which builds its slices from the same list in setData. A failed request empties
 * the list, the count and the chart.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.ItemComposeBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.adapter.ItemComposeAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标的组合页面
 */
public class ItemComposeActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recly_view)
    RecyclerView reclyView;
    @Bind(R.id.chart1)
    PieChart mChart;
    @Bind(R.id.tv_num)
    TextView tvNum;

    private RecyclerAdapter recyclerAdapter;
    /**
     * Rows for both the adapter and the chart; setData reads it by index, so it must be filled
     * before peiChat runs.
     */
    private ArrayList<ItemComposeBean> list = new ArrayList<ItemComposeBean>();

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                if (reclyView != null) {
                    switch (msg.arg1) {
                        case 1:
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            List<ItemComposeBean> resp = GsonUtil.getItemComposeBeanList(result.getData());
                            // The list is cleared first so an empty or unparsable reply removes
                            // older rows; three items give "分散投资于3个标的中".
                            list.clear();
                            if (resp != null && resp.size() > 0) {
                                list.addAll(resp);

                                tvNum.setText("分散投资于" + list.size() + "个标的中");
                            } else {
                                tvNum.setText("分散投资于0个标的中");
                            }
                            recyclerAdapter.notifyDataSetChanged();
                            // The chart is rebuilt after every reply so its slices match the rows.
                            peiChat();
                            break;
                    }
                }

                break;
            case HandlerCode.FAIL:
                hideProgress();
                if (reclyView != null) {
                    // On failure the rows, the count and the chart are all reset to the empty
                    // state, and then the error text is shown if there is one.
                    list.clear();
                    recyclerAdapter.notifyDataSetChanged();
                    tvNum.setText("分散投资于0个标的中");
                    if (msg != null && msg.obj != null) {

                        showMessage(msg.obj.toString());
                    }

                    peiChat();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_item_compose;
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) this.findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setTitle("标的组合");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);

        reclyView.setLayoutManager(new LinearLayoutManager(this));
        recyclerAdapter = new ItemComposeAdapter(this, handler, R.layout.item_item_compose, list);
        reclyView.setAdapter(recyclerAdapter);

        // The only request is sent here, after the adapter exists, because the reply handler
        // notifies it.
        getData();

    }

    private void getData() {
        UserApi.postMethod(handler, mContext, 1, null, null, Urls.ITEM_COMPOSE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void peiChat() {

        mChart.setBackgroundColor(Color.WHITE);
        // With percent values on, each slice stands for its share of the summed rates: rates 6, 3
        // and 1 become 60%, 30% and 10%.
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

        mChart.setMaxAngle(360f);
        mChart.setRotationAngle(180f);
        mChart.setCenterTextOffset(0, -20);

        // The slice count is the list size, so setData reads exactly the loaded items.
        setData(list.size(), 100f);

        // Animates the slices in over 1400 ms each time the chart is rebuilt.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        
        // entry label styling
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);

    }

    /**
     * Builds one slice per item from its rate and one color per slice in the same order, so slice
     * i takes colors[i]. A missing color or a string without # falls back to white. A string with
     * # that Color.parseColor cannot read, such as #zz, throws IllegalArgumentException.
     */
    private void setData(int count, float range) {

        ArrayList<PieEntry> values = new ArrayList<PieEntry>();

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int i = 0; i < count; i++) {
            values.add(new PieEntry(list.get(i).getRate(), ""));

            if (StringUtil.isNullOrEmpty(list.get(i).getColor())) {
                colors.add(Color.WHITE);
                continue;
            }
            if (list.get(i).getColor().contains("#")) {
                colors.add(Color.parseColor(list.get(i).getColor()));
            } else {
                colors.add(Color.WHITE);
            }
        }

        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.BLACK);
        // Setting the new data and invalidating redraws the chart with the new slices.
        mChart.setData(data);

        mChart.invalidate();
    }

}
