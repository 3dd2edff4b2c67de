/*
 * Contract for forwarding host lifecycle, configuration, visibility and back-press events, and for
 * reporting an orientation as an int.
 */
package com.mbridge.msdk.video.signal;

import android.content.res.Configuration;

public interface VideoConfigurationCallback {

	int getOrientation();

	void onConfigurationChanged(Configuration newConfig);

	void onResume();

	void onPause();

	void onDestroy();

	void onVisibilityChanged(int visibility);

	void onBackPressed();


}
