/*
 * Callback contract, extending AdViewCallback, for initialization, mute changes, playback end and
 * errors.
 */
package com.mbridge.msdk.video.signal;

import com.mbridge.msdk.out.AdViewCallback;

public interface VideoSignalListener extends AdViewCallback{

	void onInitSuccess();

	void onAudioChanged(boolean muted);

	void onEnded();

	void onError(int code, String msg);

}
