/*
 * Holds this app package's custom permission names as string constants, grouped in a nested class
 * named permission.
 */
package com.lanrotro.plsh;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lanrotro.plsh.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.lanrotro.plsh.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.lanrotro.plsh.permission.MIPUSH_RECEIVE";
  }
}
