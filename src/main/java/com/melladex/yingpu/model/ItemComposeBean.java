/*
 * Holds one slice of a breakdown: a name, its share as a float and its colour as text.
 */
package com.melladex.yingpu.model;

public class ItemComposeBean extends BaseBean {
	private String name; // 公司名称
	private float rate; // 占比
	/**
	 * Text such as "#FF8800"; nothing here checks the format.
	 */
	private String color; // 颜色 #RRGGBB

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public float getRate() {
		return rate;
	}
	public void setRate(float rate) {
		this.rate = rate;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
}
