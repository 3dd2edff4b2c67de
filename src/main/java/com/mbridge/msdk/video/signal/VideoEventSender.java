/*
 * Base contract for reporting events and errors, each as an integer with a string.
 */
package com.mbridge.msdk.video.signal;

public interface VideoEventSender {


    void reportEvent(int service, String extraInfo);

	void reportError(int code, String extraInfo);

}
