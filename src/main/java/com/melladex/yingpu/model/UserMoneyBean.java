/*
 * Holds partner earnings: a performance figure as text and three boxed amounts that can be null,
 * where a primitive would read 0.
 */
package com.melladex.yingpu.model;

public class UserMoneyBean extends BaseBean {
	/**
	 * money is a String while the other amounts are Double, so it needs parsing before any
	 * arithmetic.
	 */
	private String money; // 业绩
	private Double percentMoney; // 累计返润金额
	private Double percent; // 预计本月返润金额
	private Double monthMoney; // 本月已返润金额

	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public Double getPercentMoney() {
		return percentMoney;
	}
	public void setPercentMoney(Double percentMoney) {
		this.percentMoney = percentMoney;
	}
	public Double getPercent() {
		return percent;
	}
	public void setPercent(Double percent) {
		this.percent = percent;
	}
	public Double getMonthMoney() {
		return monthMoney;
	}
	public void setMonthMoney(Double monthMoney) {
		this.monthMoney = monthMoney;
	}
}
