/*
 * Holds one investment record with its outcome: who invested, how much in cash and by voucher, the
 * annual rate and any extra rate, the trade number, the project and its term, and the reason for a
 * failure. It only carries these values through plain getters and setters and does no arithmetic
 * on them.
 */
package com.melladex.yingpu.model;

public class ProjectSucessOrFailBean extends BaseBean {
	private int id; // 投资记录Id
	private int userId;
	private double money; // 投资金额（不含抵用券）
	private double cardPrice; // 抵用金额
	/**
	 * rate and cardRate are fractions, so 0.08 means 8 %, while RateBean keeps its rate as a
	 * percentage such as 8.0; converting is needed before comparing the two.
	 */
	private double rate; // 年化收益率（小数）
	private double cardRate; // 加息利率（小数）
	private String createTime;
	private String tradeNo; // 交易流水号
	private String projectCode;
	private String projectName;
	/**
	 * deadLine counts months, not days, so a 6 here is half a year.
	 */
	private int deadLine; // 项目期限（月）
	private String falseCode; // 失败原因

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public double getCardPrice() {
		return cardPrice;
	}
	public void setCardPrice(double cardPrice) {
		this.cardPrice = cardPrice;
	}
	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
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
	public String getTradeNo() {
		return tradeNo;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	public String getProjectCode() {
		return projectCode;
	}
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public int getDeadLine() {
		return deadLine;
	}
	public void setDeadLine(int deadLine) {
		this.deadLine = deadLine;
	}
	public String getFalseCode() {
		return falseCode;
	}
	public void setFalseCode(String falseCode) {
		this.falseCode = falseCode;
	}
}
