/*
 * Holds one banner: its image and where a tap leads.
 */
package com.melladex.yingpu.model;

public class LunboBean extends BaseBean {
	private String image; // 图片地址
	private int skipType; // 1-网页 2-项目详情 3-公告详情
	/**
	 * Read together with skipType: a web address for type 1, an id kept as text for types 2 and 3.
	 */
	private String item; // 网页地址，或项目/公告Id

	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public int getSkipType() {
		return skipType;
	}
	public void setSkipType(int skipType) {
		this.skipType = skipType;
	}
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
}
