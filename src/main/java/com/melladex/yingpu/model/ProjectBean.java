/*
 * Carries one financing project's details as a serializable bean: title and category, rate, target
 * and raised amounts, term, repayment progress, status flags, image addresses and timestamps. Each
 * field is read and written only through its getter and setter, with no checks or conversion, so
 * any value a caller supplies is kept as given. Flag and code fields mix types: some are strings
 * holding digits and others are ints, while every time value stays an unparsed string.
 */
package com.melladex.yingpu.model;

public class ProjectBean extends BaseBean{
	private int id;
	private String name; // 项目标题
	private int categoryId; //项目类型Id（项目分类）
	/**
	 * Held as a string, so test it with "1".equals(isNew); an int comparison like the one used for
	 * status does not apply.
	 */
	private String isNew; // string(1) 项目是否为新手标： 0-不是新手标 1-项目是新手标
	private String isRecommend ; //项目是否是推介标： 0-不是推介标 1-项目是推介标
	/**
	 * Stored exactly as set; this class does no percentage scaling or rounding.
	 */
	private double estimatedAnnualRate ; //预期年化收益率
	private double financingAmount ; //拟融资金额
	/**
	 * An int count of months, so a fractional term cannot be represented.
	 */
	private int deadLine ; //项目期限（单位：月）
	
	/**
	 * Nothing here keeps this at or below financingAmount; progress such as 30000 raised of 100000
	 * (30%) must be computed by the caller.
	 */
	private double totalAmount; //项目已融资额
	private String code; //项目编码（供商家自定义）
	/**
	 * Unlike status, the repayment method is a string code, e.g. "3" rather than 3. Its label is
	 * kept separately in repaymentName, and the two are not linked.
	 */
	private String repayment; //项目还款方式： 1-等额本息 2-等额本金 3-先息后本 4-一次性还本付息
	/**
	 * An int code; setStatus accepts any int, so a value outside 1–4 is stored without complaint.
	 */
	private int status; //项目状态： 1-预热 2-进行中 3-还款中 4-已完成
	/**
	 * Like the other time fields, this is an unparsed string, so ordering or comparing times needs
	 * parsing first.
	 */
	private String startTime; //开标时间
	private double limitMoney; //起息金额
	private String nextInterest; //下一个还款时间
	private String endTitme; //项目预计结息时间
	/**
	 * Together with repaymentNum this tracks repayment progress, e.g. 3 of 12 periods repaid. The
	 * setters do not stop repaymentThis from exceeding repaymentNum.
	 */
	private int repaymentThis; //成功还款期数
	private int repaymentNum; //应该还款期数
	private int sendNum;  //待发红包数量
	private String images;  //项目摘要图片地址
	private String businessLicense; //营业执照图片地址
	private String descr; //项目描述
	/**
	 * An int flag where 1 means yes, unlike the string flags isNew and isRecommend.
	 */
	private int fuiouStatus; //是否开通富友： 1-是 0-否
	private String fuiouPs; //富友验证密码
	private String createTime; //项目创建时间
	private String fuiouTime;
	private String enoughTime; //项目满标时间
	private String categoryName; //项目分类名称
	private String userProjectStatus;
	
	
	
	
	public String getUserProjectStatus() {
		return userProjectStatus;
	}
	public void setUserProjectStatus(String userProjectStatus) {
		this.userProjectStatus = userProjectStatus;
	}
	/**
	 * These accessors come before the repaymentName field they use, which Java allows because
	 * field order does not affect method bodies.
	 */
	public String getRepaymentName() {
		return repaymentName;
	}
	public void setRepaymentName(String repaymentName) {
		this.repaymentName = repaymentName;
	}
	private String repaymentName;
	
	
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
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public String getIsNew() {
		return isNew;
	}
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
	public String getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}
	public double getEstimatedAnnualRate() {
		return estimatedAnnualRate;
	}
	public void setEstimatedAnnualRate(double estimatedAnnualRate) {
		this.estimatedAnnualRate = estimatedAnnualRate;
	}
	public double getFinancingAmount() {
		return financingAmount;
	}
	public void setFinancingAmount(double financingAmount) {
		this.financingAmount = financingAmount;
	}
	public int getDeadLine() {
		return deadLine;
	}
	public void setDeadLine(int deadLine) {
		this.deadLine = deadLine;
	}
	public double getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getRepayment() {
		return repayment;
	}
	public void setRepayment(String repayment) {
		this.repayment = repayment;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public double getLimitMoney() {
		return limitMoney;
	}
	public void setLimitMoney(double limitMoney) {
		this.limitMoney = limitMoney;
	}
	public String getNextInterest() {
		return nextInterest;
	}
	public void setNextInterest(String nextInterest) {
		this.nextInterest = nextInterest;
	}
	public String getEndTitme() {
		return endTitme;
	}
	public void setEndTitme(String endTitme) {
		this.endTitme = endTitme;
	}
	public int getRepaymentThis() {
		return repaymentThis;
	}
	public void setRepaymentThis(int repaymentThis) {
		this.repaymentThis = repaymentThis;
	}
	public int getRepaymentNum() {
		return repaymentNum;
	}
	public void setRepaymentNum(int repaymentNum) {
		this.repaymentNum = repaymentNum;
	}
	public int getSendNum() {
		return sendNum;
	}
	public void setSendNum(int sendNum) {
		this.sendNum = sendNum;
	}
	public String getImages() {
		return images;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public String getBusinessLicense() {
		return businessLicense;
	}
	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public int getFuiouStatus() {
		return fuiouStatus;
	}
	public void setFuiouStatus(int fuiouStatus) {
		this.fuiouStatus = fuiouStatus;
	}
	public String getFuiouPs() {
		return fuiouPs;
	}
	public void setFuiouPs(String fuiouPs) {
		this.fuiouPs = fuiouPs;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getFuiouTime() {
		return fuiouTime;
	}
	public void setFuiouTime(String fuiouTime) {
		this.fuiouTime = fuiouTime;
	}
	public String getEnoughTime() {
		return enoughTime;
	}
	public void setEnoughTime(String enoughTime) {
		this.enoughTime = enoughTime;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	
	
	
	
	
}
