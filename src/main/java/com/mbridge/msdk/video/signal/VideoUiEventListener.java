/*
 * Receives UI-side notifications for action results, page changes, rectangle and URL changes, and
 * takes a ProgressData through setModuleHandler.
 */
package com.mbridge.msdk.video.signal;

import com.mbridge.msdk.video.module.ProgressData;

public interface VideoUiEventListener {

	void onActionResult(int ret, String arg);

	void onPageChanged(int action);

	void setModuleHandler(ProgressData progressData);

	void onRectChanged(int orientation,int w,int h,int r);

    void onUrlChanged(String url);

}
