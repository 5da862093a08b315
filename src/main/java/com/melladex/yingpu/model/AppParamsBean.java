/*
 * Version-check settings persisted by ORMLite. The class holds data only, with plain accessors and
 * no checks.
 */
package com.melladex.yingpu.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * App version settings from GET_CONFIG, kept as the single row of their local table.
 */
@DatabaseTable
public class AppParamsBean extends BaseBean {
	/**
	 * Assigned by the database on insert, so a new object holds 0 until it is stored.
	 */
	@DatabaseField(generatedId = true)
	private int _id; // 本地表主键
	/**
	 * ORMLite names each column after its field, so renaming any of these fields changes the
	 * column it reads and writes.
	 */
	@DatabaseField
	private String appVersionNumber; // 最新版本号
	@DatabaseField
	private String appVersionQiangzhiNumber; // 强制更新版本号
	@DatabaseField
	private String appExplain; // 更新说明
	@DatabaseField
	private String apkUrl; // 安装包下载地址

	public String getAppVersionNumber() {
		return appVersionNumber;
	}
	public void setAppVersionNumber(String appVersionNumber) {
		this.appVersionNumber = appVersionNumber;
	}
	public String getAppVersionQiangzhiNumber() {
		return appVersionQiangzhiNumber;
	}
	public void setAppVersionQiangzhiNumber(String appVersionQiangzhiNumber) {
		this.appVersionQiangzhiNumber = appVersionQiangzhiNumber;
	}
	public String getAppExplain() {
		return appExplain;
	}
	public void setAppExplain(String appExplain) {
		this.appExplain = appExplain;
	}
	public String getApkUrl() {
		return apkUrl;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
}
