/*
 * Shows the user's account page: a header with name and avatar, balance figures, and entries that
 * open the account screens. On each resume it reads the stored user from the local database, shows
 * those values at once, and, if the user has a non-zero id, asks the server for fresh data.
 * handleMsg parses the reply, stores it back in the database and shows it again. The static
 * handler_ lets other code trigger the same reload with RELOAD_USER. All taps go through onClick,
 * which sends logged-out users to login and checks real-name status before money and bank screens.
 */
package com.melladex.yingpu.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.control.Glides;
import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.NumberUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.UserLoanActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.AboutMoreActivity;
import com.melladex.yingpu.view.activity.myinfo.BankCardActivity;
import com.melladex.yingpu.view.activity.myinfo.CouponListActivity;
import com.melladex.yingpu.view.activity.myinfo.MyInfoActivity;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.view.activity.myinfo.SetActivity;
import com.melladex.yingpu.view.activity.myinfo.TransactionRecordActivity;
import com.melladex.yingpu.view.activity.myinfo.YebActivity;
import com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity;
import com.melladex.yingpu.view.activity.myinfo.message.MessageActivity;
import com.melladex.yingpu.view.activity.myinvestment.MyTouZiActivity;
import com.melladex.yingpu.view.activity.myinvestment.MyZiChanActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.UiScrollView;

import java.util.HashMap;

/**
 * Description  个人中心界面
 */

public class MyInfoFragment extends AbsBaseFragment {
    /**
     * The only Message.what value handler_ acts on. Any other value falls through the switch and
     * is ignored.
     */
    public static final int RELOAD_USER = 123456123;
    /**
     * Public and static so other screens can ask this fragment to refresh. A new Handler replaces
     * it every time the view is created, so it points at the latest instance; it is null before
     * the first onCreateView and after onDestroyView.
     */
    public static Handler handler_ = null;
    /**
     * Latest known user. It is replaced by onCreateView, onResume, a RELOAD_USER message and each
     * successful server reply, and it may be null when the database holds no user.
     */
    private UserBean user;
    /**
     * Request parameters for the profile call. getData rebuilds it on every request, so no old
     * keys carry over.
     */
    private HashMap map;


    /**
     * Fields bound by MyInfoFragment$$ViewBinder. They are package-private so the binder can
     * assign them, and they go back to null in onDestroyView.
     */
    @Bind(R.id.lay_user_touzi)
    RelativeLayout layUserTouzi;  //我的投资
    @Bind(R.id.iv_user_schedule_icon)
    ImageView ivUserScheduleIcon;
    @Bind(R.id.lay_jiaoyi_jilu)
    RelativeLayout layJiaoyiJilu;  //交易记录
    @Bind(R.id.iv_user_header)
    ImageView ivUserHeader;         //用户头像
    @Bind(R.id.lay_about)
    RelativeLayout layAbout;
    @Bind(R.id.tv_is_login)
    TextView tvIsLogin;
    @Bind(R.id.iv_account_message)
    ImageView ivAccountMessage;
    @Bind(R.id.iv_account_set)
    ImageView ivAccountSet;
    @Bind(R.id.rlt_navi_top)
    RelativeLayout rltNaviTop;

    @Bind(R.id.tv_account_total_money)
    TextView tvAccountTotalMoney;   //账户资产总金额
    @Bind(R.id.tv_account_yishouyi)
    TextView tvAccountYishouyi;     //账户收益总金额
    @Bind(R.id.tv_account_daishouyi)
    TextView tvAccountDaishouyi;    //账户待收资产总金额
    @Bind(R.id.iv_jinru)
    ImageView ivJinru;
    @Bind(R.id.tv_keyong_yuer)
    TextView tvKeyongYuer;          //可用余额
    @Bind(R.id.tv_myinfo_tixian)
    TextView tvMyinfoTixian;        //提现
    @Bind(R.id.tv_myinfo_chongzhi)
    TextView tvMyinfoChongzhi;      //充值


    @Bind(R.id.iv_user_wallet_icon)
    ImageView ivUserWalletIcon;
    @Bind(R.id.rl_saoyisao)
    RelativeLayout rlSaoyisao;      //我的资产


    @Bind(R.id.iv_user_voucher_icon)
    ImageView ivUserVoucherIcon;
    @Bind(R.id.iv_user_banck)
    ImageView ivUserBanck;
    @Bind(R.id.lay_bank_card)
    RelativeLayout layBankCard;     //银行卡

    @Bind(R.id.iv_user_yue_bao)
    ImageView ivUserYueBao;
    @Bind(R.id.lay_yeb)
    RelativeLayout layYeb;

    @Bind(R.id.iv_user_about)
    ImageView ivUserAbout;
    @Bind(R.id.slv_user)
    UiScrollView slvUser;
    @Bind(R.id.lay_coupon)
    RelativeLayout layCoupon;






    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_content_person;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the inflated root, so binding has to come after it. The bind
        // throws if any required id is missing from the layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // This first read only fills the cache. onResume, which always follows, reads again and
        // fills the views.
        user = new UserDBUtils(getActivity()).getDbUserData();



        // Built with the thread's Looper on the main thread where onCreateView runs, so the
        // callback may touch the fields. Each new view replaces the previous handler_.
        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case RELOAD_USER: //重新读取用户并刷新数据
                        // A RELOAD_USER message does not call setData itself. The views change
                        // only when the server reply reaches handleMsg, and a user with id 0 gets
                        // no request at all.
                        user = new UserDBUtils(getActivity()).getDbUserData();
                        if (user!= null && user.getId() != 0) {
                            getData();
                        }

                }
                // Returning false lets Handler fall through to its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });


        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume picks up changes other screens made to the stored user.
        // setData then shows those values at once, even when no request is sent because the id is
        // 0.
        user = new UserDBUtils(getActivity()).getDbUserData();
        if(user!= null && user.getId()!=0){
            getData();
        }
        setData();
    }


    /**
     * Needs a non-null user; both callers check this first. The 1 passed here is the same value
     * that handleMsg matches in msg.arg1 to find this reply, and handler is the base class's
     * handler, not handler_.
     */
    private void getData() {
        map = new HashMap();
        map.put("id", user.getId());

        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_MYINFO);


    }

    @Override
    protected void onInitView() {



    }

    @Override
    protected void handleMsg(Message msg) {
        // Only the SUCCESS/1 pair is acted on. Other arg1 values, and SUCCESS replies with null
        // data, leave user and the views unchanged.
        switch (msg.what) {
            case HandlerCode.SUCCESS:

                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        if (result != null && result.getData() != null) {

                            // The parsed user replaces the cached one and is written to the local
                            // database before the screen is filled. The next onResume or
                            // RELOAD_USER reload therefore reads the same values. If parsing
                            // yields null, setData leaves the views unchanged.
                            user = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            // The two boolean arguments go to UserDBUtils unchanged. Writing
                            // before setData means a later onResume shows these same figures.
                            new UserDBUtils(mContext).userCreateUpdate(true, user, true);

                            setData();

                        }
                        break;
                }

                break;
            // Shows the text of msg.obj when there is one. A failure with no object is ignored,
            // and the screen keeps showing the cached data.
            case HandlerCode.FAIL:
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }

                break;


        }
    }

    private void setData() {
        // Does nothing when there is no user, the fragment is no longer attached to an activity or
        // its views were unbound, since replies can arrive after the screen has been left.
        if (user != null && getActivity() != null && tvIsLogin != null) {
            //用户头像
            Glides.getInstance().loadCircle(getActivity(), user.getHeader(), ivUserHeader, R.drawable.default_head_img);
            // The stored user may still exist while UserUtil reports a logged-out state. In that
            // case the fixed placeholder text replaces the name, but the balances below still come
            // from that user. A null name shows as empty text.
            if (UserUtil.isLogin(getActivity())) {
                tvIsLogin.setText(user.getName() != null ? user.getName() : "");
            } else {
                tvIsLogin.setText("未登录");
            }

            //账户总资产
            tvAccountTotalMoney.setText(NumberUtil.money(user.getTotalAmount() + ""));
            //累计收益
            tvAccountYishouyi.setText(NumberUtil.money(user.getIncome() + ""));
            //可用余额
            tvKeyongYuer.setText(NumberUtil.money(user.getCaBalance() + ""));
            //可收利益
            tvAccountDaishouyi.setText(NumberUtil.money(user.getPaid() + ""));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first nulls tvIsLogin, so a reply that is already in flight finds the guard in
        // setData false. Clearing handler_ stops new RELOAD_USER posts from reaching a view that
        // has been destroyed.
        ButterKnife.unbind(this);
        handler_ = null;
    }

    @OnClick({R.id.tv_myinfo_tixian, R.id.lay_bank_card, R.id.lay_yeb, R.id.iv_user_header,R.id.iv_account_message,R.id.iv_account_set,
            R.id.tv_myinfo_chongzhi, R.id.lay_coupon, R.id.lay_about,R.id.rl_saoyisao,R.id.lay_user_touzi,R.id.lay_user_loan,R.id.lay_jiaoyi_jilu,
            R.id.iv_user_schedule_icon})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lay_about://关于
                intent = new Intent(getActivity(), AboutMoreActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_myinfo_tixian://提现
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    // When the user's id-card field equals the literal "否", a prompt leading to
                    // real-name verification is shown instead of the target screen. This same
                    // check also guards top-up and bank card.
                    if(user.getIsIdCard().equals("否")){
                        dialPhoneDialog(getActivity(),"","请先进行实名认证");
                    }else {
                        intent = new Intent(getActivity(), ChongZhiActivity.class);
                        // Withdraw and top-up open the same ChongZhiActivity and differ only in
                        // the type_lay extra: 0 here, 1 for top-up.
                        intent.putExtra("type_lay",0);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.tv_myinfo_chongzhi://充值
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    if(user.getIsIdCard().equals("否")){
                        dialPhoneDialog(getActivity(),"","请先进行实名认证");
                    }else {
                        intent = new Intent(getActivity(), ChongZhiActivity.class);
                        intent.putExtra("type_lay",1);
                        startActivity(intent);
                    }

                }

                break;
            case R.id.rl_saoyisao://我的资产
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getActivity(), MyZiChanActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.lay_user_touzi://我的投资
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getActivity(), MyTouZiActivity.class);
                    startActivity(intent);
                }


                break;
            case R.id.lay_user_loan://贷款
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getActivity(), UserLoanActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lay_jiaoyi_jilu://交易记录
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getActivity(), TransactionRecordActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.lay_coupon://优惠券
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getActivity(), CouponListActivity.class);
                    startActivity(intent);
                }


                break;
            case R.id.lay_bank_card://银行卡
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    if(user.getIsIdCard().equals("否")){
                        dialPhoneDialog(getActivity(),"","请先进行实名认证");
                    }else {
                        intent = new Intent(getActivity(), BankCardActivity.class);
                        startActivity(intent);
                    }

                }

                break;
            case R.id.lay_yeb:
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getActivity(), YebActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.iv_user_header://用户头像
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getActivity(), MyInfoActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.iv_account_message://消息
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getActivity(),MessageActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.iv_account_set://设置
                if(!UserUtil.isLogin(getActivity())){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getActivity(),SetActivity.class);
                    startActivity(intent);
                }

                break;

        }

    }



    /**
     * 实名认证提示Dialog，确定后进入实名认证界面
     *
     * @param context
     * @param tel
     * @param title 提示内容
     */
    public static void dialPhoneDialog(final Context context, final String tel, String title) {
        // show() is called before setContentView because AlertDialog installs its own content when
        // it is first shown, and that would replace a layout set earlier. The layout must contain
        // tv_title, btn_left and btn_right.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置布局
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
        // The confirm button starts verification through the given context and then closes the
        // dialog. The cancel button only closes it.
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context,RealNameAutenActivity.class);
                context.startActivity(intent);
                dlg.dismiss();
            }
        });
    }

}
