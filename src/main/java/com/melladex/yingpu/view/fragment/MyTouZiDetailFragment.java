/*
 * Shows the details of one held investment. On each resume it posts the project id from the
 * hosting activity's intent to the investment-detail URL, and handleMsg receives the reply. A
 * reply marked with arg1 1 is parsed into a HoldProjectBean. setData writes that bean's fields
 * into the bound views as labelled text, and the bean's account history replaces the rows shown by
 * the RecyclerView. The adapter and the fragment share one list object, so changing that list and
 * calling notify is how the rows change.
 */
package com.melladex.yingpu.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.HoldProjectBean;
import com.melladex.yingpu.model.HoldProjectStatusBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.util.NumberUtil;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.UIUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.adapter.TouziStatusAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.UiScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTouZiDetailFragment extends AbsBaseFragment {
    @Bind(R.id.tv_hole_pro_code)
    TextView tvHoleProCode;
    @Bind(R.id.tv_hole_pro_month)
    TextView tvHoleProMonth;
    @Bind(R.id.tv_hole_pro_pay_type)
    TextView tvHoleProPayType;
    @Bind(R.id.slv_user)
    UiScrollView slvUser;
    @Bind(R.id.tv_hold_pro_status)
    TextView tvHoldProStatus;
    @Bind(R.id.recly_view)
    RecyclerView reclyView;
    @Bind(R.id.tv_gong_bg)
    TextView tvGongBg;
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_project_time)
    TextView tvProjectTime;
    @Bind(R.id.rl_saoyisao)
    RelativeLayout rlSaoyisao;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_item_money)
    TextView tvItemMoney;
    @Bind(R.id.tv_item_rate)
    TextView tvItemRate;
    /**
     * Holds the last parsed reply. setData reads it without a null check, so it must be set before
     * setData runs.
     */
    HoldProjectBean holdProjectBean;

    /**
     * The same instance is given to the adapter in onInitView. It is only cleared and refilled,
     * never replaced, because the adapter would keep showing a replaced list.
     */
    private List<HoldProjectStatusBean> list = new ArrayList<>();

    /**
     * Request parameters, rebuilt on each getData call.
     */
    private HashMap map;
    /**
     * Is 0 when the intent has no "id" extra.
     */
    private int projectId;
    private RecyclerAdapter recyclerAdapter;

    public static MyTouZiDetailFragment newInstance(int id) {
        MyTouZiDetailFragment fragment = new MyTouZiDetailFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_touzi_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the id here, rather than once, means every return to the screen reads the intent
        // again and fetches fresh details.
        projectId = getActivity().getIntent().getIntExtra("id", 0);
        getData();
    }

    private void getData() {
        map = new HashMap();
        // The only parameter posted is the id under the key "id".
        map.put("id",projectId);

        // handleMsg acts only on replies whose arg1 equals 1, the same value passed here.
        UserApi.postMethod(handler, mContext, 1, map, null,
                Urls.DETE_INVESTMENT_DETAIL);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void handleMsg(Message msg) {
        // Both SUCCESS and FAIL hide the progress indicator. Any other what value is ignored.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                this.hideProgress();
                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        if (result != null && result.getData() != null) {
                            // The reply's data is turned into a string and parsed as JSON into the
                            // bean. A null bean leaves every view unchanged.
                            holdProjectBean = (HoldProjectBean) GsonUtil.getObject(result.getData().toString(),HoldProjectBean.class);
                            if (holdProjectBean != null) {
                                setData();
                                // A null or empty history leaves the earlier rows and the list
                                // height as they were.
                                if (holdProjectBean.getUserAccountHistories() != null
                                        && holdProjectBean.getUserAccountHistories().size() > 0) {
                                    // Clearing before addAll keeps repeated resumes from piling up
                                    // duplicate rows.
                                    list.clear();
                                    list.addAll(holdProjectBean.getUserAccountHistories());
                                    recyclerAdapter.notifyDataSetChanged();
                                    // The list's height is set to fit every row at 100dp each. For
                                    // example, 3 rows at density 2.0 give 600px. The cast requires
                                    // the RecyclerView's parent to be a LinearLayout. Skipped once
                                    // the view is destroyed, as setData is.
                                    if (reclyView != null) {
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                                                reclyView.getLayoutParams();
                                        params.width = displayWidth;
                                        params.height = UIUtil.dip2px(mContext, 100F) * list.size();
                                        reclyView.setLayoutParams(params);
                                    }

                                }
                            }
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL:
                this.hideProgress();
                // A FAIL message without an object hides the progress silently.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    /**
     * Does nothing when any of the eight checked views is null, which is the case after the view
     * has been unbound.
     */
    private void setData() {
        if (tvGongBg != null && tvProjectName != null && tvProjectTime != null && tvHoleProCode != null && tvHoleProMonth != null
                && tvHoleProPayType != null && tvHoldProStatus != null && tvCoupon != null) {
            // The category name is shown as a badge. It is hidden, with its text cleared, when the
            // name is null or empty.
            if (!StringUtil.isNullOrEmpty(holdProjectBean.getCategoryName()))

            {
                tvGongBg.setText(holdProjectBean.getCategoryName().substring(0) + "");
                tvGongBg.setVisibility(View.VISIBLE);
            } else {
                tvGongBg.setText("");
                tvGongBg.setVisibility(View.GONE);
            }
            // Missing parts become empty text. For example, category "A" with no project name
            // gives "A-".
            tvProjectName.setText((holdProjectBean.getCategoryName() != null ? holdProjectBean.getCategoryName() : "") + "-"
                    + (holdProjectBean.getProjectName() != null ? holdProjectBean.getProjectName() : ""));
            // Each label keeps its prefix even when the value is null, so the row never shows
            // "null".
            tvProjectTime.setText(holdProjectBean.getCreateTime() != null ? "投资日期：" + holdProjectBean.getCreateTime() : "投资日期：");
            tvHoleProCode.setText(holdProjectBean.getProjectCode() != null ? "项目编号：" + holdProjectBean.getProjectCode() : "项目编号：");

            // A money value of zero or less shows a fixed zero label. A positive card price is
            // added after a plus sign. Both amounts are formatted with df.
            tvItemMoney.setText((holdProjectBean.getMoney() > 0.00 ? "投资金额： " + df.format(holdProjectBean.getMoney()) + "元" : "投资金额：0元") +
                            (holdProjectBean.getCardPrice() > 0 ? "+" + df.format(holdProjectBean.getCardPrice()) + "元" : "")
            );
            // Rates are stored as fractions and multiplied by 100 for display. For example, a rate
            // of 0.08 shows as df's format of 8 followed by "%". A positive card rate is added
            // after a plus sign in the same way.
            tvItemRate.setText((holdProjectBean.getRate() > 0.0 ? "预期年化率： " + df.format((holdProjectBean.getRate() * 100.00)) + "%" : "预期年化率：0%")
                    + (holdProjectBean.getCardRate() > 0 ? "+" + df.format((holdProjectBean.getCardRate() * 100.00)) + "%" : ""));

            // The deadline is counted in months. A value of zero or less shows only the label.
            tvHoleProMonth.setText(holdProjectBean.getDeadLine() > 0 ? "项目期限： " + holdProjectBean.getDeadLine() + "个月" : "项目期限： ");
            tvHoleProPayType.setText(holdProjectBean.getRepayment() != null ? "还款方式： " + holdProjectBean.getRepayment() : "还款方式： ");

            // Status 2 or 3 shows as held and 4 shows as ended. Any other value leaves the status
            // text unchanged.
            if (holdProjectBean.getProjectStatus() == 2 || holdProjectBean.getProjectStatus() == 3) {
                tvHoldProStatus.setText("持有中");
            }else if (holdProjectBean.getProjectStatus() == 4){
                tvHoldProStatus.setText("已结束");
            }


            // A coupon line is shown only when both the card id and the card type are positive.
            // Type 1 shows the card price as an amount coupon. Any other positive type shows the
            // card rate times 100 as a rate coupon, so 0.5 becomes "50.0" before NumberUtil.money
            // formats it.
            if (holdProjectBean.getCardId() > 0 && holdProjectBean.getCardType() > 0) {
                if (holdProjectBean.getCardType() == 1) {
                    tvCoupon.setText("优惠券：" + NumberUtil.money(holdProjectBean.getCardPrice() + "") + "元投资券");
                } else {
                    tvCoupon.setText("优惠券：" + NumberUtil.money((holdProjectBean.getCardRate() * 100.00) + "") + "%加息券");
                }
            } else {
                tvCoupon.setText("优惠券：未使用优惠券");
            }
        }
    }

    @Override
    protected void onInitView() {
        // The adapter gets the handler and the shared list. Later changes to list appear only
        // after notifyDataSetChanged.
        recyclerAdapter = new TouziStatusAdapter(mContext, handler, R.layout.item_status, list);
        // One vertical column, so the staggered grid works as a plain vertical list.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super has inflated the root view. Until then, every bound field is
        // null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the view fields. A reply that arrives afterwards then skips
        // setData's updates and the height change.
        ButterKnife.unbind(this);
    }

}
