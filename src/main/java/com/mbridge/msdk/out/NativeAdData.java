/*
 * Exposes a native ad's data read-only: nearly every getter is final and returns the matching
 * field held in the AdBaseInfo hierarchy, so subclasses fill those fields but cannot change how
 * they are read. Three values are fixed here: the creative id defaults to 0, while the wrapped ad
 * object and the subtype are always null.
 */
package com.mbridge.msdk.out;

import android.graphics.drawable.Drawable;

/**
 * Abstract, so instances come only from subclasses that populate the inherited fields.
 */
public abstract class NativeAdData extends AdBaseInfo {
    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final String getAdCall() {
        return this.adCall;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final int getAdchoiceSizeHeight() {
        return this.adchoiceSizeHeight;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final int getAdchoiceSizeWidth() {
        return this.adchoiceSizeWidth;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final String getAppDesc() {
        return this.appDesc;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final String getAppName() {
        return this.appName;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final Drawable getBigDrawable() {
        return this.bigDrawable;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public long getCreativeId() {
        return 0;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final Drawable getIconDrawable() {
        return this.iconDrawable;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final String getId() {
        return this.id;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final Object getNativead() {
        return null;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final int getNumberRating() {
        return this.numberRating;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final String getPackageName() {
        return this.packageName;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final double getRating() {
        return this.rating;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final String getSize() {
        return this.size;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final String getSubType() {
        return null;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final int getType() {
        return this.type;
    }

    @Override // com.mbridge.msdk.out.AdBaseInfo
    public final int getVideoLength() {
        return this.videoLength;
    }
}
