/*
 * Checks a drawn gesture against the one saved in the cache and, on a match, clears the saved
 * gesture and hands over to CreateGestureActivity so a new one can be drawn. init reads the saved
 * gesture once and attaches patternListener, and each finished pattern goes through updateStatus,
 * which sets the prompt text and colour and, for a match, calls loginGestureSuccess. The reset
 * button opens ResetLoginPwdActivity, and the forget button signs the user out when logged in and
 * then opens LoginActivity.
 */
package com.melladex.yingpu.view.activity.Gesture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.R;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.ResetLoginPwdActivity;
import com.melladex.yingpu.widget.MyTitleView;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import java.util.List;

/**
 * 修改手势密码界面
 *
 */
public class GestureResetActivity extends AppCompatActivity{
	
	private static final String TAG = "LoginGestureActivity";
	/**
	 * Milliseconds a wrong pattern stays drawn in error mode before the view clears it.
	 */
	private static final long DELAYTIME = 600L;
	
	@Bind(R.id.top_title)
	MyTitleView topTitle;
	
    @Bind(R.id.lockPatternView)
	LockPatternView lockPatternView;
	@Bind(R.id.messageTv)
	TextView messageTv;
	@Bind(R.id.forgetGestureBtn)
	Button forgetGestureBtn;
	@Bind(R.id.resetBtn)
	Button resetBtn;
	
	@Bind(R.id.iv_icon)
	ImageView ivIcon;
	@Bind(R.id.lay_btn)
	RelativeLayout layBtn;
	
	private ACache aCache;
	private byte[] gesturePassword;
	
    private int type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_login);
		// Binding has to come before init, which uses lockPatternView, messageTv and layBtn.
		ButterKnife.bind(this);
		
		type=getIntent().getIntExtra("type", 0);
		
		init();
	}
	
	private void init() {
		
		topTitle = (MyTitleView) this.findViewById(R.id.top_title);
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setTitle("修改手势密码");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setRightButtonVisibility(View.GONE);
		topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});

		layBtn.setVisibility(View.GONE);
		aCache = ACache.get(this);
		// Read once, so a gesture saved elsewhere while this screen is open is not seen by the
		// checks here.
		gesturePassword = aCache.getAsBinary("GesturePassword");
		lockPatternView.setOnPatternListener(patternListener);
		updateStatus(Status.DEFAULT);
	}
	
	private void updateStatus(Status status) {
		messageTv.setText(status.strId);
		messageTv.setTextColor(getResources().getColor(status.colorId));
		switch (status) {
		case DEFAULT:
			lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
			break;
		case ERROR:
			lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
			// The pending clear is cancelled in onPatternStart, so a pattern started within 600 ms
			// of an error is not wiped mid-stroke.
			lockPatternView.postClearPatternRunnable(DELAYTIME);
			break;
		case CORRECT:
			lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
			// Leads straight to loginGestureSuccess, which starts CreateGestureActivity and
			// finishes this one.
			loginGestureSuccess();
			break;
		}
	}
	/**
	 * Pairs each prompt string resource with its text colour resource; updateStatus reads both
	 * fields.
	 */
	private enum Status {
		/** 默认的状态 */
		DEFAULT(R.string.gesture_default2, R.color.grey_a5a5a5),
		/** 密码输入错误 */
		ERROR(R.string.gesture_error, R.color.red_f4333c),
		/** 密码输入正确 */
		CORRECT(R.string.gesture_correct, R.color.grey_a5a5a5);
		
		private Status(int strId, int colorId) {
			this.strId = strId;
			this.colorId = colorId;
		}
		
		private int strId;
		private int colorId;
	}

	private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
		
		@Override
		public void onPatternStart() {
			lockPatternView.removePostClearPatternRunnable();
		}
		
		@Override
		public void onPatternComplete(List<LockPatternView.Cell> pattern) {
			// A null pattern leaves the prompt and the view as they are.
			if (pattern != null) {
				if (LockPatternUtil.checkPattern(pattern, gesturePassword)) {
					updateStatus(Status.CORRECT);
				} else {
					updateStatus(Status.ERROR);
				}
			}
		}
	};
	
	/**
	 * 手势密码验证正确之后
	 */
    private void loginGestureSuccess(){
    	// Replaces the saved gesture under the same key before the creation screen opens.
    	aCache.put("GesturePassword","");

		Intent intent = new Intent(this,
				CreateGestureActivity.class);
		intent.putExtra("type", 2);
		startActivity(intent);

		finish();
    }
    
    @OnClick({R.id.resetBtn,R.id.forgetGestureBtn})
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {


		case R.id.resetBtn:
			Intent intent2 = new Intent(this, ResetLoginPwdActivity.class);
			startActivity(intent2);

			break;
		case R.id.forgetGestureBtn:

			// When logged in, overwrite the stored user record with an empty UserBean, call
			// UserUtil.inintJiPush and clear the saved gesture before going to login; either way
			// LoginActivity gets login_type 2.
			if(UserUtil.isLogin(this)){
				UserDBUtils dbUtils=new UserDBUtils(this);
				dbUtils.userCreateUpdate(true, new UserBean(), false);
				UserUtil.inintJiPush(this);
				aCache.put("GesturePassword","");

				intent = new Intent(this,LoginActivity.class);
				intent.putExtra("login_type",2);

				startActivity(intent);

			}else{
				intent = new Intent(this,LoginActivity.class);
				intent.putExtra("login_type",2);

				startActivity(intent);

			}

			// Only the forget branch finishes; after the reset branch, going back returns to this
			// screen.
			finish();
			break;
		}
	}
}
