/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.mbridge.msdk.video.dynview.listener;

public interface DynViewCallback {
}
