package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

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
            for (int i = 0; i < pages; i++)
                doc.addPage(new org.apache.pdfbox.pdmodel.PDPage());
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
}
