package com.android.billingclient;

/**
 * Message holding the type of feature to query.
 */
public final class d4 extends m3 {
  public static final int c = 1;

  private int bitField0_;

  private int featureType_;

  /**
   * Answers the runtime's requests for this message type, selected by {@code method}.
   */
  @Override
  public final Object e(int method) {
    switch (p5.M(method)) {
      case 4: {
        return new e3(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        return new d4();
      }
      case 2: {
        Object[] objects = new Object[] {
          "bitField0_",
          "featureType_",
          n_2.f,
        };
        return new l1(
            DEFAULT_INSTANCE,
            "",
            objects);
      }
      case 6: {
        return m3.j(d4.class);
      }
      default: {
        return null;
      }
    }
  }

  private static final d4 DEFAULT_INSTANCE;
  static {
    d4 defaultInstance = new d4();
    m3.h(
        d4.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
  /**
   * Sets the feature type.
   *
   * @param message the message
   * @param featureType the feature type
   */
  public static void p(d4 message, w3 featureType) {
    message.getClass();
    message.featureType_ = featureType.b;
    message.bitField0_ |= 0x00000001;
  }

  /**
   * Creates a new builder.
   *
   * @return the builder
   */
  public static e3 q() {
    return (e3) DEFAULT_INSTANCE.e(5);
  }
}
