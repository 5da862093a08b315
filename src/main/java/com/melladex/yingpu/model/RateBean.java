/*
 * Holds one point of the annual rate history: the rate as a percentage, such as 4.5 for 4.5 %, and
 * its date as text.
 */
package com.melladex.yingpu.model;

public class RateBean extends BaseBean {
	private double rate; // 年化收益率（百分数）
	private String createDate;

	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
