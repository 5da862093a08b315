/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.melladex.yingpu;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.melladex.yingpu.permission.JPUSH_MESSAGE";
  }
}
