/*
 * Confirms an investment in one project. It reads the project id, the amount and an optional
 * coupon from the launching Intent, then shows the amount to pay after any coupon alongside the
 * user's two balances. onResume reloads the user from the local database, then requests the user's
 * info and the project detail through UserApi; handleMsg receives the replies, with the request
 * code in arg1. Tapping the confirm button checks the chosen balance against the amount to pay and
 * opens a gesture screen. The submit request is built only when SUBMIT_INVESTMENT is posted to the
 * static handler_, and its reply opens a success or failure screen.
 */
package com.melladex.yingpu.view.activity.project;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CouponBean;
import com.melladex.yingpu.model.ExpectMoneyBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.model.ProjectSucessOrFailBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.NumberUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.util.rsa.Des3;
import com.melladex.yingpu.view.activity.Gesture.CreateGestureActivity;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

/**
 * Implements LeftBtnListener so the title bar's left button calls onLeftBtnClick.
 */
public class ProjectCalculationSureActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_calculation_money)
    TextView tvCalculationMoney;
    @Bind(R.id.tv_user_money)
    TextView tvUserMoney;
    @Bind(R.id.tv_use_card)
    TextView tvUseCard;
    @Bind(R.id.tv_real_money)
    TextView tvRealMoney;
    @Bind(R.id.lay_realpaY_money)
    RelativeLayout layRealpaYMoney;
    @Bind(R.id.bt_ok)
    Button btOk;
    @Bind(R.id.tv_ye_money)
    TextView tvYeMoney;
    @Bind(R.id.cb_ye)
    ImageView cbYe;
    @Bind(R.id.lay_ye)
    LinearLayout layYe;
    @Bind(R.id.iv_tt)
    ImageView ivTt;
    @Bind(R.id.tv_tt_money)
    TextView tvTtMoney;
    @Bind(R.id.cb_tt)
    ImageView cbTt;
    @Bind(R.id.lay_tt)
    LinearLayout layTt;
    ProjectBean ProBean;
    UserBean userBean;
    ProjectSucessOrFailBean SucessOrFailBean;
    /**
     * Last parsed response, shared by the detail, submit-success and submit-failure branches of
     * handleMsg; the user-info branch uses a local of the same name instead.
     */
    NewsResponse<String> result;
    /**
     * Project id from the Intent's "id" extra, 0 when absent; sent as id for the detail request
     * and as projectId when submitting.
     */
    private int Pro_id;
    /**
     * 0 means no coupon; the submit request carries cardId only when it is greater than 0.
     */
    private int cardId;
    /**
     * Chooses which Intent extra supplies the coupon: 1 reads couponBean, 2 reads expectMoneyBean,
     * any other value means none.
     */
    private int type;
    /**
     * money is the amount from the Intent and is what the submit request sends; pay_money is money
     * minus a cash coupon's value and is what the balance checks in onClick compare against.
     */
    private double money = 0.0, pay_money = 0.0;
    private CouponBean couponBean;
    ExpectMoneyBean expectMoneyBean;
    /**
     * Request parameters, replaced with a new map before each request.
     */
    private HashMap map;
    private ACache aCache;
    private boolean isFirst = true;
    /**
     * 1 pays from getCaBalance, 2 from getYebBalance; sent as payType and switched by tapping
     * lay_ye or lay_tt.
     */
    private int pay_type = 1;

    /**
     * Other screens post to this handler. It is reassigned in every onCreate, so it always points
     * at the newest instance of this screen, and cleared in onDestroy.
     */
    public static Handler handler_ = null;

    /**
     * what-code that another screen posts to handler_ to trigger the submit request.
     */
    public static final int SUBMIT_INVESTMENT = 123456123;
    public static final int SET_SHOUSHI = 1963;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_project_calculation_sure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // The callback reads this instance's fields when the message arrives, so the request uses
        // the current Pro_id, money, pay_type, cardId and the userBean held at that moment.
        handler_ = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case SUBMIT_INVESTMENT:
                        showProgress("请稍等...");
                        map = new HashMap();
                        map.put("projectId", Pro_id);
                        map.put("userId", userBean.getId());
                        // The full amount is sent, not pay_money; the coupon goes separately as
                        // cardId.
                        map.put("money", money + "");
                        map.put("payType", pay_type + "");
                        if (cardId > 0) {
                            map.put("cardId", cardId + "");
                        }
                        // Replies are delivered to the inherited handler, not handler_, and reach
                        // handleMsg with 8029 in arg1.
                        UserApi.postMethod(handler, mContext, 8029, map, null, Urls.GET_INVESTMENT_PRO);
                        break;
                    // Lets another screen close this one.
                    case HandlerCode.FINISHI:
                        finish();
                        break;
                }

                // Returning false leaves the message unconsumed, so Handler.handleMessage still
                // runs; on a plain Handler it does nothing.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is reloaded first because getMyInfoData reads its id; both requests are re-sent
        // on every resume, so the balances refresh after returning from another screen.
        userBean = new UserDBUtils(this).getDbUserData();
        getMyInfoData();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler_ = null;
    }

    private void getData() {
        map = new HashMap();
        map.put("id", Pro_id);
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_PROJECT_DETAIL);
    }

    private void getMyInfoData() {
        map = new HashMap<>();
        map.put("id", userBean.getId());
        UserApi.postMethod(handler, mContext, 4, map, null, Urls.GET_MYINFO);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    case 1:
                        if (msg.obj != null) {
                            result = (NewsResponse<String>) msg.obj;
                            ProBean = (ProjectBean) GsonUtil.getObject(result.getData().toString(), ProjectBean.class);
                            if (ProBean != null) {

                            }
                        }
                        break;
                    case 4: {
                        // This local result shadows the field, so the user-info reply does not
                        // overwrite the last detail or submit response.
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        if (result != null && result.getData() != null) {
                            // The server's user replaces the one read from the database, so
                            // onClick checks these fresher balances.
                            userBean = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            if (tvUserMoney != null) {
                                // Non-positive balances show as ￥0.00, while positive doubles are
                                // concatenated unformatted, so 12.5 shows as ￥12.5. tvUserMoney
                                // and tvYeMoney both show getCaBalance.
                                tvUserMoney.setText(userBean.getCaBalance() > 0 ? "￥" + userBean.getCaBalance() : "￥0.00");
                                tvYeMoney.setText(userBean.getCaBalance() > 0 ? "￥" + userBean.getCaBalance() : "￥0.00");
                                tvTtMoney.setText(userBean.getYebBalance() > 0 ? "￥" + userBean.getYebBalance() : "￥0.00");
                            }
                        }
                        break;
                    }
                    case 8029:
                        if (msg.obj != null) {
                            result = (NewsResponse<String>) msg.obj;
                            SucessOrFailBean = (ProjectSucessOrFailBean) GsonUtil.getObject(result.getData().toString(), ProjectSucessOrFailBean.class);
                            if (SucessOrFailBean != null) {
                                Intent intent = new Intent(this, TouZiSucessActivity.class);
                                intent.putExtra("bean", SucessOrFailBean);
                                startActivity(intent);
                                // ProjectCalculationActivity is asked to finish through its own
                                // static handler, only while that handler is set.
                                if (ProjectCalculationActivity.handler_ != null) {
                                    Message ms = ProjectCalculationActivity.handler_.obtainMessage(HandlerCode.FINISHI, 1, 0);
                                    ms.sendToTarget();
                                }
                                // This screen closes only when the success data parsed to a bean;
                                // otherwise it stays open.
                                finish();
                            }
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                switch (msg.arg1) {
                    case 1:
                        if (msg.obj != null) {
                            showMessage(msg.obj.toString());
                        }
                        break;
                    case 4:
                        if (msg.obj != null) {
                            showMessage(msg.obj.toString());
                        }
                        // A failed user-info request resets all three labels, while userBean keeps
                        // the values read from the database.
                        tvUserMoney.setText("￥0.00");
                        tvYeMoney.setText("￥0.00");
                        tvTtMoney.setText("￥0.00");
                        break;
                    case 8029:
                        if (msg.obj != null) {
                            try {
                                result = (NewsResponse<String>) msg.obj;
                                if (result.getData() != null) {
                                    // Failure data is Des3-decoded before parsing, while success
                                    // data is parsed as it is. When decoding or parsing throws,
                                    // the failure's message is shown instead.
                                    result.setData(Des3.decode(result.getData()));
                                    SucessOrFailBean = (ProjectSucessOrFailBean) GsonUtil.getObject(result.getData().toString(), ProjectSucessOrFailBean.class);
                                    if (SucessOrFailBean != null) {
                                        Intent intent = new Intent(this, TouZiFailActivity.class);
                                        intent.putExtra("bean", SucessOrFailBean);
                                        // Unlike the success path, this screen stays open behind
                                        // the failure screen.
                                        startActivity(intent);
                                    }
                                }else{
                                    // With no data, the response object's own text is shown.
                                    showMessage(msg.obj.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showMessage(msg.obj.toString());
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void onInitView() {

        // Absent extras default to 0, so a launch without "money" shows ￥0.0 and gives a pay_money
        // of 0.
        Pro_id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        money = getIntent().getDoubleExtra("money", 0);

        // Either bean may be null; initMoney reads only the one that type selects and checks it
        // for null.
        couponBean = (CouponBean) getIntent().getSerializableExtra("couponBean");
        expectMoneyBean = (ExpectMoneyBean) getIntent().getSerializableExtra("expectMoneyBean");
        aCache = ACache.get(this);
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("确认购买");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);

        // A positive amount is concatenated unformatted, so 1000 shows as ￥1000.0.
        tvCalculationMoney.setText(money > 0 ? "￥" + money : "￥0.0");

        initMoney();

    }

    /**
     * Derives cardId, the coupon label and pay_money from type and the matching bean. Coupon type
     * 1 (card type 1 for expectMoneyBean) is a cash coupon: with money 1000 and a coupon worth 50,
     * pay_money is 950.0 and ￥950.0 is shown. Any other coupon type leaves pay_money at money and
     * shows its rate times 100, so a rate of 0.5 is formatted from 50.0.
     */
    private void initMoney() {
        if (type == 1 && couponBean != null) {
            cardId = couponBean.getId();
            if (couponBean.getType() == 1) {
                tvUseCard.setText("￥" + NumberUtil.money(couponBean.getMoney() + "") + "投资券");
                pay_money = money - couponBean.getMoney();
            } else {
                tvUseCard.setText(NumberUtil.money((couponBean.getRate() * 100) + "") + "%加息券");
                pay_money = money;
            }
        } else if (type == 2 && expectMoneyBean != null) {
            cardId = expectMoneyBean.getCardId();
            if (expectMoneyBean.getCardType() == 1) {
                tvUseCard.setText("￥" + NumberUtil.money(expectMoneyBean.getCardPrice() + "") + "投资券");
                pay_money = money - expectMoneyBean.getCardPrice();
            } else {
                tvUseCard.setText(NumberUtil.money((expectMoneyBean.getCardRate() * 100) + "") + "%加息券");
                pay_money = money;
            }
        } else {
            // No usable coupon: cardId 0 keeps it out of the submit request.
            cardId = 0;
            tvUseCard.setText("未使用用红包");
            pay_money = money;
        }
        tvRealMoney.setText("￥" + pay_money);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }


    @OnClick({R.id.bt_ok, R.id.lay_ye, R.id.lay_tt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                // With pay_type 1, a zero balance is rejected first; then, for example, caBalance
                // 900 against pay_money 950 opens the recharge dialog.
                if (pay_type == 1) {
                    if (userBean.getCaBalance() <= 0) {
                        showMessage("账户余额小于等于0");
                        return;
                    }
                    if (userBean.getCaBalance() < pay_money) {
                        dialChongzhiDialog(this, "", "帐户可用余额不足是否前往充值");
                        return;
                    }
                } else {
                    // With pay_type 2 only getYebBalance below pay_money blocks; for example, 100
                    // against 950 shows the message.
                    if (userBean.getYebBalance() < pay_money) {
                        showMessage("天天存吧余额不足");
                        return;
                    }
                }

                //如果用户设置了手势密码，进入登录手势密码
                aCache = ACache.get(this);
                // A stored gesture password sends the user to the gesture login (type 3).
                // Otherwise they are sent to create one (type 4). The investment itself is
                // submitted only when SUBMIT_INVESTMENT reaches handler_.
                String gesture_password = aCache.getAsString("GesturePassword");
                // A null or empty stored value counts as no gesture password.
                if (gesture_password != null && !"".equals(gesture_password)) {
                    Intent intent = new Intent(this, GestureLoginActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else {
                    showMessage("请设置手势密码");
                    Intent intent = new Intent(this, CreateGestureActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }
                break;
            case R.id.lay_ye:
                // Selecting a row sets pay_type and swaps the two check images so one of them
                // appears selected; bt_ok reads pay_type later.
                pay_type = 1;
                cbYe.setImageResource(R.drawable.iv_select_touzi);
                cbTt.setImageResource(R.drawable.iv_no_select_touzi);
                break;
            case R.id.lay_tt:
                pay_type = 2;
                cbTt.setImageResource(R.drawable.iv_select_touzi);
                cbYe.setImageResource(R.drawable.iv_no_select_touzi);
                break;
        }
    }

    /**
     * Shows a two-button dialog whose text is title; the right button opens RealNameAutenActivity
     * and the left only dismisses. context must be able to show a dialog, such as an Activity.
     */
    public static void dialRenzhengDialog(final Context context, String tel, String title) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // show() comes first because AlertDialog installs its own layout when first shown; setting
        // the window content afterwards replaces that layout instead of being overwritten by it.
        dlg.show();
// 关键在下面的两行,使用window.setContentView,替换整个对话框窗口的布局
        Window window = dlg.getWindow();
        window.setContentView(R.layout.common_dialog_two_btn);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button left = (Button) window.findViewById(R.id.btn_left);
        final Button right = (Button) window.findViewById(R.id.btn_right);
        left.setText("取消");
        right.setText("确定");
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, RealNameAutenActivity.class);
                context.startActivity(intent);
                // Both buttons close the dialog; this one starts the activity first.
                dlg.dismiss();
            }
        });
    }

    /**
     * Same dialog as dialRenzhengDialog, but the right button opens ChongZhiActivity with type_lay
     * 1; onClick shows it when the account balance is below pay_money.
     */
    public static void dialChongzhiDialog(final Context context, String tel, String title) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
// 关键在下面的两行,使用window.setContentView,替换整个对话框窗口的布局
        Window window = dlg.getWindow();
        window.setContentView(R.layout.common_dialog_two_btn);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button left = (Button) window.findViewById(R.id.btn_left);
        final Button right = (Button) window.findViewById(R.id.btn_right);
        left.setText("取消");
        right.setText("确定");
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, ChongZhiActivity.class);
                intent.putExtra("type_lay", 1);
                context.startActivity(intent);
                dlg.dismiss();
            }
        });
    }

}
