/*
 * Holds one person's entry for the two invite lists, through plain accessors with no logic.
 */
package com.melladex.yingpu.model;

public class InviteBean extends BaseBean {
	/**
	 * Both ids are strings; which one is filled depends on the list the entry comes from.
	 */
	private String id; // 用户Id（合伙人列表）
	private String userId; // 用户Id（邀请列表）
	private String header; // 头像地址
	private String name; // 昵称
	private String realName; // 真实姓名
	private String phone;
	/**
	 * A plain amount stored as a double.
	 */
	private double money; // 奖励金额
	/**
	 * A plain count stored as an int.
	 */
	private int inviteNum; // 邀请人数
	/**
	 * Kept as text, not as a number.
	 */
	private String level; // 合伙人级别

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public int getInviteNum() {
		return inviteNum;
	}
	public void setInviteNum(int inviteNum) {
		this.inviteNum = inviteNum;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
}
