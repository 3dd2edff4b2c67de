/*
 * Callback contract for reporting an integer event id with an untyped payload.
 */
package com.mbridge.msdk.video.module.listener;

public interface ModuleEventListener {

	void notifyEvent(int eventId, Object extraInfo);

}
