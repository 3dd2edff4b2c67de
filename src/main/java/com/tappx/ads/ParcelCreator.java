/*
 * Rebuilds parcelled objects of several unrelated types, chosen by the type byte fixed at
 * construction. 0 reads AdRequestParams field by field and 1 reads a WebViewCallback. 2 to 4 use
 * the parcel constructors of VastAd, DrmInitData and StreamKey, and any other value builds
 * Requirements from one int. newArray uses the same switch, so array element types match the
 * objects created.
 */
package com.tappx.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.unity3d.services.core.webview.bridge.WebViewCallback;

import io.bidmachine.iab.vast.processor.VastAd;
import io.bidmachine.media3.common.DrmInitData;
import io.bidmachine.media3.common.StreamKey;
import io.bidmachine.media3.exoplayer.scheduler.Requirements;

public final class ParcelCreator implements Parcelable.Creator {
    public final byte type;

    public ParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // Fields are read in the exact order they were written, so moving any read shifts
                // every field after it.
                AdRequestParams adRequestParams = new AdRequestParams(0);
                adRequestParams.mode = 1;
                adRequestParams.version = parcel.readInt();
                adRequestParams.enabled = parcel.readByte() != 0;
                String modeName = parcel.readString();
                // A null or unrecognised mode name becomes 0, because any failure in
                // AdRequestHelper.valueOf is swallowed.
                int mode;
                if (modeName != null) {
                    try {
                        mode = AdRequestHelper.valueOf(modeName);
                    } catch (Exception e) {
                        mode = 0;
                    }
                } else {
                    mode = 0;
                }
                adRequestParams.mode = mode;
                adRequestParams.width = parcel.readInt();
                adRequestParams.height = parcel.readInt();
                adRequestParams.visible = parcel.readByte() != 0;
                adRequestParams.allowRotation = parcel.readByte() != 0;
                String orientationName = parcel.readString();
                // ANY maps to 1, PORTRAIT to 2 and LANDSCAPE to 3. A null name leaves 0 instead of
                // the ANY value 1.
                int orientation = 0;
                if (orientationName != null) {
                    // Unknown orientation names fall back to ANY.
                    try {
                        if (!orientationName.equals("ANY")) {
                            if (orientationName.equals("PORTRAIT")) {
                                orientation = 2;
                            } else {
                                if (!orientationName.equals("LANDSCAPE")) {
                                    // This exception only sends control to the catch below and
                                    // never leaves the method.
                                    throw new IllegalArgumentException("No enum constant com.tappx.internal.sdk.mraid.AdOrientation.".concat(orientationName));
                                }
                                orientation = 3;
                            }
                        } else {
                            orientation = 1;
                        }
                    } catch (Exception e) {
                        orientation = 1;
                    }
                }
                adRequestParams.orientation = orientation;
                // Read with Java serialization and then cast, so a stored object of another type
                // fails with ClassCastException.
                adRequestParams.config = (AdConfig2) parcel.readSerializable();
                return adRequestParams;
            case 1:
                WebViewCallback webViewCallback = new WebViewCallback();
                // Reads a string, a boolean stored as a byte and an int, in that order.
                webViewCallback.d = parcel.readString();
                webViewCallback.b = parcel.readByte() != 0;
                webViewCallback.c = parcel.readInt();
                return webViewCallback;
            case 2:
                return new VastAd(parcel);
            case 3:
                return new DrmInitData(parcel);
            case 4:
                return new StreamKey(parcel);
            default:
                // Every type value outside 0 to 4 ends up here.
                return new Requirements(parcel.readInt());
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new AdRequestParams[size];
            case 1:
                return new WebViewCallback[size];
            case 2:
                return new VastAd[size];
            case 3:
                return new DrmInitData[size];
            case 4:
                return new StreamKey[size];
            default:
                return new Requirements[size];
        }
    }
}
