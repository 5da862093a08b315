/*
 * Binds held investment projects to rows showing category and project name, total annual rate,
 * total amount, income, investment date and a holding/ended status. Tapping the row's main view
 * opens MyTouZiDetailActivity for that holding. Rates and amounts combine the base value with the
 * card value before display.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.HoldProjectBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.view.activity.myinvestment.MyTouZiDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class HoldProjectAdapter extends RecyclerAdapter<HoldProjectBean> {

	private Context context;
	private Handler handler;
	/**
	 * Formats with at least one integer digit and exactly two decimals, for example 8.5 becomes
	 * "8.50".
	 */
	DecimalFormat df = new DecimalFormat("######0.00");

	public HoldProjectAdapter(Context context, Handler handler, int layoutId, List<HoldProjectBean> datas) {
		super(context, layoutId, datas);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void convert(RecyclerViewHolder holder, final HoldProjectBean item) {
		// The category badge is hidden when there is no category and shows the category text
		// otherwise.
		if (!StringUtil.isNullOrEmpty(item.getCategoryName())) {
			holder.setText(R.id.tv_gong_bg, "" + item.getCategoryName().substring(0));
			holder.setVisible(R.id.tv_gong_bg, true);
		} else {
			holder.setText(R.id.tv_gong_bg, "");
			holder.setVisible(R.id.tv_gong_bg, false);
		}
		holder.setText(R.id.tv_hole_project_name, (item.getCategoryName() != null ? item.getCategoryName() : "") + "-" + (item.getProjectName() != null ? item.getProjectName() : ""));
		// Base rate and card rate are fractions; their sum is scaled to a percentage, so 0.08 plus
		// 0.005 is shown as "8.50". A total of zero or less shows as empty.
		double rate = (item.getRate() + item.getCardRate()) * 100;
		holder.setText(R.id.tv_hold_nianhua, rate > 0 ? "" + df.format(rate) : "");
		// The principal plus the card price is shown only when the sum is positive, for example
		// 1000 plus 50 shows "1050".
		holder.setText(R.id.tv_hold_money, (item.getMoney() + item.getCardPrice()) > 0 ? "" + (item.getMoney() + item.getCardPrice()) : "");
		holder.setText(R.id.tv_hold_income_money, "" + item.getIncome() != null ? "" + item.getIncome() : "0");
		// The fixed label prefix is always set; the first ten characters of the creation time are
		// added only when that time is present.
		if (!StringUtil.isNullOrEmpty(item.getCreateTime())) {
			String time = item.getCreateTime().substring(0, 10);
			holder.setText(R.id.tv_hole_time, "\u6295\u8d44\u65e5\u671f\uff1a " + time);
		} else {
			holder.setText(R.id.tv_hole_time, "\u6295\u8d44\u65e5\u671f\uff1a ");
		}
		// Statuses 2 and 3 count as holding and 4 as ended, with the ended badge shown only for 4;
		// other values change neither view.
		if (item.getProjectStatus() == 2 || item.getProjectStatus() == 3) {// 持有中
			holder.setText(R.id.tv_hold_status, "持有中");
			holder.setVisible(R.id.iv_yijieshu, false);
		} else if (item.getProjectStatus() == 4) {// 已结束
			holder.setText(R.id.tv_hold_status, "已结束");
			holder.setVisible(R.id.iv_yijieshu, true);
		}


		// The extras "id" (this holding) and "pid" (its project) are what the detail screen
		// receives.
		holder.setOnClickListener(R.id.main, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, MyTouZiDetailActivity.class);
				intent.putExtra("id", item.getId());
				intent.putExtra("pid", item.getProjectId());
				context.startActivity(intent);
			}
		});

	}
}
