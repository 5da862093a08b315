/*
 * Shows one user's account screen: earnings from the history reply, the latest rate, a total built
 * from quota and balance, and an explanation text, above two short lists of history entries and
 * rates. Each fetch method posts a request through UserApi.postMethod with a code from 1 to 4.
 * handleMsg switches on msg.arg1 with those same codes and stores the parsed reply in shared
 * fields (yebBean, listRate, user, commonParameterBean). setData then redraws the text from
 * whatever those fields hold. onCreate requests system parameters, binds views, installs the
 * static handler_ and loads the user from the local database; onResume reloads and refetches info
 * and history. onClick opens detail, HTML or transfer screens, and sends users whose isIdCard is
 * "否" to a verification dialog instead.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.RateBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.model.YebBean;
import com.melladex.yingpu.model.YebDetailBean;
import com.melladex.yingpu.util.PreferencesManager;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.PJSLActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.TTCBTZOneActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.TurnIntoActivity;
import com.melladex.yingpu.view.activity.myinfo.yeb.yebDetailActivity;
import com.melladex.yingpu.view.adapter.YebDetailAdapter;
import com.melladex.yingpu.view.adapter.YebRateAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements LeftBtnListener so that the title bar's left button finishes the activity.
 */
public class YebActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {


    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.tv_hini_zuori)
    TextView tvHiniZuori;
    @Bind(R.id.tv_zuori_shouyi)
    TextView tvZuoriShouyi;
    @Bind(R.id.lay_total_money)
    LinearLayout layTotalMoney;
    @Bind(R.id.iv_yeb_shuoming)
    ImageView ivYebShuoming;
    @Bind(R.id.iv_yeb_mingxi)
    ImageView ivYebMingxi;
    @Bind(R.id.iv_yeb_mingxi_jinru)
    ImageView ivYebMingxiJinru;
    @Bind(R.id.iv_yeb_pjsy)
    ImageView ivYebPjsy;
    @Bind(R.id.tv_yeb_total_money)
    TextView tvYebTotalMoney;
    @Bind(R.id.tv_yeb_year_rate)
    TextView tvYebYearRate;
    @Bind(R.id.tv_yeb_shuoming)
    TextView tvYebShuoming;
    @Bind(R.id.lay_yeb_mingxi)
    RelativeLayout layYebMingxi;
    @Bind(R.id.slv_user)
    ScrollView slvUser;
    @Bind(R.id.recly_rate)
    XRecyclerView reclyRate;
    @Bind(R.id.ll_xieyi)
    LinearLayout ll_xieyi;
    @Bind(R.id.ll_licai)
    LinearLayout ll_licai;
    @Bind(R.id.ll_biao)
    LinearLayout ll_biao;
    @Bind(R.id.rl_more_pjsy)
    RelativeLayout rlMorePjsy;

    /**
     * recyclerAdapter shows list and recyclerRateAdapter shows listRate. Both are created in
     * onInitView, and handleMsg calls notifyDataSetChanged on them without a null check, so
     * onInitView must run before any history or rate reply arrives.
     */
    private RecyclerAdapter recyclerAdapter, recyclerRateAdapter;

    private List<YebDetailBean> list2 = new ArrayList<>();
    /**
     * The history adapter holds this exact list, so handleMsg changes it only with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<YebDetailBean> list = new ArrayList<>();
    /**
     * Follows the same in-place rule as list; setData reads element 0 for the rate text.
     */
    private List<RateBean> listRate = new ArrayList<>();

    /**
     * handleMsg replaces the lists when this is 1 and appends when it is above 1; the requests
     * themselves always send pageIndex 1.
     */
    private int pageIndex = 1; //页码

    /**
     * Holds request parameters. Each fetch method assigns a new map before filling it, so a later
     * call does not alter a map already handed to UserApi.postMethod.
     */
    private HashMap map;

    /**
     * Holds the latest history or rate reply; the personal-info branch uses a local variable of
     * the same name instead.
     */
    NewsResponse<String> result;
    /**
     * Holds the parsed history reply, whose earnings setData reads. It is replaced by every
     * history reply, even when parsing gives null.
     */
    YebBean yebBean;
    PreferencesManager manager = PreferencesManager.getInstance();
    private CommonParameterBean commonParameterBean;
    /**
     * Holds the highest rate in the most recent non-empty rate reply.
     */
    Double Max;
    /**
     * Refreshed from the local database in onCreate, onResume and on RELOAD, and from the server
     * by reply 3. While it is null, no history, rate or personal-info request is sent.
     */
    private UserBean user;//用户信息

    /**
     * Always gives two decimals and at least one integer digit: 12.5 becomes "12.50" and 0.5
     * becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * The Message.what value that handler_ reacts to; it ignores all other values.
     */
    public static final int RELOAD = 123456123;
    /**
     * Public and static so code outside this activity can post RELOAD to it. It is replaced
     * by each new instance in onCreate.
     */
    public static Handler handler_ = null;
    private ACache aCache;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_yeb_header;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // System parameters need no user, so they are requested first. Their reply (code 4) only
        // stores data, but handleMsg still processes it only once reclyView is non-null.
        getSys();
        ButterKnife.bind(this);
        // On RELOAD the user and parameters are reread from the local database before the three
        // user-based fetches, because those fetches read user.
        handler_ = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case RELOAD:
                        user = new UserDBUtils(YebActivity.this).getDbUserData();
                        commonParameterBean = new CommonParamsDBUtils(YebActivity.this).getDbData();
                        getMyinfoData();
                        getData();
                        getRateData();
                        break;
                }
                // Returning false lets the Handler go on to its own handleMessage after this
                // callback.
                return false;
            }
        });

        // Loaded before getData and getRateData because both send nothing when user is null.
        user = new UserDBUtils(this).getDbUserData();
        commonParameterBean = new CommonParamsDBUtils(this).getDbData();
        // Rates are fetched here and on RELOAD only. onResume does not refetch them.
        getData();
        getRateData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch onCreate and onResume both run, so the history request is sent twice;
        // personal info is requested only here and on RELOAD.
        user = new UserDBUtils(this).getDbUserData();
        commonParameterBean = new CommonParamsDBUtils(this).getDbData();
        getMyinfoData();
        getData();
    }

    /**
     * 获取天天存吧历史数据
     */
    private void getData() {
        // Asks for page 1 with size 3; the reply comes back to handleMsg as code 1.
        if (user != null) {
            map = new HashMap();
            map.put("userId",user.getId());
            map.put("pageIndex",1);
            map.put("pageSize",3);
            UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_YEB_HITORY);
        }
    }
    /**
     * 获取天天存吧历史收益率
     */
    private void getRateData() {
        // Uses the same paging as getData; the reply arrives as code 2.
        if (user != null) {
            map = new HashMap<>();
            map.put("userId",user.getId());
            map.put("pageIndex",1);
            map.put("pageSize",3);
            UserApi.postMethod(handler, mContext, 2, map, null, Urls.GET_YEB_RATE);
        }
    }


    /**
     * 获取个人信息
     */
    private void getMyinfoData() {
        // Keyed by "id" rather than "userId"; the reply arrives as code 3 and replaces user.
        if (user != null) {
            map = new HashMap();
            map.put("id", user.getId());
            UserApi.postMethod(handler, mContext, 3, map, null, Urls.GET_MYINFO);
        }
    }


    /**
     * 参数
     */
    private void getSys() {
        // Sent with an empty map and no user check; the reply arrives as code 4.
        map = new HashMap();
        UserApi.postMethod(handler, mContext, 4, map, null, Urls.GET_SYS);
    }

    @Override
    protected void handleMsg(Message msg) {
        // Success and failure both stop the progress indicator; only a success reply is dispatched
        // on msg.arg1.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // A null reclyView means the views are not bound, so the reply is dropped without
                // touching the screen.
                if (reclyView != null) {
                    switch (msg.arg1) {
                        case 1:
                            result = (NewsResponse<String>) msg.obj;
                            // The payload string is parsed into yebBean, which setData later reads
                            // for the earnings text.
                            yebBean = (YebBean) GsonUtil.getObject(result.getData().toString(), YebBean.class);
                            if (yebBean != null && yebBean.getHistList() != null) {
                                List<YebDetailBean> resp = yebBean.getHistList();
                                if (resp != null && resp.size() != 0) {
                                    // With pageIndex 1 the new entries replace whatever the list
                                    // held; the append branch below runs only for later pages.
                                    if (pageIndex == 1 && resp.size() > 0) {
                                        list.clear();
                                        list.addAll(resp);
                                        recyclerAdapter.notifyDataSetChanged();
                                    }

                                    if (pageIndex > 1 && resp.size() > 0) {
                                        list.addAll(resp);
                                        recyclerAdapter.notifyDataSetChanged();
                                    }
                                    reclyView.setVisibility(View.VISIBLE);
                                    setData();
                                } else {
                                    // An empty history hides the list and skips setData, so the
                                    // earnings text keeps its previous value.
                                    reclyView.setVisibility(View.GONE);
                                }

                                // Load-more on the history list follows the page flag of this
                                // reply.
                                if (result.getPage().isHasNext()) {
                                    reclyView.setLoadingMoreEnabled(true);
                                } else {
                                    reclyView.setLoadingMoreEnabled(false);
                                }
                                // Posted so the jump to the top runs after this message is
                                // handled; slvUser is checked again because it may have been
                                // cleared by then.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (slvUser != null) {
                                            slvUser.fullScroll(ScrollView.FOCUS_UP);
                                        }
                                    }
                                });
                            }
                            break;
                        case 2:
                            result = (NewsResponse<String>) msg.obj;
                            List<RateBean> res = GsonUtil.getYebRateBeanList(result.getData());
                            if (res != null && res.size() != 0) {
                                // Max comes from the rates of this reply only. For example, rates
                                // 3.1, 2.9 and 3.4 give 3.4, which is stored under "max_rate" as
                                // the string "3.4".
                                List<Double> nums = new ArrayList<Double>();
                                for (int i = 0; i < res.size(); i++) {
                                    nums.add(res.get(i).getRate());
                                }
                                Max = Collections.max(nums);
                                manager.putString("max_rate",Max+"");
                                if (pageIndex == 1 && res.size() > 0) {
                                    listRate.clear();
                                    listRate.addAll(res);
                                    recyclerRateAdapter.notifyDataSetChanged();
                                }

                                if (pageIndex > 1 && res.size() > 0) {
                                    listRate.addAll(res);
                                    Max = Collections.max(nums);
                                    recyclerRateAdapter.notifyDataSetChanged();
                                }
                                // setData now finds element 0 of listRate and updates the rate
                                // text.
                                reclyRate.setVisibility(View.VISIBLE);
                                setData();
                            } else {
                                // An empty reply hides the list but leaves Max, the stored
                                // "max_rate" and the shown rate as they were.
                                reclyRate.setVisibility(View.GONE);
                            }

                            if (result.getPage().isHasNext()) {
                                reclyRate.setLoadingMoreEnabled(true);
                            } else {
                                reclyRate.setLoadingMoreEnabled(false);
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (slvUser != null) {
                                        slvUser.fullScroll(ScrollView.FOCUS_UP);
                                    }
                                }
                            });

                            break;
                        case 3:
                            // This local variable shadows the field, so the history or rate reply
                            // held in result is not overwritten.
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            if (result != null && result.getData() != null) {
                                // The server copy of the user replaces the database copy; setData
                                // then recomputes the total from its quota and balance.
                                user = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                                setData();

                            }
                            break;
                        case 4:
                            NewsResponse<String> result2 = (NewsResponse<String>) msg.obj;
                            // The parameters are written back to the local database, so the next
                            // database load in onCreate, onResume or RELOAD picks them up.
                            commonParameterBean = (CommonParameterBean) GsonUtil.getObject(result2.getData(), CommonParameterBean.class);
                            new CommonParamsDBUtils(this).commonParmeterCreateUpdate(true, commonParameterBean);
                            break;

                    }
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                // The error text is shown only while the views are bound and the reply carries an
                // object.
                if (reclyView != null) {
                    if (msg.obj != null) {
                        showMessage(msg.obj.toString());
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * 在此方法中操作界面
     */
    private void setData() {

        // Positive earnings are formatted, so 12.5 shows "12.50"; zero or negative earnings show
        // "暂无收益".
        if (yebBean != null) {
            tvZuoriShouyi.setText(yebBean.getEarnings() > 0? df.format(yebBean.getEarnings()) + "":"暂无收益");
        }

        if (listRate!=null&&listRate.size()>0){
            // A non-positive first rate shows "0.00" instead of a formatted value.
            tvYebYearRate.setText(listRate.get(0).getRate()>0?df.format(listRate.get(0).getRate()) + "":"0.00");
        }

        // With a positive quota the total is quota plus balance, so 1000 and 250.5 show "1250.50";
        // otherwise the balance alone is shown. If user is null the text is left unchanged.
        if (user != null && user.getQuota() > 0){// 最大额度

            double money = user.getQuota() + user.getYebBalance();

            tvYebTotalMoney.setText(money > 0? df.format(money) + "":"0.00");
        }else if (user != null) {
            tvYebTotalMoney.setText(user.getYebBalance()>0?df.format(user.getYebBalance()) +"" :"0.00");
        }

        if (commonParameterBean != null) {
            // A null explanation clears the text rather than keeping an earlier value.
            tvYebShuoming.setText(commonParameterBean.getFinancialExplain()!= null ? commonParameterBean.getFinancialExplain() : "");

        }


    }

    @Override
    protected void onInitView() {
        // topTitle is looked up here as well as by the view binder; both assign the view with the
        // same id.
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("天天存吧");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.white_back);
        topTitle.setRightButtonVisibility(View.GONE);
        topTitle.setBgColor(5);
        aCache = ACache.get(this);
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        // Only the history list gets this non-scrolling layout manager; reclyRate keeps the setup
        // from XRecyclerViewHelper.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 列表不单独滚动，由外层 ScrollView 滚动
                return false;
            }
        };
        reclyView.setLayoutManager(linearLayoutManager);

        // The adapters receive the very list and listRate objects that handleMsg changes.
        recyclerAdapter = new YebDetailAdapter(this, handler, 1, R.layout.item_yeb_detail_list, list);
        reclyView.setAdapter(recyclerAdapter);
        // Pull-to-refresh stays off. Loading more starts off and is switched on by a history or
        // rate reply whose page says there is a next page.
        reclyView.setLoadingMoreEnabled(false);
        reclyView.setPullRefreshEnabled(false);

        XRecyclerViewHelper.init().setLinearLayout(this, reclyRate);

        recyclerRateAdapter = new YebRateAdapter(this, handler, R.layout.item_yeb_rate_list, listRate, 1);
        reclyRate.setAdapter(recyclerRateAdapter);
        reclyRate.setLoadingMoreEnabled(false);
        reclyRate.setPullRefreshEnabled(false);
    }


    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @OnClick({R.id.lay_yeb_mingxi, R.id.tv_yeb_zhuanru, R.id.tv_yeb_zhuanchu, R.id.ll_xieyi, R.id.ll_licai, R.id.ll_biao, R.id.rl_more_pjsy})
    public void onClick(View view) {
        // Handles the seven ids bound with click listeners; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.lay_yeb_mingxi:
                Intent intent = new Intent(this, yebDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_more_pjsy:
                Intent intent3 = new Intent(this, PJSLActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_xieyi:
                // The agreement HTML comes from the stored parameters; if there are no parameters
                // or the template is empty, the tap does nothing.
                if (commonParameterBean != null && !StringUtil.isNullOrEmpty(commonParameterBean.getYebTemplant())) {
                    String html = commonParameterBean.getYebTemplant();
                    Intent intent2 = new Intent(mContext, HtmlContentActivity.class);
                    if (!StringUtil.isNullOrEmpty(html)) {
                        intent2.putExtra("html", html);
                    }
                    intent2.putExtra("name", "天天存吧协议");
                    startActivity(intent2);

                }
                break;
            case R.id.ll_biao:
                jumpToPage(ItemComposeActivity.class);
                break;
            case R.id.ll_licai:
                // Opens, as HTML in a separate screen, the same financial explanation that setData
                // writes into tvYebShuoming.
                if (commonParameterBean != null && !StringUtil.isNullOrEmpty(commonParameterBean.getFinancialExplain())) {
                    String html = commonParameterBean.getFinancialExplain();
                    Intent intent2 = new Intent(mContext, HtmlContentActivity.class);
                    if (!StringUtil.isNullOrEmpty(html)) {
                        intent2.putExtra("html", html);
                    }
                    intent2.putExtra("name", "理财说明");
                    startActivity(intent2);

                }
                break;
            case R.id.tv_yeb_zhuanru://转入
                // Users marked "否" are sent to the verification prompt instead of the transfer
                // screen. Without a user (or its isIdCard) the next screen reads the stored user.
                if (user != null && "否".equals(user.getIsIdCard())) {
                    dialPhoneDialog(this,"","请先进行实名认证");
                } else {
                    Intent i = new Intent(this, TTCBTZOneActivity.class);
                    i.putExtra("type", 1);
                    startActivity(i);
                }
                break;
            case R.id.tv_yeb_zhuanchu://转出
                // Uses the same verification gate as the transfer-in button; this screen gets the
                // extra "type" 2 where that one gets 1.
                if (user != null && "否".equals(user.getIsIdCard())) {
                    dialPhoneDialog(this,"","请先进行实名认证");
                } else {
                    Intent i = new Intent(this, TurnIntoActivity.class);
                    i.putExtra("type", 2);
                    startActivity(i);
                }

                break;
        }
    }


    /**实名认证提示
     * 对话框
     */
    public static void dialPhoneDialog(final Context context,final String tel, final String title) {
        // Static so other screens can show the same prompt. show() runs before setContentView
        // because AlertDialog installs its own content on first show, which would otherwise
        // replace the custom layout.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.common_dialog_two_btn);

        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);

        // Both buttons come from common_dialog_two_btn; the left one only dismisses the dialog.
        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);

        left.setText("取消");
        right.setText("确定");

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the verification screen from the given context, which must be able to
                // start activities, and then closes the dialog.
                Intent intent = new Intent(context, RealNameAutenActivity.class);
                context.startActivity(intent);
                dlg.dismiss();
            }
        });
    }

}
