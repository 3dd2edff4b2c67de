/*
 * Controller contract that adds activity binding, initialization, playback, URL loading, status
 * notification and text queries to event reporting.
 */
package com.mbridge.msdk.video.signal;

import android.app.Activity;

public interface VideoSignalController extends VideoEventSender {

	void setActivity(Activity mContext);

	String init();

	void play();

	void pause();

	String getCurrentUrl();

	void loadUrl(String url);

	void notifyStatus(int type, String value);

    String getVideoInfo();

	String getTimeText(int duration);


}
