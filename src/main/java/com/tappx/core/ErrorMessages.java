/*
 * Each instance carries one byte code that get() turns into a message. The class also serves as
 * several small callbacks that each forward to one static method elsewhere, and it holds static
 * helpers that build and throw exceptions.
 */
package com.tappx.core;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.vungle.ads.internal.embeddedbrowser.EmbeddedBrowserActivity;

import io.bidmachine.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public final class ErrorMessages implements
        ActivityResultCallback, com.vungle.ads.internal.util.n_2, OnApplyWindowInsetsListener,
        io.bidmachine.utils.lazy.b_2 {

    /**
     * Codes 9 to 11 return values from AdRequest static methods and 12 to 28 return fixed texts.
     * Every other code, including 0 to 8 and negatives, returns the default text.
     */
    @Override
    public final Object get() {
        switch (type) {
            case 9: return AdRequest.c();
            case 10: return AdRequest.h();
            case 11: return AdRequest.f();
            case 12: return "Request start";
            case 13: return "Can't create ViewabilityTrackerParams";
            case 14: return "PlaceholderSource don't found. Can't create Image";
            case 15: return "PlaceholderSource don't found. Set one of: name, color, gradient";
            case 16: return "ColorSource don't found. Can't parse context color";
            case 17: return "ColorSource don't found. Can't create context gradient";
            case 18: return "ColorSource don't found. Can't parse color";
            case 19: return "ColorSource don't found. Can't create Gradient";
            case 20: return "ColorSource don't found. Set one of: color, gradient, context_color, context_gradient";
            case 21: return "Failed to parse all colors. Check if colors are specified correctly.";
            case 22: return "BackgroundSource don't found. Can't create Color";
            case 23: return "Not all colors were parsed, check if the colors are specified correctly";
            case 24: return "BackgroundSource don't found. Can't create Image";
            case 25: return "BackgroundSource don't found. Set one of: color, gradient";
            case 26: return "ResourceSource don't found. Set one of: html, xml";
            case 27: return "ResourceSource don't found. Set one of: base64, url, payload";
            case 28: return "BrokenCreativeDetector algorithms is empty";
            default:
                return "Not all BrokenCreativeDetector algorithms were applied, check if the algorithms are specified correctly";
        }
    }

    /**
     * Set once by the constructor, and it alone decides which branch get() takes.
     */
    public final byte type;

    public ErrorMessages(byte type) {
        this.type = type;
    }

      /**
       * Always throws. The index and a prefix text are handed to a helper whose result becomes the
       * exception message.
       */
      public static void throwUnknownField(int index) {
         throw new kotlinx.serialization.j_2(
                 androidx.privacysandbox.ads.adservices.java.internal.a_2.j(index, "An unknown field for index ")
         );
      }
   /**
    * Appends obj after message, so message "bad value " with obj 7 gives "bad value 7", and a null
    * obj appends "null".
    */
   public static void throwIOException(Object obj, String message) throws IOException {
      message = new StringBuilder(message).append(obj).toString();
      throw new IOException(message);
   }

    @Override
    public final ObjectInputStream a(InputStream input) throws IOException {
            return com.vungle.ads.internal.util.o_2.a(input);
    }

   /** Throw a RuntimeException with the given message. */
   public static void throwRuntimeWithMessage(StringBuilder msg, Object suffix) {
      // The suffix is written into the caller's builder, so that builder stays changed after the
      // throw.
      msg.append(suffix);
      String finalMsg = msg.toString();
      throw new RuntimeException(finalMsg);
   }

    @Override
    public final void onActivityResult(Object v) {
        // The argument must be an ActivityResult, or the cast throws ClassCastException before the
        // delegate runs.
        FullScreenWebViewDisplay.j((ActivityResult) v);
    }

      @Override
      public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
         return EmbeddedBrowserActivity.a(view, insets);
      }

    /**
     * These helpers never return normally, but they are declared void, so the compiler still
     * expects callers to return or throw after the call.
     */
    public static void throwNullPointer(String msg) {
        throw new NullPointerException(msg);
    }

    public static void throwRuntimeWithCause(String msg, Throwable e) {
        throw new RuntimeException(msg, e);
    }
    /**
     * Wraps e as the cause, so the exception message becomes e's toString.
     */
    public static void throwRuntimeCause(Throwable e) {
        throw new RuntimeException(e);
    }
}
