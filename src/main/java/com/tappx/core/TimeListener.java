/*
 * Callback for a single elapsed-time value; InterstitialLoadCallback passes it the load timing's
 * elapsed field.
 */
package com.tappx.core;

public interface TimeListener {

	void onElapsed(long value);

}
