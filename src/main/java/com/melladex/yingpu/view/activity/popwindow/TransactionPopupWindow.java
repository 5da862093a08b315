/*
 * Shows a full-screen filter popup with four buttons over a translucent black backdrop. The button
 * whose label equals the given title is drawn in #f05151, and the other three in #735b5b. A tap
 * posts a HandlerCode.CHANGE_TRANSACTION_POP message to the given Handler, with the button's label
 * in obj and its index from 0 to 3 in arg1, then closes the popup. A touch listener on the root
 * also closes it when a finger lifts above pop_headimg_layout.
 */
package com.melladex.yingpu.view.activity.popwindow;

import android.content.Context;
import android.graphics.Color;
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

public class TransactionPopupWindow extends PopupWindow {
	private Button btn_all, btn_chongzi, btn_tixian, btn_touzi;
	private View mMenuView;
	private Handler handler;
	private Context context;
	protected String start;
	protected String end;
	private String title;

	@SuppressWarnings("deprecation")
	public TransactionPopupWindow(Context context, Handler handler, String title) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.handler = handler;
		this.context = context;
		this.title = title;
		mMenuView = inflater.inflate(R.layout.popwin_transaction, null);
		btn_all = (Button) mMenuView.findViewById(R.id.btn_all);
		btn_chongzi = (Button) mMenuView.findViewById(R.id.btn_chongzi);
		btn_tixian = (Button) mMenuView.findViewById(R.id.btn_tixian);
		btn_touzi = (Button) mMenuView.findViewById(R.id.btn_touzi);
		// title must not be null, since equals is called on it. A title that matches none of the
		// four labels leaves every button with its layout color.
		if (title.equals("交易记录")) {
			btn_all.setTextColor(Color.parseColor("#f05151"));
			btn_chongzi.setTextColor(Color.parseColor("#735b5b"));
			btn_tixian.setTextColor(Color.parseColor("#735b5b"));
			btn_touzi.setTextColor(Color.parseColor("#735b5b"));
		} else if (title.equals("充值")) {
			btn_all.setTextColor(Color.parseColor("#735b5b"));
			btn_chongzi.setTextColor(Color.parseColor("#f05151"));
			btn_tixian.setTextColor(Color.parseColor("#735b5b"));
			btn_touzi.setTextColor(Color.parseColor("#735b5b"));
		} else if (title.equals("提现")) {
			btn_all.setTextColor(Color.parseColor("#735b5b"));
			btn_chongzi.setTextColor(Color.parseColor("#735b5b"));
			btn_tixian.setTextColor(Color.parseColor("#f05151"));
			btn_touzi.setTextColor(Color.parseColor("#735b5b"));
		} else if (title.equals("投资理财")) {
			btn_all.setTextColor(Color.parseColor("#735b5b"));
			btn_chongzi.setTextColor(Color.parseColor("#735b5b"));
			btn_tixian.setTextColor(Color.parseColor("#735b5b"));
			btn_touzi.setTextColor(Color.parseColor("#f05151"));
		}
		// 全部按钮
		btn_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// With a null handler, a tap neither sends a message nor dismisses the popup.
				if (handler != null) {
					Message msg_ = handler.obtainMessage(HandlerCode.CHANGE_TRANSACTION_POP);
					msg_.obj = "交易记录";
					msg_.arg1 = 0;
					msg_.sendToTarget();
					dismiss();
				}
			}
		});
		btn_chongzi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (handler != null) {
					Message msg_ = handler.obtainMessage(HandlerCode.CHANGE_TRANSACTION_POP);
					msg_.obj = "充值";
					msg_.arg1 = 1;
					msg_.sendToTarget();
					dismiss();
				}
			}
		});
		btn_tixian.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (handler != null) {
					Message msg_ = handler.obtainMessage(HandlerCode.CHANGE_TRANSACTION_POP);
					msg_.obj = "提现";
					msg_.arg1 = 2;
					msg_.sendToTarget();
					dismiss();
				}
			}
		});
		btn_touzi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (handler != null) {
					Message msg_ = handler.obtainMessage(HandlerCode.CHANGE_TRANSACTION_POP);
					msg_.obj = "投资理财";
					msg_.arg1 = 3;
					msg_.sendToTarget();
					dismiss();
				}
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
