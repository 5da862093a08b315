/*
 * Fills one transaction-history row from a TransactionBean. The transaction type chooses the
 * label, the sign and color of the amount, and the description line. The status code chooses the
 * progress text. The creation time is split into a day and a time, and a click listener is
 * attached to the amount view.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.TransactionBean;
import com.melladex.yingpu.util.StringUtil;

import java.util.List;

public class TransactionAdapter extends RecyclerAdapter<TransactionBean> {

	private Context context;
	private Handler handler;

	public TransactionAdapter(Context context, Handler handler, int layout, List<TransactionBean> lists) {
		super(context, layout, lists);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void convert(RecyclerViewHolder holder, TransactionBean entity) {

			// Incoming types 1, 4, 6, 7 and 8 get a "+" and red_f05151; outgoing types 2, 3 and 5
			// get a "-" and 735b5b. A zero or negative amount leaves the amount text blank, and
			// any other type sets none of these views.
			if (entity.getType() == 1) {//1-充值, 2-提现, 3-投资理财, 4-利息发放, 5-天天存吧投入, 6-余额转出, 7-签到发放, 8-邀请人收益
				holder.setText(R.id.tv_hini_logo, "充值");
				holder.setText(R.id.tv_tran_money, entity.getMoney() > 0 ? "+" + entity.getMoney() : "");
				holder.setText(R.id.tv_project_name, "充值" + entity.getMoney() + "元");
				holder.setTextColorRes(R.id.tv_tran_money, R.color.text_red_f05151);
			} else if(entity.getType() == 2){
				holder.setText(R.id.tv_hini_logo, "提现");
				holder.setText(R.id.tv_tran_money, entity.getMoney() > 0 ? "-" + entity.getMoney() : "");
				holder.setText(R.id.tv_project_name, "提现" + entity.getMoney() + "元");
				holder.setTextColorRes(R.id.tv_tran_money, R.color.text_735b5b);
			}else if(entity.getType() == 3){
				// Investment rows show the project's name instead of an amount sentence; a null
				// name becomes "", and a null project leaves tv_project_name untouched.
				holder.setText(R.id.tv_hini_logo, "投资理财");
				holder.setText(R.id.tv_tran_money, entity.getMoney() > 0 ? "-" + entity.getMoney() : "");
				holder.setTextColorRes(R.id.tv_tran_money, R.color.text_735b5b);
				if(entity.getProject() !=null){
					holder.setText(R.id.tv_project_name, entity.getProject().getName() != null ? entity.getProject().getName() : "");
				}
				
			}else if(entity.getType() == 4){
				holder.setText(R.id.tv_hini_logo, "利息发放");
				holder.setText(R.id.tv_tran_money, entity.getMoney() > 0 ? "+" + entity.getMoney() : "");
				holder.setText(R.id.tv_project_name, "利息发放" + entity.getMoney() + "元");
				holder.setTextColorRes(R.id.tv_tran_money, R.color.text_red_f05151);
			}else if(entity.getType() == 5){
				holder.setText(R.id.tv_hini_logo, "天天存吧投入");
				holder.setText(R.id.tv_tran_money, entity.getMoney() > 0 ? "-" + entity.getMoney() : "");
				holder.setText(R.id.tv_project_name, "天天存吧投入" + entity.getMoney() + "元");
				holder.setTextColorRes(R.id.tv_tran_money, R.color.text_735b5b);
			}else if(entity.getType() == 6){
				holder.setText(R.id.tv_hini_logo, "余额转出");
				holder.setText(R.id.tv_tran_money, entity.getMoney() > 0 ? "+" + entity.getMoney() : "");
				holder.setText(R.id.tv_project_name, "余额转出" + entity.getMoney() + "元");
				holder.setTextColorRes(R.id.tv_tran_money, R.color.text_red_f05151);
			}else if(entity.getType() == 7){
				holder.setText(R.id.tv_hini_logo, "签到发放");
				holder.setText(R.id.tv_tran_money, entity.getMoney() > 0 ? "+" + entity.getMoney() : "");
				holder.setText(R.id.tv_project_name, "签到发放" + entity.getMoney() + "元");
				holder.setTextColorRes(R.id.tv_tran_money, R.color.text_red_f05151);
			}else if(entity.getType() == 8){
				holder.setText(R.id.tv_hini_logo, "邀请人收益");
				holder.setText(R.id.tv_tran_money, entity.getMoney() > 0 ? "+" + entity.getMoney() : "");
				holder.setText(R.id.tv_project_name, "邀请人收益" + entity.getMoney() + "元");
				holder.setTextColorRes(R.id.tv_tran_money, R.color.text_red_f05151);
			}

		// Status 1 is processing, 2 is success and 3 is failure; any other value leaves the status
		// text as it was.
		if(entity.getStatus()==1){
			holder.setText(R.id.tv_tran_status, "交易处理中");
		}else if(entity.getStatus()==2){
			holder.setText(R.id.tv_tran_status, "交易成功");
		}else if(entity.getStatus()==3){
			holder.setText(R.id.tv_tran_status, "交易失败");
		}

		// The first ten characters are the day and the rest is the time, so a non-empty time must
		// have at least ten characters or substring throws.
		if(!StringUtil.isNullOrEmpty(entity.getCreatetime())){
			String day_time = entity.getCreatetime();
			String day = day_time.substring(0,10);
			String time = day_time.substring(10);
			holder.setText(R.id.tv_tran_time, ""+time);
			holder.setText(R.id.tv_tran_day, ""+day);
		}else{
			// Both views are cleared when there is no creation time.
			holder.setText(R.id.tv_tran_time, "");
			holder.setText(R.id.tv_tran_day, "");
		}
		holder.setOnClickListener(R.id.tv_tran_money, new View.OnClickListener() {
			@Override
			public void onClick(View view) {



			}
		});

	}
}
