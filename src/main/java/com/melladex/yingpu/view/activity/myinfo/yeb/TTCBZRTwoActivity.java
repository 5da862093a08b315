/*
 * Shows the amount from the "money" extra next to the user's balance, and submits that amount as
 * GET_YEB_INTO. onResume reloads the user from the local database and posts GET_MYINFO with code
 * 4, and handleMsg fills the balance texts from that reply. The button only checks for a stored
 * gesture password before opening GestureLoginActivity. The submit with code 2 starts only when
 * SUBMIT_TRANSFER_IN reaches handler_. Its success tells TTCBTZOneActivity to finish and then
 * closes this screen.
 */
package com.melladex.yingpu.view.activity.myinfo.yeb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirms an amount passed in as the "money" extra. The GET_YEB_INTO request is sent only when a
 * SUBMIT_TRANSFER_IN message reaches handler_. The button itself only opens the gesture screen.
 */
public class TTCBZRTwoActivity extends AbsBaseActivity {

    /**
     * Other screens must post exactly this what-code to handler_ to start the submit.
     */
    public static final int SUBMIT_TRANSFER_IN = 9865656;

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @Bind(R.id.tv_balance_one)
    TextView tvBalanceOne;
    @Bind(R.id.tv_balance_two)
    TextView tvBalanceTwo;
    @Bind(R.id.tv_buy_money_two)
    TextView tvBuyMoneyTwo;
    @Bind(R.id.bt_ok)
    Button btOk;

    @Bind(R.id.activity_ttcbzrtwo)
    LinearLayout activityTtcbzrtwo;
    /**
     * Set in every onResume and replaced again by the GET_MYINFO reply; the submit reads its id,
     * so a resume must come before SUBMIT_TRANSFER_IN.
     */
    private UserBean userBean;
    private ACache aCache;
    private double moneyPay;

    /**
     * Static so other screens can post SUBMIT_TRANSFER_IN here. It is replaced each time onCreate runs
     * and cleared in onDestroy.
     */
    public static Handler handler_ = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which is then both shown and submitted as the amount.
        moneyPay = getIntent().getDoubleExtra("money", 0);
        // Returning false from the callback lets the Handler's own handleMessage run as well,
        // which does nothing on a plain Handler.
        handler_ = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case TTCBZRTwoActivity.SUBMIT_TRANSFER_IN:
                        showProgress("请稍等...");
                        Map<String, Object> maps = new HashMap<String, Object>();
                        maps.put("userId", userBean.getId());
                        maps.put("money", moneyPay);
                        // Code 2 comes back as msg.arg1 in handleMsg, where success closes this
                        // screen and failure shows the server text.
                        UserApi.postMethod(handler, mContext, 2, maps, null, Urls.GET_YEB_INTO);
                        break;
                }
                return false;
            }
        });
        // These texts carry the ￥ prefix that onInitView's texts lack; whichever runs last decides
        // what is displayed.
        tvBuyMoney.setText("￥" + df.format(moneyPay));
        tvBuyMoneyTwo.setText("￥" + df.format(moneyPay));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Senders test handler_ for null, so clearing it stops messages from being posted to a
        // destroyed screen.
        handler_ = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up the stored user again after returning from the
        // gesture screen.
        UserDBUtils dbUtils = new UserDBUtils(mContext);
        userBean = dbUtils.getDbUserData();
        getMyInfoData();
    }

    private void getMyInfoData() {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("id", userBean.getId());
        // Code 4 marks this reply in handleMsg as the profile data that fills the balance fields.
        UserApi.postMethod(handler, mContext, 4, maps, null, Urls.GET_MYINFO);
    }

    @Override
    protected void handleMsg(android.os.Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // arg1 is the request code passed to postMethod: 4 for the profile, 2 for the
                // submit.
                switch (msg.arg1) {
                    case 4:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        // A missing response or empty data leaves the balance texts unchanged.
                        if (result != null && result.getData() != null) {
                            userBean = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            // The views are checked for null because they may not be bound when
                            // the reply arrives.
                            if (tvBalanceOne != null) {
                                // A balance of 0 or below shows ￥0.00; a positive balance such as
                                // 12.5 goes through df after the ￥ sign.
                                tvBalanceOne.setText(userBean.getCaBalance() > 0 ? "￥" + df.format(userBean.getCaBalance()) : "￥0.00");
                                tvBalanceTwo.setText(userBean.getCaBalance() > 0 ? "￥" + df.format(userBean.getCaBalance()) : "￥0.00");
                            }
                        }
                        break;
                    case 2:
                        showMessage("成功");
                        // Tells the previous screen to react before this one closes. The message
                        // is skipped when that screen was never created or is destroyed.
                        if (TTCBTZOneActivity.handler_ != null) {
                            android.os.Message message = TTCBTZOneActivity.handler_.obtainMessage(TTCBTZOneActivity.FINISH);
                            message.sendToTarget();
                        }
                        finish();
                        break;
                }
                break;


            // Failures of either request hide the progress and show the server's message, if any.
            case HandlerCode.FAIL:
                hideProgress();
                switch (msg.arg1) {
                    case 2:
                        if (msg.obj != null) {
                            showMessage(msg.obj.toString());
                        }
                        break;

                    case 4:
                        if (msg.obj != null) {
                            showMessage(msg.obj.toString());
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ttcbzrtwo;
    }

    @Override
    protected void onInitView() {
        // The cache read here is read again on every click.
        aCache = ACache.get(this);
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setTitle("立即投资");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
        // These texts have no ￥ prefix, unlike the ones set in onCreate.
        tvBuyMoney.setText(df.format(moneyPay));
        tvBuyMoneyTwo.setText(df.format(moneyPay));
    }

    @OnClick({R.id.bt_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                aCache = ACache.get(this);
                // Reading the cache on each click means a gesture password set in the meantime is
                // seen.
                String passWord = aCache.getAsString("GesturePassword");
                // A null or empty stored password counts as not set, so the user is asked to
                // create one instead of opening the gesture screen.
                if (passWord != null && !"".equals(passWord)) {
                    Intent intent = new Intent(mContext, GestureLoginActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                } else {
                    showMessage("请设置手势密码");
                }
                break;
        }
    }
}
