package com.lanletra;

import np.NPFog;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanletra";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = NPFog.d(1224);
  public static final String VERSION_NAME = "5.20.6";
}
