/*
 * Holds one line of a project's investor list: position, investor name, amount and time, with
 * plain accessors.
 */
package com.melladex.yingpu.model;

public class ProjectPeople extends BaseBean {
	/**
	 * sort is a boxed Integer, so it can be null, while the primitive money reads 0 when unset.
	 */
	private Integer sort; // 序号
	private String userRealName; // 投资人姓名
	private double money; // 投资金额
	private String createTime;

	public Integer getSort() {
		return sort;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	public String getUserRealName() {
		return userRealName;
	}
	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
