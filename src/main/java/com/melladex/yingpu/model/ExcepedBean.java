/*
 * Holds one entry's interest amount along with its project name, project code and account date.
 * Each value passes through a plain getter and setter with no checks. Because it extends BaseBean,
 * the object can be serialized.
 */
package com.melladex.yingpu.model;

public class ExcepedBean extends BaseBean {
	private double interest;
	private String projectName;
	/**
	 * Kept as a string, and nothing here parses or checks its format.
	 */
	private String accountDate;
	private String projectCode;
	public double getInterest() {
		return interest;
	}
	public void setInterest(double interest) {
		this.interest = interest;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getAccountDate() {
		return accountDate;
	}
	public void setAccountDate(String accountDate) {
		this.accountDate = accountDate;
	}
	public String getProjectCode() {
		return projectCode;
	}
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	
	
	
}
