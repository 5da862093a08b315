/*
 * Holds the sign-in summary: how many people signed in and the average reward each got, with plain
 * accessors.
 */
package com.melladex.yingpu.model;

public class SinginDetailBean extends BaseBean {
	private int totalNumber; // 签到人数
	private double everyMoney; // 平均奖励

	public int getTotalNumber() {
		return totalNumber;
	}
	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
	public double getEveryMoney() {
		return everyMoney;
	}
	public void setEveryMoney(double everyMoney) {
		this.everyMoney = everyMoney;
	}
}
