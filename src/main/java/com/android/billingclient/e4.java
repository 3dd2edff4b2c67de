package com.android.billingclient;

import com.inmobi.media.mq0;

import java.util.Objects;

/**
 * Implementation of {@link u4} backed by a simple array that reads every
 * other array element, starting at index 0 or 1.
 */
public final class e4 extends u4 {
  public final transient Object[] d;

  /**
   * Whether reading starts at array index 1 instead of 0, and the number of
   * elements.
   */
  public final transient boolean e;
  public final transient int f;

  public e4(Object[] array, int offset, int length) {
    this.d = array;
    this.e = offset != 0;
    this.f = length;
  }

  @Override
  public final int size() {
    return this.f;
  }

  @Override
  public final Object get(int index) {
    int length = this.f;
    if (index >= 0 && index < length) {
      Object result = d[(index << 1) + (this.e ? 1 : 0)];
      return Objects.requireNonNull(result);
    }
    mq0.q(p5.p(index, length));
    return null;
  }

  @Override
  public final boolean c0() {
    return true;
  }
}
