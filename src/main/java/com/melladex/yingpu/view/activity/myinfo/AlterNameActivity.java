/*
 * Lets the user change their nickname. On resume it loads the stored user and shows the current
 * name from the "nick_name" extra. On submit it checks that the input is not empty, then posts the
 * user id and the new name to the modify URL as request 1. handleMsg treats a SUCCESS with arg1 of
 * 1 as the reply to that request: it shows a confirmation and closes the screen, while a failure
 * shows the returned text.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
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
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

/**
 * Class Name: com.melladex.yingpu.view.activity.myinfo.AlterNameActivity
 * Description:修改昵称
 *
 */

public class AlterNameActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_hini_nickname)
    TextView tvHiniNickname;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.et_alter_nickname)
    EditText etAlterNickname;

    /**
     * The user loaded from the local database on each resume; its id identifies the account in the
     * modify request.
     */
    private UserBean userBean;
    private String nick_name;
    /**
     * Rebuilt on every submit, so no values from an earlier attempt are carried over.
     */
    private HashMap map;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_alter_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBean = new UserDBUtils(this).getDbUserData();
        // The extra is re-read on each resume, so the label always shows the name this screen was
        // opened with, not the newly submitted one.
        nick_name = getIntent().getStringExtra("nick_name");
        setData();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what){
            case HandlerCode.SUCCESS:
                // An arg1 of 1 matches the request code passed to postMethod in onClick.
                switch (msg.arg1){
                    case 1:
                        showMessage("成功");
                        finish();
                        break;
                }
                break;

            // On failure the screen stays open so the user can correct the name and retry.
            case HandlerCode.FAIL:
                if (msg.obj != null){
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    private void setData() {

        // A missing extra shows an empty label rather than "null".
        tvNickName.setText((nick_name != null ? nick_name : ""));

    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView)findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("昵称修改");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @OnClick(R.id.btn_login)
    public void onClick() {

        // Empty input only shows a prompt, and no request is sent.
        if (StringUtil.isNullOrEmpty(etAlterNickname.getText().toString())){
            showMessage("请输入新昵称");
        } else {
            map = new HashMap();
            map.put("id", userBean.getId());
            map.put("name", etAlterNickname.getText().toString());

            // The reply comes back through the handler to handleMsg. This screen neither shows nor
            // hides a progress indicator around the request.
            UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_MODIFY);
        }
    }
}
