/*
 * Shows the user's bound bank card. Each resume loads the stored user and posts its id to the
 * user-info URL as request 1. On a successful reply it parses the data into a fresh UserBean,
 * writes that back to the local database and redraws. The card block appears only when the bank id
 * is non-zero, and the card number is shown with every digit masked except the last four. The user
 * field is shared by getData, handleMsg and setData.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.control.Glides;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;

/**
 * Class Name: com.melladex.yingpu.view.activity.myinfo.BankCardActivity
 * Description:银行卡
 *
 */

public class BankCardActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_bank_num)
    TextView tvBankNum;
    @Bind(R.id.lay_main)
    RelativeLayout layMain;

    /**
     * The user starts as the stored copy, which supplies the request id, and is replaced by the
     * server's copy on success; setData reads whichever copy is current.
     */
    private UserBean user;
    private HashMap map;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = new UserDBUtils(this).getDbUserData();
        // The card is fetched again on every resume, so changes made on other screens are shown on
        // return.
        getData();
    }

    private void getData() {
        map = new HashMap();
        map.put("id", user.getId());
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_MYINFO);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what){
            case HandlerCode.SUCCESS:
            	hideProgress();
            	
                switch (msg.arg1){
                    case 1:
                        // The reply's data is turned back into text and parsed by GsonUtil into a
                        // UserBean.
                        NewsResponse<String> result = (NewsResponse) msg.obj;
                        // A null result or null data leaves the screen as it is, because setData
                        // is only called from here.
                        if (result!=null&&result.getData()!=null) {
                            user = (UserBean) GsonUtil.getObject(result.getData().toString(),UserBean.class);
                            // The fresh user is written back to the local database, so that later
                            // reads through UserDBUtils see the new card details.
                            new UserDBUtils(mContext).userCreateUpdate(true, user, true);
                            setData();
                        }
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
        // A bank id of 0 is treated as no card bound, and the whole card block is hidden.
        if(user.getBankId()!=0){
            layMain.setVisibility(View.VISIBLE);
            // The logo is loaded as a circle, with default_head_img passed as the fallback
            // drawable.
            Glides.getInstance().loadCircle(this,user.getBankLog(), ivBankLogo, R.drawable.default_head_img);
            tvBankName.setText((user.getBankName() != null ? user.getBankName() : ""));
            if (!StringUtil.isEmpty(user.getBankNum())){
                // mask all but the last four digits
                StringBuilder c = new StringBuilder();
                for (int i = 0; i < user.getBankNum().length(); i++) {
                    char t1 = user.getBankNum().charAt(i);
                    // The i>=0 check always holds. Any index up to length-5 becomes a star: a
                    // 16-digit number masks indices 0 to 11 and shows "************" followed by
                    // its last four digits. A 5-digit number masks only index 0. For 4 digits or
                    // fewer, length-5 is negative, so nothing is masked and the whole number is
                    // shown.
                    if (i>=0&&i<=(user.getBankNum().length()-5)){
                        c.append('*');
                    } else {
                        c.append(t1);
                    }
                }
                tvBankNum.setText(c.toString());
            } else {
                // An empty or missing number leaves the number line blank while the card name and
                // logo are still shown.
                tvBankNum.setText("");
            }

        } else {
            layMain.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInitView() {
        // The title is looked up directly by id, so this setup does not depend on the binder
        // having filled topTitle.
        topTitle = (MyTitleView)findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("我的银行卡");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
        // The back button closes this screen.
        finish();
    }
}
