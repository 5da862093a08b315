/*
 * Binds expected-income entries to rows showing the project name and code, the interest and the
 * accounting date. Null names and codes show as empty strings so that recycled rows are
 * overwritten.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.ExcepedBean;
import com.melladex.yingpu.util.StringUtil;

import java.util.List;

public class ExcepedIncomAdapter extends RecyclerAdapter<ExcepedBean>{

	private Context context;
	private Handler handler;

	public ExcepedIncomAdapter(Context context, Handler handler, int layoutId,
			List<ExcepedBean> datas) {
		super(context, layoutId, datas);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void convert(RecyclerViewHolder holder, ExcepedBean item) {
		
		holder.setText(R.id.tv_exceped_project_name, item.getProjectName()!=null?item.getProjectName():"");
		holder.setText(R.id.tv_exceped_project_code, item.getProjectCode()!=null?item.getProjectCode():"");
		// The interest is shown as its string form.
		holder.setText(R.id.tv_exceped_project_money, ""+item.getInterest()!=null?""+item.getInterest():"0.0");
		// Only the first ten characters of the accounting date are shown; a null or empty date
		// clears the field.
		if(!StringUtil.isNullOrEmpty(item.getAccountDate())){
			String time = item.getAccountDate().substring(0, 10);
			holder.setText(R.id.tv_exceped_project_time, time);
		}else{
			
			holder.setText(R.id.tv_exceped_project_time, "");
		}
		
	}
}
