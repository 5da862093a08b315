/*
 * Runs the amount-entry screen for investing in one project. It loads the project detail, the
 * user's account and the expected interest, lets the user change the amount, pick a coupon or
 * invest everything, and forwards the result to ProjectCalculationSureActivity. Each request goes
 * out through UserApi.postMethod with code 1 (project), 2 (interest) or 4 (account), and handleMsg
 * dispatches the replies by arg1 using the same codes. investMoney is shared state written by the
 * text watcher, the plus and minus buttons and setData, and cardId travels with each interest
 * request. The static handler_ lets other screens close this one or hand it a chosen coupon.
 */
package com.melladex.yingpu.view.activity.project;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.CouponBean;
import com.melladex.yingpu.model.ExpectMoneyBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.model.ProjectSucessOrFailBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.NumberUtil;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.myinfo.CouponListActivity;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

public class ProjectCalculationActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener{

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_calculation_money)
    TextView tvCalculationMoney;
    @Bind(R.id.iv_calcula_delete)
    LinearLayout ivCalculaDelete;
    @Bind(R.id.et_calcution)
    EditText etCalcution;
    @Bind(R.id.iv_calcula_add)
    LinearLayout ivCalculaAdd;
    @Bind(R.id.tv_yuji_money)
    TextView tvYujiMoney;
    @Bind(R.id.tv_user_money)
    TextView tvUserMoney;
    @Bind(R.id.bt_ok)
    Button btOk;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;
    @Bind(R.id.tv_touzijin_hite)
    TextView tvTouzijinHite;
    @Bind(R.id.cb_quanbutouzi)
    ImageView cbQuanbutouzi;
    @Bind(R.id.tv_all_money)
    LinearLayout tvAllMoney;
    /**
     * limitMoney holds the project's minimum investment. investMoney holds the amount being invested and is
     * what gets sent and forwarded.
     */
    private double limitMoney = 0;
    private double investMoney = 0;

    public static final int HEIGHT_CUSTOM = 123456123;
    /**
     * Selects setData's branch: 1 applies the default amount, 2 is invest-all, 3 shows an amount
     * the plus or minus button already computed.
     */
    private int type = 1;
    /**
     * Starts true and is cleared after the first project reply, so only that reply sets the
     * default amount.
     */
    private boolean isFirst = true;
    /**
     * Each request method replaces this map with a fresh one before posting, so parameters never
     * carry over between requests.
     */
    private HashMap map;
    NewsResponse<String> result;
    ProjectBean ProBean;
    ProjectSucessOrFailBean SucessOrFailBean;
    UserBean userBean;
    @Bind(R.id.tv_hongbao_cut)
    TextView tvHongbaoCut;
    @Bind(R.id.tv_hongbao_limit)
    TextView tvHongbaoLimit;
    @Bind(R.id.lay_hongbao)
    RelativeLayout layHongbao;
    /**
     * Id of the coupon picked by hand; 0 means none. getInterRest sends it only when it is
     * positive, and initHongbao is the only method that sets it.
     */
    private int cardId;
    private CouponBean couponBean;
    /**
     * Static and replaced on every onCreate. FINISHI messages close this screen and CHOOSE
     * messages carry the CouponBean to apply.
     */
    public static Handler handler_ = null;
    ExpectMoneyBean expectMoneyBean;
    @Bind(R.id.tv_touzi_desc)
    TextView tvTouziDesc;

    /**
     * Read from the intent extra "id" on every resume, with 0 when the extra is absent.
     */
    private int Pro_id;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_project_calculation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Returning false from the callback lets the Handler's own handleMessage run too; for a
        // plain Handler that adds nothing.
        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case HandlerCode.FINISHI://关闭Activity
                        finish();
                        break;
                    case HandlerCode.CHOOSE://选择红包
                        couponBean = (CouponBean) msg.obj;
                        // initHongbao sets cardId first, so the recalculation below sends the
                        // chosen coupon with the current investMoney.
                        initHongbao(1,couponBean,null);
                        getInterRest(investMoney);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is read from the local database before the two requests because getMyInfoData
        // needs the user's id. The reply to code 4 later replaces this object with the server's
        // copy.
        userBean = new UserDBUtils(this).getDbUserData();
        Pro_id = getIntent().getIntExtra("id",0);
        getMyInfoData();
        getData();
    }

    private void getData(){
        map = new HashMap<>();
        // The reply arrives in handleMsg as code 1.
        map.put("id",Pro_id);
        UserApi.postMethod(handler, mContext,1,map,null,Urls.GET_PROJECT_DETAIL);
    }

    /**
     * 计算预计收益
     */
    private void getInterRest(double money){
        map = new HashMap<>();
        map.put("projectId",Pro_id);
        // The amount is sent as text made by string concatenation, so 10000.0 goes out as
        // "10000.0". The reply arrives as code 2.
        map.put("money",money+"");
        // Reads userBean, so it must not run before onResume has loaded a user.
        map.put("userId",userBean.getId() + "");
        if(cardId > 0){
            map.put("cardId",cardId+"");
        }
        UserApi.postMethod(handler, mContext,2,map,null,Urls.DELE_PROJECT_INTEREST);
    }

    private void getMyInfoData(){
        map = new HashMap<>();
        // The reply arrives as code 4 and replaces userBean.
        map.put("id",userBean.getId());
        UserApi.postMethod(handler, mContext,4,map,null,Urls.GET_MYINFO);
    }


    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.FAIL:
                // Every failure hides the progress indicator. For codes 1, 2 and 4 it also shows
                // the server's message when one is present.
                hideProgress();
                switch (msg.arg1) {
                    case 1:
                        if (msg.obj != null) {
                            showMessage(msg.obj.toString());
                        }
                        break;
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
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    case 1:
                        if (msg.obj != null) {
                            result = (NewsResponse<String>) msg.obj;
                            ProBean = (ProjectBean) GsonUtil.getObject(result.getData().toString(), ProjectBean.class);
                            if (ProBean != null) {
                                // The project's remaining amount is shown; zero or a negative
                                // value is shown as ￥0.0.
                                tvCalculationMoney.setText(ProBean.getFinancingAmount() > 0 ? ("￥" + ProBean.getFinancingAmount()) : ("￥" + "0.0"));
                                // limitMoney keeps the project's minimum investment, and the minus
                                // button checks against it.
                                limitMoney = ProBean.getLimitMoney();
                                tvTouziDesc.setText(limitMoney+"元起投，1000元的倍数递增");
                                // Only the first project load applies the default 10000 (raised to
                                // limitMoney by the watcher when that is higher), requests its
                                // interest and checks the balance against it. Later resumes only
                                // refresh the labels.
                                if (isFirst) {
                                    setData();
                                    getInterRest(investMoney);

                                    // The balance comes from whichever userBean is current: the
                                    // database copy, or the server copy if the code 4 reply has
                                    // already arrived. investMoney here is 10000, or limitMoney
                                    // when that is higher, once setData and the watcher have
                                    // finished.
                                    if(userBean.getCaBalance() < investMoney){
                                        dialChongzhiDialog(this,"","帐户可用余额不足是否前往充值");
                                    }
                                    isFirst = false;
                                }
                            }
                        }
                        break;
                    case 2:
                        if (msg.obj != null) {
                            result = (NewsResponse<String>) msg.obj;
                            expectMoneyBean = (ExpectMoneyBean) GsonUtil.getObject(result.getData().toString(), ExpectMoneyBean.class);
                            if (expectMoneyBean != null && expectMoneyBean.getTotolInterest() + "" != null) {
                                // An interest of 0 or less is shown as "0.00" without the currency
                                // sign.
                                tvYujiMoney.setText(expectMoneyBean.getTotolInterest() > 0 ? ("￥" + expectMoneyBean.getTotolInterest()) : "0.00");
                            }
                            // If the reply names a card (cardId > 0), that card is shown but
                            // cardId is left as it was. Otherwise initHongbao's last branch sets
                            // cardId to 0 and shows the no-coupon text, which also drops a coupon
                            // picked by hand.
                            initHongbao(2,null,expectMoneyBean);
                        }
                        break;
                    case 4:
                        // A local variable that shadows the result field, so the field keeps the
                        // last reply to code 1 or 2.
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        if (result != null && result.getData() != null) {
                            userBean = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            // The label is updated only when the view is bound.
                            if(tvUserMoney != null){
                                tvUserMoney.setText(userBean.getCaBalance() > 0 ? ("￥" + userBean.getCaBalance()) : "￥0.00");
                            }

                        }
                        break;
                }
                break;
        }
    }

    /**
     * 设置显示投资金额
     */
    private void setData() {
            // Every setText in this method fires the watcher from onInitView, which also updates
            // investMoney and requests interest when the value is at or above limitMoney. Type 2
            // invests the smaller of balance and remaining amount, e.g. balance 25000 and
            // remaining 18000 give 18000. A balance below limitMoney opens the recharge dialog and
            // leaves the field unchanged. When not logged in, the full remaining amount is shown.
            if (type == 2) {
                if (etCalcution != null && ProBean != null) {

                    if (UserUtil.isLogin(this)) {
                        if (userBean.getCaBalance() < ProBean.getLimitMoney()) {
                            dialChongzhiDialog(this, "", "最低投资金额为" + ProBean.getLimitMoney() + ",是否前往充值");
                        } else {
                            if (userBean.getCaBalance() < ProBean.getFinancingAmount()) {
                                // Invest-all uses the smaller of the two values, so the user never
                                // invests more than the balance or more than what the project
                                // still needs.
                                investMoney = userBean.getCaBalance();
                            } else {
                                investMoney = ProBean.getFinancingAmount();
                            }
                            etCalcution.setText(investMoney > 0 ? (df.format(investMoney) + "") : "0.00");

                        }
                    } else {
                        // Without a login there is no balance to compare, so the field shows the
                        // full remaining amount and investMoney is left for the watcher to set.
                        etCalcution.setText(ProBean.getFinancingAmount() > 0 ? (df.format(ProBean.getFinancingAmount()) + "") : "0.0");
                    }
                }
            } else if (type == 3) {
                // Type 3 means a plus or minus click already put the new value in investMoney, so it is
                // only displayed here.
                if (etCalcution != null) {
                    etCalcution.setText(investMoney > 0 ? (df.format(investMoney) + "") : "0.00");
                }
            } else {
                // Type 1 always starts at 10000; the watcher then raises it to limitMoney when the
                // minimum is higher.
                investMoney = 10000.00;
                if (etCalcution != null) {
                    etCalcution.setText(investMoney > 0 ? (df.format(investMoney) + "") : "0.00");
                }
            }

    }

    @Override
    protected void onInitView() {
        // topTitle is looked up again here and then set up as a visible back-button title with its
        // right button hidden. Left-button taps go to onLeftBtnClick.
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("立即投资");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);

        etCalcution.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Empty text and a lone decimal point count as 0. Below limitMoney the text is reset
            // to that limit. Because setText here fires this watcher again, the second pass sees
            // the limit, accepts it and requests interest. A new amount clears a picked coupon, as
            // the plus and minus buttons do.
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's text instead of s. Both hold the same content, but it means
                // every setText below is read back on the nested pass.
                double temmoney = Double.parseDouble((!StringUtil.isNullOrEmpty(etCalcution.getText().toString()) && !".".equals(etCalcution.getText().toString()) ? (etCalcution.getText().toString()) : "0"));
                // Until the project has loaded, changes to the text are ignored and investMoney
                // stays as it is.
                if (ProBean != null) {
                    if (temmoney >= 0 && temmoney >= ProBean.getLimitMoney()) {
                        investMoney = temmoney;
                        initHongbao(0,null,null);
                        getInterRest(investMoney);
                    } else {
                        // Example: with limitMoney 5000, typed text 300 is replaced by 5000. The
                        // nested watcher pass then accepts 5000 and requests interest.
                        etCalcution.setText(ProBean.getLimitMoney() > 0 ? (df.format(ProBean.getLimitMoney()) + "") : "0.00");
                    }
                }
            }
        });

        setXieyiText();

    }


    @Override
    public void onLeftBtnClick() {
        finish();
    }


    @OnClick({R.id.bt_ok, R.id.iv_calcula_delete, R.id.iv_calcula_add, R.id.tv_all_money, R.id.lay_hongbao})
    public void onClick(View view) {
        // Every action below reads the project, so none runs before its detail has arrived.
        if (ProBean == null) {
            // The same check is repeated inside the confirm branch, where ProBean cannot have
            // changed since this point.
            showMessage("未获取项目详情");
            return;
        }
        switch (view.getId()) {
            case R.id.bt_ok:
                if(StringUtil.isNullOrEmpty(etCalcution.getText().toString())){
                    showMessage("请输入投资金额");
                    return;
                }
                // Checks run in order: non-empty text, amount not above the remaining amount,
                // real-name done. The amount forwarded is investMoney, not this parsed value.
                double textMoney1 = Double.parseDouble(etCalcution.getText().toString());
                if (ProBean == null) {
                    showMessage("未获取项目详情");
                    return;
                }
                if (textMoney1 > ProBean.getFinancingAmount()) {
                    showMessage("投资金额不能大于项目剩余金额");
                    return;
                }

                // A user whose getIsIdCard value is "否" gets the real-name dialog and is not
                // forwarded to confirmation.
                if (userBean.getIsIdCard().equals("否")) {
                    dialRenzhengDialog(this, "", "请先进行实名认证");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("id", Pro_id);
                // The extras carry the project id and amount. type 1 comes with a coupon picked by
                // hand, type 2 with the server's interest result when it names a card, and
                // otherwise type is left unset.
                bundle.putDouble("money", investMoney);

                if(cardId > 0) {
                    if (couponBean != null) {
                        bundle.putInt("type", 1);
                        bundle.putSerializable("couponBean", couponBean);
                    }
                }else{
                    if(expectMoneyBean != null && expectMoneyBean.getCardId() > 0){
                        bundle.putInt("type", 2);
                        bundle.putSerializable("expectMoneyBean", expectMoneyBean);
                    }
                }

                jumpToPage(ProjectCalculationSureActivity.class, bundle, false);

                break;
            case R.id.iv_calcula_delete:
                // Adjusting the amount by hand clears the invest-all mark and switches setData to
                // type 3.
                cbQuanbutouzi.setImageResource(R.drawable.iv_no_select_touzi);
                type = 3;
                double textMoney0 = Double.parseDouble(etCalcution.getText().toString());
                // The check uses the text but subtracts from investMoney. Example: limitMoney 5000
                // and text 6000 pass, giving 5000; text 5500 fails and shows the minimum-amount
                // message.
                if (textMoney0 >= limitMoney + 1000) {
                    double tempMoney = investMoney - 1000;
                    if (tempMoney > 0 && tempMoney >= ProBean.getLimitMoney()) {
                        investMoney = tempMoney;

                        initHongbao(0,null,null);
                        // setData's setText fires the watcher, which also requests interest, so
                        // one tap sends two interest requests with the same amount.
                        setData();
                        getInterRest(investMoney);

                    }
                } else {
                    showMessage("投资金额不能小于项目起投金额");
                }

                break;
            case R.id.iv_calcula_add:
                cbQuanbutouzi.setImageResource(R.drawable.iv_no_select_touzi);
                double textMoney = Double.parseDouble(etCalcution.getText().toString());
                // An amount already at or above the remaining amount cannot grow. Otherwise the
                // step is capped: remaining 18000 with text 17500 gives 18000, and text 12000
                // gives investMoney plus 1000.
                if (textMoney >= ProBean.getFinancingAmount()) {
                    showMessage("投资金额不能大于项目剩余金额");
                    return;
                }
                if (textMoney + 1000 > ProBean.getFinancingAmount()) {
                    investMoney = ProBean.getFinancingAmount();
                } else {
                    investMoney = investMoney + 1000;
                }
                type = 3;
                initHongbao(0,null,null);
                setData();
                getInterRest(investMoney);
                break;
            case R.id.tv_all_money:
                // A balance below the project minimum only opens the recharge dialog. Otherwise
                // setData computes the invest-all amount first, and the coupon is then cleared and
                // interest requested for that amount.
                if (userBean.getCaBalance() < ProBean.getLimitMoney()) {
                    dialChongzhiDialog(this, "", "帐户可用余额不足是否前往充值");
                } else {

                    cbQuanbutouzi.setImageResource(R.drawable.iv_select_touzi);
                    type = 2;
                    setData();
                    initHongbao(0,null,null);
                    getInterRest(investMoney);
                }
                break;
            case R.id.lay_hongbao:
                // The coupon list receives type 1, the current amount and the project's term. A
                // coupon chosen there is applied through the CHOOSE branch of handler_.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                bundle1.putDouble("money",investMoney);
                bundle1.putInt("deadLine",ProBean.getDeadLine());
                jumpToPage(CouponListActivity.class,bundle1,false);
                break;
        }
    }

    /**
     * 1 使用选择的红包，2 使用预计收益接口返回的红包，其他清空红包
     * @param tp
     */
    private void initHongbao(int tp,CouponBean couponBean,ExpectMoneyBean expectMoneyBean){

        // Only this branch sets cardId. Coupon type 1 shows a cash amount; any other type shows
        // its rate times 100 as a percentage, so rate 0.02 is passed to NumberUtil.money as 2.0.
        if(tp == 1 && couponBean != null){
            cardId = couponBean.getId();
            if(couponBean.getType() == 1) {
                tvHongbaoCut.setText("￥" + NumberUtil.money(couponBean.getMoney() + ""));
            }else{
                tvHongbaoCut.setText("加息" + NumberUtil.money((couponBean.getRate()*100)+"") + "%");
            }
            tvHongbaoLimit.setText("满" + NumberUtil.money(couponBean.getLimitMoney() + "") + "元可用");
            tvHongbaoCut.setVisibility(View.VISIBLE);
        }else if(tp == 2 && expectMoneyBean != null && expectMoneyBean.getCardId() > 0){

            if(expectMoneyBean.getCardType() == 1) {
                tvHongbaoCut.setText("￥" + NumberUtil.money(expectMoneyBean.getCardPrice() + ""));
            }else{
                tvHongbaoCut.setText("加息" + NumberUtil.money((expectMoneyBean.getCardRate()*100)+"") + "%");
            }
            tvHongbaoLimit.setText("满" + NumberUtil.money(expectMoneyBean.getLimitMoney() + "") + "元可用");
            tvHongbaoCut.setVisibility(View.VISIBLE);

        }else{
            // Any other tp, or missing data for tp 1 or 2, clears the coupon. Requests then go
            // without cardId and the label shows the no-coupon text.
            cardId = 0;
            tvHongbaoCut.setVisibility(View.GONE);
            tvHongbaoLimit.setText("无可用红包");
        }
    }

    /**
     * 弹出提示实名认证框
     */
    public static void dialRenzhengDialog(Context context, String tel, String title) {
        // The dialog is shown first and its window content is then replaced with the two-button
        // layout. title fills the heading. Both buttons dismiss the dialog, and the right one
        // first opens RealNameAutenActivity.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置布局
        window.setContentView(R.layout.common_dialog_two_btn);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);
        left.setText("取消");
        right.setText("确定");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭alert对话框架
                dlg.dismiss();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RealNameAutenActivity.class);
                context.startActivity(intent);
                // 关闭alert对话框架
                dlg.dismiss();
            }
        });

    }


    /**
     * 弹出提示充值框
     */
    public static void dialChongzhiDialog(Context context, String tel, String title) {
        // Same two-button dialog as dialRenzhengDialog, except the right button opens
        // ChongZhiActivity with the extra type_lay set to 1.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置布局
        window.setContentView(R.layout.common_dialog_two_btn);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);
        left.setText("取消");
        right.setText("确定");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭alert对话框架
                dlg.dismiss();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChongZhiActivity.class);
                intent.putExtra("type_lay", 1);
                context.startActivity(intent);
                // 关闭alert对话框架
                dlg.dismiss();
            }
        });

    }


    /**
     * Builds the agreement line as HTML with two links whose href values are the keys
     * "fengxianshu" and "chengnuoshu". It then replaces their link spans with TextViewURLSpan so
     * taps open the documents inside the app.
     */
    public void setXieyiText(){
        StringBuilder actionText = new StringBuilder();
        actionText.append("\t\t\t我已阅读并同意");
        actionText.append("<a style=\"text-decoration:none;\" href='fengxianshu'>" +
                "《网络借贷风险和禁止性行为提示书》 </a>");
        actionText.append("和" +
                "<a style=\"color:blue;text-decoration:none;\" href='chengnuoshu'>  《资金来源合法承诺书》</a>");
        actionText.append(",并同意平台按此投资配置的投资协议书");

        tvXieyi.setText(Html.fromHtml(actionText.toString()));
        // LinkMovementMethod is what passes taps on clickable spans to their onClick.
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tvXieyi.getText();
        int ends = text.length();
        // After setText with spanned text and a movement method, the TextView holds Spannable
        // text, which allows this cast and the span lookups.
        Spannable spannable = (Spannable) tvXieyi.getText();
        URLSpan urls[] = spannable.getSpans(0, ends, URLSpan.class);
        SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);

        // Removing every span from the copy drops the link spans made by Html.fromHtml. Only the
        // color and click spans added below remain, placed at the same start and end positions.
        stylesBuilder.clearSpans();
        for (URLSpan url : urls) {
            TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
            stylesBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2196F3")),
                    spannable.getSpanStart(url),
                    spannable.getSpanEnd(url),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stylesBuilder.setSpan(myURLSpan, spannable.getSpanStart(url),
                    spannable.getSpanEnd(url),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvXieyi.setText(stylesBuilder);
    }


    /**
     * Carries the href key of one link and opens the matching document when that link is tapped.
     */
    private class TextViewURLSpan extends ClickableSpan {
        private String clickString;

        public TextViewURLSpan(String clickString) {
            this.clickString = clickString;
        }

        /**
         * Left empty so the span does not apply ClickableSpan's default link color and underline;
         * the color comes from the ForegroundColorSpan set alongside it.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            // Each tap reads the shared parameters from the local database. The document's HTML is
            // attached only when it is not empty, while the title is always sent. A key other than
            // the two known ones does nothing.
            if (clickString.equals("fengxianshu")) {

                CommonParameterBean commonParameterBean = new CommonParamsDBUtils(ProjectCalculationActivity.this).getDbData();
                String html = commonParameterBean.getTipsBook();
                Intent intent = new Intent(ProjectCalculationActivity.this, HtmlContentActivity.class);
                if(!StringUtil.isNullOrEmpty(html)){
                    intent.putExtra("html",html);
                }
                intent.putExtra("name","网络借贷风险和禁止性行为提示书");
                ProjectCalculationActivity.this.startActivity(intent);

            } else if (clickString.equals("chengnuoshu")) {
                CommonParameterBean commonParameterBean = new CommonParamsDBUtils(ProjectCalculationActivity.this).getDbData();
                String html = commonParameterBean.getCommitmentBook();
                Intent intent = new Intent(ProjectCalculationActivity.this, HtmlContentActivity.class);
                if(!StringUtil.isNullOrEmpty(html)){
                    intent.putExtra("html",html);
                }
                intent.putExtra("name","资金来源合法承诺书");
                ProjectCalculationActivity.this.startActivity(intent);
            }
        }
    }


}
