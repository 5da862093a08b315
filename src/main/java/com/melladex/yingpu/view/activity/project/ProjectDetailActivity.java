/*
 * Shows one project's details. On each resume it reloads the stored user, then posts two requests:
 * one for the current user's info and one for the project whose id came in the launching Intent.
 * Replies arrive through the handler field into handleMsg, which tells them apart by msg.arg1. The
 * project reply builds the bottom tabs, fills the labels and status views, and posts a third
 * request whose reply gives the investor count. ProBean and user are shared state read by the
 * click handler, and the invest button checks login, identity verification and project status, in
 * that order, before opening the amount screen.
 */
package com.melladex.yingpu.view.activity.project;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.HoldProjectBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.UIUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class ProjectDetailActivity extends AppCompatActivity implements MyTitleView.LeftBtnListener {
    @Bind(R.id.top_title)
    MyTitleView topTitle;

    /**
     * Set to this in onCreate. Used as the context for every request and for the login check.
     */
    private Context mContext;
    /**
     * Project id from the Intent extra "id", or 0 when the extra is absent. Sent in the detail
     * request and passed on to the calculation screen.
     */
    private int Pro_id;
    /**
     * Each request method assigns a fresh map here instead of clearing the old one, so a map
     * already handed to UserApi is not changed by the next call.
     */
    private HashMap map;
    private Display currDisplay;
    private int displayWidth;
    public static final int HEIGHT_CUSTOM = 123456123;
    public static Handler handler_ = null;
    /**
     * Read from the local database on each resume, then replaced by the server copy when the
     * user-info reply arrives. The request methods and the invest check call methods on it without
     * a null check, so it must be non-null by then.
     */
    private UserBean user;
    /**
     * Parsed project from the latest detail reply. Null until the first reply arrives, and every
     * click that depends on it is ignored until then.
     */
    ProjectBean ProBean;
    NewsResponse<String> result;
    @Bind(R.id.tv_pro_detail_rate)
    TextView tvProDetailRate;
    @Bind(R.id.tv_pro_detail_rate_hini)
    TextView tvProDetailRateHini;
    @Bind(R.id.tv_pro_detail_date)
    TextView tvProDetailDate;
    @Bind(R.id.tv_pro_detail_date_hini)
    TextView tvProDetailDateHini;
    @Bind(R.id.tv_pro_detail_kyye_hini)
    TextView tvProDetailKyyeHini;
    @Bind(R.id.tv_pro_detail_xmgm_hini)
    TextView tvProDetailXmgmHini;
    @Bind(R.id.tv_pro_detail_kyye)
    TextView tvProDetailKyye;
    @Bind(R.id.tv_pro_detail_xmgm)
    TextView tvProDetailXmgm;
    @Bind(R.id.tv_gong_bg)
    TextView tvGongBg;
    @Bind(R.id.tv_pro_detail_name)
    TextView tvProDetailName;
    @Bind(R.id.tv_pro_detail_code)
    TextView tvProDetailCode;
    @Bind(R.id.tv_pro_detail_time)
    TextView tvProDetailTime;
    @Bind(R.id.tv_pro_detail_pay_type)
    TextView tvProDetailPayType;
    @Bind(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @Bind(R.id.viewpager_bottom)
    ViewPager viewpagerBottom;
    @Bind(R.id.tv_pro_detail_status)
    TextView tvProDetailStatus;
    @Bind(R.id.main)
    LinearLayout main;
    @Bind(R.id.lay_pro_detail_status)
    RelativeLayout layProDetailStatus;
    @Bind(R.id.bt_pro_detail_status)
    TextView btProDetailStatus;
    @Bind(R.id.tv_pro_detail_status_yijieshu)
    TextView tvProDetailStatusYijieshu;
    @Bind(R.id.tv_pro_detail_min_money)
    TextView tvProDetailMinMoney;
    @Bind(R.id.tv_touzi_jilu)
    TextView tvTouziJilu;
    @Bind(R.id.lay_touzi_jilu)
    RelativeLayout layTouziJilu;
    @Bind(R.id.lay_fengkong)
    RelativeLayout layFengkong;
    @Bind(R.id.lay_jieshao)
    RelativeLayout layJieshao;
    @Bind(R.id.lay_ziliao)
    RelativeLayout layZiliao;
    @Bind(R.id.lay_hetong)
    RelativeLayout layHetong;

    /**
     * Receives every reply posted by UserApi for this screen, and every message code goes to
     * handleMsg. It is created while the activity is constructed on the main thread, so handleMsg
     * runs there and may update views.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                default:
                    handleMsg(msg);
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        // Must follow setContentView, because ProjectDetailActivity$$ViewBinder looks the ids up
        // in the content just set. A missing id fails here.
        ButterKnife.bind(this);
        currDisplay = getWindowManager().getDefaultDisplay();
        displayWidth = currDisplay.getWidth();
        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case HEIGHT_CUSTOM:
                        break;
                }
                return false;
            }
        });

        mContext = this;
        // onInitView runs after binding. Pro_id is read next, still before onResume, where it is
        // first sent.
        onInitView();

        Pro_id = getIntent().getIntExtra("id", 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // getData and getMyinfoData read user.getId(), so the locally stored user is read on each
        // resume: after a login on the way, both use the user who is logged in now.
        user = new UserDBUtils(this).getDbUserData();
        // The user-info request is posted first, but the replies are handled in whatever order
        // they arrive. Either way, getData's request has already used the database user's id.
        getMyinfoData();
        getData();
    }

    /**
     * 项目详情
     */
    private void getData() {
        map = new HashMap<String, Object>();
        map.put("id", Pro_id);
        // setData and onClick both read getUserProjectStatus from this reply, so the user id is
        // sent along with the project id.
        map.put("userId", user.getId());
        // Request code 1 is the msg.arg1 value handleMsg matches for this reply.
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_PROJECT_DETAIL);
    }

    /**
     * 获取当前用户信息
     */
    private void getMyinfoData() {
        map = new HashMap<String, Object>();
        map.put("id", user.getId());
        // Code 2 is matched in handleMsg, which replaces user with the parsed reply.
        UserApi.postMethod(handler, mContext, 2, map, null, Urls.GET_MYINFO);
    }

    /**
     * Always two decimals and at least one integer digit: 8.5 gives "8.50", 0.5 gives "0.50",
     * 12345.678 gives "12345.68".
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * 获取投资记录数
     */
    private void getDataList() {
        map = new HashMap<String, Object>();
        map.put("projectId", ProBean.getId());
        // The list size of the reply becomes the displayed investor count, so a single large page
        // of 10000 is requested.
        map.put("pageSize", "10000");
        map.put("status", "2");
        // Code 115456 is the arg1 value handleMsg matches. This is only called after a detail
        // reply has set ProBean.
        UserApi.postMethod(handler, mContext, 115456, map, null, Urls.DELE_HOLD_PROJECT);
    }

    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Only SUCCESS messages are handled; any other msg.what is ignored, so the views keep
            // their previous content.
            case HandlerCode.SUCCESS:

                switch (msg.arg1) {
                    case 1://项目详情
                        if (msg.obj != null) {
                            result = (NewsResponse) msg.obj;
                            if (result.getData() != null) {
                                // result.getData() is turned back into a String and parsed into a
                                // ProjectBean. A null bean skips the tabs, the labels and the
                                // count request.
                                ProBean = (ProjectBean) GsonUtil.getObject(result.getData().toString(), ProjectBean.class);
                                if (ProBean != null) {
                                    // Tabs are built before setData and the count request. Each
                                    // resume brings a new detail reply, which builds a new adapter
                                    // and replaces the previous tabs.
                                    setmViewpage();
                                    setData();
                                    getDataList();
                                }
                            }
                        }
                        break;
                    case 2://当前用户信息
                        result = (NewsResponse) msg.obj;
                        if (result != null && result.getData() != null) {
                            // Replaces the database copy, so once this reply has arrived the
                            // invest check uses the server's identity-verification flag.
                            user = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                        }
                        break;
                    case 115456://获取总数
                    {
                        // This local result shadows the field, so the count reply does not
                        // overwrite the cached detail response. For example, a list of 3 entries
                        // shows "3人已投资", and a null or empty list shows "0人已投资".
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        List<HoldProjectBean> resp = GsonUtil.getHoldProjectBeanList(result.getData());
                        if (resp == null || resp.size() == 0) {
                            tvTouziJilu.setText("0人已投资");
                        } else {
                            tvTouziJilu.setText(resp.size() + "人已投资");
                        }
                        break;
                    }
                }
                break;
        }
    }

    private void setData() {
        if (ProBean != null) {

            // The rate is multiplied by 100 before formatting, so a rate of 0.085 becomes 8.5 and
            // is shown as "8.50%".
            double rate = ProBean.getEstimatedAnnualRate() * 100;
            tvProDetailRate.setText(ProBean.getEstimatedAnnualRate() + "" != null ? df.format(rate) + "%" : "0.0%");
            // The deadline is shown as-is with the month suffix; for example, 6 gives "6个月".
            tvProDetailDate.setText(ProBean.getDeadLine() + "" != null ? ProBean.getDeadLine() + "个月" : "0个月");
            tvProDetailKyye.setText(ProBean.getFinancingAmount() + "" != null ? df.format(ProBean.getFinancingAmount()) + "元/" : "");
            tvProDetailXmgm.setText(ProBean.getTotalAmount() + "" != null ? df.format(ProBean.getTotalAmount()) + "元" : "0.0元");
            if (!StringUtil.isNullOrEmpty(ProBean.getCategoryName())) {
                tvGongBg.setText(ProBean.getCategoryName().substring(0));
            }
            // A "是" user-project status takes priority: the labels show the holding text whatever
            // getStatus returns.
            if ("是".equals(ProBean.getUserProjectStatus())) {
                tvProDetailStatusYijieshu.setVisibility(View.GONE);
                tvProDetailStatus.setVisibility(View.VISIBLE);
                tvProDetailStatus.setBackgroundResource(R.drawable.shape_crile_main_line);
                tvProDetailStatus.setText("持有中");
                tvProDetailStatus.setTextColor(Color.parseColor("#735b5b"));
                btProDetailStatus.setText("持有中");

            } else {
                // Statuses 1 to 5 each set the labels. Any other value leaves them as the layout
                // or an earlier reply left them.
                if (ProBean.getStatus() == 1) {
                    tvProDetailStatusYijieshu.setVisibility(View.GONE);
                    tvProDetailStatus.setVisibility(View.VISIBLE);
                    tvProDetailStatus.setBackgroundResource(R.drawable.shape_crile_main_line);
                    tvProDetailStatus.setText("即将上线");
                    tvProDetailStatus.setTextColor(Color.parseColor("#735b5b"));
                    btProDetailStatus.setText("即将上线");
                } else if (ProBean.getStatus() == 2) {
                    tvProDetailStatusYijieshu.setVisibility(View.GONE);
                    tvProDetailStatus.setVisibility(View.VISIBLE);
                    tvProDetailStatus.setBackgroundResource(R.drawable.shape_crile_red_line);
                    tvProDetailStatus.setText("热售中");
                    tvProDetailStatus.setTextColor(Color.parseColor("#f05151"));
                    // Only status 2 changes the invest button's background, and onClick likewise
                    // opens the calculation screen only for status 2. The background is not reset
                    // if a later reply carries another status.
                    btProDetailStatus.setText("立即投资");
                    layProDetailStatus.setBackgroundResource(R.drawable.iv_btn);
                } else if (ProBean.getStatus() == 3) {
                    tvProDetailStatusYijieshu.setVisibility(View.GONE);
                    tvProDetailStatus.setVisibility(View.VISIBLE);
                    tvProDetailStatus.setBackgroundResource(R.drawable.shape_crile_main_line);
                    tvProDetailStatus.setText("还款中");
                    tvProDetailStatus.setTextColor(Color.parseColor("#735b5b"));
                    btProDetailStatus.setText("还款中");
                } else if (ProBean.getStatus() == 4) {
                    // Statuses 4 and 5 hide the status label and show the ended view instead.
                    tvProDetailStatusYijieshu.setVisibility(View.VISIBLE);
                    tvProDetailStatus.setVisibility(View.GONE);
                    btProDetailStatus.setText("已结束");
                } else if (ProBean.getStatus() == 5) {
                    tvProDetailStatusYijieshu.setVisibility(View.VISIBLE);
                    // Status 5 also swaps the ended view's background.
                    tvProDetailStatusYijieshu.setBackgroundResource(R.drawable.yimanbia_bg);
                    tvProDetailStatus.setVisibility(View.GONE);
                    btProDetailStatus.setText("已满标");
                }
            }

            tvProDetailName.setText(ProBean.getName() + "" != null ? ProBean.getName() + "" : "");
            tvProDetailCode.setText(ProBean.getCode() + "" != null ? ProBean.getCode() + "" : "");
            // The start time is followed by a space and the sale suffix.
            tvProDetailTime.setText((ProBean.getStartTime() + "" != null ? ProBean.getStartTime() + "" : "") + " 发售");
            tvProDetailPayType.setText(ProBean.getRepaymentName() + "" != null ? ProBean.getRepaymentName() + "" : "");
            // The minimum amount uses df, so 100 gives "100.00元起".
            tvProDetailMinMoney.setText(ProBean.getLimitMoney() + "" != null ? df.format(ProBean.getLimitMoney()) + "元起" : "0.0元起");
        }
    }

    protected void onInitView() {

        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        // The activity itself is the left-button listener, and onLeftBtnClick closes the screen.
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("项目详情");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.white_back);
        topTitle.setRightButtonVisibility(View.GONE);
        topTitle.setBgColor(1);

    }

    private void setmViewpage() {

        FragmentPagerItems.Creator creatorF = FragmentPagerItems.with(this);
        Bundler bundler = new Bundler();
        // The data tab receives the images and business-licence strings. The intro tab receives
        // the description, and the list tab receives the project id as a String.
        bundler.putString("images", ProBean.getImages());
        bundler.putString("license", ProBean.getBusinessLicense());
        creatorF.add("项目介绍", ProjectIntroduceFragment.class, new Bundler().putString("descr", ProBean.getDescr()).get());
        creatorF.add("项目资料", ProjectDataFragment.class, bundler.get());
        creatorF.add("投资列表", ProjectListFragment.class, new Bundler().putString("id", ProBean.getId() + "").get());

        // The adapter builds its fragments through the support fragment manager. setViewPager must
        // follow setAdapter, because the tab strip creates its tabs from the adapter's pages.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creatorF.create());
        viewpagerBottom.setAdapter(adapter);
        viewpagerTab.setViewPager(viewpagerBottom);

        // Default pager height in pixels, raised below when the description is long.
        int height = 300;

        if (!StringUtil.isNullOrEmpty(ProBean.getDescr())) {
            // Rough line count at 20 characters per line, plus one for the remainder: 45
            // characters give 45/20 + 1 = 3. If dip2px returns 40 for 20 and 100 for 50, that is
            // 40*3 + 100 = 220, below 300, so 300 is kept. 200 characters give 11 lines and 540.
            int num = ProBean.getDescr().length() / 20 + 1;
            int newHeight = UIUtil.dip2px(mContext, 20) * num + UIUtil.dip2px(mContext, 50);
            if (newHeight  > height) {
                height = newHeight;
            }
        }

        setViewPagerWrapContentHeight(height);

    }


    /**
     * 设置ViewPager的高根据内容撑开
     */
    private void setViewPagerWrapContentHeight(int height) {
        // viewpagerBottom must be a direct child of main for this index to be its real position.
        // Re-adding at that index keeps its order among main's children, while the new
        // LayoutParams give full width and the computed height.
        int index = main.indexOfChild(viewpagerBottom);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        // Removing first is needed because addView throws if the view still has a parent.
        main.removeView(viewpagerBottom);
        main.addView(viewpagerBottom, index, params);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    /**
     * These seven ids match the listeners set in ProjectDetailActivity$$ViewBinder.
     * tv_pro_detail_pay_type has no case below and falls to default, so tapping it does nothing.
     */
    @OnClick({R.id.lay_pro_detail_status, R.id.tv_pro_detail_pay_type, R.id.lay_touzi_jilu, R.id.lay_fengkong,
            R.id.lay_jieshao, R.id.lay_ziliao, R.id.lay_hetong})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lay_touzi_jilu://投资记录
                // Taps before the detail reply are ignored. The list screen gets the id as a
                // String, not the int Pro_id.
                if (ProBean != null) {
                    intent = new Intent(this, ProjectListActivity.class);
                    intent.putExtra("id", ProBean.getId() + "");
                    startActivity(intent);
                }
                break;
            case R.id.lay_fengkong://风控保障
                // Common parameters come from the local database, not from a request. The html
                // extra is left out when empty, while the name extra is always set.
                CommonParameterBean commonParameterBean = new CommonParamsDBUtils(this).getDbData();
                String html = commonParameterBean.getWindControlInformation();
                intent = new Intent(this, HtmlContentActivity.class);
                if (!StringUtil.isNullOrEmpty(html)) {
                    intent.putExtra("html", html);
                }
                intent.putExtra("name", "风控保障");
                startActivity(intent);
                break;
            case R.id.lay_jieshao://项目介绍
                if (ProBean != null) {
                    intent = new Intent(this, HtmlContentActivity.class);
                    if (!StringUtil.isNullOrEmpty(ProBean.getDescr())) {
                        intent.putExtra("html", ProBean.getDescr());
                    }
                    intent.putExtra("name", "项目介绍");
                    startActivity(intent);
                }
                break;
            case R.id.lay_ziliao://项目资料
                if (ProBean != null) {
                    intent = new Intent(this, ProjectImagesActivity.class);
                    // The whole bean travels in the Intent, so ProjectBean must be Serializable or
                    // Parcelable for this putExtra call to compile.
                    intent.putExtra("bean", ProBean);
                    startActivity(intent);
                }
                break;
            case R.id.lay_hetong://借款合同
                CommonParameterBean commonParameterBean1 = new CommonParamsDBUtils(this).getDbData();
                // The template URL is passed whenever it is non-null, even if empty. The title
                // extra is always set.
                String htmls = commonParameterBean1.getTemplateUrl();
                intent = new Intent(this, ContractActivity.class);
                if (htmls != null) {
                    intent.putExtra("url", htmls + "");
                }
                intent.putExtra("title", "借款协议");
                startActivity(intent);

                break;
            case R.id.lay_pro_detail_status:// 立即投资
                // When not logged in, this opens login and stops. On return, onResume reloads user
                // and repeats both requests.
                if (!UserUtil.isLogin(mContext)) {
                    intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                //投资需先实名认证
                if (user.getIsIdCard().equals("否")) {
                    // Reached when getIsIdCard is "否"; any other non-null value passes this check.
                    dialPhoneDialog(this, "", "请先进行实名认证");
                    return;
                }

                // Opens the amount screen only for status 2 with a user-project status of null or
                // "否"; in every other case the tap does nothing. The int Pro_id is passed, not
                // ProBean's id.
                if (ProBean != null && ProBean.getStatus() == 2 && (ProBean.getUserProjectStatus() == null || ProBean.getUserProjectStatus().equals("否"))) {
                    intent = new Intent(this, ProjectCalculationActivity.class);
                    intent.putExtra("id", Pro_id);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Static, so it takes the context used to build the dialog and to start the next screen. The
     * right button opens the real-name verification screen, and the left one only closes the
     * dialog.
     */
    public static void dialPhoneDialog(final Context context, final String tel, String title) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier. The title and buttons are then
        // found in the new content.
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
                // Starts the verification screen from the passed context, then closes the dialog.
                Intent intent = new Intent(context, RealNameAutenActivity.class);
                context.startActivity(intent);
                dlg.dismiss();
            }
        });
    }
}
