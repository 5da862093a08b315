/*
 * Shows a paged list of expected income records under a header that displays the user's paid
 * amount and a hint row. On each resume the stored user is read from the local database and two
 * POST requests go out through UserApi on the shared handler. A profile reply is saved back to the
 * database and written into the header, and a list reply either replaces the rows or extends them.
 * pageIndex, set by onRefresh and onLoadMore and stepped back by a failed load more, decides which
 * of the two happens.
 */
package com.melladex.yingpu.view.activity.myinvestment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.ExcepedBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.adapter.ExcepedIncomAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZiChanYuQiFragment extends
		AbsBaseFragment implements XRecyclerView.LoadingListener {
	  @Override
	protected int getLayoutResource() {
	        // The base class's onCreateView inflates this layout, and findViews and binding then
	        // run on the view that it returns.
	        return R.layout.activity_fragment_recycle;
	    }
	  
	@Bind(R.id.recly_view) XRecyclerView reclyView;

	private  TextView list_no_data_tv;
	private  ImageView list_no_data_imv;
	private  View list_no_data_lay;
	
	private UserBean user;
	/**
	 * Rebuilt for each request, so parameters never carry over from one request to the next.
	 */
	private HashMap map;
	/**
	 * The same instance is given to the adapter in onInitView and is changed in place by
	 * handleMsg, so it must never be reassigned.
	 */
	private List<ExcepedBean> list=new ArrayList<>();
	private RecyclerAdapter recyclerAdapter;
	
	/**
	 * Page of the most recent list request, starting at 1; a reply for page 1 replaces the list
	 * and a reply for any later page is appended.
	 */
	private int pageIndex = 1;

	

	private TextView tv_yuqi_shouyi;

	private RelativeLayout lay_expected_hini;
	NewsResponse<String> result;
	
	  @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		  View rootView = super.onCreateView(inflater, container, savedInstanceState);
		  // findViews needs recly_no_data_lay in the returned view, because it looks up children
		  // inside that layout without a null check.
		  findViews(rootView);
		  ButterKnife.bind(this, rootView);
		  return rootView;
	}

	@Override
		public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
		}
		
		@Override
		public void onResume() {
			super.onResume();
			user=new UserDBUtils(getActivity()).getDbUserData();
			// The profile request (code 2) and the list request (code 1) are matched in handleMsg
			// through arg1. The list starts again from page 1, so coming back after a load more does
			// not append the last page twice.
			getMyinfoData();
			onRefresh();
		}

		private void getMyinfoData() {
		map=new HashMap<String,String>();
		map.put("id", user.getId());
		// Request code 2 sends the reply to the profile branch of handleMsg.
		UserApi.postMethod(handler, mContext, 2, map, null, Urls.GET_MYINFO);
	}

		private void getData() {
			map=new HashMap<String,String>();
			map.put("userId", user.getId());
			map.put("pageIndex", pageIndex);
			// Request code 1 sends the reply to the list branch; the page sent is whatever
			// pageIndex holds at this moment.
			UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_INCOME_YUQI);
		}

		@Override
		protected void handleMsg(Message msg) {
			switch (msg.what) {
			case HandlerCode.SUCCESS:
				hideProgress();				
				if (reclyView!=null)
				{
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					switch (msg.arg1) {
					case 1:			    	
						result = (NewsResponse<String>) msg.obj;
						List<ExcepedBean> resp = GsonUtil.getExcepedBeanList(result.getData());
						// A null or empty page leaves the list as it is; for example, a page 2
						// reply with 8 rows grows a 10-row list to 18.
						if(resp != null && resp.size() != 0){
							if(pageIndex==1&&resp.size()>0){
								list.clear();
								list.addAll(resp);
								recyclerAdapter.notifyDataSetChanged();
							}
							if(pageIndex>1&&resp.size()>0){
								list.addAll(resp);
								recyclerAdapter.notifyDataSetChanged();
							}
						}
						// Load more is enabled only while the server reports a further page.
						if(result.getPage().isHasNext())
					    	reclyView.setLoadingMoreEnabled(true);
					    else
					    	reclyView.setLoadingMoreEnabled(false);		
					 
						break;
					case 2:
						// This local variable shadows the result field, so a profile reply leaves
						// the stored list reply in place.
						NewsResponse<String> result = (NewsResponse<String>) msg.obj;
						if(result!=null&&result.getData()!=null){
							user	= (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
							// The fetched profile replaces the stored one before the header text
							// is updated from it.
							new UserDBUtils(mContext).userCreateUpdate(true, user,true);
							setData();
						}
						break;

					default:
						break;
					}
		    	
				}
				break;	
			case HandlerCode.FAIL:
				hideProgress();
				// A failed load-more steps the page back, so the next one asks for it again.
				if (msg.arg1 == 1 && pageIndex > 1) {
					pageIndex--;
				}
				if (reclyView!=null)
				{
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					 // The failure message is shown only while the view is still bound.
					 if(msg.obj!=null){
						 showMessage(msg.obj.toString());
						}
				}
			default:
				break;
			}
		}

		/**
		 * Runs only after a profile reply has been stored, and uses the header text view that
		 * onInitView creates.
		 */
		private void setData() {
			tv_yuqi_shouyi.setText( ""+user.getPaid()!=null?user.getPaid()+"元":"");
			
		}

		@Override
		public void onRefresh() {
			// Resetting to 1 makes the next reply replace the list instead of being appended to
			// it.
			pageIndex = 1;
			getData();
		}

		@Override
		public void onLoadMore() {
			// Incremented before the request because handleMsg reads pageIndex to choose between
			// appending and replacing; a failed request steps it back.
			pageIndex++;
			getData();
		}
		
		@Override
		protected void onInitView() {
			XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
			// Pull-to-refresh calls onRefresh and reaching the end of the list calls onLoadMore.
			reclyView.setLoadingListener(this);

			View view = View.inflate(getActivity(), R.layout.expected_header,
					null);
			tv_yuqi_shouyi = (TextView) view.findViewById(R.id.tv_yuqi_shouyi);
			lay_expected_hini = (RelativeLayout) view.findViewById(R.id.lay_expected_hini);
			// The hint row is made visible each time the header is built.
			lay_expected_hini.setVisibility(View.VISIBLE);
			reclyView.addHeaderView(view);
			
			// The adapter receives the same list instance that handleMsg fills, together with this
			// fragment's handler.
			recyclerAdapter = new ExcepedIncomAdapter(getActivity(), handler,
					R.layout.item_expected_income_list, list);
			reclyView.setAdapter(recyclerAdapter);
		}



		protected void findViews(View view) {
			list_no_data_lay = (RelativeLayout) view.findViewById(R.id.recly_no_data_lay);
			list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
			list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// Unbinding sets reclyView to null, so replies that arrive after the view is gone skip
			// the list update.
			ButterKnife.unbind(this);
		}
}
