/*
 * Collects feedback text and posts it, together with the stored user's id, to the feedback URL,
 * then handles the reply on the activity's handler. onResume reloads the user from the local
 * database. onClick checks the text and sends the request with request code 1. handleMsg closes
 * the screen when a SUCCESS message carries that code, and shows the error text on FAIL.
 */
package com.melladex.yingpu.view.activity.more;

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

public class FeedbackActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {

            case HandlerCode.SUCCESS:
                hideProgress();
                // arg1 is matched against the request code 1 that onClick passes to
                // UserApi.postMethod; any other code only hides the progress indicator.
                switch (msg.arg1) {
                    case 1:
                        showMessage("成功");
                        finish();
                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                // A FAIL message may carry no text; in that case only the progress indicator is
                // hidden.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.bt_ok)
    Button btOk;
    private HashMap map;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private UserBean user;
    @Override
    protected void onResume() {
        super.onResume();
        // The user is read again on every resume, so onClick sends the id of whichever user is
        // stored at that moment.
        user=new UserDBUtils(this).getDbUserData();
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("意见反馈");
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
        // If StringUtil.isNullOrEmpty reports the text as empty, a prompt is shown and no request
        // is sent.
        if(StringUtil.isNullOrEmpty(etContent.getText().toString())){
            showMessage("请输入您的问题或意见");
            return;
        }
        // A fresh map is built on each submit, so nothing from an earlier submission is carried
        // into the request.
        map=new HashMap<>();
        map.put("userId",user.getId());
        map.put("content",etContent.getText().toString());
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_FEEDBACK);
    }
}
