/*
 * Holds one account transaction: its kind, amount, processing status, time and, for investments,
 * the project involved, with plain accessors.
 */
package com.melladex.yingpu.model;

public class TransactionBean extends BaseBean {
	/**
	 * type and status are bare int codes; nothing here checks them, so a number outside the listed
	 * codes passes through unchanged.
	 */
	private int type; // 1-充值 2-提现 3-投资理财 4-利息发放 5-天天存吧投入 6-余额转出 7-签到发放 8-邀请人收益
	private double money;
	private int status; // 1-处理中 2-成功 3-失败
	private ProjectBean project; // 投资的项目（投资理财时）
	private String createtime;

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
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public ProjectBean getProject() {
		return project;
	}
	public void setProject(ProjectBean project) {
		this.project = project;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
