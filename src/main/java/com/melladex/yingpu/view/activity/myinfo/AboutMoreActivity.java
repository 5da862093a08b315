/*
 * Shows the "about" screen. On every resume it reads the stored common parameters from the local
 * database and fills in the hotline number and the app version label. Tapping the about, mechanism
 * or report row opens HtmlContentActivity with HTML content taken from those parameters. Tapping
 * the hotline row opens a dial dialog. The sys_brean field is shared between onResume and onClick,
 * so the rows rely on onResume having loaded it first. handleMsg follows the base class's handler
 * pattern: it hides the progress indicator on SUCCESS or FAIL and shows any failure text.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.util.Util;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.widget.MyTitleView;

/**
 * Class Name: com.melladex.yingpu.view.activity.myinfo.AboutMoreActivity
 * Description:关于更多
 *
 */

public class AboutMoreActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    /**
     * These fields are filled by the generated binder when ButterKnife.bind runs in onCreate, and
     * they are set back to null by its unbind.
     */
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.lay_about)
    RelativeLayout layAbout;
    @Bind(R.id.lay_jizhi)
    RelativeLayout layJizhi;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.tv_kefu_phone)
    TextView tvKefuPhone;
    @Bind(R.id.lay_kefu)
    RelativeLayout layKefu;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.lay_baogao)
    RelativeLayout layBaogao;

    /**
     * The hotline number, copied from sys_brean on each resume and shown in tvKefuPhone.
     */
    private String phone;
    /**
     * The common parameters read in onResume; onClick takes the HTML bodies for the three content
     * rows from here.
     */
    CommonParameterBean sys_brean;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // The parameters are reloaded on every resume, not once in onCreate, so values written to
        // the database while another screen was on top appear when the user returns.
        sys_brean=new CommonParamsDBUtils(this).getDbData();
        
        phone = sys_brean.getKefuphone();
        setData();
    }

    @Override
    protected void handleMsg(Message msg) {
        // Both SUCCESS and FAIL hide the progress indicator. FAIL also shows msg.obj as text when
        // it is present, and any other code is ignored.
        switch (msg.what){
            case HandlerCode.SUCCESS:
            	hideProgress();
            	
                // A SUCCESS with arg1 of 1 takes no further action.
                switch (msg.arg1){
                    case 1:
                        break;
                }
                break;

            case HandlerCode.FAIL:
            	hideProgress();
            	
                if (msg.obj != null){
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    private void setData() {

        // A missing number is shown as an empty string rather than the text "null".
        tvKefuPhone.setText((phone != null ? phone : ""));
        // The label is built from the installed version name; for example, a version name of 2.1
        // gives "当前版本:V2.1".
        tvCode.setText("当前版本:V"+ UserUtil.getAppVersionName(this));

    }

    @Override
    protected void onInitView() {
        // The title view is fetched directly by id, so this setup does not depend on whether the
        // binder has already filled topTitle.
        topTitle = (MyTitleView)findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("示例平台");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
        // The back button closes this screen and returns to the previous one.
        finish();
    }

    /**
     * All four rows share this handler and are told apart by view id. The about, mechanism and
     * report rows open HtmlContentActivity, and the hotline row dials.
     */
    @OnClick({R.id.lay_about, R.id.lay_jizhi,R.id.lay_baogao, R.id.lay_kefu})
    public void onClick(View v) {
        // The three content rows each pass the HTML in the "html" extra and a display name in the
        // "name" extra.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.lay_about:
                intent = new Intent(this, HtmlContentActivity.class);
                intent.putExtra("html", sys_brean.getAboutYingpu());
                intent.putExtra("name", "关于示例平台");
                startActivity(intent);

                break;
            case R.id.lay_jizhi:
                intent = new Intent(this, HtmlContentActivity.class);
                intent.putExtra("html", sys_brean.getManageInst());
                intent.putExtra("name", "完善的项目管理机制");
                startActivity(intent);
                break;
            case R.id.lay_baogao:
                intent = new Intent(this, HtmlContentActivity.class);
                intent.putExtra("html", sys_brean.getOperationalReport());
                intent.putExtra("name", "平台运营报告");
                startActivity(intent);
                break;
            case R.id.lay_kefu:
            	
            	// The dialog gets whatever tvKefuPhone currently shows, passed as both arguments,
            	// so a missing number arrives as an empty string.
            	Util.dialPhoneDialog(this, tvKefuPhone.getText().toString(), tvKefuPhone.getText().toString());
            	
                break;
        }
    }
}
