/*
 * Holds one notification with its read flag and tap target, through plain accessors and no logic.
 */
package com.melladex.yingpu.model;

public class MessageBean extends BaseBean {
	private int id;
	private String content;
	private String createTime;
	/**
	 * Stored as text, not a boolean, so callers must compare strings.
	 */
	private String isRead; // 是否已读： 是/否
	/**
	 * Its codes are not described by this class.
	 */
	private int pushType; // 跳转类型
	private String url; // 跳转地址
	/**
	 * An int id read together with pushType.
	 */
	private int itemId; // 跳转对象Id

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public int getPushType() {
		return pushType;
	}
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
