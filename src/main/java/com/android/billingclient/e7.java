/*
 * Looks up String.encodedLength(Charset) by reflection once, when the class loads. i then calls it
 * with UTF-8 to get the encoded length of a string.
 */
package com.android.billingclient;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Measures the UTF-8 length of a string through
 * {@code String.encodedLength(Charset)}, which is looked up by reflection.
 */
public final class e7 extends g6 {
  public static final Method j;

  static {
    Method encodedLengthMethodTmp = null;
    try {
      Class[] encodedLengthSignature = new Class[] {Charset.class};
      encodedLengthMethodTmp = String.class.getMethod("encodedLength", encodedLengthSignature);
    } catch (ReflectiveOperationException reason) {
    }

    // Stays null when the lookup fails, since the exception above is caught and dropped.
    j = encodedLengthMethodTmp;
  }

  @Override
  public final int i(String str) {
    try {
      return (Integer)(j.invoke(str, StandardCharsets.UTF_8));
    } catch (ReflectiveOperationException reason) {
      // Reflective failures go to f.p; 0 is returned only if that call returns normally.
      com.amazon.b.a.a.f.p(reason);
      return 0;
    }
  }

  public e7(byte b) {
    super(b);
  }
}
