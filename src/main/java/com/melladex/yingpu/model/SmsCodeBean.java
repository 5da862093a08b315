/*
 * Carries the SMS verification code the server returns, as text.
 */
package com.melladex.yingpu.model;

public class SmsCodeBean extends BaseBean {
	private String content; // 短信验证码

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
