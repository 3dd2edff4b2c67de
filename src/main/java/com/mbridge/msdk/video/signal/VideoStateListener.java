/*
 * Callback contract for integer state changes and progress updates.
 */
package com.mbridge.msdk.video.signal;

public interface VideoStateListener {

	void onStateChanged(int state);


	void onProgressChanged(int progress);
}
