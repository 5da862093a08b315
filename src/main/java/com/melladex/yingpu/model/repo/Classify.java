/*
 * An empty subclass of BaseBean that adds no fields or behaviour.
 */
package com.melladex.yingpu.model.repo;

import com.melladex.yingpu.model.BaseBean;

public class Classify extends BaseBean {

}
