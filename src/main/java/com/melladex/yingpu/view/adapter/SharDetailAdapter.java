/*
 * Fills one detail row from a SharDetailBean. It hides the row's date header, splits the creation
 * time into a day and a time, and shows the credited amount and the invested amount.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.SharDetailBean;

import java.util.List;

public class SharDetailAdapter extends RecyclerAdapter<SharDetailBean> {
	private Context context;
	private Handler handler;

	public SharDetailAdapter(Context context,Handler handler,int layout,List<SharDetailBean> lists) {
		super(context,layout,lists);
		this.context = context;
		this.handler = handler;
	}
	@Override
	public void convert(RecyclerViewHolder holder,SharDetailBean entity){
		// The header layout is hidden for every row, so rows never show a month title here.
		holder.setVisible(R.id.lay_yeb_day_time, false);
		if(entity.getCreatetime()!=null){
			// The first ten characters go to the day view and everything from index 10 on goes to
			// the time view; a non-null time shorter than ten characters makes substring throw.
			String day_time = entity.getCreatetime().substring(10);
			String day = entity.getCreatetime().substring(0,10);
			holder.setText(R.id.tv_yeb_time, day_time);
			holder.setText(R.id.tv_yeb_day, day);
		}
		// Only a positive amount is shown, prefixed with "+"; zero or a negative amount shows
		// "0.00".
		holder.setText(R.id.tv_yeb_money, entity.getMoney()>0 ? "+"+entity.getMoney() :"0.00");
		holder.setText(R.id.tv_yeb_hini, entity.getProjectMoney()>0 ?  "投资金额"+entity.getProjectMoney()+"元" :"投资金额0.00元");
	}
}
