/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package com.mbridge.msdk.video.bt.module.listener;

public interface BtModuleListener {
}
