package com.lanletra;

/**
 * One photo placed on a page: its source, the row it sits in, and its rectangle in page units.
 * x and y change while a page's rows are aligned.
 */
public final class ImageSlot {
    public final ImageSource source;
    public final int row;
    public int x;
    public int y;
    public final int width;
    public final int height;

    public ImageSlot(ImageSource source, int row, int x, int y, int width, int height) {
        this.source = source;
        this.row = row;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
