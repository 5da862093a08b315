/*
 * Shows the signed-in user's partners and a money summary for one chosen month. onInitView builds
 * the title bar, the list and a header holding a YearMonthView, and setDate turns the chosen year
 * and month into selectedMonth and a fresh adapter over the shared list. getData and getMoneyInfo
 * post the stored user's id with selectedMonth through UserApi, tagged 1 and 2. handleMsg tells
 * the replies apart by msg.arg1 and fills either the list or the header's amounts. onResume loads
 * only the list; a pull-to-refresh or a month change in the header reloads both.
 */
package com.melladex.yingpu.view.activity.partner;

import android.content.Intent;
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
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.InviteBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.model.UserMoneyBean;
import com.melladex.yingpu.util.DateUtil;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.adapter.PartnerListAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.YearMonthView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *我的合伙人
 */
public class PartnerActivity  extends AbsBaseActivity implements  XRecyclerView.LoadingListener, MyTitleView.LeftBtnListener, YearMonthView.OnMonthChangeListener {

	@Bind(R.id.top_title)
	MyTitleView topTitle;
	@Bind(R.id.recly_view)
	XRecyclerView reclyView;

	/**
	 * Empty-state views, found by findViews rather than by the binder; handleMsg shows this layout
	 * with a text when a list reply has no rows.
	 */
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;

	private UserBean userBean;

	private Map map;

	/**
	 * Backs every adapter that setDate creates, so handleMsg edits this list in place and then
	 * notifies the current adapter.
	 */
	private List<InviteBean> list = new ArrayList<>();
	private RecyclerAdapter recyclerAdapter;

	/**
	 * A value of 1 means the next list reply replaces the rows, and higher values mean it appends;
	 * onRefresh resets it and onLoadMore raises it.
	 */
	private int pageIndex = 1;

	/**
	 * Selected month as "yyyy-MM", sent as "month". currentMonth keeps the month shown when the
	 * screen opened.
	 */
	private String selectedMonth = "";
	/**
	 * Set once in onInitView; handleMsg compares it with selectedMonth to choose which amounts the
	 * header shows.
	 */
	private String currentMonth = "";
	private TextView tv_yeji,tv_jiangli_1,tv_jiangli_2;
	private YearMonthView ym_date;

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

		userBean = new UserDBUtils(this).getDbUserData();

		getData();
	}

	/**
	 * Sends request code 1 with userId and month; with no stored user nothing is sent and the list
	 * keeps its rows.
	 */
	private void getData(){
		map = new HashMap();
		userBean = new UserDBUtils(this).getDbUserData();
		if(userBean!=null){
			map.put("userId", userBean.getId());
			map.put("month",selectedMonth);
			UserApi.postMethod(handler, mContext,1,map,null, Urls.USER_PARTNER_LIST);
		}
	}
	/**
	 * Same as getData, but with request code 2 to Urls.USER_PARTNER_FENXIAO_LIST, answered by the
	 * summary branch of handleMsg.
	 */
	private void getMoneyInfo(){
		map = new HashMap();
		userBean = new UserDBUtils(this).getDbUserData();
		if(userBean!=null){
			map.put("userId", userBean.getId());
			map.put("month",selectedMonth);
			UserApi.postMethod(handler, mContext,2,map,null, Urls.USER_PARTNER_FENXIAO_LIST);
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		hideProgress();
		switch (msg.what) {
			case HandlerCode.SUCCESS:
				hideProgress();
				if(reclyView != null){
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					// arg1 carries the request code passed to UserApi.postMethod: 1 for the list,
					// 2 for the summary.
					switch (msg.arg1) {
						case 1:
							NewsResponse<String> result = (NewsResponse<String>)msg.obj;
							List<InviteBean> respResult = GsonUtil.getInviteBeanList(result.getData());
							// A null or empty parse result goes to the else branch. Example: with
							// pageIndex 2 and five rows returned, the five are appended after the
							// rows already shown.
							if(respResult != null && respResult.size()!=0){
								// Page 1 replaces the list and later pages append; an empty reply
								// clears the rows and shows the no-data layout.
								if(pageIndex == 1  && respResult.size()>0){
									list.clear();
									list.addAll(respResult);
									recyclerAdapter.notifyDataSetChanged();
								}

								if(pageIndex>1  && respResult.size()>0){
									list.addAll(respResult);
									recyclerAdapter.notifyDataSetChanged();
								}

								reclyView.setVisibility(View.VISIBLE);
								list_no_data_lay.setVisibility(View.GONE);

							}else{
								list.clear();
								recyclerAdapter.notifyDataSetChanged();
								list_no_data_lay.setVisibility(View.VISIBLE);
								list_no_data_imv.setVisibility(View.GONE);
								list_no_data_tv.setText("暂无数据");

							}

							reclyView.setLoadingMoreEnabled(false);
							break;
						case 2:
							NewsResponse<String> resultMoney = (NewsResponse<String>)msg.obj;
							UserMoneyBean respResultMoney = (UserMoneyBean)GsonUtil.getObject(resultMoney.getData(), UserMoneyBean.class);
							if(respResultMoney != null){
								ym_date.tv_yeji.setText(respResultMoney.getMoney());
								// The month the screen opened on shows the running total and this
								// month's expected amount; any other month shows only that month's
								// returned amount and hides the second line. The Object casts give
								// both sides of each conditional one type, so a null amount prints
								// as 0.
								if(currentMonth.equals(selectedMonth)){
									ym_date.tv_jiangli_1.setText("累计返润金额:￥"+(respResultMoney.getPercentMoney()!= null?(Object)respResultMoney.getPercentMoney():(Object)0));
									ym_date.tv_jiangli_2.setText("预计本月返润金额:￥"+(respResultMoney.getPercent()!=null?(Object)respResultMoney.getPercent():(Object)0));
									ym_date.tv_jiangli_2.setVisibility(View.VISIBLE);
								}else{
									ym_date.tv_jiangli_1.setText("本月已返润:￥"+(respResultMoney.getMonthMoney() != null?(Object)respResultMoney.getMonthMoney():(Object)0));
									ym_date.tv_jiangli_2.setVisibility(View.GONE);
								}
							}
							break;

					}
				}

				break;
			// Stops both loading indicators and shows the error text if one came with the message.
			case HandlerCode.FAIL:
				hideProgress();
				if(reclyView != null){
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					if(msg.obj != null){
						showMessage(msg.obj.toString());
					}
				}
				break;
		}
	}

	@Override
	protected void onInitView() {
		topTitle=(MyTitleView)findViewById(R.id.top_title);
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setLeftBtnListener(this);
		topTitle.setTitle("我的合伙人");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_left2);

		topTitle.setRightButtonVisibility(View.VISIBLE);
		topTitle.setRightBackGround(R.drawable.iv_question);
		topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
			@Override
			public void onRightBtnClick() {
				// Opens HtmlContentActivity with the stored partner instruction as the "html"
				// extra when it is non-empty; the "name" extra is always set.
				CommonParameterBean commonParameterBean = new CommonParamsDBUtils(PartnerActivity.this).getDbData();
				String html = commonParameterBean.getPartnerInstruction();
				Intent intent = new Intent(PartnerActivity.this,HtmlContentActivity.class);
				if(!StringUtil.isNullOrEmpty(html)){
					intent.putExtra("html", html);
				}
				intent.putExtra("name", "我的合伙人");
				startActivity(intent);
			}
		});

		XRecyclerViewHelper.init().setLinearLayout(this,reclyView);
		reclyView.setLoadingListener(this);
		View header= View.inflate(this, R.layout.activity_pertner_header, null);
		ym_date=(YearMonthView) header.findViewById(R.id.ym_date);
		reclyView.addHeaderView(header);
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so the +1 gives 1–12: January is 0 here and 1 in setDate.
		int month = c.get(Calendar.MONTH);
		ym_date.setOnMonthChangeListener(PartnerActivity.this);
		ym_date.setDate(year,month+1);
		setDate(year,month+1);
		// Must follow setDate, which is what fills selectedMonth.
		currentMonth=selectedMonth;
	}

	/**
	 * Looks up views in the activity's content, so it must run after super.onCreate has set the
	 * layout.
	 */
	protected void findViews() {
		list_no_data_lay= (RelativeLayout) findViewById(R.id.recly_no_data_lay);
		list_no_data_imv = (ImageView)list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView)list_no_data_lay.findViewById(R.id.list_no_data_tv);
	}

	@Override
	public void onRefresh() {
		// Reloads both the list and the money summary for selectedMonth.
		pageIndex = 1;
		showProgress("请稍候...");
		getData();
		getMoneyInfo();
	}

	@Override
	public void onLoadMore() {
		pageIndex = pageIndex + 1;
		getData();
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void returnDate() {
		// Callback from ym_date after a month change: copies its year and month into
		// selectedMonth, then reloads the list and the summary.
		setDate(ym_date.getYear(),ym_date.getMonth());
		//启动查询操作
		onRefresh();
	}
	private void setDate(int year,int month){
		DateUtil.getDaysByYearMonth(year, month);
		String m = "";
		// zero-pad single-digit months to "yyyy-MM"
		if(month>=0 && month <=9){
			m = "0"+month;
		}else{
			m = ""+month;
		}

		// Example: year Y with month 3 yields "Y-03".
		selectedMonth = year+"-"+m;
		// Each call builds a new adapter carrying the month over the same list object, so the old
		// rows stay visible until the next list reply.
		recyclerAdapter = new PartnerListAdapter(PartnerActivity.this, handler, R.layout.item_partner_list, list,selectedMonth);
		reclyView.setAdapter(recyclerAdapter);
	}
}
