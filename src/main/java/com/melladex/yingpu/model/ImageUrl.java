/*
 * Holds the list of file addresses, null until set.
 */
package com.melladex.yingpu.model;

import java.util.List;

public class ImageUrl extends BaseBean {
	private List<String> url; // 上传后的文件地址

	public List<String> getUrl() {
		return url;
	}
	public void setUrl(List<String> url) {
		this.url = url;
	}
}
