/*
 * Shows the screen that follows a failed investment. onCreate reads a ProjectSucessOrFailBean from
 * the intent extra "bean" and copies its failure code, creation time and trade number into text
 * views, which the generated ViewBinder binds. onInitView sets up the title bar. The back button,
 * the ok view and the detail view all just close the screen.
 */
package com.melladex.yingpu.view.activity.project;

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
import com.melladex.yingpu.widget.MyTitleView;

public class TouZiFailActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {


    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_chongzhi_money)
    TextView tvChongzhiMoney;
    @Bind(R.id.tv_fail_reason)
    TextView tvFailReason;
    @Bind(R.id.tv_fail_time)
    TextView tvFailTime;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.tv_sucess_code)
    TextView tvSucessCode;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Null when the intent carries no "bean" extra; setData then leaves the text views untouched.
     */
    ProjectSucessOrFailBean SucessOrFailBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_touzi_fail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null; an extra of another type makes this cast throw
        // ClassCastException.
        SucessOrFailBean = (ProjectSucessOrFailBean) getIntent().getSerializableExtra("bean");
        setData();
        ButterKnife.bind(this);
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    private void setData() {
        if (SucessOrFailBean != null) {
            // Each getter is checked for null so that a missing value shows as empty text.
            tvFailReason.setText(SucessOrFailBean.getFalseCode() != null ? SucessOrFailBean.getFalseCode() : "");
            tvFailTime.setText(SucessOrFailBean.getCreateTime() != null ? SucessOrFailBean.getCreateTime() : "");
            tvSucessCode.setText(SucessOrFailBean.getTradeNo() != null ? SucessOrFailBean.getTradeNo() : "");
        }
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("投资失败");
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
            // Unlike the success screen, detail opens nothing here; both views only finish.
            case R.id.tv_detail:
                finish();
                break;
        }
    }
}
