package me.elravia.health.elravia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "sample.elravia.health.elravia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4075;
  public static final String VERSION_NAME = "4.6.6";
}
