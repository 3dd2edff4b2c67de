/*
 * View contract for a player surface with a cover, a border view and display state. Callers size,
 * offset and orient it, and show or hide it. They can also read back the border view's geometry
 * and a progress string.
 */
package com.mbridge.msdk.video.signal;

public interface VideoPlayerView {

	void setCover(boolean mIsOpenCacheDisk);

	void setPlayerSize(final int w, final int h);

	void showCover();

	void hideCover();

	void setOffset(int left, int top);

	void setCurrentProgress(String url);

	void setScaleFitXY(int scaleFitXY);

	boolean isPlayerReady();

	void resetView();

	/**
	 * Takes the outer layout edges apart from the border view's own top, left, width and height.
	 */
	void layoutBorderView(int orientation,int top, int left, int right, int bottom,int borderViewTop, int borderViewLeft, int borderViewWidth, int borderViewHeight);

	void setBorderViewSize(int w,int h);

	void setBorderViewVisible(int visible);

	int getBorderViewHeight();

	int getBorderViewLeft();

	int getBorderViewRadius();

	int getBorderViewTop();

	int getBorderViewWidth();

	String getCurrentProgress();

	void setPlayerBackground(int backgroundRridge);

	void setPlayerVisibility(int visibility);

	void setPlayerOrientation(int orientation);

	void setMiniEndCardState(boolean state);

	void setVisible(int px);

	void showMessage(int type,int code, String message);
}
