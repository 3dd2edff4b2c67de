package com.android.billingclient;

public final class c5 {
  public final Object a;
  public final Object b;
  public final Object c;

  /**
   * Holds a key and the two values that were given for it.
   */
  public c5(Object entry1, Object entry2, Object entry3) {
    this.a = entry1;
    this.b = entry2;
    this.c = entry3;
  }

  /**
   * Creates and returns an exception indicating that a new entry conflicts
   * with an existing entry.
   */
  public final IllegalArgumentException a() {
    return new IllegalArgumentException(
        "Multiple entries with same key: "
            + this.a + "="
            + this.b
            + " and " + this.a + "="
            + this.c);
  }
}
