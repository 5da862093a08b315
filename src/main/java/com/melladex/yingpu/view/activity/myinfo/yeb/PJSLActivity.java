/*
 * Shows a paged list of rate entries for the current user with pull-to-refresh and load more, and
 * saves the highest rate loaded so far to preferences under "max_rate_more". getData posts page
 * requests with code 1 through UserApi.postMethod and the shared handler, and handleMsg fills
 * listRate on SUCCESS. pageIndex is the shared paging state: onRefresh sets it to 1, onLoadMore
 * raises it before the call, and a failed page load lowers it again. onResume loads user first,
 * since getData reads its id.
 */
package com.melladex.yingpu.view.activity.myinfo.yeb;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.RateBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.model.YebBean;
import com.melladex.yingpu.model.YebDetailBean;
import com.melladex.yingpu.util.PreferencesManager;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.adapter.YebRateAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 说明:平均收益率
 */
public class PJSLActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener, MyTitleView.LeftBtnListener {

	@Bind(R.id.top_title)
	MyTitleView topTitle;

	@Bind(R.id.recly_view)
	XRecyclerView reclyView;

	private YebRateAdapter recyclerRateAdapter;

	private int pageIndex = 1;

	private List<YebDetailBean> list = new ArrayList<YebDetailBean>();

	private UserBean user;

	private YebBean yebBean;

	private HashMap map;

	private View list_no_data_lay;

	private ImageView list_no_data_imv;

	private TextView list_no_data_tv;
	
	PreferencesManager manager=PreferencesManager.getInstance();
	/**
	 * Holds every row loaded since the last refresh; it is the list handed to YebRateAdapter, so
	 * it is changed in place.
	 */
	private List<RateBean> listRate=new ArrayList<RateBean>();
	
	/**
	 * Highest rate across all of listRate, not only the latest page.
	 */
	private Double maxMore;
	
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

		user = new UserDBUtils(this).getDbUserData();

		// Each resume reloads from page 1, so coming back after a load more does not append the
		// last page twice.
		onRefresh();
	}

	private void getData() {
		map = new HashMap();
		map.put("userId", user.getId());
		map.put("pageIndex", pageIndex);
		// The code 1 pairs with case 1 on msg.arg1 in handleMsg.
		UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_YEB_RATE);
	}

	@Override
	protected void handleMsg(Message msg) {

		switch (msg.what) {
		case HandlerCode.SUCCESS:

			hideProgress();
			if (reclyView != null) {
				reclyView.refreshComplete();
				reclyView.loadMoreComplete();
				switch (msg.arg1) {
				case 1:
					NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                    List<RateBean> res = GsonUtil.getYebRateBeanList(result.getData());

					// Rows are appended after a page-1 clear: 10 rows on page 1 give 10, then 8 on
					// page 2 give 18.
					if (res != null && res.size() > 0) {

						if (pageIndex == 1) {
							// 清空列表
							listRate.clear();
						}
						listRate.addAll(res);
						recyclerRateAdapter.notifyDataSetChanged();
						
						 // listRate is non-empty here, because res added at least one row, so
						 // Collections.max does not throw; rates 3.2, 4.1 and 3.9 give 4.1.
						 List<Double> nums = new ArrayList<Double>();
			             for (int i = 0; i < listRate.size(); i++) {
			                   nums.add(Double.valueOf(listRate.get(i).getRate()));
			              }
			              maxMore = Collections.max(nums);
			              // String concatenation stores the Double in its Java text form, so 4.1
			              // is saved as "4.1".
			              manager.putString("max_rate_more", ""+maxMore);
						
						reclyView.setVisibility(View.VISIBLE);
					} else if (pageIndex == 1) {
						// An empty first page hides the list without showing the empty view; an
						// empty later page keeps the rows shown. Both leave max_rate_more unchanged.
						reclyView.setVisibility(View.GONE);
					}
					// Load more stays on only while the server reports a next page, also after an
					// empty reply.
					if(result.getPage().isHasNext())
						reclyView.setLoadingMoreEnabled(true);
					else
						reclyView.setLoadingMoreEnabled(false);
					break;
				}
			}
			break;

		// Unlike the success branch, the page step-back runs even when reclyView is null.
		case HandlerCode.FAIL:
			hideProgress();
			// A failed load more steps back, so the next one asks for the same page again.
			if (msg.arg1 == 1 && pageIndex > 1) {
				pageIndex--;
			}
			if (reclyView != null) {
				reclyView.refreshComplete();
				reclyView.loadMoreComplete();
				if (msg.obj != null)
					showMessage(msg.obj.toString());
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onInitView() {

		topTitle = (MyTitleView) findViewById(R.id.top_title);
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setLeftBtnListener(this);
		topTitle.setTitle("平均收益率");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_left2);
		topTitle.setRightButtonVisibility(View.GONE);

		XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
		reclyView.setLoadingListener(this);
		// The adapter shares listRate, so changes made in handleMsg show once notifyDataSetChanged
		// is called.
		recyclerRateAdapter = new YebRateAdapter(mContext, handler, R.layout.item_yeb_rate_list, listRate, 2);
		reclyView.setAdapter(recyclerRateAdapter);
	}

	protected void findViews() {

		list_no_data_lay = (RelativeLayout) findViewById(R.id.recly_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
	}
	
	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		getData();
	}

	/**
	 * pageIndex is raised before the request so the reply is treated as a later page and appended;
	 * a FAIL reply lowers it back.
	 */
	@Override
	public void onLoadMore() {

		// 加载更多数据
		pageIndex++;
		getData();
	}

}
