/*
 * Page item for a PDF page: createPicture has the renderer draw the source's page index, then
 * returns that same source as the picture.
 */
package com.lanletra;

import android.graphics.Picture;

import com.lanletra.core.PdfRender;

public final class PdfPicture extends PageItem {
    @Override
    public final Picture createPicture() {
        PictureSource ps = (PdfPageSource) picture;
        PdfRender.drawPage(ps.pageIndex, null, null, 0, null);
        return ps;
    }

    public PdfPicture(Picture picture) {
        super(picture);
    }
}
