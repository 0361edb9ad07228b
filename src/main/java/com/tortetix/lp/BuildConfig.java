package com.tortetix.lp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.tortetix.lp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.1.0";
  // Fields from product flavor: product
  public static final String BASE_URL = "https://portal.example/lupeinew/renren-fast";
  public static final String BASE_rl = "http://203.0.113.156:18088";
  public static final String BASE_rl_new = "http://203.0.113.156:18088";
  // Fields from build type: release
  public static final String LIBRARY_PACKAGE_NAME = "com.tortetix.lp";
}
