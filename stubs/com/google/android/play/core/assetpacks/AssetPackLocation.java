// Stand-in for Play Core's AssetPackLocation: the pack's assets are in <pack folder>/assets.
package com.google.android.play.core.assetpacks;

import java.io.File;

public class AssetPackLocation {
    private final File dir;

    AssetPackLocation(File dir) {
        this.dir = dir;
    }

    public String path() {
        return dir.getAbsolutePath();
    }

    public String assetsPath() {
        return new File(dir, "assets").getAbsolutePath();
    }
}
