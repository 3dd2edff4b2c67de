/*
 * Holds the one shared FloatingPopupManager that billing and popup code reach statically.
 */
package com.iap.common.floating.model;

public abstract class FloatingPopupHolder {
    public static final FloatingPopupManager instance = new FloatingPopupManager();
}
