/*
 * Fills one invitee row from an InviteBean: a circular avatar, the name passed through
 * StringUtil.copyXing, the earned amount and a partly starred phone number. Tapping the row opens
 * SharDetailActivity for that invitee, with the user id and the bean as extras.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.Glides;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.InviteBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.view.activity.home.SharDetailActivity;

import java.util.List;

public class SharListAdapter extends RecyclerAdapter<InviteBean> {
	private Context context;
	private Handler handler;

	public SharListAdapter(Context context,Handler handler,int layout,List<InviteBean> lists) {
		super(context,layout,lists);
		this.context = context;
		this.handler = handler;
	}
	@Override
	public void convert(RecyclerViewHolder holder,final InviteBean entity){
		
		ImageView iv_share_header = (ImageView) holder.getView(R.id.iv_share_header);
		// Loads the header image cropped to a circle, with default_head_img as the fallback
		// drawable.
		Glides.getInstance().loadCircle(context, entity.getHeader(), iv_share_header, R.drawable.default_head_img);
		holder.setText(R.id.tv_share_nick_name, StringUtil.copyXing(entity.getName()));
		// A positive amount shows with "+", anything else shows "+0.0".
		holder.setText(R.id.tv_share_money, entity.getMoney() > 0 ?  "+"+entity.getMoney() :"+0.0");
		//设置电话
		if(!StringUtil.isEmpty(entity.getPhone())){
			StringBuilder sb = new StringBuilder();
			// Indices 3 through length-5 become '*', which keeps the first three and last four
			// characters; for 11 digits, indices 3 to 6 are starred, giving four stars; a number
			// of seven or fewer characters is shown unchanged.
			for(int i = 0;i<entity.getPhone().length();i++){
				char c = entity.getPhone().charAt(i);
				if(i >= 3 && i <= entity.getPhone().length() - 5 ){
					sb.append('*');
				}else{
					sb.append(c);
				}
			}
			holder.setText(R.id.tv_share_phone, sb.toString());
		}else{
			// An empty phone still sets the text, so the view is cleared rather than left as it
			// was.
			holder.setText(R.id.tv_share_phone, "");
		}

		holder.setOnClickListener(R.id.main, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,  SharDetailActivity.class);
				intent.putExtra("id", entity.getUserId());
				// putExtra with an object requires InviteBean to be Serializable or Parcelable.
				intent.putExtra("invit_bean", entity);
				context.startActivity(intent);
			}
		});
	}
	
	
}
