package com.torvibex.secim_musahit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvibex.secim_musahit";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.14";
  public static final int VERSION_CODE = 24;
}
