/*
 * Fills one row of a vertical status timeline from a HoldProjectStatusBean. It shows the amount to
 * two decimals and the creation day and time. It uses the backing list's size and the row's
 * position to decide which of the top and bottom connector lines to draw.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.HoldProjectStatusBean;
import com.melladex.yingpu.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class TouziStatusAdapter extends RecyclerAdapter<HoldProjectStatusBean> {
	private Context context;
	private Handler handler;
	/**
	 * Kept so convert can compare the row position with the list size when choosing the connector
	 * lines.
	 */
	private List<HoldProjectStatusBean> data;

	public TouziStatusAdapter(Context context, Handler handler,int layout, List<HoldProjectStatusBean> lists) {
		super(context,layout,lists);
		this.context = context;
		this.handler = handler;
		this.data = lists;
	}

	@Override
	public void convert(RecyclerViewHolder holder, HoldProjectStatusBean entity) {

		// The pattern forces two decimals, so 12.5 shows as "+12.50"; zero or a negative amount
		// shows "0".
		holder.setText(R.id.tv_money, entity.getMoney() > 0 ? "+" + new DecimalFormat("#########0.00").format(entity.getMoney()) : 0 + "");
		if(!StringUtil.isNullOrEmpty(entity.getCreatetime())){
			// Needs at least 16 characters: indices 0-9 give the day, and 10-15 give the time part
			// that follows it.
			holder.setText(R.id.tv_day, entity.getCreatetime().substring(0,10) + "");
			holder.setText(R.id.tv_time, entity.getCreatetime().substring(10,16) + "");
		}

		// A single row draws no connectors. The first row draws only the lower line and the last
		// row only the upper one, so the lines join up between rows.
		if (data.size() == 1) {
			holder.setVisible(R.id.view_line_top, false);
			holder.setVisible(R.id.view_lines_bottom, false);
		} else if (data.size() > 1) {
			if (getPosition(holder) == 0) {
				holder.setVisible(R.id.view_line_top, false);
				holder.setVisible(R.id.view_lines_bottom, true);
			} else if (getPosition(holder) == data.size() - 1) {
				holder.setVisible(R.id.view_line_top, true);
				holder.setVisible(R.id.view_lines_bottom, false);
			} else {
				holder.setVisible(R.id.view_line_top, true);
				holder.setVisible(R.id.view_lines_bottom, true);
			}
		} else {
			holder.setVisible(R.id.view_line_top, false);
			holder.setVisible(R.id.view_lines_bottom, false);
		}

	}
}
