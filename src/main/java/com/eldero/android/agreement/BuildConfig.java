package com.eldero.android.agreement;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.eldero.android.agreement";
  public static final String BUILD_TYPE = "release";
  public static final String URL_USER_AGREEMENT = "https://portal.example/jmopenpub/jmopen_files/webapp/html5/yhxyjglhj/index.html";
  public static final String URL_USER_PRIVACY = "https://portal.example/jmopenpub/jmopen_files/webapp/html5/yszcoypaa/index.html";
}
