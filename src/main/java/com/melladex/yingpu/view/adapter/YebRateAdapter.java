/*
 * Draws each RateBean as a horizontal bar whose width is its rate as a share of a stored maximum
 * rate, scaled to the screen width minus 20dp. The date and rate are shown as text. The maximum
 * comes from PreferencesManager under one of two keys chosen by the constructor's type, and the
 * entry identical to the list's first element gets a distinct background.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.RateBean;
import com.melladex.yingpu.util.PreferencesManager;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.UIUtil;

import java.util.List;

public class YebRateAdapter extends RecyclerAdapter<RateBean> {
	/**
	 * Shared preferences source for the maximum rate that every bar is scaled against.
	 */
	PreferencesManager manager = PreferencesManager.getInstance();
	private Context context;
	private Handler handler;
	private List<RateBean> datas;
	/**
	 * 1 reads the maximum under "max_rate"; any other value reads "max_rate_more".
	 */
	private final int type;

	public YebRateAdapter(Context context, Handler handler, int layout, List<RateBean> datas, int type) {
		super(context, layout, datas);
		this.context = context;
		this.handler = handler;
		this.datas = datas;
		this.type = type;
	}

	@Override
	public void convert(RecyclerViewHolder holder, RateBean entity) {
		
		double wm_width = 0;
		double max_rate = 0;
		
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// Usable bar span in pixels: the display width minus a 20dp margin converted by
		// UIUtil.dip2px.
		wm_width = wm.getDefaultDisplay().getWidth() - UIUtil.dip2px(mContext, 20.0F);
		String str_max_rate = "";
		if (type == 1) {
			str_max_rate = manager.getString("max_rate","");
		} else {
			str_max_rate = manager.getString("max_rate_more","");
		}
		RelativeLayout rl_item_bg = (RelativeLayout)holder.getView(R.id.rl_item_bg);
		String day = "";
		if(!StringUtil.isNullOrEmpty(entity.getCreateDate())){
			String day_time = entity.getCreateDate();
			day = day_time.substring(0,10);
			holder.setText(R.id.tv_yeb_rate_time,  day);
		}
		// A positive rate shows as its value followed by "%", and anything else shows "0.0%".
		holder.setText(R.id.tv_yeb_rate, entity.getRate() > 0 ? entity.getRate() + "%" : "0.0%");
		// With no stored maximum, the background and width are left unchanged; a non-numeric
		// stored value makes parseDouble throw.
		if (!StringUtil.isNullOrEmpty(str_max_rate)) {
			max_rate = Double.parseDouble(str_max_rate);
			// Reference comparison, so only the exact object at index 0 gets the shoyi_item_max
			// background.
			if (entity == datas.get(0)) {
				holder.setBackgroundRes(R.id.rl_item_bg, R.drawable.shoyi_item_max);
			} else {
				holder.setBackgroundRes(R.id.rl_item_bg, R.drawable.shoyi_item_max_other);
			}
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rl_item_bg.getLayoutParams();
			// Example: rate 4, maximum 5 and a span of 1000 px give an 800 px bar. A maximum of 0
			// makes the quotient infinite, and the int cast then yields Integer.MAX_VALUE.
			param.width = (int)(entity.getRate() * wm_width / max_rate);
			rl_item_bg.setLayoutParams(param);
		}
	}

}
