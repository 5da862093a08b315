/*
 * Binds project cards. The status picks a label and a palette, and also writes the shared color
 * field that later tints the CircleDisplay. The remaining, not yet financed share of the total is
 * computed once. It feeds both the tv_niahua_rate text and the circle's animated value. Tapping
 * the card opens ProjectDetailActivity for the project's id.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;
import com.melladex.yingpu.widget.circledisplay.CircleDisplay;

import java.text.DecimalFormat;
import java.util.List;

public class ProjectHomeAdapter extends RecyclerAdapter<ProjectBean> {

    private Handler handler;
    /**
     * Instance state rewritten by convert on each bind. A status outside 1 to 5 matches no branch,
     * so the circle keeps the colour set by the last row bound, starting from #f05151.
     */
    private String color = "#f05151";
    private Context context;

    public ProjectHomeAdapter(Context context, Handler handler, int layoutResId, List<ProjectBean> data) {
        super(context, layoutResId, data);
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ProjectBean item) {
        CircleDisplay mCircleDisplay = (CircleDisplay) holder.getView(R.id.my_circleDisplay);
        // Converts the annual-rate fraction to percent; 0.08 becomes 8.0.
        float rate = (float) (item.getEstimatedAnnualRate() * 100);

        // Statuses 1 to 4 keep the red palette and differ only in label text and label colour.
        // Status 5 turns everything text_735b5b and shows iv_yimanbiao_icon in place of a label,
        // so its label text is emptied (a reused row would keep the earlier row's label).
        if (item.getStatus() == 1) {
            holder.setVisible(R.id.iv_yimanbiao_icon, false);
            holder.setText(R.id.tv_hini_manbiao, "即将上线");
            holder.setTextColorRes(R.id.tv_hini_manbiao, R.color.text_735b5b);
            color = "#f05151";
            holder.setTextColorRes(R.id.tv_yuqi_shouyi, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_yuqi_shouyi_sign, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_qixian, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_qixian_sign, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_niahua_rate, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_niahua_sign, R.color.text_red_f05151);
        } else if (item.getStatus() == 2) {
            holder.setVisible(R.id.iv_yimanbiao_icon, false);
            holder.setText(R.id.tv_hini_manbiao, "热售中");
            holder.setTextColorRes(R.id.tv_hini_manbiao, R.color.text_red_f05151);
            color = "#f05151";
            holder.setTextColorRes(R.id.tv_yuqi_shouyi, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_yuqi_shouyi_sign, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_qixian, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_qixian_sign, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_niahua_rate, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_niahua_sign, R.color.text_red_f05151);
        } else if (item.getStatus() == 3) {
            holder.setVisible(R.id.iv_yimanbiao_icon, false);
            holder.setText(R.id.tv_hini_manbiao, "还款中");
            holder.setTextColorRes(R.id.tv_hini_manbiao, R.color.text_735b5b);
            color = "#f05151";
            holder.setTextColorRes(R.id.tv_yuqi_shouyi, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_yuqi_shouyi_sign, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_qixian, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_qixian_sign, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_niahua_rate, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_niahua_sign, R.color.text_red_f05151);
        } else if (item.getStatus() == 4) {
            holder.setVisible(R.id.iv_yimanbiao_icon, false);
            holder.setText(R.id.tv_hini_manbiao, "已结束");
            holder.setTextColorRes(R.id.tv_hini_manbiao, R.color.text_735b5b);
            color = "#f05151";
            holder.setTextColorRes(R.id.tv_yuqi_shouyi, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_yuqi_shouyi_sign, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_qixian, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_qixian_sign, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_niahua_rate, R.color.text_red_f05151);
            holder.setTextColorRes(R.id.tv_niahua_sign, R.color.text_red_f05151);
        } else if (item.getStatus() == 5) {
            holder.setVisible(R.id.iv_yimanbiao_icon, true);
            holder.setText(R.id.tv_hini_manbiao, "");
            holder.setTextColorRes(R.id.tv_hini_manbiao, R.color.text_735b5b);
            color = "#735b5b";
            holder.setTextColorRes(R.id.tv_yuqi_shouyi, R.color.text_735b5b);
            holder.setTextColorRes(R.id.tv_yuqi_shouyi_sign, R.color.text_735b5b);
            holder.setTextColorRes(R.id.tv_qixian, R.color.text_735b5b);
            holder.setTextColorRes(R.id.tv_qixian_sign, R.color.text_735b5b);
            holder.setTextColorRes(R.id.tv_niahua_rate, R.color.text_735b5b);
            holder.setTextColorRes(R.id.tv_niahua_sign, R.color.text_735b5b);
        }
        holder.setText(R.id.tv_project_name, (item.getCategoryName() != null ? item.getCategoryName() : "") + "-" + (item.getName() != null ? item.getName() : ""));
        // substring(0) returns the whole name, so tv_gong_bg shows the full category name, and
        // only when one is present.
        if(!StringUtil.isNullOrEmpty(item.getCategoryName()))holder.setText(R.id.tv_gong_bg,""+item.getCategoryName().substring(0));
        // Totals of 10000 or more are divided by 10000 and shown with the unit literal; smaller
        // totals are shown as they are.
        if (item.getTotalAmount() >= 10000) {
            double money = item.getTotalAmount() / 10000;
            holder.setText(R.id.tv_project_totle_money, (money > 0 ? "总额：¥" + money + "万" : "0.0"));
        } else {
            holder.setText(R.id.tv_project_totle_money, (item.getTotalAmount() > 0 ? "总额：¥" + item.getTotalAmount() : "0.0"));
        }
        // A zero or negative rate shows "0.0" instead of the computed percent.
        holder.setText(R.id.tv_yuqi_shouyi, (item.getEstimatedAnnualRate() > 0 ? rate + "" : "0.0"));
        holder.setText(R.id.tv_qixian, (item.getDeadLine() > 0 ? item.getDeadLine() + "" : "0"));
        // The remaining amount is total minus financed, clamped at 0 so that over-financing cannot
        // produce a negative share.
        float temMoney = (float) (item.getTotalAmount() - item.getFinancingAmount());
        temMoney = temMoney >= 0 ? temMoney : 0;
        // The divisor falls back to 1 when the total is not positive, which avoids dividing by
        // zero. For example, a total of 100000 with 25000 financed gives 75000 / 100000 = 0.75,
        // which becomes 75 after the next line.
        float rateBili = (float) (temMoney / (item.getTotalAmount() > 0 ? item.getTotalAmount() : 1));
        rateBili = rateBili * 100;
        // The pattern always prints two decimals and at least one integer digit, so 75 becomes
        // "75.00" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        String rateBiliString = df.format(rateBili);
        holder.setText(R.id.tv_niahua_rate, (rateBiliString + ""));

        mCircleDisplay.setAnimDuration(1000);
        mCircleDisplay.setValueWidthPercent(5f);
        // The colour comes from the status branch above, so that branch must run before this line.
        mCircleDisplay.setColor(Color.parseColor(color));
        mCircleDisplay.setFormatDigits(1);
        mCircleDisplay.setDimAlpha(80);
        // Touch is disabled, so the empty selection callbacks below are never relied on for input.
        mCircleDisplay.setTouchEnabled(false);
        mCircleDisplay.setUnit("%");
        mCircleDisplay.setStepSize(0.5f);
        // Draws the remaining percent against a maximum of 100.
        mCircleDisplay.showValue(rateBili, 100f, true);
        mCircleDisplay.setSelectionListener(new CircleDisplay.SelectionListener() {

            @Override
            public void onSelectionUpdate(float val, float maxval) {
            }

            @Override
            public void onValueSelected(float val, float maxval) {
            }
        });

        holder.setOnClickListener(R.id.lay_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                // Only the id is passed to the detail screen.
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });

    }
}
