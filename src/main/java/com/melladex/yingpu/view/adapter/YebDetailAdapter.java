/*
 * Fills one balance-detail row from a YebDetailBean. It shows the creation time as a month header,
 * a day and a time, and picks a label, background, sign and color from the entry type. When the
 * adapter's type is not 1, needTitle compares year-month prefixes of neighbouring entries in the
 * shared datas list, so a month header appears only where the month changes. The same list's size
 * decides which bottom separator a row shows.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.YebDetailBean;
import com.melladex.yingpu.util.StringUtil;

import java.util.List;

public class YebDetailAdapter extends RecyclerAdapter<YebDetailBean> {
	
	private Context context;
	private Handler handler;
	/**
	 * Same list as the one passed to the base adapter; needTitle and the separator logic index
	 * into it directly.
	 */
	private List<YebDetailBean> datas;
	/**
	 * Mode flag: 1 hides the month header on every row, and any other value shows it only where
	 * the month changes.
	 */
	private int type;
	
	public YebDetailAdapter(Context context, Handler handler,int type, int layout, List<YebDetailBean> datas){
		super(context, layout, datas);
		this.context = context;
		this.handler = handler;
		this.datas = datas;
		this.type = type;
	}

	@Override
	public void convert(RecyclerViewHolder holder, YebDetailBean entity) {

		if(!StringUtil.isNullOrEmpty(entity.getCreateTime())){
			// For a "yyyy-MM-dd..." string, indices 0-6 give the month header, 0-9 the day and 10
			// onward the time; the string must be at least ten characters long.
			String month = entity.getCreateTime().substring(0,7);
			String day = entity.getCreateTime().substring(0,10);
			String time = entity.getCreateTime().substring(10);
			holder.setText(R.id.tv_yeb_day_time, month);
			holder.setText(R.id.tv_yeb_time, time);
			holder.setText(R.id.tv_yeb_day, day);
		}

		if (type == 1) {
			holder.setVisible(R.id.lay_yeb_day_time, false);
		} else {
			holder.setVisible(R.id.lay_yeb_day_time, true);
			// The holder position is shifted down by one before the check. Position 1 checks index
			// 0, which always shows a header; position 0 checks -1, which never does; position n
			// compares datas[n-1] with datas[n-2].
			if (needTitle(getPosition(holder) - 1)) {
				holder.setVisible(R.id.lay_yeb_day_time, true);
			} else {
				holder.setVisible(R.id.lay_yeb_day_time, false);
			}
		}

		// The row whose adapter position equals datas.size() shows view_bottom_last, and every
		// other row shows view_bottom; an empty or null list hides both.
		if(datas !=null && datas.size() >0){
			if (getPosition(holder) == datas.size()) {
				holder.setVisible(R.id.view_bottom, false);
				holder.setVisible(R.id.view_bottom_last, true);
			}else{
				holder.setVisible(R.id.view_bottom, true);
				holder.setVisible(R.id.view_bottom_last, false);
			}
		}else{
			holder.setVisible(R.id.view_bottom, false);
			holder.setVisible(R.id.view_bottom_last, false);
		}


		// Types 1, 3, 5, 6, 7, 9 and 11 are credits with "+" and red_f05151; types 2, 4 and 10 are
		// debits with "-" and 735b5b. Only type 3 uses the cz_logo background, and other type
		// values, such as 8, set none of these views.
		if (entity.getType() == 1) {
			holder.setText(R.id.tv_yeb_hini, "天天存吧转入金额");
			holder.setBackgroundRes(R.id.iv_yeb_bg, R.drawable.tixian_bg);
			holder.setText(R.id.tv_yeb_money, entity.getMoney() + "" != null ? "+" + entity.getMoney() : "");
			holder.setTextColorRes(R.id.tv_yeb_money, R.color.text_red_f05151);
		} else if(entity.getType() == 2){
			holder.setText(R.id.tv_yeb_hini, "天天存吧转出金额");
			holder.setBackgroundRes(R.id.iv_yeb_bg, R.drawable.tixian_bg);
			holder.setText(R.id.tv_yeb_money, entity.getMoney() + "" != null ? "-" + entity.getMoney() : "");
			holder.setTextColorRes(R.id.tv_yeb_money, R.color.text_735b5b);
		}else if(entity.getType() == 3){
			holder.setText(R.id.tv_yeb_hini, "天天存吧收益金额");
			holder.setBackgroundRes(R.id.iv_yeb_bg, R.drawable.cz_logo);
			holder.setText(R.id.tv_yeb_money, entity.getMoney() + "" != null ? "+" + entity.getMoney() : "");
			holder.setTextColorRes(R.id.tv_yeb_money, R.color.text_red_f05151);
		}else if(entity.getType() == 4){
			holder.setText(R.id.tv_yeb_hini, "天天存吧转出申请中");
			holder.setBackgroundRes(R.id.iv_yeb_bg, R.drawable.tixian_bg);
			holder.setText(R.id.tv_yeb_money, entity.getMoney() + "" != null ? "-" + entity.getMoney() : "");
			holder.setTextColorRes(R.id.tv_yeb_money, R.color.text_735b5b);
		}else if(entity.getType() == 5){
			holder.setText(R.id.tv_yeb_hini, "签到奖励");
			holder.setBackgroundRes(R.id.iv_yeb_bg, R.drawable.tixian_bg);
			holder.setText(R.id.tv_yeb_money, entity.getMoney() + "" != null ? "+" + entity.getMoney() : "");
			holder.setTextColorRes(R.id.tv_yeb_money, R.color.text_red_f05151);
		}else if(entity.getType() == 6){
			holder.setText(R.id.tv_yeb_hini, "首次投资奖励金");
			holder.setBackgroundRes(R.id.iv_yeb_bg, R.drawable.tixian_bg);
			holder.setText(R.id.tv_yeb_money, entity.getMoney() + "" != null ? "+" + entity.getMoney() : "");
			holder.setTextColorRes(R.id.tv_yeb_money, R.color.text_red_f05151);
		}else if(entity.getType() == 7){
			holder.setText(R.id.tv_yeb_hini, "投资利息分红");
			holder.setBackgroundRes(R.id.iv_yeb_bg, R.drawable.tixian_bg);
			holder.setText(R.id.tv_yeb_money, entity.getMoney() + "" != null ? "+" + entity.getMoney() : "");
			holder.setTextColorRes(R.id.tv_yeb_money, R.color.text_red_f05151);
		}else if(entity.getType() == 9){
			holder.setText(R.id.tv_yeb_hini, "推荐奖励发放");
			holder.setBackgroundRes(R.id.iv_yeb_bg, R.drawable.tixian_bg);
			holder.setText(R.id.tv_yeb_money, entity.getMoney() + "" != null ? "+" + entity.getMoney() : "");
			holder.setTextColorRes(R.id.tv_yeb_money, R.color.text_red_f05151);
		}else if(entity.getType() == 10){
			holder.setText(R.id.tv_yeb_hini, "投资抵扣");
			holder.setBackgroundRes(R.id.iv_yeb_bg, R.drawable.tixian_bg);
			holder.setText(R.id.tv_yeb_money, entity.getMoney() + "" != null ? "-" + entity.getMoney() : "");
			holder.setTextColorRes(R.id.tv_yeb_money, R.color.text_735b5b);
		}else if(entity.getType() == 11){
			holder.setText(R.id.tv_yeb_hini, "系统增加余额");
			holder.setBackgroundRes(R.id.iv_yeb_bg, R.drawable.tixian_bg);
			holder.setText(R.id.tv_yeb_money, entity.getMoney() + "" != null ? "+" + entity.getMoney() : "");
			holder.setTextColorRes(R.id.tv_yeb_money, R.color.text_red_f05151);
		}
	}

	/**
	 * Returns true when the entry at position starts a different year-month from the one before
	 * it. Position 0 always counts as new and negative positions never do, and a position at or
	 * beyond datas.size() makes get throw.
	 */
	private boolean needTitle(int position) {
		if (position == 0) {
			return true;
		} else if (position < 0) {
			return false;
		}
		YebDetailBean currentEntity = datas.get(position);
		YebDetailBean previousEntity = datas.get(position - 1);
		// A null neighbour is treated as the same month, so no header is shown.
		if (null == currentEntity || null == previousEntity) {
			return false;
		}
		// Adding "-01" to both sides leaves the result unchanged. A missing or empty createTime
		// becomes "", so two such times count as the same month.
		String currentTitle = ""; //重新构造年月
		if (!StringUtil.isNullOrEmpty(currentEntity.getCreateTime())) {
			currentTitle = currentEntity.getCreateTime().substring(0, 7) + "-01";
		}
		String previousTitle = ""; //重新构造年月
		if (!StringUtil.isNullOrEmpty(previousEntity.getCreateTime())) {
			previousTitle = previousEntity.getCreateTime().substring(0, 7) + "-01";
		}
		// Example: "2019-03-..." and "2019-04-..." give different prefixes, so the header is
		// shown; two March entries give equal prefixes and it is hidden.
		return !(currentTitle.equals(previousTitle));
	}
}
