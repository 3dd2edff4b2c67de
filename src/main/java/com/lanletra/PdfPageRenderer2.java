/*
 * Renders a page by drawing the wrapped page's handle through PdfRender, then returns the same
 * Picture object it wraps rather than a new one.
 */
package com.lanletra;

import android.graphics.Picture;

import com.lanletra.core.PdfRender;

public final class PdfPageRenderer2 extends PictureSource {
   @Override
   public Picture render() {
      DocsPage data = (PdfPageRenderer)this.picture;
      PdfRender.drawPage(data.handle, null, null, 0, null);
      return data;
   }

   public PdfPageRenderer2(Picture picture) {
      super(picture);
   }
}
