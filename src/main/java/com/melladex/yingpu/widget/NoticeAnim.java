/*
 * Rotates through a list of notices in one TextView, moving to the next title every five seconds
 * with an out and an in animation, and opens a detail screen when tapped. setNews_beans loads the
 * list, shows the first notice and schedules runTime. runTime sends a refresh message to handler_,
 * which advances the index, wrapping to 0 after the last, and starts the out animation. The out
 * animation's start launches the in animation, and each animation's end reposts runTime. stop
 * removes the pending post.
 */
package com.melladex.yingpu.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yingpu.R;
import com.melladex.yingpu.model.NoticeBean;
import com.melladex.yingpu.util.LogUtil;
import com.melladex.yingpu.util.UIUtil;
import com.melladex.yingpu.view.activity.home.NoticeDetailActivity;

import java.util.ArrayList;
import java.util.List;

//通知公告
public class NoticeAnim extends LinearLayout {
	TextView tv_name;
	private Context mContext;
	private NoticeBean bean_;
	Animation mAnimationOut, mAnimationIn;

	private List<NoticeBean> data;

	public List<NoticeBean> getNews_beans() {
		return data;
	}

	/**
	 * Index into data of the notice currently shown.
	 */
	private int currentNoticeIndex;

	/**
	 * The text width is the given display width minus 50dp converted to pixels.
	 */
	public void setNews_beans(List<NoticeBean> news_beans, int displayWidth) {
		data = news_beans;
		LayoutParams para;
		para = (LayoutParams) tv_name.getLayoutParams();
		para.width = displayWidth - UIUtil.dip2px(mContext, 50);
		tv_name.setLayoutParams(para);
		// onRefresh shows the first notice, then stop before restart clears any earlier post so
		// the five-second wait starts fresh.
		onRefresh();
		stop();
		restart();

	}

	/**
	 * The message code that runTime sends and the handler callback matches.
	 */
	public final int refresh = 888;
	private Handler handler_;
	private Runnable runTime;

	public void stop() {
		if (handler_ != null) {
			handler_.removeCallbacks(runTime);
		}
	}

	public void restart() {
		// An empty list schedules nothing, so rotation stays idle until data is set again.
		if (handler_ != null && data.size() > 0) {
			handler_.postDelayed(runTime, 5000);
		}
	}

	public NoticeAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
		data = new ArrayList<>();
		currentNoticeIndex = 0;
		this.mContext = context;
		
		context.getTheme();

		View view = LayoutInflater.from(mContext).inflate(R.layout.view_notice_anim, null);
		// 获取控件ID
		tv_name = (TextView) view.findViewById(R.id.tv_name);

		addView(view);

		// The handler binds to the looper of the thread building the view, so the refresh work
		// runs on that thread.
		if (handler_ == null) {
			handler_ = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					switch (msg.what) {
					case refresh:
						setNextNotice();
						topAnim();
						break;

					default:
						break;
					}

					return false;
				}
			});
		}
		if (runTime == null) {
			runTime = new Runnable() {
				@Override
				public void run() {
					// runTime only posts a message; the text change and animation happen in the
					// handler callback.
					Message msg = handler_.obtainMessage(refresh);
					msg.sendToTarget();
				}
			};
		}
		mAnimationIn = AnimationUtils.loadAnimation(mContext, R.anim.top_in);
		mAnimationIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				restart();
			}
		});
		mAnimationOut = AnimationUtils.loadAnimation(mContext, R.anim.top_out);
		mAnimationOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The in animation is started from the out animation's start callback, on the same
				// TextView.
				topFromBottomAnim();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				restart();
			}
		});


	}

	/**
	 * True while the index is below the last one: with 3 notices, indexes 0 and 1 give true and 2
	 * gives false.
	 */
	public boolean hasNext() {
		return currentNoticeIndex < data.size() - 1;
	}

	public void onRefresh() {
		currentNoticeIndex = 0;
		getData();
	}

	/**
	 * Advances first, then shows the notice at the new index.
	 */
	public void loadMore() {
		currentNoticeIndex++;
		getData();
	}
	
	public void setText() {
		// A null bean_ hides the text instead of showing an empty line.
		if(bean_ != null){
			tv_name.setVisibility(View.VISIBLE);
			tv_name.setText(bean_.getTitle() != null ? bean_.getTitle() : "");
			LogUtil.showPrint("--------setNextNotices-----------" + bean_);
			tv_name.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping stops the rotation; nothing in this class restarts it except a later
					// setNews_beans or animation end.
					stop();
					Intent it_ = new Intent(mContext,NoticeDetailActivity.class);
					it_.putExtra("id", bean_.getId());
					mContext.startActivity(it_);
				}
			});
		}else{
			tv_name.setVisibility(View.GONE);
		}
	}
	
	public void getData(){
		// An index outside the list changes nothing, so bean_ keeps the notice shown before.
		if(currentNoticeIndex < data.size()){
			bean_ = data.get(currentNoticeIndex);
			setText();
		}
	}

	/**
	 * Wraps around: with 3 notices at index 2, hasNext is false and onRefresh returns to index 0.
	 */
	public void setNextNotice() {
		if(data != null){
			if (hasNext()) {
				loadMore();
			} else {
				onRefresh();
			}
		}
		
	}

	public void topAnim() {
		tv_name.startAnimation(mAnimationOut);
	}

	public void topFromBottomAnim() {
		tv_name.startAnimation(mAnimationIn);
	}

}
