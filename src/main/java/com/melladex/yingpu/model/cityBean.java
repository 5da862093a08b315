/*
 * Holds one open city: id, name and initial letter. The id here is a String while UserBean.cityId
 * is an int, so matching them needs converting.
 */
package com.melladex.yingpu.model;

public class cityBean extends BaseBean {
	private String id;
	private String name;
	private String capital; // 首字母

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCapital() {
		return capital;
	}
	public void setCapital(String capital) {
		this.capital = capital;
	}
}
