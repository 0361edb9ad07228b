package com.syredor.android.WisdomRoad;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.syredor.android.WisdomRoad";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 112;
  public static final String VERSION_NAME = "2.5.1";
  public static final String BASE_URL = "http://203.0.113.11:18088";
  public static final String CLEAN_URL = "http://203.0.113.20:8088/wrecker_rescue_supervise";
}
