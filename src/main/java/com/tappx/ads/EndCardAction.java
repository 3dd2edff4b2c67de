/*
 * Lists five end-of-video actions, and each constant's ordinal follows its declared order.
 */
package com.tappx.ads;

public enum EndCardAction {
  SHOW_ENDCARD,
  SHOW_ENDCARD_OR_LAST_FRAME,
  SHOW_STORE,
  CLOSE_AD,
  PERFORM_CLICK_AND_CLOSE,
}
