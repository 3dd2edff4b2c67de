/*
 * Reads text from raw resources through the given Context. It also holds two lists that are built
 * once, at class load, from the sdk_pay_ministry_of_digital raw resource ids.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

import com.lanletra.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

public final class MinistryListLoader {

    public static final List digitalRootList = _COROUTINE.c.C(R.raw.sdk_pay_ministry_of_digital_root);

    public static final List digitalSubList = _COROUTINE.c.C(R.raw.sdk_pay_ministry_of_digital_sub_2024);

    public final Context context;

    public MinistryListLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns the whole resource as one string decoded with kotlin.text.a_2.a. On success the
     * stream is closed; on error it is passed with the failure to m1.l. Any Throwable, including
     * one from close, reaches the caller unchanged through sneakyThrow.
     */
    public final String readRawResource(int resourceId) {
        try {
            InputStream stream = this.context.getResources().openRawResource(resourceId);
            String contents;
            try {
                stream.getClass();
                Charset charset = kotlin.text.a_2.a;
                contents = com.facebook.appevents.internal.d_2.C(new InputStreamReader(stream, charset));
            } catch (Throwable throwable) {
                // Close the stream and keep the original failure
                try {
                    throw throwable;
                } finally {
                    androidx.datastore.preferences.protobuf.m1.l(stream, throwable);
                }
            }
            stream.close();
            return contents;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Generic erasure lets a checked Throwable such as IOException leave without a throws clause;
     * the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
