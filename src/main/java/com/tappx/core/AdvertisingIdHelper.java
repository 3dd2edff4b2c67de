/*
 * Reads the Google Play services advertising ID and the limit-ad-tracking flag and returns them
 * together as a TextFlag. The Play services call blocks, and its exceptions pass on unchanged.
 * Callers must therefore handle Play services being missing or repairable, and I/O failure.
 */
package com.tappx.core;

import android.content.Context;

import androidx.annotation.DoNotInline;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public abstract class AdvertisingIdHelper {
    @DoNotInline
    public static TextFlag fetchAdvertisingInfo(Context context) throws GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException, IOException {
        AdvertisingIdClient.Info info =
            AdvertisingIdClient.getAdvertisingIdInfo(context);
        String id = info.getId();
        return new TextFlag(id, info.isLimitAdTrackingEnabled());
    }
}
