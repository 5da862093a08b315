/*
 * Holds one notice as the server returns it: an id, title, summary, icon address, HTML body and
 * creation time, each read and set through plain getters and setters, with no checks or conversion
 * of the values.
 */
package com.melladex.yingpu.model;

public class NoticeBean extends BaseBean {
	private int id;
	private String title;
	private String descr; // 摘要
	private String icon; // 图标地址
	private String content; // 内容（HTML）
	/**
	 * The creation time stays text and is never parsed here.
	 */
	private String createTime;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
