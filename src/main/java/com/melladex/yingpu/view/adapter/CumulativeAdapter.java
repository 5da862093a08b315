/*
 * Shows each cumulative entry as an amount with a leading plus sign and a date, using
 * RecyclerAdapter's row binding.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.CumulativeBean;
import com.melladex.yingpu.util.StringUtil;

import java.util.List;

public class CumulativeAdapter extends RecyclerAdapter<CumulativeBean>{

	private Context context;
	private Handler handler;

	public CumulativeAdapter(Context context, Handler handler, int layoutId,
			List<CumulativeBean> datas) {
		super(context, layoutId, datas);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void convert(RecyclerViewHolder holder, CumulativeBean item) {
		
		// The amount is shown with a "+" in front, so 500 is shown as "+500".
		holder.setText(R.id.tv_cumula_project_money, ""+item.getMoney()!=null?"+"+item.getMoney():"");
		// A null or empty time clears the field, so a recycled row does not keep an earlier date;
		// otherwise the first ten characters are kept, the "yyyy-MM-dd" part of a longer
		// timestamp.
		if(!StringUtil.isNullOrEmpty(item.getCreatetime())){
			String time = item.getCreatetime().substring(0, 10);
			holder.setText(R.id.tv_cumula_project_time, time);
		}else{
			holder.setText(R.id.tv_cumula_project_time, "");
		}
	}
}
