/*
 * Serializable parent for the model beans, fixing one serialization version number.
 */
package com.melladex.yingpu.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
	
	private static final long serialVersionUID = 59231L;
	
	
}
