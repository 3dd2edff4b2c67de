/*
 * Holds four values handed to the constructor as-is: asset, tracker and link lists plus an a9
 * metadata object, each in a public final field.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import com.tappx.core.a9;

import java.util.List;

public final class NativeAssetGroups {
    public final List assets;
    public final a9 metadata;
    public final List trackers;
    public final List links;


    public NativeAssetGroups(List assets, a9 metadata, List trackers, List links) {
        this.assets = assets;
        this.metadata = metadata;
        this.trackers = trackers;
        this.links = links;
    }
}
