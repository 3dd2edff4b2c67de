/*
 * A second empty interface in this package; it declares no methods at all.
 */
package com.mbridge.msdk.video.bt.module.listener;

public interface BtModuleAltListener {
}
