/*
 * Pairs an earnings total with a list of YebDetailBean history entries. The setter stores the
 * given list reference itself rather than a copy.
 */
package com.melladex.yingpu.model;

import java.util.List;

public class YebBean extends BaseBean{
	private double earnings;
	/**
	 * Null until setHistList is called.
	 */
	private List<YebDetailBean> histList;
	public double getEarnings() {
		return earnings;
	}
	public void setEarnings(double earnings) {
		this.earnings = earnings;
	}
	public List<YebDetailBean> getHistList() {
		return histList;
	}
	public void setHistList(List<YebDetailBean> histList) {
		this.histList = histList;
	}
	
	
	
}
