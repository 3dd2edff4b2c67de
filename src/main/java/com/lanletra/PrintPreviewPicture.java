/*
 * Draws a preview page onto a canvas. It fills the canvas white, clips to the area inside left/top
 * and the right/bottom margins, then draws the activity's shared previewPicture into a rectangle
 * shifted by the offsets. All geometry is fixed at construction, while the source picture is read
 * from the activity on every draw.
 */
package com.lanletra;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;

public final class PrintPreviewPicture extends Picture {

	public final int left;
	public final int top;
	public final int rightMargin;
	public final int bottomMargin;
	public final int offsetX;
	public final int offsetY;
	public final int scale;
	public final int pictureWidth;
	public final int pictureHeight;
	public final ActivityPrintWeb activity;

	public PrintPreviewPicture(ActivityPrintWeb paramActivity, int paramLeft, int paramTop, int paramRightMargin,
						int paramBottomMargin, int paramOffsetX, int paramOffsetY, int paramScale,
						int paramPictureWidth, int paramPictureHeight) {
		left = paramLeft;
		top = paramTop;
		rightMargin = paramRightMargin;
		bottomMargin = paramBottomMargin;
		offsetX = paramOffsetX;
		offsetY = paramOffsetY;
		scale = paramScale;
		pictureWidth = paramPictureWidth;
		pictureHeight = paramPictureHeight;
		activity = paramActivity;
	}

	@Override
	public final void draw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The matching restore removes the clip set below once this draw ends.
		canvas.save();
		canvas.drawColor(0xffffffff);
		// Clip bounds use this Picture's own getWidth/getHeight; for example, width 600 with
		// rightMargin 20 gives a right edge of 580.
		canvas.clipRect(new Rect(left, top, width - rightMargin, height - bottomMargin));
		Picture previewPicture = activity.previewPicture;
		int pictureLeft = left + offsetX;
		// The start moves up by the clipped height times scale: height 800, top 10, bottomMargin
		// 40 and scale 2 give 10 + offsetY - 1500.
		int pictureTop = top + offsetY - (height - top - bottomMargin) *
				scale;
		int pictureRight = pictureLeft + pictureWidth;
		int pictureBottom = pictureTop + pictureHeight;
		canvas.drawPicture(previewPicture, new Rect(pictureLeft, pictureTop, pictureRight, pictureBottom));
		canvas.restore();
	}
}
