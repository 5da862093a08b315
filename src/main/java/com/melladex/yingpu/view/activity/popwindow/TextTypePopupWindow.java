/*
 * Builds a full-screen popup that lists three fixed options in an XRecyclerView, rendered by
 * SexPoplerAdapter with the item_list layout. The constructor inflates pop_list, binds its views
 * through ButterKnife, fills the list and attaches the adapter. It then sets the window's size,
 * focus, AnimBottom animation and translucent black backdrop. A touch listener on the root closes
 * the popup when a finger lifts below the top of pop_hotel_layout.
 */
package com.melladex.yingpu.view.activity.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.R;
import com.melladex.yingpu.model.Category;
import com.melladex.yingpu.view.adapter.SexPoplerAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TextTypePopupWindow extends PopupWindow {
    @Bind(R.id.pop_hotel_layout)
    LinearLayout popHotelLayout;
	/**
	 * Holds the rows shown by the adapter, filled once in the constructor.
	 */
	List<Category> list_area;

	private Handler handler;
	private Context mContext;
	@Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
	private RecyclerAdapter recyclerAdapter;
	private View mMenuView;
	private Handler handler_;
	
	String city_id;
	public TextTypePopupWindow(Activity context,
			Handler handler) {
		super(context);
		this.mContext = context;
		this.handler = handler;
		mMenuView = LayoutInflater.from(context).inflate(R.layout.pop_list, null);
		// 绑定弹出布局中的控件
		ButterKnife.bind(this, mMenuView);
		// Needs recyclerView, which is set only by the ButterKnife.bind call just above. Until
		// that call, both @Bind fields are null.
		XRecyclerViewHelper.init().setLinearLayout(mContext, recyclerView);
		list_area=new ArrayList<Category>();
		{
			// Ids 1 to 3 pair with the labels in list order: 1 is "男", 2 is "女" and 3 is "保密".
			Category root=new Category();
			root.setId(1);
			root.setName("男");
			
			Category root1=new Category();
			root1.setId(2);
			root1.setName("女");
			
			Category root2=new Category();
			root2.setId(3);
			root2.setName("保密");
			
			
			list_area.clear();
			list_area.add(root);
			list_area.add(root1);
			list_area.add(root2);
			
			if (recyclerAdapter != null) {
				recyclerAdapter.notifyDataSetChanged();
			}
		}
		// The adapter is built after the list is filled, so its first layout already has all three
		// rows.
		recyclerAdapter = new SexPoplerAdapter(context, R.layout.item_list, list_area);
		recyclerView.setAdapter(recyclerAdapter);
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		/*
		 * 添加点关闭
		 */
		// 弹出窗口布局触摸监听
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_hotel_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// With the panel top at 300, a release at y 500 closes the popup and a release
					// at y 100 does not.
					if (y > height) {
						dismiss();
					}
				}
				// Returning true claims ACTION_DOWN, so the ACTION_UP of the same gesture reaches
				// this listener.
				return true;
			}
		});

	};

}
