package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.lanletra.core.PaperSize;
import com.lanletra.core.PrintTaskTest;
import com.lanletra.core.Printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.util.Vector;

import standin.printer.StandinPrinter;

/** The print option dialogs, opened from the print screen's settings button as a user does, and what they change in the job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintOptionsTest {

    static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // Taps the row with this title in the open settings list.
    static void row(ActivityPrint a, int title) {
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (a.getString(title).equals(((AbstractTask) list.getAdapter().getItem(i)).title))
                list.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void check(int id) {
        ((CompoundButton) dialog().findViewById(id)).setChecked(true);
    }

    static void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityPrintDocs docs(Printer p) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(PrintScreensTest.pdf(3), "application/pdf");
        ActivityPrintDocs a = Robolectric.buildActivity(ActivityPrintDocs.class, intent).setup().get();
        PrintScreensTest.waitFor(() -> a.sheetPages.size() == 3);
        a.prefs.edit().putLong("last_ask_purchase_time", System.currentTimeMillis()).apply();
        a.savePrinter(p);
        PrintScreensTest.waitFor(() -> a.sheetPages.size() == 3 && a.progressDialog == null);
        return a;
    }

    // Prints and returns the job the stand-in printer kept.
    static String print(ActivityPrint a) throws Exception {
        int before = StandinPrinter.received("raw").size();
        a.findViewById(R.id.print_button).performClick();
        a.printJob.join(60000);
        shadowOf(Looper.getMainLooper()).idle();
        for (int wait = 0; wait < 50 && StandinPrinter.received("raw").size() == before; wait++) Thread.sleep(100);
        return new String(Files.readAllBytes(StandinPrinter.received("raw").get(before).toPath()), "ISO-8859-1");
    }

    @Test
    public void copiesMultipageAndDuplexChangeTheSheetsPrinted() throws Exception {
        new PrintTaskTest().setUp();
        try {
            ActivityPrintDocs a = docs(PrintTaskTest.printer("pdl://127.0.0.1:" + StandinPrinter.port("raw", 9100)));
            a.findViewById(R.id.settings_button).performClick();
            row(a, R.string.menu_settings_copies);
            dialog().findViewById(R.id.more).performClick();
            ok();
            a.findViewById(R.id.settings_button).performClick();
            row(a, R.string.menu_settings_multipage);
            check(R.id.multipage_multiple);
            check(R.id.multiple_2);
            ok();
            // three pages two to a sheet give two sheets, twice
            assertTrue(print(a).endsWith("%EOJ 4\n"));
            a.findViewById(R.id.settings_button).performClick();
            row(a, R.string.menu_settings_duplex);
            check(R.id.duplex_manually);
            check(R.id.duplex_manually_back);
            ok();
            // by hand, the back pass holds the second sheet only
            assertTrue(print(a).endsWith("%EOJ 2\n"));
        } finally {
            StandinPrinter.stop();
        }
    }

    @Test
    public void paperSizeAndScalingChangeThePrintedPage() throws Exception {
        new PrintTaskTest().setUp();
        try {
            Printer p = PrintTaskTest.printer("pdl://127.0.0.1:" + StandinPrinter.port("raw", 9100));
            p.paper_list = new Vector<>();
            p.paper_list.add(new PaperSize("Letter", "Letter", 2159, 2794));
            p.paper_list.add(new PaperSize("A5", "A5", 1480, 2100));
            p.paper_default = "Letter";
            ActivityPrintDocs a = docs(p);
            String letter = print(a);
            a.findViewById(R.id.settings_button).performClick();
            row(a, R.string.menu_print_settings_paper_and_printing_options);
            row(a, R.string.menu_paper_size);
            shadowOf(dialog()).clickOnItem(1);
            ok();
            PrintScreensTest.waitFor(() -> a.sheetPages.size() == 3 && a.progressDialog == null);
            a.findViewById(R.id.settings_button).performClick();
            row(a, R.string.menu_print_settings_size_and_layout_options);
            row(a, R.string.menu_page_scaling);
            check(R.id.scaling_custom);
            ((EditText) dialog().findViewById(R.id.scaling_custom_data)).setText("50");
            ok();
            PrintScreensTest.waitFor(() -> a.sheetPages.size() == 3 && a.progressDialog == null);
            String a5 = print(a);
            assertTrue(letter.contains("%PAGE 1 1275x1650 "));
            assertTrue(a5.contains("%PAGE 1 874x1240 "));
            // scaled to fit, the page's black left half reaches the first row; at 50% it sits in the middle
            assertEquals(0, letter.charAt(letter.indexOf('\n', letter.indexOf("%PAGE 1 ")) + 10));
            assertEquals(255, a5.charAt(a5.indexOf('\n', a5.indexOf("%PAGE 1 ")) + 10));
            assertEquals(50, a.prefs.getInt(a.getPrefix() + "#scaling_custom", 0));
        } finally {
            StandinPrinter.stop();
        }
    }

    @Test
    public void emptyOrOutOfRangeFieldsAreRefused() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(PrintScreensTest.pdf(3), "application/pdf");
        ActivityPrintDocs a = Robolectric.buildActivity(ActivityPrintDocs.class, intent).setup().get();
        PrintScreensTest.waitFor(() -> a.sheetPages.size() == 3 && a.progressDialog == null);
        a.findViewById(R.id.settings_button).performClick();
        row(a, R.string.menu_settings_copies);
        EditText copies = dialog().findViewById(R.id.copies);
        copies.getText().append("0");
        copies.getText().append("0");
        assertEquals("10", copies.getText().toString());
        // typed over the selected text, the new number is what is checked
        copies.getText().replace(0, 2, "12");
        copies.getText().replace(0, 2, "7");
        assertEquals("7", copies.getText().toString());
        copies.getText().replace(0, 1, "0");
        assertFalse(copies.getText().toString().contains("0"));
        copies.setText("7");
        ok();
        assertEquals(7, a.copies);
        a.findViewById(R.id.settings_button).performClick();
        row(a, R.string.menu_print_settings_size_and_layout_options);
        row(a, R.string.menu_page_scaling);
        check(R.id.scaling_custom);
        EditText scale = dialog().findViewById(R.id.scaling_custom_data);
        scale.setText("");
        ok();
        assertTrue(dialog().isShowing());
        assertTrue(scale.getError() != null);
        assertEquals(1, a.scalingIndex);
        a.findViewById(R.id.settings_button).performClick();
        row(a, R.string.menu_settings_pages);
        check(R.id.pages_range);
        EditText range = dialog().findViewById(R.id.pages_range_data);
        range.setText("");
        ok();
        assertTrue(dialog().isShowing() && range.getError() != null);
        assertEquals(0, a.pageMode);
    }

    @Test
    public void pageRangesAndLayoutsGiveTheirSheets() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(PrintScreensTest.pdf(5), "application/pdf");
        ActivityPrintDocs a = Robolectric.buildActivity(ActivityPrintDocs.class, intent).setup().get();
        PrintScreensTest.waitFor(() -> a.sheetPages.size() == 5 && a.progressDialog == null);
        assertEquals("[0, 1, 2]", a.parsePageRange("1-3,9").toString());
        assertEquals("[3, 3, 1]", a.parsePageRange(" 4 , 4,2").toString());
        assertTrue(a.parsePageRange("3-1").isEmpty());
        assertTrue(a.parsePageRange("2,x").isEmpty());
        assertTrue(a.parsePageRange("7-9").isEmpty());
        // odd pages, then even ones, then a booklet: five pages fill two sheets, four sides of two slots
        int[][] cases = {{1, 0, 3}, {2, 0, 2}, {0, 8, 4}, {0, 5, 20}, {0, 4, 1}};
        for (int[] c : cases) {
            a.pageMode = c[0];
            a.multipageMode = c[1];
            a.needsRelayout = true;
            a.refreshUi();
            assertEquals(c[2], a.sheetPages.size());
        }
        assertTrue(a.sheetPages.get(0).getPicture() instanceof PrintPageGrid);
    }

    @Test
    public void imagesDialogPutsEachPhotoOnItsOwnSheet() throws Exception {
        java.util.ArrayList<android.net.Uri> photos = new java.util.ArrayList<>();
        photos.add(PrintScreensTest.photo(400, 300));
        photos.add(PrintScreensTest.photo(400, 300));
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
        ActivityPrintPhotos a = Robolectric.buildActivity(ActivityPrintPhotos.class, intent).setup().get();
        PrintScreensTest.waitFor(() -> a.sheetPages.size() == 1 && a.progressDialog == null);
        a.findViewById(R.id.settings_button).performClick();
        row(a, R.string.menu_print_settings_size_and_layout_options);
        row(a, R.string.menu_images_per_page);
        check(R.id.images_single);
        ok();
        PrintScreensTest.waitFor(() -> a.sheetPages.size() == 2 && a.progressDialog == null);
        assertEquals(0, a.prefs.getInt("activity_print_photos#multi", -1));
    }

    @Test
    public void theModelPickedOffersItsOptionsAndA4ReachesThePrinter() throws Exception {
        new PrintTaskTest().setUp();
        try {
            Printer p = PrintTaskTest.printer("pdl://127.0.0.1:" + StandinPrinter.port("raw", 9100));
            ActivityDevices d = DevicesScreenTest.open("WIFI");
            d.stopScans();
            ActivityDevices.pendingPrinterInfo = p;
            d.onActivityResult(10, android.app.Activity.RESULT_OK, new Intent().putExtra("model", "Samsung CLP-300"));
            if (DevicePrintTest.answer(d, R.string.dialog_action_required_text_install_drivers_pack, R.string.dialog_printer_setup_text_installed)
                    == R.string.dialog_action_required_text_install_drivers_pack)
                DevicePrintTest.answer(d, R.string.dialog_printer_setup_text_installed);
            assertEquals(23, p.paper_list.size());
            assertEquals(null, p.outputDuplex_list);
            ActivityPrintDocs a = docs(p);
            PrintScreensTest.pages(a, R.id.pages_range, "1");
            a.findViewById(R.id.settings_button).performClick();
            row(a, R.string.menu_print_settings_paper_and_printing_options);
            row(a, R.string.menu_paper_size);
            shadowOf(dialog()).clickOnItem(2);
            ok();
            PrintScreensTest.waitFor(() -> a.progressDialog == null);
            a.findViewById(R.id.settings_button).performClick();
            row(a, R.string.menu_print_settings_paper_and_printing_options);
            row(a, R.string.menu_output_mode);
            shadowOf(dialog()).clickOnItem(2);
            ok();
            PrintScreensTest.waitFor(() -> a.sheetPages.size() == 1 && a.progressDialog == null);
            String job = print(a);
            assertTrue(job.contains("%SET Resolution=300dpi\n"));
            assertTrue(job.contains("%SET PageSize=A4\n"));
            assertTrue(job.contains("%PAGE 1 2479x3507 300x300\n"));
            assertTrue(job.endsWith("%EOJ 1\n"));
        } finally {
            StandinPrinter.stop();
        }
    }

    // The options are not saved with the printer: after a restart they come again from its model's
    // entry, whose sizes are named by index ranges in any order.
    @Test
    public void aSavedPrinterGetsItsModelsOptionsAgainWhenLoaded() throws Exception {
        Printer p = new Printer();
        p.id = "saved";
        p.drv_model = "Samsung ML-2165";
        ActivityCore core = new ActivityCore() {
            @Override
            public android.content.Context getApplicationContext() {
                return App.context;
            }
        };
        core.prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(App.context);
        core.savePrinter(p);
        ActivityCore.currentPrinter = null;
        core.loadPrinter(false);
        Printer q = ActivityCore.currentPrinter;
        StringBuilder names = new StringBuilder();
        for (PaperSize s : q.paper_list)
            names.append(s.name).append(' ');
        assertEquals("Letter Legal A4 Executive Ledger A3 Env10 Monarch C5 DL B4 B5 EnvISOB5 Postcard DoublePostcardRotated "
                + "A5 A6 B6 C6 Folio EnvPersonal Env9 Oficio ", names.toString());
        assertEquals("Letter", q.paper_default);
        PaperSize a4 = q.paper_list.get(2);
        // points in 0.1 mm: 595 x 842 with 12.5 all round
        assertEquals("2099 2970 44 44 44 44 PageSize=A4", a4.widthUnits + " " + a4.heightUnits + " " + a4.marginLeft + " "
                + a4.marginTop + " " + a4.marginRight + " " + a4.marginBottom + " " + a4.alias);
        assertEquals(2, q.outputMode_list.size());
        assertEquals("1200x1200", q.outputMode_list.get(1).resolution);
        assertEquals("600dpi", q.outputMode_default);
        assertTrue(q.outputColor_list.get(0).grayscale);
        assertEquals(null, q.outputDuplex_list);
    }
}
