/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.mbridge.msdk.video.module;

public interface VideoModuleMarker {
}
