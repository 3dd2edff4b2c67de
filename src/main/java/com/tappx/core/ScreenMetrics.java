/*
 * Reads the default display size and density once, at construction, to derive the long-to-short
 * side ratio and the screen area in density-independent pixels.
 */
package com.tappx.core;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenMetrics {

	public final int screenArea;
	public final double aspectRatio;

	public ScreenMetrics(Context context) {

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		float screenDensity = context.getResources().getDisplayMetrics().density;

		// A zero or negative density falls back to 1, so the divisions below stay positive and
		// finite.
		if (screenDensity <= 0) {

			screenDensity = 1;

		}

		// Taking the max and min makes both results the same in portrait and landscape.
		int maxDisplay = Math.max(screenWidth, screenHeight);
		int minDisplay = Math.min(screenWidth, screenHeight);
		// Example: 1080 by 2340 pixels at density 2.75 gives a ratio of 2340/1080 ≈ 2.17 and an
		// area of (1080/2.75)·(2340/2.75) ≈ 334175, truncated to an int.
		this.aspectRatio = (double) maxDisplay / minDisplay;
		// Screen area in density-independent pixels
		this.screenArea = (int) ((minDisplay / screenDensity) * (maxDisplay / screenDensity));

	}

}
