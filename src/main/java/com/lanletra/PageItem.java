package com.lanletra;

import android.graphics.Picture;

/**
 * One page of the print screen: the picture that draws it and whether it lies landscape. Sheets,
 * previews and the print job all hold pages in this form.
 */
public class PageItem {
    public final Picture picture;
    public boolean landscape;

    public PageItem(Picture picture) {
        this.picture = picture;
        landscape = picture.getWidth() > picture.getHeight();
    }

    public Picture getPicture() {
        return picture;
    }

    // The picture that is drawn for this page; subclasses may build it on demand.
    public Picture createPicture() {
        return picture;
    }

    public final Picture renderPicture() {
        return createPicture();
    }
}
