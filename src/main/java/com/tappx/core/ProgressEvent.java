/*
 * Labeled progress point ordered by its progress value. The two-argument constructor passes kind 1
 * to the base, and the three-argument one passes 2.
 */
package com.tappx.core;

import java.util.Locale;

public final class ProgressEvent extends TaggedValue implements Comparable {
  public final float progress;

  public ProgressEvent(final String label, final float progress) {
    super(label, 1);
    this.progress = progress;
  }

  public ProgressEvent(final String label, final float progress, int type) {
    super(label, 2);
    this.progress = progress;
  }

  @Override
  public final int compareTo(final Object other) {
    final ProgressEvent progressEvent = (ProgressEvent) other;
    return Double.compare(this.progress, progressEvent.progress);
  }

  @Override
  public final String toString() {
    // "%2f" sets a width of 2 with six decimals, so 0.5 prints as "0.500000: label".
    return String.format(Locale.US, "%2f: %s", this.progress, this.label);
  }
}
