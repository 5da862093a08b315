/*
 * Holds an amount and its creation time as text, with plain accessors.
 */
package com.melladex.yingpu.model;

public class CumulativeBean extends BaseBean {
	private double money;
	private String createtime;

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
