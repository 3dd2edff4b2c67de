package com.android.billingclient;

/**
 * Used to check the runtime environment for various platform specific
 * characteristics. Note that checks are based on the existence or
 * non-existence of certain classes.
 */

public abstract class e0 {

  public static final Class a = getClassForName("libcore.io.Memory");
  public static final boolean b =
      getClassForName("org.robolectric.Robolectric") != null;

  public static boolean a() {
    return a != null && !b;
  }

  private static Class getClassForName(String name) {
    try {
      return Class.forName(name);
    } catch (Throwable reason) {
    }

    return null;
  }
}
