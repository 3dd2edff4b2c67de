/*
 * Turns Base64 text into a BitmapDrawable by decoding it without padding, parsing the bytes with
 * BitmapFactory and wrapping the result with the context's resources.
 */
package com.tappx.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

public abstract class Base64BitmapLoader {
    public static BitmapDrawable decodeDrawable(Context context, String base64) {
        // Malformed Base64 throws IllegalArgumentException.
        byte[] data = Base64.decode(base64, Base64.NO_PADDING);
        // decodeByteArray returns null for bytes it cannot read as an image, and that null bitmap
        // is still wrapped.
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        return new BitmapDrawable(context.getResources(), bmp);
    }
}
