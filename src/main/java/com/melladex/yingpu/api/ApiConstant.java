/*
 * Declares a single shared constant: the plain-HTTP base address of the API.
 */
package com.melladex.yingpu.api;

public interface ApiConstant {
	
	public static final String BASE_URL = "http://203.0.113.10/";

}
