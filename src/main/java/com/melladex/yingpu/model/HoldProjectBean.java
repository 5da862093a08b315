/*
 * Holds one investment record with its project, card and repayment details and a list of repayment
 * entries, through plain accessors with no logic.
 */
package com.melladex.yingpu.model;

import java.util.List;

public class HoldProjectBean extends BaseBean {
	/**
	 * The record's own id, distinct from projectId, which identifies the project invested in.
	 */
	private int id; // 投资记录Id
	private int projectId;
	private String projectName;
	private String projectCode;
	private String categoryName; // 项目分类名称
	private String userRealName; // 投资人姓名
	private double money; // 投资金额
	/**
	 * Held as a fraction, e.g. 0.08 for 8%.
	 */
	private double rate; // 年化收益率（小数）
	/**
	 * A whole number of months.
	 */
	private int deadLine; // 项目期限（月）
	private String repayment; // 还款方式
	private double income; // 收益
	/**
	 * Separate from status below; two codes map to the same state.
	 */
	private int projectStatus; // 2、3-持有中 4-已结束
	/**
	 * Its codes are not described by this class.
	 */
	private int status;
	private String path; // 合同文件地址
	/**
	 * 0 is the "no card" value, in which case the card fields that follow carry no card.
	 */
	private int cardId; // 使用的卡券Id，0-没有
	private int cardType; // 1-抵用券 其他-加息券
	private double cardPrice; // 抵用金额
	/**
	 * Held as a fraction, like rate.
	 */
	private double cardRate; // 加息利率（小数）
	/**
	 * Kept as text exactly as received; nothing here parses it.
	 */
	private String createTime;
	/**
	 * Null until set; the list is stored and returned as given.
	 */
	private List<HoldProjectStatusBean> userAccountHistories; // 回款记录

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getProjectId() {
		return projectId;
	}
	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getProjectCode() {
		return projectCode;
	}
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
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
	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}
	public int getDeadLine() {
		return deadLine;
	}
	public void setDeadLine(int deadLine) {
		this.deadLine = deadLine;
	}
	public String getRepayment() {
		return repayment;
	}
	public void setRepayment(String repayment) {
		this.repayment = repayment;
	}
	public double getIncome() {
		return income;
	}
	public void setIncome(double income) {
		this.income = income;
	}
	public int getProjectStatus() {
		return projectStatus;
	}
	public void setProjectStatus(int projectStatus) {
		this.projectStatus = projectStatus;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public int getCardId() {
		return cardId;
	}
	public void setCardId(int cardId) {
		this.cardId = cardId;
	}
	public int getCardType() {
		return cardType;
	}
	public void setCardType(int cardType) {
		this.cardType = cardType;
	}
	public double getCardPrice() {
		return cardPrice;
	}
	public void setCardPrice(double cardPrice) {
		this.cardPrice = cardPrice;
	}
	public double getCardRate() {
		return cardRate;
	}
	public void setCardRate(double cardRate) {
		this.cardRate = cardRate;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public List<HoldProjectStatusBean> getUserAccountHistories() {
		return userAccountHistories;
	}
	public void setUserAccountHistories(List<HoldProjectStatusBean> userAccountHistories) {
		this.userAccountHistories = userAccountHistories;
	}
}
