/*
 * Holds an expected-interest result together with one card's details, with plain accessors and no
 * logic.
 */
package com.melladex.yingpu.model;

public class ExpectMoneyBean extends BaseBean {
	private double totolInterest; // 预期收益
	/**
	 * 0 is the "no card" value, in which case the card fields that follow carry no card.
	 */
	private int cardId; // 推荐卡券Id，0-没有
	private int cardType; // 1-抵用券 其他-加息券
	private double cardPrice; // 抵用金额
	/**
	 * Held as a fraction, e.g. 0.01 for 1%.
	 */
	private double cardRate; // 加息利率（小数）
	private double limitMoney; // 卡券起用金额

	public double getTotolInterest() {
		return totolInterest;
	}
	public void setTotolInterest(double totolInterest) {
		this.totolInterest = totolInterest;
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
	public double getLimitMoney() {
		return limitMoney;
	}
	public void setLimitMoney(double limitMoney) {
		this.limitMoney = limitMoney;
	}
}
