// Stands in for the device's WebView engine (a browser renderer): a loaded local page (file:, content: or data) is laid out as text, drawn on screen and into capturePicture() at its content size.
package com.lanletra;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@Implements(WebView.class)
public class ShadowWebPage extends ShadowWebView {
    @RealObject
    private WebView self;
    private CharSequence text = "";

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        String page = "";
        try (InputStream in = self.getContext().getContentResolver().openInputStream(Uri.parse(url))) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // an address it can't read (the stand-in reaches no network) shows an empty page
        }
        show(page, "text/html");
        super.loadUrl(url, headers);
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        show(data, mimeType);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    private void show(String page, String mimeType) {
        text = mimeType != null && !mimeType.contains("html") ? new SpannableString(page)
                : Html.fromHtml(page.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", ""), Html.FROM_HTML_MODE_LEGACY);
        performSuccessfulPageLoadClientCallbacks();
        self.setWillNotDraw(false);
        self.invalidate();
    }

    /** The engine's default 8px body margin, in device pixels. */
    private int margin() {
        return Math.round(8 * self.getResources().getDisplayMetrics().density);
    }

    /** The page as laid out at this width, with the engine's default 16px text. */
    private StaticLayout layout(int width) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(16 * self.getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width - 2 * margin())).setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
    }

    @Implementation
    protected Picture capturePicture() {
        // not laid out yet: the engine's default layout width
        int width = self.getWidth() > 0 ? self.getWidth() : 980;
        StaticLayout layout = layout(width);
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(width, layout.getHeight() + 2 * margin());
        canvas.drawColor(Color.WHITE);
        canvas.translate(margin(), margin());
        layout.draw(canvas);
        picture.endRecording();
        return picture;
    }

    /** The engine takes the frame the layout gives it (the framework hands setFrame to the engine). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, self).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.translate(margin(), margin());
        layout(self.getWidth()).draw(canvas);
    }
}
