package com.android.billingclient;

/**
 * Builder for {@link d4}.
 */
public final class e3 extends r2 {
  /**
   * Instantiates a new builder.
   *
   * @param defaultInstance the default instance
   */
  public e3(m3 defaultInstance) {
    super(defaultInstance);
  }
}
