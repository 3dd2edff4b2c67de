/*
 * Holds the one shared FloatingBall, created when this class is first loaded.
 */
package com.iap.common.floating;

public abstract class FloatHolder {
    public static final FloatingBall instance = new FloatingBall();
}
