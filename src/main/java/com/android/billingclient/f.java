package com.android.billingclient;

import java.util.Arrays;

/**
 * Copies a range of a byte array, in a way selected by its mode.
 */
public final class f implements e_2 {
  public final byte a;

  /**
   * @param byteArray the mode; 2 copies with {@link Arrays#copyOfRange},
   * any other value with {@link System#arraycopy}.
   */
  public f(byte byteArray) {
    super();
    this.a = byteArray;
  }

  /**
   * Returns a copy of part of the given array.
   *
   * @param bytes Incoming byte array.
   * @param startIndex Index of the first byte to copy.
   * @param length Number of bytes to copy.
   * @return The copied bytes.
   */
  public final byte[] a(byte[] bytes, int startIndex, int length) {
    switch (a) {
      case 2:
        return Arrays.copyOfRange(bytes, startIndex, startIndex + length);
      default:
        byte[] result = new byte[length];
        System.arraycopy(bytes, startIndex, result, 0, length);
        return result;
    }
  }
}
