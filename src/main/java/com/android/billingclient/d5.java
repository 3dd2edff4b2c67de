package com.android.billingclient;

/**
 * Builder created from a default message instance.
 */
public final class d5 extends r2 {
  /**
   * Instantiates a new builder.
   *
   * @param defaultInstance the default instance
   */
  public d5(m3 defaultInstance) {
    super(defaultInstance);
  }
}
