/*
 * Holds one coupon's fields with plain accessors and no logic. Nothing here checks the type or
 * status codes noted on the fields.
 */
package com.melladex.yingpu.model;

public class CouponBean extends BaseBean {
	private int id;
	private String name; // 卡券名称
	private int type; // 1-抵用券 其他-加息券
	private double money; // 抵用金额
	/**
	 * Held as a fraction, e.g. 0.015 for 1.5%.
	 */
	private double rate; // 加息利率（小数）
	/**
	 * A threshold amount stored as a double.
	 */
	private double limitMoney; // 起用金额
	/**
	 * A month count; 0 carries its own meaning, given at the field.
	 */
	private int dateLine; // 适用项目期限（月），0-不限
	/**
	 * Kept as text exactly as received; nothing here parses these times.
	 */
	private String startTime;
	private String endTime;
	private int status; // 1-可使用 2-已使用 3-已过期

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}
	public double getLimitMoney() {
		return limitMoney;
	}
	public void setLimitMoney(double limitMoney) {
		this.limitMoney = limitMoney;
	}
	public int getDateLine() {
		return dateLine;
	}
	public void setDateLine(int dateLine) {
		this.dateLine = dateLine;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
