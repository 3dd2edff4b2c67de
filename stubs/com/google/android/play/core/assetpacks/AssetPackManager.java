// Stand-in for Play Core's AssetPackManager: a pack is the folder <root>/<pack name>, root being
// the system property lanletra.assetpacks (default target/assetpacks); fetch "downloads" it.
package com.google.android.play.core.assetpacks;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AssetPackManager {
    private final Set<String> fetched = new HashSet<String>();

    AssetPackManager() {
    }

    static File root() {
        return new File(System.getProperty("lanletra.assetpacks", "target/assetpacks"));
    }

    /** Where a fetched pack lies; null when it isn't on the device. */
    public synchronized AssetPackLocation getPackLocation(String packName) {
        File dir = new File(root(), packName);
        if (!fetched.contains(packName) || !dir.isDirectory())
            return null;
        return new AssetPackLocation(dir);
    }

    /** Fetches the packs that the folder holds; the others stay missing. */
    public synchronized void fetch(List<String> packNames) {
        for (String name : packNames)
            if (new File(root(), name).isDirectory())
                fetched.add(name);
    }
}
