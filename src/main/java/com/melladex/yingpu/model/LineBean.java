/*
 * Holds one term in months, where 0 has the special meaning noted on the field.
 */
package com.melladex.yingpu.model;

public class LineBean extends BaseBean {
	private int deadline; // 项目期限（月），0-新人专享

	public int getDeadline() {
		return deadline;
	}
	public void setDeadline(int deadline) {
		this.deadline = deadline;
	}
}
