package com.altarel.youyan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.altarel.youyan";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 262;
  public static final String VERSION_NAME = "2.6.2";
}
