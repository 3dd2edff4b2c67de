/*
 * Builds print preview pages for a web page picture, using the paper, margin, orientation and
 * position settings of ActivityPrint. onCreate takes the picture handed over through
 * ActivityWeb.lastPicture and restores the scaling choice from preferences. getPreviewPages
 * converts paper size and margins to pixels, swaps axes when picture and paper orientation differ,
 * then scales, places and splits the picture into pages. The scaling choice also heads the
 * settings rows and the mode summary.
 */
package com.lanletra;

import android.content.res.Resources;
import android.graphics.Picture;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Vector;

public class ActivityPrintWeb extends ActivityPrint {
	public Picture picture;
	public String[] scalingNames;

	/**
	 * Index into scalingNames: 0 actual size, 1 scale to fit, 2 shrink to fit, 3 custom.
	 */
	public int scalingIndex = 2;
	/**
	 * Percentage, used only when scalingIndex is 3.
	 */
	public int customScale = 100;

	@Override
	public final Vector getPreviewPages() {
		Vector itemVector = new Vector();

		if (picture != null) {
			// Paper values count 254 to the inch, so at 160 dpi a 2100-unit side becomes
			// 2100*160/254 = 1322 pixels.
			final int dpi = (int)(160 * this.getResources().getDisplayMetrics().density);

			final int width = picture.getWidth();
			final int height = picture.getHeight();

			// A zero-sized picture yields no pages, and this check keeps the later divisions by
			// width and height away from zero.
			if (width != 0 && height != 0) {

				final int paperWidth = paperSize.widthUnits;
				final int paperHeight = paperSize.borderless ? paperSize.originalHeight : paperSize.heightUnits;

				boolean widePaper = (paperWidth > paperHeight);

				// Base margin is a 36th of the shorter side, e.g. 2100/36 = 58; choices 3 and 4
				// use twice and three times it, 0 none, 1 the paper's own margins.
				final int m = Math.min(paperWidth, paperHeight) / 36;

				int mLeft, mTop, mRight, mBottom;

				switch (marginIndex) {
					case 0: {
						mLeft = 0;
						mTop = 0;
						mRight = 0;
						mBottom = 0;
						break;
					}
					case 1: {
						mLeft = paperSize.marginLeft;
						mTop = paperSize.marginTop;
						mRight = paperSize.marginRight;
						mBottom = paperSize.marginBottom;
						break;
					}
					case 3: {
						mLeft = m << 1;
						mTop = m << 1;
						mRight = m << 1;
						mBottom = m << 1;
						break;
					}
					case 4: {
						mLeft = m * 3;
						mTop = m * 3;
						mRight = m * 3;
						mBottom = m * 3;
						break;
					}
					default: {
						mLeft = m;
						mTop = m;
						mRight = m;
						mBottom = m;
						break;
					}
				}

				mLeft = mLeft * dpi / 254;
				mTop = mTop * dpi / 254;
				mRight = mRight * dpi / 254;
				mBottom = mBottom * dpi / 254;

				final int pageWidth = paperWidth * dpi / 254;
				final int pageHeight = paperHeight * dpi / 254;

				// 2 = landscape, 0 = follow the picture's shape
				final boolean wideImage = (orientationIndex == 2 || (orientationIndex == 0 && width > height));

				int originalPageWidth, originalPageHeight;
				int pageLeft, pageTop, pageRight, pageBottom;

				// When picture and paper orientation differ, the page is laid out turned, so width
				// and height swap and each margin moves to a neighbouring side; the rotatable flag
				// picks the direction.
				if (wideImage ^ widePaper) {
					originalPageWidth = pageHeight;
					originalPageHeight = pageWidth;
					if (paperSize.rotatable ? !widePaper : widePaper) {
						// rotate margins one way
						pageLeft = mBottom;
						pageTop = mLeft;
						pageRight = mTop;
						pageBottom = mRight;
					}
					else {
						// rotate margins the other way
						pageLeft = mTop;
						pageTop = mRight;
						pageRight = mBottom;
						pageBottom = mLeft;
					}
				}
				else {
					originalPageWidth = pageWidth;
					originalPageHeight = pageHeight;
					pageLeft = mLeft;
					pageTop = mTop;
					pageRight = mRight;
					pageBottom = mBottom;
				}

				final int pageWidthWithoutMargins = originalPageWidth - (pageLeft + pageRight);
				final int pageHeightWithoutMargins = originalPageHeight - (pageTop + pageBottom);

				final int outWidth, outHeight;

				// Custom scaling multiplies by the percentage. Otherwise the picture fills the
				// printable height unless that makes it too wide, in which case it fills the
				// width: 800x600 into 1200x1700 gives 800*1700/600 = 2266, too wide, so 1200x900.
				if (scalingIndex == 3) {
					outWidth = width * customScale / 100;
					outHeight = height  * customScale / 100;
				}
				else if (scalingIndex == 0
					|| (scalingIndex == 2 && width < pageWidthWithoutMargins)) {
					outWidth = width;
					outHeight = height;
				}
				else if (height < pageHeightWithoutMargins) {
					if (width * pageHeightWithoutMargins / height < pageWidthWithoutMargins) {
						outWidth = width * pageHeightWithoutMargins / height;
						outHeight = pageHeightWithoutMargins;
					}
					else {
						outWidth = pageWidthWithoutMargins;
						outHeight = height * pageWidthWithoutMargins / width;
					}
				}
				else {
					outWidth =  pageWidthWithoutMargins;
					outHeight = height * pageWidthWithoutMargins / width;
				}

				// Borderless paper takes its height from the scaled picture and margins, and the
				// assignment also updates originalPageHeight for the placement and paging below.
				if (paperSize.borderless) {
					if (wideImage == widePaper) {
						// fit the page length to the picture
						paperSize.heightUnits = (originalPageHeight = outHeight + pageTop + pageBottom) * 254 / dpi;
					}
				}

				final int mx = originalPageWidth - pageLeft - pageRight;
				final int my = originalPageHeight - pageTop - pageBottom;

				int x, y;

				// x goes negative when the picture is wider than the printable area. y is clamped
				// to 0 in every case.
				switch (positionIndex) {
					case 1: {
						x = 0;
						y = 0;
						break;
					}
					case 2: {
						x = (mx - outWidth) / 2;
						y = 0;
						break;
					}
					case 3: {
						x = mx - outWidth;
						y = 0;
						break;
					}
					case 4: {
						x = 0;
						y = outHeight < my ? (my - outHeight) / 2 : 0;
						break;
					}
					case 5: {
						x = mx - outWidth;
						y = outHeight < my ? (my - outHeight) / 2 : 0;
						break;
					}
					case 6: {
						x = 0;
						y = outHeight >= my ? 0 : my - outHeight;
						break;
					}
					case 7: {
						x = (mx - outWidth) / 2;
						y = outHeight >= my ? 0 : my - outHeight;
						break;
					}
					case 8: {
						x = mx - outWidth;
						y = outHeight >= my ? 0 : my - outHeight;
						break;
					}
					case 0: {
						x = (mx - outWidth) / 2;
						y = outHeight < my ? (my - outHeight) / 2 : 0;
						break;
					}
					default: {
						x = 0;
						y = 0;
						break;
					}
				}

				int remainingHeight = outHeight;
				int pageIndex = 0;

				// One page per printable height, rounding up: 900 pixels with 500 printable per
				// page gives pages 0 and 1. Nothing is drawn between beginRecording and
				// endRecording here; the page's content rests on the values given to
				// WebPagePicture.
				while (remainingHeight > 0) {
					Picture page = new WebPagePicture(this, pageLeft, pageTop, pageRight, pageBottom, x, y, pageIndex, outWidth, outHeight);

					page.beginRecording(originalPageWidth, originalPageHeight);
					page.endRecording();

					itemVector.add(new PageItem(page));

					remainingHeight -= originalPageHeight - pageTop - pageBottom;
					pageIndex++;
				}
			}
		}

		return itemVector;
	}

	@Override
	public final ArrayList buildSettingRows() {
		ArrayList list = super.buildSettingRows();

		// Index 0 puts scaling ahead of the rows built by ActivityPrint.
		list.add(0, new ScalingDialogAction(this, getString(R.string.menu_page_scaling), scalingNames[scalingIndex], (byte) 1));

		return list;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Clearing the static releases the handed-over picture; if it was null, getPreviewPages
		// returns no pages.
		picture = ActivityWeb.lastPicture;
		ActivityWeb.lastPicture = null;

		Resources res = getResources();
		scalingNames = new String[] {
			res.getString(R.string.menu_page_scaling_actual_size),
			res.getString(R.string.menu_page_scaling_scale_to_fit),
			res.getString(R.string.menu_page_scaling_shrink_to_fit),
			res.getString(R.string.menu_page_scaling_custom_scaling),
		};

		// scalingIndex indexes scalingNames, so it must stay within 0 to 3.
		scalingIndex = prefs.getInt(getPrefix().concat("#scaling"), scalingIndex);
		customScale = prefs.getInt(getPrefix().concat("#scaling_custom"), customScale);
	}

	@Override
	public final String getModeSummary() {
		// All three indexes must lie within their label arrays.
		return scalingNames[scalingIndex] + " | " + marginLabels[marginIndex] + " | " + positionLabels[positionIndex];
	}
}
