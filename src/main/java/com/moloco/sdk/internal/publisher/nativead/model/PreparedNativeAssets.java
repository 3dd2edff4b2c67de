/*
 * Holds native assets after preparation, keyed by asset id in one map per asset type, along with
 * the list of assets that failed. Lookups by id return one field of the stored entry, or null.
 * equals, hashCode and toString cover all five collections in the same fixed order, so two
 * instances with equal contents compare and hash alike.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import android.net.Uri;

import androidx.compose.runtime.l1;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.q_2;

public final class PreparedNativeAssets {

    public final LinkedHashMap data;

    public final LinkedHashMap images;

    public final LinkedHashMap titles;

    public final LinkedHashMap videos;

    public final ArrayList failedAssets;

    public PreparedNativeAssets(LinkedHashMap data, LinkedHashMap images, LinkedHashMap titles, LinkedHashMap videos, ArrayList failedAssets) {
        this.data = data;
        this.images = images;
        this.titles = titles;
        this.videos = videos;
        this.failedAssets = failedAssets;
        com.moloco.sdk.internal.ilrd.e_2 onSuccess = new com.moloco.sdk.internal.ilrd.e_2(this, (byte) 3);
        new q_2(onSuccess);
    }

    /**
     * The int id is boxed to Integer for the lookup, so data keys must be Integers. An absent id
     * gives null rather than an exception.
     */
    public final String getDataValue(int i) {
        h_2 dataAsset = (h_2) this.data.get(i);
        if (dataAsset != null) {
            return dataAsset.b;
        }
        return null;
    }

    public final Uri getImageUri(int i) {
        i_2 imageAsset = (i_2) this.images.get(i);
        if (imageAsset != null) {
            return imageAsset.b;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreparedNativeAssets)) {
            return false;
        }
        PreparedNativeAssets preparedNativeAssets = (PreparedNativeAssets) obj;
        return this.data.equals(preparedNativeAssets.data) && this.images.equals(preparedNativeAssets.images) && this.titles.equals(preparedNativeAssets.titles) && this.videos.equals(preparedNativeAssets.videos) && this.failedAssets.equals(preparedNativeAssets.failedAssets);
    }

    @Override
    public final int hashCode() {
        // Folds the five hashes with multiplier 31 in field order. If data hashes to 1 and the
        // rest to 0, the result is 31^4 = 923521; moving that 1 to failedAssets gives 1.
        return this.failedAssets.hashCode() + ((this.videos.hashCode() + ((this.titles.hashCode() + ((this.images.hashCode() + (this.data.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PreparedNativeAssets(data=");
        sb.append(this.data);
        sb.append(", images=");
        sb.append(this.images);
        sb.append(", titles=");
        sb.append(this.titles);
        sb.append(", videos=");
        sb.append(this.videos);
        sb.append(", failedAssets=");
        return l1.q(sb, this.failedAssets, ')');
    }
}
