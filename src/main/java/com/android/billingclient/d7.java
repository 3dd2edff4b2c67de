package com.android.billingclient;

import java.util.ArrayList;

/**
 * Message holding a list of subscription product replacement params.
 */
public final class d7 extends m3 {
  public static final int c = 1;

  private q_2 subscriptionProductReplacementParams_ = l7.f;

  /**
   * Adds all given values to the replacement params, first swapping in a
   * list of double the size if the current one can't be changed.
   *
   * @param message the message
   * @param values the values
   */
  public static void p(d7 message,
      ArrayList values) {
    q_2 internalList = message.subscriptionProductReplacementParams_;
    if (!((e6) internalList).b) {
      internalList = internalList.a(internalList.size() << 1);
      message.subscriptionProductReplacementParams_ = internalList;
    }
    r2.c(internalList, values);
  }

  /**
   * Answers the runtime's requests for this message type, selected by {@code method}.
   */
  @Override
  public final Object e(int method) {
    switch (p5.M(method)) {
      case 4: {
        return new w6(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        return new d7();
      }
      case 2: {
        Object[] objects = new Object[] {
          "subscriptionProductReplacementParams_",
          n6.class,
        };
        return new l1(
            DEFAULT_INSTANCE,
            "",
            objects);
      }
      case 6: {
        return m3.j(d7.class);
      }
      default: {
        return null;
      }
    }
  }

  private static final d7 DEFAULT_INSTANCE;
  static {
    d7 defaultInstance = new d7();
    m3.h(
        d7.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
  /**
   * Creates a new builder.
   *
   * @return the builder
   */
  public static w6 q() {
    return (w6) DEFAULT_INSTANCE.e(5);
  }

}
