/*
 * Shows the screen where a user picks an amount to invest from their available balance and then
 * moves on to the next step with it. onResume reloads the stored user and requests fresh profile
 * data. The reply, handled in handleMsg, refreshes the balance labels and the userBean that the
 * text watcher and the click checks read. The amount lives in the edit field and in money2, and it
 * changes by typing, by the plus and minus buttons in steps of money, or by filling in the whole
 * balance through setData. setXieyiText turns the agreement line into two in-app links, and a
 * static handler lets other screens close this screen.
 */
package com.melladex.yingpu.view.activity.myinfo.yeb;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.ExpectMoneyBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.ProjectSucessOrFailBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

public class TTCBTZOneActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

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
    @Bind(R.id.tv_user_money)
    TextView tvUserMoney;
    @Bind(R.id.bt_ok)
    Button btOk;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;
    ExpectMoneyBean expectMoneyBean;
    ProjectSucessOrFailBean SucessOrFailBean;
    NewsResponse<String> result;
    @Bind(R.id.cb_quanbutouzi)
    ImageView cbQuanbutouzi;
    /**
     * Step added or removed by the plus and minus buttons.
     */
    private double money = 1000;
    /**
     * Current amount; 10000 is the value onInitView first writes into the field.
     */
    private double money2 = 10000;
    /**
     * Selects what setData writes: 2 fills in the whole balance, 3 writes money2, and the initial
     * 1 makes setData do nothing.
     */
    private int type = 1;
    UserBean userBean;
    private HashMap map;
    /**
     * Message code that handler_ reacts to by finishing the activity.
     */
    public static final int FINISH = 9865656;
    /**
     * This is static and replaced on every onCreate, so other screens can send it FINISH to close
     * the latest instance of this screen. onDestroy clears it.
     */
    public static Handler handler_ = null;
    private boolean isFirst = true;

    private ACache aCache;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_yeb_zhuanru_one;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Returning false lets the Handler go on to its own handleMessage after this callback. Any
        // message code other than FINISH is ignored here.
        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case FINISH:
                        finish();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler_ = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored user is read on every resume so that the request below has an id before the
        // server reply arrives. The reply then replaces this object.
        userBean = new UserDBUtils(this).getDbUserData();
        getMyInfoData();
    }

    private void getMyInfoData() {
        map = new HashMap();
        map.put("id", userBean.getId());
        // Request code 4 comes back as msg.arg1 in handleMsg, which is how this reply is told
        // apart from others.
        UserApi.postMethod(handler, mContext, 4, map, null, Urls.GET_MYINFO);
    }

    @Override
    protected void handleMsg(Message msg) {

        // Both SUCCESS and FAIL hide the progress indicator before looking at arg1, and only
        // request code 4 is acted on.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    case 4:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        if (result != null) {
                            if (result.getData() != null) {
                                // This replaces the user read from the database, so the later
                                // balance checks in onClick use the server data.
                                userBean = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                                if (tvUserMoney != null) {
                                    // A positive balance is concatenated as a raw double, so
                                    // 1500.5 shows as ￥1500.5, while zero or a negative balance
                                    // shows ￥0.00. The null check skips the update once the views
                                    // are unbound.
                                    tvUserMoney.setText(userBean.getCaBalance() > 0 ? "￥" + userBean.getCaBalance() : "￥0.00");
                                    tvCalculationMoney.setText(userBean.getCaBalance() > 0 ? "￥" + userBean.getCaBalance() : "￥0.00");
                                }
                            }
                        }
                        break;
                    default:
                        break;

                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                switch (msg.arg1) {
                    case 4:
                        if (msg.obj != null) {
                            showMessage(msg.obj.toString());
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Writing into the field fires the text watcher, so the checkbox icon follows the new value.
     * Example for type 2 with a balance of 3000: money2 becomes 3000 and the field shows it. The
     * watcher then sees an amount equal to the balance and shows the selected icon.
     */
    private void setData() {
        if (type == 2) {
            // 填入全部可用余额
            if (etCalcution != null && userBean != null) {
                money2 = userBean.getCaBalance();
                etCalcution.setText(money2 > 0 ? "" + df.format(money2) : "0.00");
            }
        } else if (type == 3) {
            if (etCalcution != null) {
                etCalcution.setText(money2 > 0 ? "" + df.format(money2) : "0.00");
            }
        }
    }

    @Override
    protected void onInitView() {
        aCache = ACache.get(this);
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, or a lone "." typed before any digit, counts as 0. money2 only
                // follows typed values strictly below the balance.
                double temmoney = Double.parseDouble(!StringUtil.isNullOrEmpty(etCalcution.getText().toString().replace(".", "")) ? etCalcution.getText().toString() : "0");
                if (userBean != null) {
                    if (temmoney < userBean.getCaBalance())
                        money2 = temmoney;
                    if (temmoney == userBean.getCaBalance()) {
                        cbQuanbutouzi.setBackgroundResource(R.drawable.iv_select_touzi);
                    } else {
                        cbQuanbutouzi.setBackgroundResource(R.drawable.iv_no_select_touzi);
                    }
                }

            }
        });
        // This first write also runs through the watcher registered above.
        etCalcution.setText("" + df.format(money2));
        setXieyiText();
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @OnClick({R.id.bt_ok, R.id.iv_calcula_delete, R.id.iv_calcula_add, R.id.tv_all_money})
    public void onClick(View v) {
        double temmoney;
        switch (v.getId()) {
            case R.id.bt_ok:
                // The checks run in order and each one stops at the first failure: identity
                // verification when the ID-card flag is "否", then empty input, a non-positive
                // amount, an amount above the balance, and finally a non-positive balance.
                if ("否".equals(userBean.getIsIdCard())) {
                    dialRenzhengDialog(this, "", "请先进行实名认证");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etCalcution.getText().toString().replace(".", ""))) {
                    showMessage("请输入投资金额");
                    return;
                }
                // The empty check above only strips dots, so input such as "5." parses to 5.0.
                double textMoney1 = Double.parseDouble(etCalcution.getText().toString());
                if (textMoney1 <= 0) {
                    showMessage("投资金额不能小于0");
                    return;
                }
                if (textMoney1 > userBean.getCaBalance()) {
                    showMessage("投资金额不能大于账户可用余额,请手动填写投资金额");
                    return;
                }
                if (userBean.getCaBalance() <= 0) {
                    showMessage("账户可用余额小于等于0");
                    return;
                }
                Intent intent = new Intent(mContext, TTCBZRTwoActivity.class);
                // The amount goes to the next step as a double extra named money.
                intent.putExtra("money", textMoney1);
                startActivity(intent);
                break;
            case R.id.iv_calcula_delete:
                type = 3;
                // An empty field counts as 0, so minus then gives -1000 and returns early.
                double textMoney0 = Double.parseDouble(!StringUtil.isNullOrEmpty(etCalcution.getText().toString().replace(".", "")) ? etCalcution.getText().toString() : "0");
                temmoney = textMoney0 - money;
                // Example: 2500 becomes 1500, while 800 would go to -200 and leaves the field
                // unchanged.
                if (temmoney < 0) {
                    return;
                }
                money2 = temmoney;
                setData();
                break;
            case R.id.iv_calcula_add:
                double textMoney = Double.parseDouble(!StringUtil.isNullOrEmpty(etCalcution.getText().toString().replace(".", "")) ? etCalcution.getText().toString() : "0");
                type = 3;
                // Plus has no upper limit here; an amount above the balance is only rejected when
                // bt_ok is pressed.
                temmoney = textMoney + money;
                money2 = temmoney;
                setData();
                break;
            case R.id.tv_all_money:
                // type 2 makes setData copy the full balance into money2 and into the field.
                type = 2;
                setData();
                break;
        }
    }


    /**
     * Static so that other screens can show the same prompt with any Context. The OK button opens
     * real-name verification, and either button closes the dialog.
     */
    public static void dialRenzhengDialog(final Context context, final String tel, String title) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // setContentView is called after show because AlertDialog installs its own content when it
        // is first shown, and that would replace a layout set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.common_dialog_two_btn);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);
        left.setText("取消");
        right.setText("确定");
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, RealNameAutenActivity.class);
                context.startActivity(intent);
                dlg.dismiss();
            }
        });
    }

    /**
     * Same two-button prompt as dialRenzhengDialog, except that OK opens the top-up screen with
     * type_lay set to 1.
     */
    public static void dialChongzhiDialog(final Context context, final String tel, String title) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.common_dialog_two_btn);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);
        left.setText("取消");
        right.setText("确定");
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, ChongZhiActivity.class);
                intent.putExtra("type_lay", 1);
                context.startActivity(intent);
                dlg.dismiss();
            }
        });
    }

    /**
     * The hrefs in this HTML are only keys that TextViewURLSpan.onClick matches. Html.fromHtml
     * turns each anchor into a URLSpan, and those spans are then swapped for in-app click spans
     * over the same ranges.
     */
    public void setXieyiText() {
        StringBuilder actionText = new StringBuilder();
        actionText.append("\t\t\t").append("我已阅读并同意")
                .append("<a style=\"text-decoration:none;\" href='fengxianshu'>《网络借贷风险和禁止性行为提示书》 </a>")
                .append("和<a style=\"color:blue;text-decoration:none;\" href='chengnuoshu'>  《资金来源合法承诺书》</a>")
                .append(",并同意平台按此投资配置的投资协议书");
        tvXieyi.setText(Html.fromHtml(actionText.toString()));
        // The movement method makes the links clickable. Because it is set before the text is read
        // back, it also makes the TextView store a Spannable, which the cast below needs.
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tvXieyi.getText();
        int ends = text.length();
        Spannable spannable = (Spannable) tvXieyi.getText();
        URLSpan[] urlspan = spannable.getSpans(0, ends, URLSpan.class);
        SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
        // Removing every span from the copy drops the original URLSpans, whose click would try to
        // open the href as a URI. The loop then re-adds only a colour span and an in-app span for
        // each link.
        stylesBuilder.clearSpans();// should clear old spans
        for (URLSpan url : urlspan) {
            TextViewURLSpan myURLSpan = new TextViewURLSpan(
                    url.getURL());
            // Span positions are read from the original spannable, since the copy's spans were
            // just cleared. Both links get the same #2196F3 colour.
            stylesBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2196F3")), spannable.getSpanStart(url), spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stylesBuilder.setSpan(myURLSpan, spannable.getSpanStart(url),
                    spannable.getSpanEnd(url),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvXieyi.setText(stylesBuilder);
    }

    /**
     * Click target for one agreement link; clickString holds the href key set in setXieyiText.
     */
    private class TextViewURLSpan extends ClickableSpan {
        private String clickString;

        public TextViewURLSpan(String clickString) {
            this.clickString = clickString;
        }

        /**
         * Left empty so the link text gets neither the default link colour nor an underline. Its
         * colour comes from the ForegroundColorSpan added next to it.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            //risks
            if (clickString.equals("fengxianshu")) {
                // Both documents come from the common parameters stored locally. When the HTML is
                // empty, no html extra is sent and only the title is passed.
                CommonParameterBean commonParameterBean = new CommonParamsDBUtils(TTCBTZOneActivity.this).getDbData();
                String html = commonParameterBean.getTipsBook();
                Intent intent = new Intent(TTCBTZOneActivity.this, HtmlContentActivity.class);
                if (!StringUtil.isNullOrEmpty(html)) {
                    intent.putExtra("html", html);
                }
                intent.putExtra("name", "网络借贷风险和禁止性行为提示书");
                startActivity(intent);
            } else if (clickString.equals("chengnuoshu")) {
                CommonParameterBean commonParameterBean = new CommonParamsDBUtils(TTCBTZOneActivity.this).getDbData();
                String html = commonParameterBean.getCommitmentBook();
                Intent intent = new Intent(TTCBTZOneActivity.this, HtmlContentActivity.class);
                if (!StringUtil.isNullOrEmpty(html)) {
                    intent.putExtra("html", html);
                }
                intent.putExtra("name", "资金来源合法承诺书");
                startActivity(intent);
            }
        }
    }


}
