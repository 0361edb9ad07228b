/*
 * Holds the name of the custom permission declared for receiving push messages.
 */
package com.syredor.android.WisdomRoad;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送相关
     */
    public static final String JPUSH_MESSAGE = "com.syredor.android.WisdomRoad.permission.JPUSH_MESSAGE";
  }
}
