package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** The print screens: photos, documents and the option dialogs, through the app's own activities. */
@RunWith(RobolectricTestRunner.class)
public class PrintScreensTest {

    // Runs the main looper until the condition holds; the screens load on their own threads.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static Uri photo(int width, int height) throws Exception {
        File f = Files.createTempFile("photo", ".png").toFile();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", f);
        return Uri.fromFile(f);
    }

    static Uri pdf(int pages) throws Exception {
        File f = Files.createTempFile("doc", ".pdf").toFile();
        try (org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument()) {
            for (int i = 0; i < pages; i++) {
                org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
                doc.addPage(page);
                try (org.apache.pdfbox.pdmodel.PDPageContentStream c = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page)) {
                    c.addRect(0, 0, 306, 792);
                    c.fill();
                }
            }
            doc.save(f);
        }
        return Uri.fromFile(f);
    }

    static void pages(ActivityPrint a, int radio, String range) {
        a.showPagesDialog(true);
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.RadioButton) d.findViewById(radio)).setChecked(true);
        ((android.widget.EditText) d.findViewById(R.id.pages_range_data)).setText(range);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pdfOpensWithItsPagesAndAPageRangeSelectsThem() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(pdf(3), "application/pdf");
        ActivityPrintDocs a = Robolectric.buildActivity(ActivityPrintDocs.class, intent).setup().get();
        waitFor(() -> a.sourcePages.size() == 3 && a.sheetPages.size() == 3);
        pages(a, R.id.pages_range, "9");
        assertEquals(0, a.pageMode);
        assertEquals(3, a.sheetPages.size());
        pages(a, R.id.pages_range, "2-3");
        assertEquals(4, a.pageMode);
        assertEquals(2, a.sheetPages.size());
        assertTrue(a.sheetPages.get(0) == a.sourcePages.get(1));
    }

    @Test
    public void twoPhotosSentTogetherPrintTwoToAPage() throws Exception {
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(photo(400, 300));
        photos.add(photo(400, 300));
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
        ActivityPrintPhotos a = Robolectric.buildActivity(ActivityPrintPhotos.class, intent).setup().get();
        waitFor(() -> a.photoSources.size() == 2 && a.sheetPages.size() > 0 && a.progressDialog == null);
        assertEquals(1, a.sheetPages.size());
        assertEquals(2, ((PhotoLayoutItem) a.sheetPages.get(0).getPicture()).items.size());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void pdfPrintsToTheStandinPrinterOverRaw9100() throws Exception {
        new com.lanletra.core.PrintTaskTest().setUp();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(pdf(2), "application/pdf");
            ActivityPrintDocs a = Robolectric.buildActivity(ActivityPrintDocs.class, intent).setup().get();
            waitFor(() -> a.sheetPages.size() == 2);
            com.lanletra.core.Printer p = com.lanletra.core.PrintTaskTest.printer("pdl://127.0.0.1:" + standin.printer.StandinPrinter.port("raw", 9100));
            a.savePrinter(p);
            a.prefs.edit().putLong("last_ask_purchase_time", System.currentTimeMillis()).apply();
            a.copies = 2;
            a.findViewById(R.id.print_button).performClick();
            a.printJob.join(60000);
            shadowOf(Looper.getMainLooper()).idle();
            String job = new String(Files.readAllBytes(com.lanletra.core.PrintTaskTest.job("raw").toPath()), "ISO-8859-1");
            assertTrue(job.endsWith("%EOJ 4\n"));
            // the PDF page is drawn: its black left half reaches the sheet's first row, its right half stays white
            int row = job.indexOf('\n', job.indexOf("%PAGE 1 ")) + 1;
            int rowBytes = Integer.parseInt(job.replaceAll("(?s).*%ENDPAGE 1 (\\d+).*", "$1")) / Integer.parseInt(job.replaceAll("(?s).*%PAGE 1 \\d+x(\\d+).*", "$1"));
            assertEquals(0, job.charAt(row + 10));
            assertEquals(255, job.charAt(row + rowBytes * 3 / 4));
        } finally {
            standin.printer.StandinPrinter.stop();
        }
    }
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aTextFileOpensThroughTheDocumentRenderer() throws Exception {
        File f = Files.createTempFile("note", ".txt").toFile();
        Files.write(f.toPath(), "A note to print.\n".getBytes("UTF-8"));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), "text/plain");
        ActivityPrintDocs a = Robolectric.buildActivity(ActivityPrintDocs.class, intent).setup().get();
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // the user agrees to install the document renderer
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> a.sourcePages.size() > 0 && a.sheetPages.size() == a.sourcePages.size());
        // the page draws as dark text on a white ground
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(640, 830, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas c = new android.graphics.Canvas(b);
        c.scale(0.25f, 0.25f);
        a.sheetPages.get(0).getPicture().draw(c);
        int white = 0, dark = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                if (p == 0xffffffff) white++;
                else if ((p & 0xff) < 0x60) dark++;
            }
        assertTrue(white > b.getWidth() * b.getHeight() * 9 / 10);
        assertTrue(dark > 20);
    }

    static View pageView(View v) {
        if (v instanceof PreviewView) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = pageView(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aPageClickedOpensInThePreview() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(pdf(2), "application/pdf");
        ActivityPrintDocs a = Robolectric.buildActivity(ActivityPrintDocs.class, intent).setup().get();
        waitFor(() -> a.sheetPages.size() == 2 && (a.sheetViewActive ? a.sheetAdapter : a.pageAdapter) != null);
        pageView((View) (a.sheetViewActive ? a.sheetAdapter : a.pageAdapter).items.get(1)).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        ActivityPreview p = Robolectric.buildActivity(ActivityPreview.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(p.pageImage.drawable != null);
    }
}
