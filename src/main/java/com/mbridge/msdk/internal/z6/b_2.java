/*
 * Gives a cue timeline with a single event time at zero: a(timeUs) returns index 0 for negative
 * times and -1 otherwise, and b(timeUs) returns the stored list (empty or one cue) from zero
 * onward.
 */
package com.mbridge.msdk.internal.z6;

import java.util.Collections;
import java.util.List;

// Holds at most one cue, shown from time zero onward.
public final class b_2 implements com.mbridge.msdk.internal.s6.b_2 {

  public static final b_2 c = new b_2();

  public final List b;

  public b_2() {
    b = Collections.EMPTY_LIST;
  }

  public b_2(com.mbridge.msdk.playercommon.exoplayer2.text.a_2 cue) {
    b = Collections.singletonList(cue);
  }

  @Override
  public final int a_7() {
    return 1;
  }

  @Override
  public final int a(long timeUs) {
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public final long a_8(int index) {
    com.lanletra.bjnp.Checks.checkArgument(index == 0);
    return 0;
  }

  @Override
  public final List b(long timeUs) {
    return timeUs >= 0 ? b : Collections.EMPTY_LIST;
  }

}
