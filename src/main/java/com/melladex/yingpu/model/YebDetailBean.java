/*
 * Holds one entry of the savings balance history: a type code, amount, annual rate and time as
 * text, with plain accessors.
 */
package com.melladex.yingpu.model;

public class YebDetailBean extends BaseBean {
	/**
	 * type is a bare int; the listed codes are not checked here, so any other number passes
	 * through.
	 */
	private int type; // 1-转入 2-转出 3-收益 4-转出申请中 5-签到奖励 6-首次投资奖励金 7-投资利息分红 9-推荐奖励 10-投资抵扣 11-系统增加
	private double money;
	private double rate; // 年化收益率
	private String createTime;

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
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
