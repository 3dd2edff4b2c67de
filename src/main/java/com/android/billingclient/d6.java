package com.android.billingclient;

import java.util.Objects;

/**
 * Client event message. It holds client meta information, a flag state and
 * one event out of several event types.
 */
public final class d6 extends m3 {
  public static final int c = 1;

  public static final int d = 2;

  public static final int e = 3;

  public static final int f = 4;

  public static final int g = 5;

  public static final int h = 7;

  public static final int i = 8;

  public static final int j = 9;

  public static final int k = 6;

  private int bitField0_;

  private Object event_;

  private int eventCase_ = 0;

  private w7 clientMetaInfo_;

  private x flagState_;

  /**
   * Answers the runtime's requests for this message type, selected by {@code method}.
   */
  @Override
  public final Object e(int method) {
    switch (p5.M(method)) {
      case 4: {
        return new v5(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        return new d6();
      }
      case 2: {
        Object[] objects = new Object[] {
          "event_",
          "eventCase_",
          "bitField0_",
          "clientMetaInfo_",
          k3.class,
          q4.class,
          a8.class,
          j2.class,
          "flagState_",
          p7.class,
          u6.class,
          t.class,
        };
        return new l1(
            DEFAULT_INSTANCE,
            "",
            objects);
      }
      case 6: {
        return m3.j(d6.class);
      }
      default: {
        return null;
      }
    }
  }

  private static final d6 DEFAULT_INSTANCE;
  static {
    d6 defaultInstance = new d6();
    m3.h(
        d6.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
  /**
   * Sets the event to a {@link t} (event case 9).
   *
   * @param message the message
   * @param value the value
   */
  public static void p(d6 message, t value) {
    message.event_ = value;
    message.eventCase_ = 9;
  }

  /**
   * Sets the event to a {@link j2} (event case 5).
   *
   * @param message the message
   * @param value the value
   */
  public static void q(d6 message, j2 value) {
    message.event_ = value;
    message.eventCase_ = 5;
  }

  /**
   * Sets the event to a {@link k3} (event case 2).
   *
   * @param message the message
   * @param value the value
   */
  public static void r(d6 message, k3 value) {
    message.getClass();
    Objects.requireNonNull(value);
    message.event_ = value;
    message.eventCase_ = 2;
  }

  /**
   * Sets the event to a {@link q4} (event case 3).
   *
   * @param message the message
   * @param value the value
   */
  public static void s(d6 message,
      q4 value) {
    message.getClass();
    Objects.requireNonNull(value);
    message.event_ = value;
    message.eventCase_ = 3;
  }

  /**
   * Sets the event to a {@link u6} (event case 8).
   *
   * @param message the message
   * @param value the value
   */
  public static void t(d6 message, u6 value) {
    message.event_ = value;
    message.eventCase_ = 8;
  }

  /**
   * Sets the event to a {@link p7} (event case 7).
   *
   * @param message the message
   * @param value the value
   */
  public static void u(d6 message, p7 value) {
    message.getClass();
    Objects.requireNonNull(value);
    message.event_ = value;
    message.eventCase_ = 7;
  }

  /**
   * Sets the client meta info.
   *
   * @param message the message
   * @param value the value
   */
  public static void v(d6 message, w7 value) {
    message.getClass();
    Objects.requireNonNull(value);
    message.clientMetaInfo_ = value;
    message.bitField0_ |= 1;
  }

  /**
   * Sets the event to an {@link a8} (event case 4).
   *
   * @param message the message
   * @param value the value
   */
  public static void w(d6 message, a8 value) {
    message.event_ = value;
    message.eventCase_ = 4;
  }

  /**
   * Creates a new builder.
   *
   * @return the builder
   */
  public static v5 x() {
    return (v5) DEFAULT_INSTANCE.e(5);
  }

}
