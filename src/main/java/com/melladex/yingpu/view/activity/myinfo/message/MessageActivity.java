/*
 * Shows the current user's messages in a paged list with pull-to-refresh and load more, and lets
 * rows be deleted or marked read. Every server call goes through UserApi.postMethod with the
 * shared handler and a request code: 1 for a page, 2 for delete and 3 for mark read. On SUCCESS,
 * handleMsg picks the branch from msg.arg1. pageIndex is the shared paging state: onRefresh sets
 * it to 1, onLoadMore raises it before the call, and a failed page load lowers it again. onResume
 * must load user before any request, because getData reads its id.
 */
package com.melladex.yingpu.view.activity.myinfo.message;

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
import com.melladex.yingpu.model.MessageBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.adapter.MessageAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息通知
 */
public class MessageActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener, MyTitleView.LeftBtnListener {

	@Bind(R.id.top_title)
	MyTitleView topTitle;

	@Bind(R.id.recly_view)
	XRecyclerView reclyView;

	private RecyclerAdapter recyclerAdapter;

	/**
	 * The same list object is handed to MessageAdapter, so it is changed in place and each change
	 * is followed by notifyDataSetChanged.
	 */
	private List<MessageBean> list = new ArrayList<>();

	private int pageIndex = 1;
	private UserBean user;

	private HashMap map;

	private View list_no_data_lay;

	private ImageView list_no_data_imv;

	private TextView list_no_data_tv;
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_recycle;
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

		// Starts again from page 1, so coming back after a load more does not append the last page twice.
		onRefresh();
	}

	/**
	 * Asks for one page of messages; the code 1 pairs with case 1 on msg.arg1 in handleMsg.
	 */
	private void getData() {
		map = new HashMap();
		map.put("userId", user.getId());
		map.put("pageIndex", pageIndex);
		UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_MESSAGE);
	}

	private void deleMess(String id) {
		map = new HashMap();
		map.put("id", id);
		UserApi.postMethod(handler, mContext, 2, map, null, Urls.DELE_MESSAGE);
	}

	private void serRedMess(String id) {
		map = new HashMap();
		map.put("id", id);
		UserApi.postMethod(handler, mContext, 3, map, null, Urls.RED_MESSAGE);
	}

	@Override
	protected void handleMsg(Message msg) {

		switch (msg.what) {
			case HandlerCode.SUCCESS:

				hideProgress();
				if (reclyView != null) {
					// Both are ended since the same reply path serves a refresh and a load more.
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					switch (msg.arg1) {
						case 1:

							NewsResponse<String> result = (NewsResponse<String>) msg.obj;
							List<MessageBean> resp = GsonUtil.getMessageBeanList(result.getData());
							// A page with rows replaces the list on page 1 and appends on later
							// pages: 10 rows on page 1 leave 10, then 10 more on page 2 make 20.
							if (resp != null && resp.size() != 0) {

								if (pageIndex == 1 && resp.size() > 0) {
									// 清空列表
									list.clear();
									list.addAll(resp);
									recyclerAdapter.notifyDataSetChanged();
								} else if (pageIndex > 1 && resp.size() > 0) {
									list.addAll(resp);
									recyclerAdapter.notifyDataSetChanged();
								}
								reclyView.setVisibility(View.VISIBLE);
								list_no_data_lay.setVisibility(View.GONE);
							} else {
								// A null or empty reply on any page hides the list and shows the
								// empty view with its image hidden and text only.
								reclyView.setVisibility(View.GONE);
								list_no_data_lay.setVisibility(View.VISIBLE);
								list_no_data_imv.setVisibility(View.GONE);
								list_no_data_tv.setText("暂无数据");
							}
							// Load more stays on only while the server reports a next page, and
							// this runs for empty replies too.
							if(result.getPage().isHasNext())
								reclyView.setLoadingMoreEnabled(true);
							else
								reclyView.setLoadingMoreEnabled(false);
							break;
						case 2:
							showMessage("成功");
							// Cases 2 and 3 reload from page 1 instead of changing list locally.
							onRefresh();
							break;
						case 3:
							onRefresh();
							break;
					}

				}
				break;

			case HandlerCode.FAIL:

				hideProgress();
				if (reclyView != null) {
					if (msg.obj != null)
						showMessage(msg.obj.toString());
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					// A failed load more steps back, so the next one asks for the same page again.
					if (msg.arg1 == 1 && pageIndex > 1) {
						pageIndex--;
					}
				}

				break;

			// msg.obj must be a MessageBean here, or the cast throws; its id is sent as a string
			// to the delete call.
			case HandlerCode.DELETE_MESSAGE:
				MessageBean bean = (MessageBean) msg.obj;
				deleMess("" + bean.getId());
				break;
			case HandlerCode.RED_MESSAGE:
				MessageBean bean2 = (MessageBean) msg.obj;
				serRedMess("" + bean2.getId());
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
		topTitle.setTitle("消息通知");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_left2);
		topTitle.setRightButtonVisibility(View.GONE);
		XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
		reclyView.setLoadingListener(this);
		// The adapter shares list and is given handler, the one handleMsg serves.
		recyclerAdapter = new MessageAdapter(this, handler, R.layout.item_message_list, list);
		reclyView.setAdapter(recyclerAdapter);

		// findViews must run before the first SUCCESS reply, since that branch shows or hides
		// list_no_data_lay.
		findViews();
	}

	protected void findViews() {

		list_no_data_lay = (RelativeLayout) findViewById(R.id.recly_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		getData();
	}

	@Override
	public void onLoadMore() {

		// 加载更多数据
		pageIndex++;
		getData();
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}
}
