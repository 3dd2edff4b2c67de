/*
 * Immutable start and end time pair; the shared instance UNSET holds -9223372036854775807 in both
 * fields.
 */
package io.bidmachine.media3.exoplayer.image;

public final class g_2 {
  public static final g_2 UNSET = new g_2(-9223372036854775807L, -9223372036854775807L);
  public final long startTimeUs;
  public final long endTimeUs;

  public g_2(long startTimeUs, long endTimeUs) {
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
  }
}
