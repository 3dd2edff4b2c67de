/*
 * Declares a message type holding an int status, a details string and a bit field. e answers the
 * runtime's requests, and the class registers its shared default instance with m3.h when it loads.
 */
package com.android.billingclient;

/**
 * Message holding a status and additional details.
 */
public final class c6 extends m3 {
  public static final int c = 1;

  public static final int d = 2;

  private int bitField0_;

  private int status_;

  private String additionalDetails_ = "";

  /**
   * Answers the runtime's requests for this message type, selected by {@code method}.
   */
  @Override
  public final Object e(int method) {
    switch (p5.M(method)) {
      case 4: {
        return new o_2(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        return new c6();
      }
      case 2: {
        // Field names in the order l1 receives them, with n_2.i placed right after status_.
        Object[] objects = new Object[] {
          "bitField0_",
          "status_",
          n_2.i,
          "additionalDetails_",
        };
        return new l1(
            DEFAULT_INSTANCE,
            "",
            objects);
      }
      case 6: {
        return m3.j(c6.class);
      }
      default: {
        return null;
      }
    }
  }

  /**
   * Static initializers run in textual order, so this is assigned before the block below hands it
   * to m3.h.
   */
  private static final c6 DEFAULT_INSTANCE = new c6();

  static {
    m3.h(
        c6.class, DEFAULT_INSTANCE);
  }
}
