package com.melladex.yingpu.view.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

/**
 * Login-titled screen whose only title action is the left button, which closes it.
 */
public class demoActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
	protected void handleMsg(Message msg) {
		switch(msg.what){
		// Both outcomes clear the progress indicator; only a failure shows msg.obj, and only when
		// it is non-null.
		case 10001://请求成功回来的
			hideProgress();
			int reqCode = msg.arg1;
			break;
		case 90002://请求失败
			hideProgress();
			if(msg.obj != null){
				showMessage(msg.obj.toString());
			}
			break;
		}
	}

	@Override
	protected void onInitView() {
		// Looks up the same view that the @Bind field gets, so the field is set here too.
		topTitle = (MyTitleView) findViewById(R.id.top_title);
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setLeftBtnListener(this);//监听左边按钮点击事件 点击左边按钮
		topTitle.setTitle("登录页面");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_left2);
		topTitle.setRightButtonVisibility(View.GONE);
	}

	@Override
	public void onLeftBtnClick() {
		finish();//左上角按钮监听点击事件
	}

}
