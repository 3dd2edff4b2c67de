package com.android.billingclient;

/**
 * Builder created from a default message instance.
 */
public final class d8 extends r2 {
  /**
   * Instantiates a new builder.
   *
   * @param defaultInstance the default instance
   */
  public d8(m3 defaultInstance) {
    super(defaultInstance);
  }
}
