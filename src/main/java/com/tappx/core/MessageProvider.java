/*
 * One class implements four single-method interfaces, with the index byte selecting what get()
 * returns. The stream, activity-result and insets methods delegate to or ignore their inputs
 * without consulting index. The static helpers wrap small platform calls or build and throw an
 * exception, so they never return normally.
 */
package com.tappx.core;

import android.os.Build;
import android.view.View;
import android.window.OnBackInvokedCallback;

import androidx.activity.result.ActivityResult;

import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.vungle.ads.internal.embeddedbrowser.EmbeddedBrowserActivity;

import io.bidmachine.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public final class MessageProvider implements
        androidx.activity.result.a_2,
        androidx.core.view.b0,
        com.vungle.ads.internal.util.n_2,
        io.bidmachine.utils.lazy.b_2 {
    /**
     * Read only by get(); values 12 to 28 have their own cases and every other byte value gets the
     * default message.
     */
    public final byte index;

    public MessageProvider(byte index) {
        this.index = index;
    }

    @Override
    public final ObjectInputStream a(InputStream inputStream) throws IOException {
        return com.vungle.ads.internal.util.o_2.a(inputStream);
    }

    @Override
    public final void b(final Object p) {
        final ActivityResult activityResult = (ActivityResult) p;
        int j = FullScreenWebViewDisplay.w;
    }

    @Override
    public final androidx.core.view.l2 e(View view, androidx.core.view.l2 windowInsetsCompat) {
        return EmbeddedBrowserActivity.a(view, windowInsetsCompat);
    }

    /**
     * Always throws: the message is whatever the builder already holds with message appended.
     */
    public static void appendAndThrow(StringBuilder builder, Object message) {
        builder.append(message);
        throw new RuntimeException(builder.toString());
    }

    /**
     * The message is the tag followed by the message, so the tag "read failed: " with message 42
     * gives "read failed: 42".
     */
    public static void throwIoException(Object message, String tag) throws IOException {
        StringBuilder builder = new StringBuilder(tag);
        builder.append(message);
        throw new IOException(builder.toString());
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /**
     * Always throws; the text is formatted from the index by the helper.
     */
    public static void throwUnknownField(int index) {
        throw new kotlinx.serialization.k_2(
                androidx.privacysandbox.ads.adservices.java.internal.a_2.j(index, "An unknown field for index "));
    }

    @Override
    public final Object get() {
        // Cases 12 to 14 return whatever the AdRequest static methods produce, 15 to 28 return
        // fixed text, and anything else, including 0 to 11 and negative bytes, falls to the
        // default.
        switch (this.index) {
            case 12:
                return AdRequest.c();
            case 13:
                return AdRequest.h();
            case 14:
                return AdRequest.f();
            case 15:
                return "Request start";
            case 16:
                return "Can't create ViewabilityTrackerParams";
            case 17:
                return "PlaceholderSource don't found. Can't create Image";
            case 18:
                return "PlaceholderSource don't found. Set one of: name, color, gradient";
            case 19:
                return "ColorSource don't found. Can't parse context color";
            case 20:
                return "ColorSource don't found. Can't create context gradient";
            case 21:
                return "ColorSource don't found. Can't parse color";
            case 22:
                return "ColorSource don't found. Can't create Gradient";
            case 23:
                return "ColorSource don't found. Set one of: color, gradient, context_color, context_gradient";
            case 24:
                return "Failed to parse all colors. Check if colors are specified correctly.";
            case 25:
                return "BackgroundSource don't found. Can't create Color";
            case 26:
                return "Not all colors were parsed, check if the colors are specified correctly";
            case 27:
                return "BackgroundSource don't found. Can't create Image";
            case 28:
                return "BackgroundSource don't found. Set one of: color, gradient";
            default:
                return "ResourceSource don't found. Set one of: html, xml";
        }
    }

    public static boolean isBackInvokedCallback(Object obj) {
        // Returns false for null, since instanceof never matches null.
        return obj instanceof OnBackInvokedCallback;
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object obj) {
        // Throws ClassCastException when obj is not an OnBackInvokedCallback; callers can check
        // first with isBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }

    public static String getSocModel() {
        // Build.SOC_MODEL exists from API 31, so callers need at least that level.
        return Build.SOC_MODEL;
    }

    public static void throwRuntime(Throwable e) {
        // Any Throwable, checked or not, becomes the cause of an unchecked RuntimeException.
        throw new RuntimeException(e);
    }
}
