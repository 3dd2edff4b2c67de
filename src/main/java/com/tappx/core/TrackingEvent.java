/*
 * Seven tracking events. Ordinals follow declaration order, with SKIPPED first and COMPLETE last.
 */
package com.tappx.core;

public enum TrackingEvent {
   SKIPPED,
   ERROR,
   AD_CLICK,
   FIRST_QUARTILE,
   MIDPOINT,
   THIRD_QUARTILE,
   COMPLETE;

   private TrackingEvent() {
   }
}
