/*
 * Serves one screen for two money actions, chosen by the type_lay intent extra: 1 shows the
 * recharge form and any other value shows the withdrawal form. onCreate reads the customer-service
 * phone from the local common-parameter store for the title's right button. Each onResume loads
 * the user from the local store and posts a profile request tagged 1; handleMsg then parses the
 * reply into user, and setData shows its balance. Confirming checks the typed amount and passes
 * the user id and amount to UserApi.jumpToTwActivity with the recharge or withdrawal URL.
 */
package com.melladex.yingpu.view.activity.myinfo.chongzhi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.Util;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *  账户充值
 *
 */
public class ChongZhiActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

	@Bind(R.id.top_title)
	MyTitleView topTitle;
	/**
	 * 1 means recharge, and the default 0 when the extra is missing means withdrawal.
	 */
	private int type_lay;
	@Bind(R.id.iv_chongzhi_logo)
	ImageView ivChongzhiLogo;
	@Bind(R.id.tv_chongzhi_money)
	TextView tvChongzhiMoney;
	@Bind(R.id.et_chongzhi_money)
	EditText etChongzhiMoney;
	@Bind(R.id.tv_ok)
	TextView tvOk;
	@Bind(R.id.tv_hini)
	TextView tvHini;
	@Bind(R.id.tv_hini_tixian)
	TextView tvHiniTixian;
	@Bind(R.id.et_tixian_money)
	EditText etTixianMoney;
	@Bind(R.id.tv_hini_shouxufei)
	TextView tvHiniShouxufei;
	@Bind(R.id.et_shouxufei_money)
	EditText etShouxufeiMoney;
	@Bind(R.id.lay_chongzhi)
	RelativeLayout layChongzhi;
	@Bind(R.id.lay_tixian)
	RelativeLayout layTixian;
	@Bind(R.id.lay_shouxufei)
	RelativeLayout layShouxufei;
	@Bind(R.id.tv_hini_text)
	TextView tvHiniText;
	@Bind(R.id.tv_all_zhuanru)
	TextView tvAllZhuanru;
	@Bind(R.id.lay_tixian_hini)
	RelativeLayout layTixianHini;
	@Bind(R.id.tv_tishi)
	TextView tvTishi;
	
	/**
	 * Set from the local store on each resume, then replaced by the server's copy; its balance
	 * bounds withdrawals.
	 */
	private UserBean user;
	private HashMap map;
	/**
	 * Stays null when no common parameters are stored, which makes the right title button show a
	 * message instead of dialing.
	 */
	private String phone;
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_chongzhi;
	}
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// arg1 carries the request code given to postMethod, so case 1 is the profile reply from
		// getData; progress is hidden on success and on failure alike.
		case HandlerCode.SUCCESS:
			hideProgress();
			switch (msg.arg1) {
			case 1:
				NewsResponse<String> result = (NewsResponse<String>) msg.obj;
				if (result != null && result.getData() != null) {
					// The data is turned back into JSON text and parsed as a UserBean, replacing
					// the copy loaded from the local store.
					user = (UserBean) GsonUtil.getObject(result
							.getData().toString(), UserBean.class);
					setData();
				}
				break;
			default:
				break;
			}
			break;
		case HandlerCode.FAIL:
			hideProgress();
			if (msg.obj != null) {
				showMessage(msg.obj.toString());
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		CommonParamsDBUtils cpdbu=new CommonParamsDBUtils(mContext);
		CommonParameterBean bean=cpdbu.getDbData();
		if(bean!=null){
			phone=bean.getKefuphone();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		UserDBUtils udbu=new  UserDBUtils(mContext);
		user=udbu.getDbUserData();
		
		getData();
	}
	private void getData() {
		map=new HashMap();
		map.put("id", user.getId());
		// Request code 1 here must match case 1 in handleMsg for the reply to be read.
		UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_MYINFO);
	}
	private void setData() {
		if(tvChongzhiMoney!=null){
			if(user!=null) {
				// A positive balance prints as is, e.g. 250.5 gives "250.5", while zero or a
				// negative balance prints "0.0".
				tvChongzhiMoney.setText(user.getCaBalance() > 0 ? user.getCaBalance() + "" : "0.0");
			}

		}
	}
	
	@Override
	protected void onInitView() {
		type_lay = getIntent().getIntExtra("type_lay", 0);
		topTitle = (MyTitleView) findViewById(R.id.top_title);
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setLeftBtnListener(this);
		if(type_lay==1){
			topTitle.setTitle("账户充值");
			layChongzhi.setVisibility(View.VISIBLE);
			layTixian.setVisibility(View.GONE);
			layShouxufei.setVisibility(View.GONE);
			// The hint panel shows in both modes; only the tvTishi text differs.
			layTixianHini.setVisibility(View.VISIBLE);
			tvTishi.setText(getResources().getString(R.string.tishi_chongzhi));
		}else{
			topTitle.setTitle("账户提现");
			layChongzhi.setVisibility(View.GONE);
			layTixian.setVisibility(View.VISIBLE);
			layShouxufei.setVisibility(View.GONE);
			layTixianHini.setVisibility(View.VISIBLE);
			tvTishi.setText(getResources().getString(R.string.tishi_tixian));
		}
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_left2);
		topTitle.setRightButtonVisibility(View.VISIBLE);
		topTitle.setRightBackGround(R.drawable.top_phone);
		// The right button offers to dial the stored service phone, or reports that none was
		// loaded.
		topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
			@Override
			public void onRightBtnClick() {
				if(StringUtil.isNullOrEmpty(phone)){
					showMessage("未获取平台电话");
				}else{
					Util.dialPhoneDialog(mContext, phone, phone);
				}
					
			}
		});
	}
	@Override
	public void onLeftBtnClick() {
		finish();
	}
	@OnClick({ R.id.iv_chongzhi_logo, R.id.tv_ok })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_ok:
			// Both fields are read in either mode, though only the field of the current mode is
			// used.
			String c_money =etChongzhiMoney.getText().toString();
			String t_money=etTixianMoney.getText().toString();
			if(type_lay==1){
				if(StringUtil.isNullOrEmpty(c_money) || ".".equals(c_money)){
					showMessage("请输入充值金额");
					return;
				}
				// A lone point, the one partial amount this decimal field takes, is refused above as
				// an empty amount.
				float temMoney = Float.parseFloat(c_money);
				// Both modes share a minimum of 100, so "99.9" is refused and "100" passes.
				if (temMoney < 100) {
					showMessage("最低充值金额为100元");
					return;
				}
				Map map=new HashMap();
				map.put("id", user.getId());
				// The amount goes on as the typed string, so "100.50" is sent as "100.50" rather
				// than as a reformatted number.
				map.put("money", c_money);
				UserApi.jumpToTwActivity(this, map, Urls.GET_CHONGZHI, "账户充值");
			}else{
				if(StringUtil.isNullOrEmpty(t_money) || ".".equals(t_money)){
					showMessage("请输入提现金额");
					return;
				}
				float temMoney = Float.parseFloat(t_money);
				if (temMoney < 100) {
					showMessage("最低提现金额为100元");
					return;
				}
				// Past the minimum, withdrawals are capped at 1,000,000 and at the balance last
				// loaded.
				if(Double.parseDouble(t_money)>1000000) {
					showMessage("提现金额不能大于一百万");
					return;
				}
				if(Double.parseDouble(t_money)<=0) {
					showMessage("提现金额需大于0元");
					return;
				}
				// With a balance of 150, typing 200 is refused here while 120 passes.
				if(Double.parseDouble(t_money)>user.getCaBalance()) {
					showMessage("提现金额不能大于账户余额");
					return;
				}
				Map map=new HashMap();
				map.put("id", user.getId());
				map.put("money", t_money);
				UserApi.jumpToTwActivity(this, map, Urls.GET_TIXIAN, "账户提现");
			}
			break;
		default:
			break;
		}
	}

}
