/*
 * Holds the ad configuration and the application context taken from the given context, and rejects
 * a null for either.
 */
package io.bidmachine.rendering.internal.adform;

import android.content.Context;

import java.util.Objects;

import io.bidmachine.rendering.d_2;

public final class AdformContext {

    public final d_2 config;
    public final Context appContext;

    public AdformContext(Context context, d_2 adConfig) {
        config = Objects.requireNonNull(adConfig);
        appContext = Objects.requireNonNull(context).getApplicationContext();
    }
}
