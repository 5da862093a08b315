/*
 * Shows the state of the user's partner application, chosen by the intent's "type" extra, with the
 * stored user's real name in the message. onCreate binds the views and reads type and the user,
 * then refreshUi sets the image, both texts and whether the confirm button shows. The button is
 * visible only after a failed review and opens EnteringPartnerInfoActivity. handleMsg closes the
 * progress dialog on each reply; for request code 1 it shows a success message and closes the
 * screen, and on failure it shows the error text.
 */
package com.melladex.yingpu.view.activity.partner;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

/**
 * 合伙人申请状态页面
 */
public class PartnerStatusActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {


    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.bt_ok)
    Button btOk;
    @Bind(R.id.tv_tishi)
    TextView tvTishi;
    @Bind(R.id.tv_tishi2)
    TextView tvTishi2;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    private UserBean user;
    private HashMap map;
    //0.审核中  1.审核失败  2.成功
    int type=0;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_partner_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing extra gives 0, the in-review state; a value other than 0, 1 or 2 leaves the
        // layout's own image, texts and button.
        type = getIntent().getIntExtra("type",0);
        // Must be loaded before refreshUi, which reads the user's real name.
        user=new UserDBUtils(this).getDbUserData();
        refreshUi();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the user but does not call refreshUi, so the texts keep the name read in
        // onCreate.
        user=new UserDBUtils(this).getDbUserData();
    }

    public void  refreshUi(){
        if(type ==0){
            ivStatus.setImageResource(R.drawable.partner_ing);
            tvTishi.setText("\"" + user.getRealName() + "\"申请成为合伙人正在审核");
            tvTishi2.setText("审核需要3-5个工作日，请耐心等待");
            btOk.setVisibility(View.INVISIBLE);
        }else if(type ==1){
            ivStatus.setImageResource(R.drawable.partner_failer);
            tvTishi.setText("\"" + user.getRealName() + "\"申请成为合伙人审核失败");
            tvTishi2.setText("请重新进行审核");
            // Only the failure state offers the button; INVISIBLE in the other states keeps its
            // space in the layout.
            btOk.setVisibility(View.VISIBLE);
        }else if(type ==2){
            ivStatus.setImageResource(R.drawable.partner_succ);
            tvTishi.setText("\"" + user.getRealName() + "\"申请成为合伙人成功");
            tvTishi2.setText("将在下一月生效");
            btOk.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // Only request code 1 is acted on; other codes just close the dialog.
                switch (msg.arg1) {
                    case 1:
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
        jumpToPage(EnteringPartnerInfoActivity.class);
    }
}
