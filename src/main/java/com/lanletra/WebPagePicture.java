package com.lanletra;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;

/**
 * Draws the captured page picture into an area clipped by the four margins, shifted by the offsets
 * and by pageIndex.
 */
public final class WebPagePicture extends Picture
{
	public final int pageIndex;
	public final int offsetX;
	public final int offsetY;
	public final int pageWidth;
	public final int pageHeight;
	public final int left;
	public final int top;
	public final int right;
	public final int bottom;
	public final ActivityPrintWeb activity;
	
	public WebPagePicture(ActivityPrintWeb activity, int left, int top, int right, int bottom, 
			int offsetX, int offsetY, int pageIndex, int pageWidth, int pageHeight) {
		super();
		
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.pageIndex = pageIndex;
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
		this.activity = activity;
	}
	
	@Override
	public final void draw(Canvas canvas) {
		final int width = getWidth();
		final int height = getHeight();
		
		canvas.save();
		canvas.drawColor(0xFFFFFFFF);
		// The margins are measured inward from each edge. With height 1000, top 50 and bottom 50,
		// drawing is clipped to y 50..950.
		canvas.clipRect(new Rect(this.left, this.top, width - this.right, height - this.bottom));
		
		final Picture pagePicture = this.activity.picture;
		
		final int left = this.left + this.offsetX; 
		final int top = this.top + this.offsetY;
		// Each unit of pageIndex moves the picture up by one clipped height. With a clipped height of
		// 900 and pageIndex 2, the shift is 1800.
		final int pageShift = (height - (this.top + this.bottom)) * this.pageIndex;
		
		canvas.drawPicture(pagePicture, new Rect(left, top - pageShift, left + this.pageWidth, top + this.pageHeight - pageShift));
		// The restore undoes the clip, so it does not affect later drawing on this canvas.
		canvas.restore();
	}
}
