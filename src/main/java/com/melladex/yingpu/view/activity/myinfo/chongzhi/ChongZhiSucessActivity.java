/*
 * Shows the recharge-success screen, which has only a title bar: onInitView titles it, shows the
 * back arrow that closes the screen and hides the right button. handleMsg does nothing, since the
 * screen sends no requests.
 */
package com.melladex.yingpu.view.activity.myinfo.chongzhi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

/**
 *
 *  账户充值成功
 *
 */
public class ChongZhiSucessActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

	@Bind(R.id.top_title)
	MyTitleView topTitle;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_chongzhi_sucess;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void onInitView() {
		// The title bar is looked up directly here as well as bound by ButterKnife in onCreate.
		topTitle = (MyTitleView) findViewById(R.id.top_title);
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setLeftBtnListener(this);
		topTitle.setTitle("账户充值");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_left2);
		topTitle.setRightButtonVisibility(View.GONE);
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

}
