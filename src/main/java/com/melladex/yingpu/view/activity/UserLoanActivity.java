/*
 * Loan application form: the user enters a name, phone number, address and the answer to an image
 * captcha, then submits to the APPLY_LOAN endpoint. A new captcha is fetched by getValidCode when
 * the view initialises, when its image button is tapped, and after each submission result. Both
 * requests go through UserApi.postMethod2, and the replies come back to handleMsg, told apart by
 * arg1 (1 for the captcha, 2 for the application). A successful application opens a dialog whose
 * confirm button closes this screen through the static instance.
 */
package com.melladex.yingpu.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.rsa.Base64;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

/**
 * 用户贷款
 *
 */
public class UserLoanActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {
    /**
     * Set in onCreate, so it points to the most recently created screen; dialPhoneDialog's confirm
     * button finishes whatever screen it refers to.
     */
    public static UserLoanActivity instance;
    @Bind(R.id.edit_apply_code)
    EditText editApplyCode;
    @Bind(R.id.btn_user_loan)
    Button btnUserLoan;
    private int type;
    private String inviteCode;

    @Bind(R.id.top_title)
    MyTitleView topTitle;

    CommonParameterBean commonParameterBean;

    @Bind(R.id.edit_apply_phone)
    EditText editApplyPhone;
    @Bind(R.id.edit_apply_name)
    EditText editApplyName;
    @Bind(R.id.edit_apply_address)
    EditText editApplyAddress;
    private String phoneStr;
    private UserBean user;
    private HashMap map;
    private UserBean userBean;
    private String content;

    private final int duration_ = 60;
    private int time_ = duration_;
    /**
     * The expected captcha answer from the latest captcha reply. It stays empty until the first
     * reply arrives, and onClick compares the typed code with it, ignoring case.
     */
    private String validCode = "";
    public Handler handler_ = null;
    Button ivValidCode;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_loan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        instance = this;
        ButterKnife.bind(this);
        // The captcha button is looked up by hand rather than bound. It shows the captcha image as
        // its background, and tapping it requests a new captcha.
        ivValidCode = (Button) findViewById(R.id.iv_valid_code);
        ivValidCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getValidCode();
            }
        });
        // onClick sends user.getId() as "userid", so a submission relies on this local database
        // lookup having returned a user.
        user = new UserDBUtils(mContext).getDbUserData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void handleMsg(Message msg) {
        // Runs for every reply and undoes the setClickable(false) in onClick, so the button works
        // again after a success or a failure.
        btnUserLoan.setClickable(true);
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                //验证码
                switch (msg.arg1) {
                    // A captcha reply: its message is the expected answer and its data is the
                    // image as a Base64 string.
                    case 1:
                        result = (NewsResponse) msg.obj;
                        validCode = result.getMessage();
                        setImageCode(LoadImageFromWebOperations(result.getData()));

                        break;
                    // After a successful application the confirmation dialog opens and a new
                    // captcha is fetched, which also clears the typed answer.
                    case 2:
                        dialPhoneDialog(mContext, "", "已收到您的申请，请您耐心等待...");
                        getValidCode();
                        break;
                }
                break;

            // Only application failures (arg1 2) are handled: the server text is shown and the
            // captcha is replaced. A failed captcha fetch matches no case and does nothing.
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    case 2:
                        showMessage(msg.obj.toString());
                        getValidCode();
                        break;
                }
                break;
        }

    }

    /**
     * show() comes before setContentView so that the custom two-button layout replaces the content
     * AlertDialog installs when it is shown. Cancel only dismisses the dialog; confirm dismisses
     * it and finishes the screen held in instance.
     */
    public static void dialPhoneDialog(Context context, final String tel, String title) {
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
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                instance.finish();
            }
        });
    }

    @Override
    protected void onInitView() {
        type = getIntent().getIntExtra("type", 1);

        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("我要借款");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
        // The first captcha is requested as soon as the title bar is set up.
        getValidCode();
    }

    /**
     * The checks run in order and only the first failure is reported, so an empty name is reported
     * even if every other field is empty too. The captcha check ignores case: with validCode
     * "aB3d", typing "AB3D" passes. The button stays disabled until handleMsg receives a reply,
     * which blocks duplicate submissions.
     */
    @OnClick({R.id.btn_user_loan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_user_loan: {
                if (StringUtil.isNullOrEmpty(editApplyName.getText().toString())) {
                    showMessage("请输入姓名");
                } else if (StringUtil
                        .isNullOrEmpty(editApplyPhone.getText().toString())) {
                    showMessage("请输入手机号");
                } else if (StringUtil.isNullOrEmpty(editApplyAddress.getText().toString())) {
                    showMessage("请输入地址");
                } else if (StringUtil
                        .isNullOrEmpty(editApplyCode.getText().toString())) {
                    showMessage("请输入验证码");
                } else if (!editApplyCode.getText().toString().equalsIgnoreCase(validCode)) {
                    showMessage("验证码不正确");
                } else {
                    btnUserLoan.setClickable(false);
                    // A new map is built on each submission. getValidCode sends this same field as
                    // its parameters, so captcha requests carry null before the first submission
                    // and the last form's values after it.
                    map = new HashMap();
                    map.put("name", editApplyName.getText().toString());
                    map.put("phonenumber", editApplyPhone.getText().toString());
                    map.put("area", editApplyAddress.getText().toString());
                    map.put("userid", user.getId());

                    UserApi.postMethod2(handler, mContext,
                            2, map, null,
                            Urls.APPLY_LOAN);

                }
                break;
            }
        }
    }


    /**
     * Uses request code 1 so handleMsg recognises the reply. The answer box is cleared so an old
     * answer is not checked against the new captcha.
     */
    private void getValidCode() {
        UserApi.postMethod2(handler, mContext,
                1, map,
                null, Urls.GET_PIC_CODE);
        editApplyCode.setText("");
    }


    NewsResponse<String> result;

    /**
     * A null drawable, which comes from a failed decode, removes the background and leaves the
     * button without an image.
     */
    void setImageCode(Drawable drawable) {
        ivValidCode.setBackgroundDrawable(drawable);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    /**
     * Decodes the Base64 text to bytes and the bytes to a bitmap. Any exception along the way is
     * logged and the method returns null.
     */
    Drawable LoadImageFromWebOperations(String data) {

        try {
            byte[] decode = Base64.decode(data);

            return new BitmapDrawable(BitmapFactory.decodeByteArray(decode, 0, decode.length));
        } catch (Exception e) {
            Log.e("ERROR", Log.getStackTraceString(e));
            return null;
        }


    }
}
