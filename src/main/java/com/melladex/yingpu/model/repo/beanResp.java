/*
 * An empty BaseBean subclass with an empty nested DataBean; neither adds anything.
 */
package com.melladex.yingpu.model.repo;

import com.melladex.yingpu.model.BaseBean;

public class beanResp extends BaseBean {

	public static class DataBean extends BaseBean {
	}
}
