/*
 * Holds one reward entry from sharing: the amount a referred user invested, the reward paid for it
 * and the time as text, with plain accessors.
 */
package com.melladex.yingpu.model;

public class SharDetailBean extends BaseBean {
	private double projectMoney; // 投资金额
	private double money; // 奖励金额
	private String createtime;

	public double getProjectMoney() {
		return projectMoney;
	}
	public void setProjectMoney(double projectMoney) {
		this.projectMoney = projectMoney;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
