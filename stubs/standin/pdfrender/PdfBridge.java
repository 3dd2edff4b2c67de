// Stand-in for the PDF engine behind libpdfrenderJNI.so: the stand-in library calls these methods, which draw with PDFBox.
package standin.pdfrender;

import android.graphics.Bitmap;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;

public final class PdfBridge {
    private static PDDocument document;
    private static PDFRenderer renderer;

    private PdfBridge() {
    }

    /** 0 opened (no path: the engine is ready); 4 a password is needed or wrong; 1 the file can't be read as PDF. */
    public static synchronized int open(String path, String password) {
        close();
        if (path == null) return 0;
        try {
            document = password == null ? Loader.loadPDF(new File(path)) : Loader.loadPDF(new File(path), password);
            renderer = new PDFRenderer(document);
            return 0;
        } catch (InvalidPasswordException e) {
            return 4;
        } catch (Exception e) {
            return 1;
        }
    }

    public static synchronized int close() {
        try {
            if (document != null) document.close();
        } catch (Exception e) {
            return 1;
        } finally {
            document = null;
            renderer = null;
        }
        return 0;
    }

    public static synchronized int pageCount() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    /** Page size in points (1/72 inch), as shown (rotation applied). */
    public static synchronized int pageSize(int page, double[] sizes) {
        if (document == null || page < 0 || page >= document.getNumberOfPages()) return 1;
        PDRectangle box = document.getPage(page).getCropBox();
        int rotation = document.getPage(page).getRotation();
        boolean turned = rotation == 90 || rotation == 270;
        sizes[0] = turned ? box.getHeight() : box.getWidth();
        sizes[1] = turned ? box.getWidth() : box.getHeight();
        return 0;
    }

    /**
     * Draws a page into the bitmap: matrix (a, b, c, d, e, f) maps page points, top-left origin, to
     * bitmap pixels; only clip (left, top, right, bottom) changes.
     */
    public static synchronized int draw(int page, int[] clip, float[] matrix, int flags, Bitmap bitmap) {
        if (renderer == null || bitmap == null || page < 0 || page >= document.getNumberOfPages()) return 1;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int left = 0, top = 0, right = width, bottom = height;
        if (clip != null) {
            left = Math.max(0, clip[0]);
            top = Math.max(0, clip[1]);
            right = Math.min(width, clip[2]);
            bottom = Math.min(height, clip[3]);
        }
        if (right <= left || bottom <= top) return 0;
        int w = right - left, h = bottom - top;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, left, top, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.translate(-left, -top);
            if (matrix != null)
                g.transform(new AffineTransform(matrix[0], matrix[1], matrix[2], matrix[3], matrix[4], matrix[5]));
            // PDFBox clears the page with the background colour before it draws; an image's is black
            g.setBackground(java.awt.Color.WHITE);
            renderer.renderPageToGraphics(page, g, 1f);
        } catch (Exception e) {
            return 1;
        } finally {
            g.dispose();
        }
        image.getRGB(0, 0, w, h, pixels, 0, w);
        bitmap.setPixels(pixels, 0, w, left, top, w, h);
        return 0;
    }
}
