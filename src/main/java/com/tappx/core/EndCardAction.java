/*
 * Five end-card outcomes, from showing the end card to closing.
 */
package com.tappx.core;

public enum EndCardAction {
    SHOW_ENDCARD,
    SHOW_ENDCARD_OR_LAST_FRAME,
    SHOW_STORE,
    CLOSE_AD,
    PERFORM_CLICK_AND_CLOSE
}
