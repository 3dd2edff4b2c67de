/*
 * Holds one AdUnitQueue in a static field, created when the class initializes.
 */
package com.mbridge.msdk.internal.unitcache;

public abstract class UnitQueueHolder {
  public static final AdUnitQueue sharedQueue = new AdUnitQueue();
}
