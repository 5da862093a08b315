/*
 * Shows the logged-in user's coupons in a paged pull-to-refresh list and, when opened with type 1,
 * lets the user pick one for an investment. onRefresh and onLoadMore set pageIndex and call
 * getData, and the reply arrives in handleMsg. On page 1 handleMsg replaces the rows, on later
 * pages it appends them, and it turns load-more on or off from the reply's page info. The list
 * given to the adapter is only changed in place and then notified. A CHOOSE message with a coupon
 * is checked against the money and deadLine extras and, if it passes, is forwarded to
 * ProjectCalculationActivity.handler_ before the screen closes.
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

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CouponBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.DateUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.project.ProjectCalculationActivity;
import com.melladex.yingpu.view.adapter.CouponListAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表
 */
public class CouponListActivity extends AbsBaseActivity implements
        XRecyclerView.LoadingListener, MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    private RecyclerAdapter recyclerAdapter;
    /**
     * Rows shown by the adapter: created once, handed to it in onInitView, then only cleared and
     * refilled here, never reassigned.
     */
    private List<CouponBean> list = new ArrayList<CouponBean>();
    private UserBean userBean;

    private View list_no_data_lay;
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;

    /**
     * Page to request next. onRefresh sets it to 1, onLoadMore raises it before the call, and
     * handleMsg reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Parameters of the most recent request, rebuilt by each getData call.
     */
    private Map map;

    /**
     * Screen mode from the intent; only 1 makes a chosen coupon go through the checks below, and
     * the default is 0.
     */
    private int type;
    /**
     * Investment amount and term from the caller, compared with a coupon's limitMoney and dateLine
     * when one is chosen.
     */
    private double money;
    private int deadLine;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns, so a page loaded before is not appended
        // twice. When not logged in nothing is fetched and userBean is left as it was.
        if (UserUtil.isLogin(mContext)) {
            userBean = new UserDBUtils(this).getDbUserData();
            onRefresh();
        }
    }

    /**
     * Posts the user id and current page to the coupon list URL; handleMsg parses a successful
     * reply only when its arg1 is 1, the code given here. userBean must already be loaded, which
     * onResume does after its login check.
     */
    private void getData() {
        map = new HashMap();
        map.put("userId", userBean.getId());
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler, mContext, 1, map, null,
                Urls.USER_COUPON_LIST);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                if (reclyView != null) {
                    // Both indicators are stopped, since the reply does not tell whether a refresh
                    // or a load-more started it.
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            List<CouponBean> resp = GsonUtil
                                    .getCouponBeanList(result.getData());
                            // A null or empty page hides the list and shows the no-data text,
                            // whatever the page number.
                            if (resp == null || resp.size() == 0) {
                                reclyView.setVisibility(View.GONE);
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                list_no_data_imv.setVisibility(View.GONE);
                                list_no_data_tv.setText("暂无数据");
                            } else {

                                // Page 1 replaces the rows, so a refresh drops older pages: after
                                // pages 1 to 3 are loaded, a pull to refresh leaves only the new
                                // first page.
                                if (pageIndex == 1 && resp != null
                                        && resp.size() > 0) {
                                    list.clear();
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                if (pageIndex > 1 && resp != null
                                        && resp.size() > 0) {
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }

                                reclyView.setVisibility(View.VISIBLE);
                                list_no_data_lay.setVisibility(View.GONE);
                            }

                            // The reply's hasNext flag alone decides whether scrolling can trigger
                            // another load-more.
                            if (result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(true);
                            } else {
                                reclyView.setLoadingMoreEnabled(false);
                            }

                            break;
                    }
                }

                break;
            // 选择优惠券
            case HandlerCode.CHOOSE:
                // The message carries the tapped coupon in obj; it is acted on only in pick mode
                // (type 1) and ignored otherwise.
                CouponBean couponBean = (CouponBean) msg.obj;
                if (couponBean != null && type == 1) {

                    // Status 1 runs the amount, date and term checks in that order and shows the
                    // message of the first one that fails; for example, money 5000 against
                    // limitMoney 10000 shows the not-reached text. Statuses 2 and 3 only show a
                    // message, and any other status does nothing.
                    if (couponBean.getStatus() == 1) {
                        // 立即返回选择优惠券
                        if (money >= couponBean.getLimitMoney()) {
                            // 比较投资时间
                            if (DateUtil.compareOneDaTwo(
                                    DateUtil.getCurrentTime(),
                                    couponBean.getStartTime())
                                    && DateUtil.compareOneDaTwo(
                                    couponBean.getEndTime(),
                                    DateUtil.getCurrentTime())) {
                                // 比较投资期限
                                if (couponBean.getDateLine() > 0) {
                                    // A positive dateLine needs the exact same term: with deadLine
                                    // 6, a dateLine of 3 shows the mismatch message. A dateLine of
                                    // zero or below accepts any term.
                                    if (deadLine == couponBean.getDateLine()) {
                                        // Posts the coupon to the calculation screen's static
                                        // handler and closes this screen; if that handler is null,
                                        // nothing happens and the screen stays open.
                                        if (ProjectCalculationActivity.handler_ != null) {
                                            Message ms = ProjectCalculationActivity.handler_
                                                    .obtainMessage(
                                                            HandlerCode.CHOOSE,
                                                            couponBean);
                                            ms.sendToTarget();
                                            finish();
                                        }
                                    } else {
                                        showMessage("投资项目与优惠券限投期限不符");
                                    }
                                } else {
                                    if (ProjectCalculationActivity.handler_ != null) {
                                        Message ms = ProjectCalculationActivity.handler_
                                                .obtainMessage(HandlerCode.CHOOSE,
                                                        couponBean);
                                        ms.sendToTarget();
                                        finish();
                                    }
                                }
                            } else {
                                showMessage("投资时间与优惠券有效期不符");
                            }
                        } else {
                            showMessage("投资未达到限额");
                        }
                    } else if (couponBean.getStatus() == 2) {
                        showMessage("该优惠券已使用");
                    } else if (couponBean.getStatus() == 3) {
                        showMessage("该优惠券已过期");
                    }
                }
                break;

            case HandlerCode.FAIL:
                hideProgress();
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    // A failed load-more steps back, so the next one asks for the same page again.
                    if (msg.arg1 == 1 && pageIndex > 1) {
                        pageIndex--;
                    }
                    if (msg != null && msg.obj != null) {

                        // The error text carried in obj is shown as it is.
                        showMessage(msg.obj.toString());

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitView() {
        // The extras default to 0, so without them coupons cannot be picked; with money at 0.0,
        // any coupon whose limitMoney is above zero would fail the amount check.
        type = getIntent().getIntExtra("type", 0);
        money = getIntent().getDoubleExtra("money", 0.0);
        deadLine = getIntent().getIntExtra("deadLine", 0);
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("我的红包");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);

        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        reclyView.setLoadingListener(this);
        // The adapter gets this screen's handler and the type along with the list it displays.
        recyclerAdapter = new CouponListAdapter(this, handler,
                R.layout.item_coupon_list, list, type);
        reclyView.setAdapter(recyclerAdapter);
    }

    protected void findViews() {
        // Finds the no-data layout in the activity's view and then its image and text inside it;
        // onCreate calls this after super.onCreate, and the cast needs the view to be a
        // RelativeLayout.
        list_no_data_lay = (RelativeLayout) findViewById(R.id.recly_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay
                .findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay
                .findViewById(R.id.list_no_data_tv);
    }


    @Override
    public void onRefresh() {
        // Going back to page 1 makes handleMsg replace the list instead of appending.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request; a failed reply lowers it again in
        // handleMsg.
        pageIndex++;
        getData();
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
