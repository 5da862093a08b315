/*
 * Shows a paged list of income records under a header that displays the user's income value. On
 * each resume the stored user is read from the local database and two POST requests go out through
 * UserApi on the shared handler. Request code 2 fetches the profile, which is saved back to the
 * database and written into the header. Request code 1 fetches one page of records. handleMsg
 * tells the replies apart by msg.arg1, and pageIndex, which onRefresh and onLoadMore set, decides
 * whether a page replaces the list or extends it.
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
import com.melladex.yingpu.model.CumulativeBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.adapter.CumulativeAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZiChanLeiJiFragment extends
        AbsBaseFragment implements XRecyclerView.LoadingListener {
	
	 /**
	  * The layout is inflated directly in onCreateView below, so this value is not used to build
	  * the view.
	  */
	 @Override
    protected int getLayoutResource() {
        return 0;
    }


	private  TextView list_no_data_tv;
	private  ImageView list_no_data_imv;
	private  View list_no_data_lay;

	/**
	 * Reloaded from the database on every resume and replaced again when a profile reply arrives;
	 * its id is the key for both requests.
	 */
	private UserBean user;
	/**
	 * Rebuilt for each request, so parameters from one request never carry over into the next.
	 */
	private HashMap map;
	
	@Bind(R.id.recly_view) XRecyclerView reclyView;
	
	/**
	 * The same instance is handed to the adapter in onInitView; handleMsg changes it in place and
	 * then notifies the adapter, so it must never be reassigned.
	 */
	private List<CumulativeBean> list=new ArrayList<>();
	private RecyclerAdapter recyclerAdapter;

	
	
	/**
	 * Page of the most recent list request, starting at 1; a reply for page 1 replaces the list
	 * and a reply for any later page is appended.
	 */
	private int pageIndex = 1;

	private TextView tv_cumula_shouyi;
	/**
	 * Holds the most recent reply, whether it came from the list request or the profile request.
	 */
	NewsResponse<String> result;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_fragment_recycle, container, false);
		// findViews looks up children inside recly_no_data_lay without a null check, so that
		// layout must be part of activity_fragment_recycle.
		findViews(view);
		// Binding assigns reclyView; onDestroyView clears it again, which is why handleMsg checks
		// it for null.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}


	@Override
	public void onResume() {
		super.onResume();
		// The user is reloaded from the local database on every resume, so both requests use the
		// latest stored id. The list starts again from page 1, so coming back after a load more
		// does not append the last page twice.
		user=new UserDBUtils(getActivity()).getDbUserData();
		getMyinfoData();
		onRefresh();
	}

	private void getMyinfoData() {
		map=new HashMap<String,String>();
		map.put("id", user.getId());
		// Request code 2 tags the reply so that handleMsg routes it to the profile branch.
		UserApi.postMethod(handler, mContext, 2, map, null, Urls.GET_MYINFO);
	}

	private void getData() {
		map=new HashMap<String,String>();
		map.put("userId", user.getId());
		map.put("pageIndex", pageIndex);
		// Request code 1 routes the reply to the list branch; the page sent is whatever pageIndex
		// holds when this is called.
		UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_INCOME_HISTORY);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case HandlerCode.SUCCESS:
			hideProgress();				
			if (reclyView!=null)
			{
				// Both pull indicators are stopped on any success, whether the reply holds a list
				// page or a profile.
				reclyView.refreshComplete();
				reclyView.loadMoreComplete();
				switch (msg.arg1) {
				case 1:	
					result = (NewsResponse<String>) msg.obj;
					List<CumulativeBean> resp = GsonUtil.getCumulativeBeanList(result.getData());
					// An empty or null page leaves the list unchanged, so a refresh that returns
					// nothing keeps the old rows; a page 1 reply with 10 rows clears the list and
					// adds 10, while a page 3 reply with 5 rows adds 5.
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
					// Load more stays enabled only while the server reports a further page, so the
					// list stops offering it after the last page.
					if(result.getPage().isHasNext())
				    	reclyView.setLoadingMoreEnabled(true);
				    else
				    	reclyView.setLoadingMoreEnabled(false);		
				 
					break;
				case 2:
					result = (NewsResponse<String>) msg.obj;
					if(result!=null&&result.getData()!=null){
						// The fetched profile overwrites the stored one before the header is
						// updated from it.
						user	= (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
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
	 * Runs only after a profile reply has been stored, and relies on the header text view that
	 * onInitView creates.
	 */
	private void setData() {
		tv_cumula_shouyi.setText( ""+ user.getIncome()!=null?user.getIncome()+"元":"");
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the next reply replace the list instead of being appended to it.
		pageIndex = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, because handleMsg reads pageIndex to decide whether to
		// append; a failed request steps it back there.
		pageIndex++;
		getData();
	}


	@Override
	protected void onInitView() {
		XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
		// Registering this fragment means that pull-to-refresh calls onRefresh and reaching the
		// end of the list calls onLoadMore.
		reclyView.setLoadingListener(this);

		// The header is inflated without a parent and added to the list so that it scrolls with
		// the rows; its text view is kept for setData.
		View view = View.inflate(getActivity(), R.layout.cumulative_header,
				null);
		tv_cumula_shouyi = (TextView) view.findViewById(R.id.tv_cumula_shouyi);
		reclyView.addHeaderView(view);
		// The adapter receives the same list instance that handleMsg fills, together with this
		// fragment's handler.
		recyclerAdapter = new CumulativeAdapter(getActivity(), handler,
				R.layout.item_cumulative_income_list,list);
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
		// Unbinding sets reclyView to null, so replies that arrive after the view is gone skip the
		// list update.
		ButterKnife.unbind(this);
	}

}
