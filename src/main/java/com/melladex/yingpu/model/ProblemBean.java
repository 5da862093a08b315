/*
 * Holds one help question: its title and an HTML answer body, with plain getters and setters and
 * no checks.
 */
package com.melladex.yingpu.model;

public class ProblemBean extends BaseBean {
	private String title;
	private String content; // 内容（HTML）

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
