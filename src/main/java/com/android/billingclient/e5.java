package com.android.billingclient;

import java.util.Objects;

/**
 * Message holding an id.
 */
public final class e5 extends m3 {
  public static final int c = 1;

  private int bitField0_;

  private String id_ = "";

  /**
   * Sets the id.
   *
   * @param message the message
   * @param value the value
   */
  public static void p(e5 message, String value) {
    message.getClass();
    Objects.requireNonNull(value);
    message.bitField0_ |= 0x00000001;
    message.id_ = value;
  }

  /**
   * Answers the runtime's requests for this message type, selected by {@code method}.
   */
  @Override
  public final Object e(int method) {
    switch (p5.M(method)) {
      case 4: {
        return new w4(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        return new e5();
      }
      case 2: {
        Object[] objects = new Object[] {
          "bitField0_",
          "",
        };
        return new l1(
            DEFAULT_INSTANCE,
            "",
            objects);
      }
      case 6: {
        return m3.j(e5.class);
      }
      default: {
        return null;
      }
    }
  }

  private static final e5 DEFAULT_INSTANCE = new e5();

  static {
    m3.h(
        e5.class, DEFAULT_INSTANCE);
  }

  /**
   * Creates a new builder.
   *
   * @return the builder
   */
  public static w4 q() {
    return (w4) DEFAULT_INSTANCE.e(5);
  }

}
