package com.android.billingclient;

/**
 * Builder created from a default message instance.
 */
public final class c7 extends r2 {
  /**
   * Instantiates a new builder.
   *
   * @param defaultInstance the default instance
   */
  public c7(m3 defaultInstance) {
    super(defaultInstance);
  }
}
