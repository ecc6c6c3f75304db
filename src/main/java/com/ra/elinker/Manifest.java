/*
 * Holds the app's custom permission names as string constants, covering push messages and a push
 * content provider, so other code can refer to them instead of repeating literal strings.
 */
package com.ra.elinker;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.ra.elinker.permission.C2D_MESSAGE";
    public static final String MESSAGE="com.ra.elinker.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.ra.elinker.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG="com.ra.elinker.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER="com.ra.elinker.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER="com.ra.elinker.permission.PUSH_WRITE_PROVIDER";
  }
}
