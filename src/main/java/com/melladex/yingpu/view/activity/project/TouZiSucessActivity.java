/*
 * Shows the screen that follows a successful investment. onCreate reads a ProjectSucessOrFailBean
 * from the intent extra "bean". setData formats the amount, time, trade number, project code,
 * name, term and combined rate into text views bound by the generated ViewBinder. onInitView
 * configures the title bar with a back button that finishes. The ok view closes the screen, while
 * the detail view opens MyTouZiDetailActivity and leaves this screen on the back stack.
 */
package com.melladex.yingpu.view.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.ProjectSucessOrFailBean;
import com.melladex.yingpu.view.activity.myinvestment.MyTouZiDetailActivity;
import com.melladex.yingpu.widget.MyTitleView;

import java.text.DecimalFormat;

public class TouZiSucessActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {


    @Bind(R.id.top_title)
    MyTitleView topTitle;

    @Bind(R.id.tv_chongzhi_money)
    TextView tvChongzhiMoney;
    @Bind(R.id.tv_sucess_money)
    TextView tvSucessMoney;
    @Bind(R.id.tv_sucess_time)
    TextView tvSucessTime;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.tv_sucess_code)
    TextView tvSucessCode;
    @Bind(R.id.tv_project_code)
    TextView tvProjectCode;
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_project_day)
    TextView tvProjectDay;
    @Bind(R.id.tv_project_rate)
    TextView tvProjectRate;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_detail)
    TextView tvDetail;

    ProjectSucessOrFailBean SucessOrFailBean;

    /**
     * Always prints at least one integer digit and exactly two decimals, so 7.5 becomes "7.50";
     * only the rate uses it.
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_touzi_sucess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent, in which case setData writes nothing.
        SucessOrFailBean = (ProjectSucessOrFailBean) getIntent().getSerializableExtra("bean");
        setData();
        ButterKnife.bind(this);
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    private void setData() {
        if(SucessOrFailBean != null) {
            // Adds getMoney and getCardPrice first, since + binds tighter than >, and shows the
            // sum after a yen sign only when it is positive. A zero or negative total shows empty
            // text. The sum is printed as is, not through df.
            tvSucessMoney.setText(SucessOrFailBean.getMoney() + SucessOrFailBean.getCardPrice() > 0 ? "￥" + (SucessOrFailBean.getMoney() + SucessOrFailBean.getCardPrice()) : "");
            tvSucessTime.setText(SucessOrFailBean.getCreateTime() != null ? SucessOrFailBean.getCreateTime() : "");
            tvSucessCode.setText(SucessOrFailBean.getTradeNo() != null ? SucessOrFailBean.getTradeNo() : "");
            tvProjectCode.setText(SucessOrFailBean.getProjectCode() != null ? SucessOrFailBean.getProjectCode() : "");
            tvProjectName.setText(SucessOrFailBean.getProjectName() != null ? SucessOrFailBean.getProjectName() : "");
            tvProjectDay.setText("" + SucessOrFailBean.getDeadLine() != null ? SucessOrFailBean.getDeadLine() + "个月" : "");
            // Both rates are multiplied by 100 before summing: rate 0.08 and cardRate 0.01 give
            // 9.0, which prints as "9.00%". A total of zero or less shows empty text.
            double tempRate = (SucessOrFailBean.getRate() * 100 + SucessOrFailBean.getCardRate() * 100);
            tvProjectRate.setText(tempRate > 0 ? df.format(tempRate) +"%" : "");
        }
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("投资成功");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @OnClick({R.id.tv_ok, R.id.tv_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                finish();
                break;
            case R.id.tv_detail:
                // The intent starts even without a bean, just without the id and userId extras.
                // This activity is not finished, so back returns here.
                Intent intent = new Intent(this, MyTouZiDetailActivity.class);
                if (SucessOrFailBean != null) {
                    intent.putExtra("id", SucessOrFailBean.getId());
                    intent.putExtra("userId", SucessOrFailBean.getUserId());
                }
                startActivity(intent);
                break;
        }
    }
}
