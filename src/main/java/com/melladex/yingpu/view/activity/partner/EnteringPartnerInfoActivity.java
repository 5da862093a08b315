/*
 * Collects a partner application form and submits it. onResume reloads the stored user and
 * prefills the name field. onClick checks the required fields, posts the form with the user's id
 * through UserApi, and then asks ApplyPartnerActivity to close. handleMsg either opens
 * PartnerStatusActivity and closes this screen on success, or shows the failure text carried by
 * the message.
 */
package com.melladex.yingpu.view.activity.partner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

public class EnteringPartnerInfoActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.bt_ok)
    Button btOk;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_job)
    EditText etJob;
    @Bind(R.id.et_jiguan)
    EditText etJiguan;
    @Bind(R.id.et_addr)
    EditText etAddr;

    private HashMap map;
    private UserBean user;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_partner_entering;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen picks up the current stored
        // user. A null real name leaves the field blank.
        user = new UserDBUtils(this).getDbUserData();
        if (user != null) {
            etName.setText(user.getRealName() != null ? user.getRealName() : "");
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        hideProgress();
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    // onClick passes 1 as the third argument to UserApi.postMethod, and only arg1
                    // 1 is handled here.
                    case 1:
                        showMessage("提交成功");
                        Intent intent = new Intent(this, PartnerStatusActivity.class);
                        intent.putExtra("type",0);
                        startActivity(intent);
                        finish();
                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                // With no object attached, the failure only closes the progress indicator.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("我的合伙人");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @OnClick(R.id.bt_ok)
    public void onClick() {

        // Fields are checked in this order, and only the first empty one is reported. The name
        // field is not checked, so an empty name is sent as an empty string.
        if(StringUtil.isNullOrEmpty(etPhone.getText().toString())){
            showMessage("请填写您的电话");
        }else if(StringUtil.isNullOrEmpty(etJob.getText().toString())){
            showMessage("请填写您的职业");
        }else if(StringUtil.isNullOrEmpty(etJiguan.getText().toString())){
            showMessage("请填写您的籍贯");
        }else if(StringUtil.isNullOrEmpty(etAddr.getText().toString())){
            showMessage("请填写您的常住地");
        }else if(StringUtil.isNullOrEmpty(etContent.getText().toString())){
            showMessage("请输入您的申请优势，以方便我们后续进行审核");
        }
        else {
            map = new HashMap();
            map.put("userId", user.getId());
            map.put("realName", etName.getText().toString());
            map.put("phone", etPhone.getText().toString());
            map.put("job", etJob.getText().toString());
            map.put("nativePlace", etJiguan.getText().toString());
            map.put("resident", etAddr.getText().toString());
            // ps carries the text of etContent, where the applicant describes their strengths for
            // review.
            map.put("ps",etContent.getText().toString() );

            showProgress("资料提交中");
            UserApi.postMethod(handler, mContext, 1, map, null, Urls.USER_APPLY_PARTNER);
            // The close request goes out as soon as the post starts, without waiting for its
            // result. The message is queued on ApplyPartnerActivity's handler, so that screen
            // finishes on a later turn of the main loop.
            if (ApplyPartnerActivity.handler_!=null){
                Message message =ApplyPartnerActivity.handler_.obtainMessage(HandlerCode.FINISHI);
                message.sendToTarget();
            }
        }
    }
}
