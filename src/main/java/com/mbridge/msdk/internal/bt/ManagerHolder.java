/*
 * Holds the one shared BTManager, created when this class initializes.
 */
package com.mbridge.msdk.internal.bt;

public abstract class ManagerHolder {
    public static final BTManager manager = new BTManager();
}
