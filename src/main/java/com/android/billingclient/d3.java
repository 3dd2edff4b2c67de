package com.android.billingclient;

/**
 * Holder of a generated message.
 */
public final class d3 {

  static {
    j6.a();
  }

  /**
   * Instantiates a new message holder.
   *
   * @param initialState the initial state
   */
  public d3(m3 initialState) {
    this.a = initialState;
  }

  public final m3 a;
}
