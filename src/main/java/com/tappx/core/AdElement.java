/*
 * Seven kinds of on-screen ad element, ending with a catch-all OTHER.
 */
package com.tappx.core;

public enum AdElement {
    CLOSE_BUTTON,
    COUNTDOWN_TIMER,
    PRIVACY_INFO,
    VIDEO_CONTROLS,
    NOT_VISIBLE,
    AD_PROGRESS,
    OTHER
}
