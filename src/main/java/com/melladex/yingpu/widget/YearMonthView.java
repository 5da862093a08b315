/*
 * Shows a year and a month with buttons that step one month back or forward, and tells a listener
 * whenever the month text changes. The forward button does nothing while the shown date equals the
 * current year and month read at construction. setDate sets the fields and both texts; getDate,
 * getDate_, getYear and getMonth read the fields back. setClickable and setFocusable pass on to
 * both buttons.
 */
package com.melladex.yingpu.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yingpu.R;

import java.util.Calendar;

public class YearMonthView extends RelativeLayout {

	private Context context;
	public TextView tv_yeji,tv_jiangli_1,tv_jiangli_2;
	private TextView tv_month ,tv_year;
	private ImageView iv_del , iv_add;
	/**
	 * currentYear and currentMonth are fixed at construction; year and month stay 0 until setDate
	 * is called.
	 */
	private int currentYear,currentMonth,month,year;
	private OnMonthChangeListener onMonthChangeListener = null;

	public YearMonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		Calendar c = Calendar.getInstance();   
		currentYear  = c.get(Calendar.YEAR); 
		// Calendar.MONTH counts from 0, so adding 1 gives the range 1 to 12 that setDate uses.
		currentMonth = c.get(Calendar.MONTH)+1;
		
		// Attaching to this view lets the findViewById calls below find the children.
		LayoutInflater.from(context).inflate(R.layout.view_year_month, this,true);

		tv_month = (TextView)findViewById(R.id.tv_month);
		tv_year = (TextView)findViewById(R.id.tv_year);
		tv_yeji = (TextView)findViewById(R.id.tv_yeji);
		tv_jiangli_1 = (TextView)findViewById(R.id.tv_jiangli_1);
		tv_jiangli_2 = (TextView)findViewById(R.id.tv_jiangli_2);
		iv_del = (ImageView)findViewById(R.id.iv_del);
		iv_add = (ImageView)findViewById(R.id.iv_add);
		
		iv_add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only an exact match blocks the step: with current month 6, month 6 of the
				// current year stops here, but a later date passed to setDate can still advance.
				if(currentYear == year && currentMonth == month){
					return;
				}else{
					// December wraps to January of the next year.
					if(month == 12){
						year += 1;
						month = 1;
					}else{
						month += 1;
					}
					setDate(year,month);
				}
			}
		});
		
		iv_del.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// January wraps to December of the previous year, and stepping back has no lower
				// limit.
				if(month == 1){
					year -= 1;
					month = 12;
				}else{
					month -= 1;
				}
				setDate(year,month);
			}
		});
		
		tv_month.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			// setDate sets both fields before the month text, so the listener reads the new year
			// and month after every step.
			@Override
			public void afterTextChanged(Editable s) {

				if(onMonthChangeListener != null){
					onMonthChangeListener.returnDate();
				}
			}
		});
	}
	
	public void setOnMonthChangeListener(OnMonthChangeListener templistener ){
		// A null listener is ignored, so the current one cannot be cleared this way.
		if(templistener != null){
			this.onMonthChangeListener = templistener ;
		}
	}
	
	public void setDate(int year,int month) {
		this.year = year;
		this.month = month;
		tv_year.setText(year + "");
		tv_month.setText(month + "");
	}
	
	public String getDate(){
		// The month is not zero-padded here, unlike getDate_.
		return year + "年" + month + "月";
	}
	
	/**
	 * The month, one-based as setDate takes it, is zero-padded: month 9 gives "09" and month 12
	 * gives "12".
	 */
	public String getDate_(){
		String m = "";
		if (month >= 0 && month <= 9) {
			m = "0" + month;
		} else {
			m = "" + month;
		}
		return year + "-" + m;
	}
	
	public int getYear(){
		return year;
	}
	
	public int getMonth(){
		return month;
	}
	
	public interface OnMonthChangeListener {
		void returnDate();
	}
	
	/**
	 * Passing the flag to both buttons means a non-clickable view also stops month stepping.
	 */
	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		iv_add.setClickable(clickable);
		iv_del.setClickable(clickable);
	}
	
	@Override
	public void setFocusable(boolean focusable) {
		super.setFocusable(focusable);
		iv_del.setFocusable(focusable);
		iv_add.setFocusable(focusable);
	}

}
