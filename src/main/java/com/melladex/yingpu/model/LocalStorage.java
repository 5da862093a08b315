/*
 * Declares an empty class whose only member is a public no-argument constructor.
 */
package com.melladex.yingpu.model;

public class LocalStorage{
	 public LocalStorage() {
    }
}
