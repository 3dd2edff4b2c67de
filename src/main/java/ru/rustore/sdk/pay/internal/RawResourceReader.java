/*
 * Reads a raw Android resource into a String, using the charset held in kotlin.text.a_2. The
 * stream is closed both on success and on failure. It also holds two static lists of raw resource
 * ids.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.R;

public final class RawResourceReader {
    @NotNull
    public static final List<Integer> digitalRootResourceIds = android.support.v4.media.b_2.t(R.raw.sdk_pay_ministry_of_digital_root);
    @NotNull
    public static final List<Integer> digitalSubResourceIds = android.support.v4.media.b_2.t(
            R.raw.sdk_pay_ministry_of_digital_sub_2024
    );

    @NotNull
    public final Context context;

    public RawResourceReader(@NotNull Context context) {
        this.context = context;
    }

    /**
     * The resource is opened through the context's Resources. An unknown id fails there, and the
     * outer catch rethrows the failure unchecked through sneakyThrow.
     */
    public final String readRawResource(int resourceId) {
        try {
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            String result;
            try {
                Charset charset = kotlin.text.a_2.a;
                result = com.facebook.internal.b0.T(new InputStreamReader(inputStream, charset));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    com.facebook.appevents.internal.d_2.g(inputStream, e);
                }
            }
            inputStream.close();
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
