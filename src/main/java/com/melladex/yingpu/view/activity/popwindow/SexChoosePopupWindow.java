/*
 * Shows a full-screen popup with three choice buttons and a cancel button. Everything is wired in
 * the constructor. A choice posts a HandlerCode.CHANGE_USER_INFO message with the chosen label to
 * the given Handler, then closes the popup. A touch listener on the root also closes it when a
 * finger lifts above pop_headimg_layout.
 */
package com.melladex.yingpu.view.activity.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;

public class SexChoosePopupWindow extends PopupWindow {
	private Button btn_cancel,btn_men,btn_secret,btn_women;
	private View mMenuView;
	private Handler handler;
	private Context context;
	protected String start;
	protected String end;
	
	@SuppressWarnings("deprecation")
	public SexChoosePopupWindow(Context context,Handler handler) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.handler=handler;
		this.context=context;
		mMenuView = inflater.inflate(R.layout.popwin_sex, null);
		btn_men = (Button) mMenuView.findViewById(R.id.btn_men);
		btn_women = (Button) mMenuView.findViewById(R.id.btn_women);
		btn_secret = (Button) mMenuView.findViewById(R.id.btn_secret);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		// Each choice button puts its label ("男", "女" or "保密") in obj, with arg1 fixed at 1. When
		// the handler is null, a tap does nothing and the popup stays open.
		btn_men.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(handler!=null){
					// obtainMessage sets the handler as the target, so sendToTarget delivers the
					// message on that handler's thread.
					Message msg_=handler.obtainMessage(HandlerCode.CHANGE_USER_INFO);
					msg_.obj="男";
					msg_.arg1=1;
					msg_.sendToTarget();	
					dismiss();
				}
			}
		});
		btn_women.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(handler!=null){
					Message msg_=handler.obtainMessage(HandlerCode.CHANGE_USER_INFO);
					msg_.obj="女";
					msg_.arg1=1;
					msg_.sendToTarget();	
					dismiss();
				}
			}
		});
		btn_secret.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(handler!=null){
					Message msg_=handler.obtainMessage(HandlerCode.CHANGE_USER_INFO);
					msg_.obj="保密";
					msg_.arg1=1;
					msg_.sendToTarget();	
					dismiss();
				}
			}
		});
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dismiss();
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// 弹出窗口布局触摸监听
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// The top of pop_headimg_layout, in mMenuView's coordinates, is read on every
				// event, so it follows the current layout.
				int height = mMenuView.findViewById(R.id.pop_headimg_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// With that top at 600, a release at y 400 closes the popup and a release at y
					// 700 does not.
					if (y < height) {
						dismiss();
					}
				}
				// Returning true claims ACTION_DOWN, which is needed for the matching ACTION_UP to
				// reach this listener.
				return true;
			}
		});

	}
}
