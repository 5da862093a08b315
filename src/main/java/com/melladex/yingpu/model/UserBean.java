/*
 * Maps the user's profile, balances and bindings to ORMLite columns: each @DatabaseField becomes a
 * column under ORMLite's default name for it, and the id field is the primary key. The login flag
 * and the password live only on the device but sit in the same row as the server data, so whatever
 * stores a fresh server copy decides whether they survive. Yes/no flags are kept as text rather
 * than booleans, and every money figure is a double.
 */
package com.melladex.yingpu.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The logged-in user as the server sends it, also the single row of the local user table.
 * The server id is the table key: every save clears the table first, so one row is kept.
 */
@DatabaseTable
public class UserBean extends BaseBean {
	/**
	 * As the primary key, no two rows can share an id; an unset int id is 0, which is still
	 * accepted as a key.
	 */
	@DatabaseField(id = true)
	private int id; // 用户Id（服务端），请求里作为 userId 发送
	@DatabaseField
	private String name; // 昵称
	@DatabaseField
	private String realName; // 真实姓名
	@DatabaseField
	private String phone; // 手机号
	@DatabaseField
	private String header; // 头像地址
	@DatabaseField
	private String sex; // 性别
	@DatabaseField
	private String qqCode; // 绑定的QQ
	@DatabaseField
	private String wxCode; // 绑定的微信
	/**
	 * An int, so a missing value reads as 0, the same value that stands for no city.
	 */
	@DatabaseField
	private int cityId; // 所在城市Id，0-未选择
	/**
	 * The yes/no flags here and below hold the text 是 or 否, so a check has to compare strings;
	 * null means the value is unset.
	 */
	@DatabaseField
	private String isIdCard; // 是否已实名认证： 是/否
	@DatabaseField
	private String isPush; // 是否接收推送： 是/否
	@DatabaseField
	private String isWeekSign; // 本周是否已签到： 是/否
	@DatabaseField
	private String isFirst; // 是否未投资过的新用户： 是/否
	@DatabaseField
	private String inviteCode; // 邀请码
	@DatabaseField
	private String inviteCodeUrl; // 邀请二维码图片地址
	@DatabaseField
	private int inviteNum; // 已邀请人数
	@DatabaseField
	private double totalInvestAmount; // 邀请所得奖励
	/**
	 * bankId 0 marks no bound card; the three bank fields below describe the card this id points
	 * to.
	 */
	@DatabaseField
	private int bankId; // 绑定银行卡Id，0-未绑卡
	@DatabaseField
	private String bankName; // 银行名称
	@DatabaseField
	private String bankNum; // 银行卡号
	@DatabaseField
	private String bankLog; // 银行图标地址
	/**
	 * Balances are doubles, so adding them can give values such as 0.1 + 0.2 =
	 * 0.30000000000000004; round before showing or comparing.
	 */
	@DatabaseField
	private double caBalance; // 账户可用余额
	@DatabaseField
	private double yebBalance; // 天天存吧余额
	@DatabaseField
	private double freezeYebBalance; // 天天存吧待入账金额
	@DatabaseField
	private double quota; // 天天存吧最大额度
	@DatabaseField
	private double nowInvestAmount; // 在投金额
	@DatabaseField
	private double totalAmount; // 资产总额
	@DatabaseField
	private double income; // 累计收益
	@DatabaseField
	private double paid; // 待收收益
	/**
	 * UserUtil.isLogin reads this flag from the stored row; since every save clears the table
	 * first, storing a server copy without setting it to true makes isLogin return false.
	 */
	@DatabaseField
	private boolean login_state; // 本地登录状态（不由服务端返回）
	/**
	 * A copy parsed from the server leaves this null, so saving it without carrying the old value
	 * over blanks the stored password.
	 */
	@DatabaseField
	private String password; // 本地保存的密码（不由服务端返回）

	/**
	 * UserUtil.inintJiPush turns this id into the push alias text, so 1024 becomes "1024".
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getQqCode() {
		return qqCode;
	}
	public void setQqCode(String qqCode) {
		this.qqCode = qqCode;
	}
	public String getWxCode() {
		return wxCode;
	}
	public void setWxCode(String wxCode) {
		this.wxCode = wxCode;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public String getIsIdCard() {
		return isIdCard;
	}
	public void setIsIdCard(String isIdCard) {
		this.isIdCard = isIdCard;
	}
	public String getIsPush() {
		return isPush;
	}
	public void setIsPush(String isPush) {
		this.isPush = isPush;
	}
	public String getIsWeekSign() {
		return isWeekSign;
	}
	public void setIsWeekSign(String isWeekSign) {
		this.isWeekSign = isWeekSign;
	}
	public String getIsFirst() {
		return isFirst;
	}
	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}
	public String getInviteCode() {
		return inviteCode;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	public String getInviteCodeUrl() {
		return inviteCodeUrl;
	}
	public void setInviteCodeUrl(String inviteCodeUrl) {
		this.inviteCodeUrl = inviteCodeUrl;
	}
	public int getInviteNum() {
		return inviteNum;
	}
	public void setInviteNum(int inviteNum) {
		this.inviteNum = inviteNum;
	}
	public double getTotalInvestAmount() {
		return totalInvestAmount;
	}
	public void setTotalInvestAmount(double totalInvestAmount) {
		this.totalInvestAmount = totalInvestAmount;
	}
	public int getBankId() {
		return bankId;
	}
	public void setBankId(int bankId) {
		this.bankId = bankId;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBankNum() {
		return bankNum;
	}
	public void setBankNum(String bankNum) {
		this.bankNum = bankNum;
	}
	public String getBankLog() {
		return bankLog;
	}
	public void setBankLog(String bankLog) {
		this.bankLog = bankLog;
	}
	public double getCaBalance() {
		return caBalance;
	}
	public void setCaBalance(double caBalance) {
		this.caBalance = caBalance;
	}
	public double getYebBalance() {
		return yebBalance;
	}
	public void setYebBalance(double yebBalance) {
		this.yebBalance = yebBalance;
	}
	public double getFreezeYebBalance() {
		return freezeYebBalance;
	}
	public void setFreezeYebBalance(double freezeYebBalance) {
		this.freezeYebBalance = freezeYebBalance;
	}
	public double getQuota() {
		return quota;
	}
	public void setQuota(double quota) {
		this.quota = quota;
	}
	public double getNowInvestAmount() {
		return nowInvestAmount;
	}
	public void setNowInvestAmount(double nowInvestAmount) {
		this.nowInvestAmount = nowInvestAmount;
	}
	public double getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	public double getIncome() {
		return income;
	}
	public void setIncome(double income) {
		this.income = income;
	}
	public double getPaid() {
		return paid;
	}
	public void setPaid(double paid) {
		this.paid = paid;
	}
	/**
	 * ORMLite names the column after the field, so renaming login_state changes both its column
	 * and this accessor pair.
	 */
	public boolean isLogin_state() {
		return login_state;
	}
	public void setLogin_state(boolean login_state) {
		this.login_state = login_state;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
