/*
 * Shows a form for moving money between the account balance and the yeb balance, with the
 * direction chosen by the type extra read in onInitView. On each resume it reloads the user from
 * the local database, then fetches fresh account data from the server and shows the balance for
 * the current direction. Confirm validates the amount. An outgoing transfer is posted straight to
 * the server, while an incoming one first opens gesture login and is only requested when a
 * SUBMIT_TRANSFER_IN message reaches the static handler_. Replies come back through handleMsg,
 * where arg1 tells the three requests apart.
 */
package com.melladex.yingpu.view.activity.myinfo.yeb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.YebActivity;
import com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

public class TurnIntoActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener{

    @Bind(R.id.top_title)
    MyTitleView topTitle;


    @Bind(R.id.iv_chongzhi_logo)
    ImageView ivChongzhiLogo;
    @Bind(R.id.tv_chongzhi_money)
    TextView tvChongzhiMoney;
    @Bind(R.id.tv_hini)
    TextView tvHini;
    @Bind(R.id.et_chongzhi_money)
    EditText etChongzhiMoney;
    @Bind(R.id.lay_chongzhi)
    RelativeLayout layChongzhi;
    @Bind(R.id.tv_hini_tixian)
    TextView tvHiniTixian;
    @Bind(R.id.et_tixian_money)
    EditText etTixianMoney;
    @Bind(R.id.lay_tixian)
    RelativeLayout layTixian;
    @Bind(R.id.tv_hini_shouxufei)
    TextView tvHiniShouxufei;
    @Bind(R.id.et_shouxufei_money)
    EditText etShouxufeiMoney;
    @Bind(R.id.lay_shouxufei)
    RelativeLayout layShouxufei;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_hini_text)
    TextView tvHiniText;
    @Bind(R.id.tv_all_zhuanru)
    TextView tvAllZhuanru;
    @Bind(R.id.tv_tishi)
    TextView tvTishi;
    @Bind(R.id.lay_tixian_hini)
    RelativeLayout layTixianHini;


    public static Handler handler_ = null;
    /**
     * This is the only message code the handler_ callback reacts to; any other what value is
     * ignored, and the callback returns false.
     */
    public static final int SUBMIT_TRANSFER_IN = 123456123;
    private int type;//1是转入2是转出
    private UserBean user;
    private HashMap map;
    private ACache aCache;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chongzhi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
         // Static, so other screens can post SUBMIT_TRANSFER_IN without a reference to this activity.
         // Each new instance replaces it, so the most recently created screen gets the message.
         handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case SUBMIT_TRANSFER_IN:
                        showProgress("请稍等...");
                        // The amount is read from the field when the message arrives, not when
                        // confirm was pressed. user must already be loaded, which onResume does.
                        map = new HashMap<>();
                        map.put("userId", user.getId());
                        map.put("money", etChongzhiMoney.getText().toString());
                        // Request code 2 marks this as the transfer in, so its success lands in
                        // the case 2 branch of handleMsg.
                        UserApi.postMethod(handler, mContext, 2, map, null, Urls.GET_YEB_INTO);
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // user is loaded from the database first because getData needs its id. handleMsg later
        // replaces it with the server copy.
        user = new UserDBUtils(mContext).getDbUserData();
        getData();
    }

    private void getData() {
        map = new HashMap<>();
        map.put("id", user.getId());
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_MYINFO);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // arg1 matches the request code passed to UserApi.postMethod: 1 is the account
                // refresh from getData, 2 is the transfer in from handler_, and 3 is the transfer
                // out from onClick. Both transfer codes close the screen on success.
                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        if (result != null && result.getData() != null) {
                            // Replacing user here means later balance checks in onClick compare
                            // against the server values, not the database copy.
                            user = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            setData();
                        }
                        break;
                    case 2:
                        showMessage("成功");
                        finish();
                        break;
                    case 3:
                        showMessage("成功");
                        finish();
                        break;
                }


                break;
            case HandlerCode.FAIL:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }

    }

    private void setData() {
        if (type == 2) {
            // For type 2, the shown figure is the yeb balance and the withdrawal hint row is
            // shown; otherwise the account balance is shown. A zero or negative balance shows as
            // 0.0 instead of being formatted.
            tvChongzhiMoney.setText(user.getYebBalance() > 0 ? "" + df.format(user.getYebBalance()) : "0.0");
            layTixianHini.setVisibility(View.VISIBLE);
        } else {
            layTixianHini.setVisibility(View.GONE);
            tvChongzhiMoney.setText(user.getCaBalance() > 0 ? "" + df.format(user.getCaBalance()) : "0.0");
        }

    }

    @Override
    protected void onInitView() {
        // Defaults to 1 when the extra is missing.
        type = getIntent().getIntExtra("type", 1);
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
        layTixian.setVisibility(View.GONE);

        if (type == 2) {
            topTitle.setTitle("转出");
            tvHini.setText("转出金额");
            etChongzhiMoney.setHint("请输入转出金额（元）");
            tvHiniText.setText("天天存吧余额(元)");
            tvAllZhuanru.setVisibility(View.GONE);

        } else {
            topTitle.setTitle("转入");
            tvHini.setText("转入金额");
            etChongzhiMoney.setHint("请输入转入金额（元）");
            tvHiniText.setText("账户可用余额(元)");
            tvAllZhuanru.setVisibility(View.VISIBLE);
        }
        aCache = ACache.get(this);

        tvAllZhuanru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills the field with the whole account balance. A zero or negative balance
                // leaves the field empty, which onClick then rejects as no amount.
                etChongzhiMoney.setText(user.getCaBalance() > 0 ? "" + df.format(user.getCaBalance()) : "");
            }
        });

    }

    @Override
    public void onLeftBtnClick() {
        // Asks the Yeb screen to reload before this screen closes, so it can refresh its data;
        // this is skipped when that screen has no handler.
        if (YebActivity.handler_ != null) {
            Message msg = YebActivity.handler_.obtainMessage(YebActivity.RELOAD);
            msg.sendToTarget();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the title back button. finish takes the place of the default back
        // handling.
        if (YebActivity.handler_ != null) {
            Message msg = YebActivity.handler_.obtainMessage(YebActivity.RELOAD);
            msg.sendToTarget();
        }
        finish();
    }


    @OnClick(R.id.tv_ok)
    public void onClick() {
        // A lone "." typed before any digit counts as an empty field.
        if (type == 1) {
            if (StringUtil.isNullOrEmpty(etChongzhiMoney.getText().toString().replace(".", ""))) {
                showMessage("请输入转入金额");
            } else {
                // Example: input .5 passes the empty check above, parses to 0.5, and then goes on
                // to the balance check.
                float txt_money = Float.parseFloat(etChongzhiMoney.getText().toString());
                if (txt_money <= 0) {
                    showMessage("转入金额需大于0元");
                } else if (txt_money > user.getCaBalance()) {
                    dialChongzhiDialog(this, "", "帐户可用余额不足是否前往充值");
                } else {
                    aCache = ACache.get(this);
                    // The transfer in only proceeds when a gesture password is stored in the
                    // cache. GestureLoginActivity is then opened with type 4, and no request is
                    // sent from here.
                    String gesture = aCache.getAsString("GesturePassword");
                    if (gesture != null && !"".equals(gesture)) {
                        Intent intent = new Intent(this, GestureLoginActivity.class);
                        intent.putExtra("type", 4);
                        startActivity(intent);
                    } else {
                        showMessage("请设置手势密码");
                    }

                }
            }
        } else if (type == 2) {
            if (StringUtil.isNullOrEmpty(etChongzhiMoney.getText().toString().replace(".", ""))) {
                showMessage("请输入转出金额");
            } else {
                float txt_money = Float.parseFloat(etChongzhiMoney.getText().toString());
                // Checks run in order: at least 100, then at most the yeb balance, then at most
                // 1000000. Example: 150 with a yeb balance of 120 stops at the balance check, so
                // the million cap is only reached when the balance is larger than the amount.
                if (txt_money < 100) {
                    showMessage("转出金额需大于100元");
                } else if (txt_money > user.getYebBalance()) {
                    showMessage("转出金额不能大于天天存吧可用余额");
                } else if (txt_money > 1000000) {
                    showMessage("转出金额不能大于一百万");
                } else {
                    showProgress("请稍等...");
                    map = new HashMap<>();
                    map.put("userId", user.getId());
                    map.put("money", etChongzhiMoney.getText().toString());
                    // Request code 3 routes the reply to the case 3 branch of handleMsg.
                    UserApi.postMethod(handler, mContext, 3, map, null, Urls.GET_YEB_OUT);
                }
            }

        }
    }

    /**
     * Static, so other screens can show the same recharge prompt with any Context. The confirm
     * button opens ChongZhiActivity with type_lay 1, and both buttons dismiss the dialog.
     */
    public static void dialChongzhiDialog(final Context context, String tel, String title) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        // The custom layout is set after show(), because AlertDialog installs its own content when
        // first shown and would otherwise replace this one.
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,common_dialog_two_btn.xml文件中定义view内容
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
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChongZhiActivity.class);
                intent.putExtra("type_lay", 1);
                context.startActivity(intent);
                dlg.dismiss();
            }
        });
    }
}
