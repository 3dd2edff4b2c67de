// Stand-in for Play Core's AssetPackManagerFactory (asset packs are served from a local folder).
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class AssetPackManagerFactory {
    private static AssetPackManager instance;

    private AssetPackManagerFactory() {
    }

    public static synchronized AssetPackManager getInstance(Context context) {
        if (instance == null)
            instance = new AssetPackManager();
        return instance;
    }
}
