/*
 * Platform-wide settings persisted by ORMLite as text columns, plus one optional amount. Setters
 * store whatever they are given, with no validation.
 */
package com.melladex.yingpu.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Platform settings from GET_SYS, kept as the single row of their local table.
 */
@DatabaseTable
public class CommonParameterBean extends BaseBean {
	/**
	 * Assigned by the database on insert, so a new object holds 0 until it is stored.
	 */
	@DatabaseField(generatedId = true)
	private int _id; // 本地表主键
	/**
	 * Columns take their field names, so renaming a field here changes which column it maps to.
	 */
	@DatabaseField
	private String aboutUs; // 关于我们（HTML）
	@DatabaseField
	private String aboutYingpu; // 平台介绍（HTML）
	@DatabaseField
	private String manageInst; // 管理机构（HTML）
	@DatabaseField
	private String operationalReport; // 平台运营报告（HTML）
	@DatabaseField
	private String kefuphone; // 客服电话
	/**
	 * Distinct from appDownload below, which holds a separate address.
	 */
	@DatabaseField
	private String apkUrl; // 应用下载地址
	@DatabaseField
	private String apkImg; // 分享图片地址
	@DatabaseField
	private String apkContent; // 分享内容
	@DatabaseField
	private String appDownload; // 应用下载页地址
	@DatabaseField
	private String inviteRule; // 邀请规则（HTML）
	@DatabaseField
	private String commitmentBook; // 投资承诺书（HTML）
	@DatabaseField
	private String tipsBook; // 风险提示书（HTML）
	@DatabaseField
	private String financialExplain; // 天天存吧说明（HTML）
	@DatabaseField
	private String yebTemplant; // 天天存吧协议（HTML）
	@DatabaseField
	private String partnerInstruction; // 合伙人说明（HTML）
	@DatabaseField
	private String safeguard; // 安全保障页地址
	@DatabaseField
	private String templateUrl; // 项目合同模板地址
	@DatabaseField
	private String windControlInformation; // 风控信息（HTML）
	@DatabaseField
	private String userRegisterProtocol; // 用户注册协议（HTML）
	/**
	 * Boxed Double rather than double so the database and callers can tell no amount (null) apart
	 * from zero.
	 */
	@DatabaseField
	private Double experienceMoney; // 新手体验金，null-没有

	public String getAboutUs() {
		return aboutUs;
	}
	public void setAboutUs(String aboutUs) {
		this.aboutUs = aboutUs;
	}
	public String getAboutYingpu() {
		return aboutYingpu;
	}
	public void setAboutYingpu(String aboutYingpu) {
		this.aboutYingpu = aboutYingpu;
	}
	public String getManageInst() {
		return manageInst;
	}
	public void setManageInst(String manageInst) {
		this.manageInst = manageInst;
	}
	public String getOperationalReport() {
		return operationalReport;
	}
	public void setOperationalReport(String operationalReport) {
		this.operationalReport = operationalReport;
	}
	public String getKefuphone() {
		return kefuphone;
	}
	public void setKefuphone(String kefuphone) {
		this.kefuphone = kefuphone;
	}
	public String getApkUrl() {
		return apkUrl;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public String getApkImg() {
		return apkImg;
	}
	public void setApkImg(String apkImg) {
		this.apkImg = apkImg;
	}
	public String getApkContent() {
		return apkContent;
	}
	public void setApkContent(String apkContent) {
		this.apkContent = apkContent;
	}
	public String getAppDownload() {
		return appDownload;
	}
	public void setAppDownload(String appDownload) {
		this.appDownload = appDownload;
	}
	public String getInviteRule() {
		return inviteRule;
	}
	public void setInviteRule(String inviteRule) {
		this.inviteRule = inviteRule;
	}
	public String getCommitmentBook() {
		return commitmentBook;
	}
	public void setCommitmentBook(String commitmentBook) {
		this.commitmentBook = commitmentBook;
	}
	public String getTipsBook() {
		return tipsBook;
	}
	public void setTipsBook(String tipsBook) {
		this.tipsBook = tipsBook;
	}
	public String getFinancialExplain() {
		return financialExplain;
	}
	public void setFinancialExplain(String financialExplain) {
		this.financialExplain = financialExplain;
	}
	public String getYebTemplant() {
		return yebTemplant;
	}
	public void setYebTemplant(String yebTemplant) {
		this.yebTemplant = yebTemplant;
	}
	public String getPartnerInstruction() {
		return partnerInstruction;
	}
	public void setPartnerInstruction(String partnerInstruction) {
		this.partnerInstruction = partnerInstruction;
	}
	public String getSafeguard() {
		return safeguard;
	}
	public void setSafeguard(String safeguard) {
		this.safeguard = safeguard;
	}
	public String getTemplateUrl() {
		return templateUrl;
	}
	public void setTemplateUrl(String templateUrl) {
		this.templateUrl = templateUrl;
	}
	public String getWindControlInformation() {
		return windControlInformation;
	}
	public void setWindControlInformation(String windControlInformation) {
		this.windControlInformation = windControlInformation;
	}
	public String getUserRegisterProtocol() {
		return userRegisterProtocol;
	}
	public void setUserRegisterProtocol(String userRegisterProtocol) {
		this.userRegisterProtocol = userRegisterProtocol;
	}
	/**
	 * May return null; unboxing it into a double without a check would throw NullPointerException.
	 */
	public Double getExperienceMoney() {
		return experienceMoney;
	}
	public void setExperienceMoney(Double experienceMoney) {
		this.experienceMoney = experienceMoney;
	}
}
