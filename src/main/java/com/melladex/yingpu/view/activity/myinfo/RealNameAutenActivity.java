/*
 * Runs a real-name verification form. The user's saved real name fills the name field, the user
 * types an ID-card number, and the button passes both, with the user id, to
 * UserApi.jumpToTwActivity along with the verification URL. Other screens can close it by sending
 * FINISH_CUSTOM to the static handler_, and request failures arrive in handleMsg as toasts.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.os.Bundle;
import android.os.Handler;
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
import java.util.Map;

public class RealNameAutenActivity extends AbsBaseActivity implements
        MyTitleView.LeftBtnListener {


    @Bind(R.id.top_title)
    MyTitleView topTitle;
    private UserBean user;

    @Bind(R.id.et_real_name)
    EditText etRealName;
    @Bind(R.id.et_cardId)
    EditText etCardId;

    private HashMap map;
    @Bind(R.id.button)
    Button button;
    /**
     * Other screens post FINISH_CUSTOM to this static handler to close the screen. It is replaced
     * on every onCreate and cleared in onDestroy.
     */
    public static Handler handler_ = null;
    //完成
    public static final int FINISH_CUSTOM = 12345612;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_real_name_auten;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {


                    case FINISH_CUSTOM:
                        finish();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is reloaded from the local database on every resume, and onClick reads its id,
        // so a stored user must exist by the time the button is pressed. A null real name becomes
        // an empty field.
        user = new UserDBUtils(this).getDbUserData();
        etRealName.setText(user.getRealName()!= null ? user.getRealName() : "");
    }

    @Override
    protected void handleMsg(Message msg) {
        // Only failures show anything; a SUCCESS message, including arg1 1, changes nothing on
        // screen.
        switch (msg.what) {
            case HandlerCode.FAIL://错误信息
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;

            case HandlerCode.SUCCESS:
                switch (msg.arg1) {
                    case 1:
                        break;
                }
                break;
        }
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("实名认证");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }


    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Set to null before super, so senders that check handler_ see the screen as gone.
        handler_ = null;
        super.onDestroy();
    }


    @OnClick(R.id.button)
    public void onClick() {
        // Both fields must be non-empty, and the name is checked first. Only the ID number's
        // emptiness is tested, not its format.
        String name=etRealName.getText().toString();

        if(StringUtil.isNullOrEmpty(name)){
            showMessage("请填写真实姓名");
            return;
        }
        String carid=etCardId.getText().toString();

        if(StringUtil.isNullOrEmpty(carid)){
            showMessage("请填写身份证号");
            return;
        }
        // jumpToTwActivity receives the user id, the name and the ID number under these keys,
        // together with the verification URL and the title text "实名认证".
        Map map = new HashMap();
        map.put("id", user.getId() );
        map.put("realName", name);
        map.put("idCard",carid);
        UserApi.jumpToTwActivity(this,map, Urls.GET_RENZHENG_KAIHU,"实名认证");
    }
}
