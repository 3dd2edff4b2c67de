/*
 * Extends VideoEventSender with messages and commands that take an untyped key and a string value.
 */
package com.mbridge.msdk.video.signal;

public interface CommunicationSignal extends VideoEventSender {


	void sendMessage(Object what, String args);

	void sendCommand(Object key, String value);


}
