/*
 * Holds permission name constants as strings in the nested permission class, so other code can
 * refer to these manifest permissions by field instead of repeating the literal names.
 */
package com.syvero.toon;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.syvero.beijingqingliantoon.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.syvero.beijingqingliantoon.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.syvero.beijingqingliantoon.permission.MIPUSH_RECEIVE";
    public static final String beijingqingliantoon = "getui.permission.GetuiService.com.syvero.beijingqingliantoon";
    public static final String center = "com.syvero.beijingqingliantoon.permission.service.center";
  }
}
