package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;

/** The Web screen: a local page typed into the address bar is captured and split into printed pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebScreenTest {

    @Test
    public void aLocalPagePrintedFromTheWebScreenIsSplitIntoPages() throws Exception {
        StringBuilder page = new StringBuilder("<html><body><h1>Long page</h1>");
        for (int i = 0; i < 150; i++) page.append("<p>Paragraph ").append(i).append("</p>");
        File f = Files.createTempFile("page", ".html").toFile();
        Files.write(f.toPath(), page.append("</body></html>").toString().getBytes("UTF-8"));

        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class).setup().get();
        web.urlField.setText("file://" + f.getPath());
        web.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        web.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        PrintScreensTest.waitFor(() -> web.findViewById(R.id.print_button).isEnabled());
        web.findViewById(R.id.print_button).performClick();

        IntentForResult next = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(10, next.requestCode);
        ActivityPrintWeb a = Robolectric.buildActivity(ActivityPrintWeb.class, next.intent).setup().get();
        PrintScreensTest.waitFor(() -> a.sheetPages.size() > 0 && a.progressDialog == null);
        // the page is longer than a sheet: it goes on over several, each a slice of it
        assertTrue(a.sheetPages.size() > 1);
        assertEquals(a.sourcePages.size(), a.sheetPages.size());
    }
}
