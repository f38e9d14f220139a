/*
 * Holds the JPush message permission name as a string constant.
 */
package com.zenbenia.cc_nn_3m4k;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.evrolor.huaxin_erp.permission.JPUSH_MESSAGE";
  }
}
