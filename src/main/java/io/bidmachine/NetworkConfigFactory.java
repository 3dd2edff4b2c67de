/*
 * Builds NetworkConfig objects from JSON by reflection. The network name is resolved to a
 * descriptor, taken from the loader's cache or read from "<name>.bmnetwork", and the descriptor's
 * classpath names a class with a public constructor taking a Map. The remaining JSON fields become
 * constructor parameters, and each ad_units entry becomes per-format mediation extras. Every
 * failure is logged and yields null.
 */
package io.bidmachine;

import android.content.Context;
import android.content.res.AssetManager;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import io.bidmachine.core.CoreLogger;
import io.bidmachine.core.CoreUtils;

/**
 * Factory for creating NetworkConfig instances using reflection
 */
public abstract class NetworkConfigFactory {
    
    /**
     * These structural keys are removed from both the network parameter map and each ad unit's
     * extras before the maps are handed on.
     */
    public static final String[] REQUIRED_KEYS = new String[]{
        "network",
        "format",
        "ad_units",
    };
    
    public static NetworkConfig createNetworkConfig(Context context, String key, Map<String, String> params) {
        // Load network configuration from .bmnetwork files
        NetworkAssetInfo config = null;
        final ConcurrentHashMap<String, NetworkAssetInfo> cache = NetworkConfigLoader.networkCache;
        // Only hits when the loader stored the descriptor under the same string as this key;
        // otherwise the asset file is read.
        if (cache.containsKey(key)) {
            config = cache.get(key);
        } else {
            try {
                AssetManager asset = context.getAssets();
                if (asset != null) {
                    config = NetworkConfigLoader.loadNetworkConfig(asset, key + ".bmnetwork");
                }
            } catch (Exception e) {
                CoreLogger.logThrowable(e);
            }
        }
        
        if (config == null) {
            return null;
        }
        
        try {
            // The target class must have a public constructor taking a single Map, otherwise
            // getConstructor throws and null is returned.
            Class<?> objectClass = Class.forName(config.classpath);
            Constructor<?> constructor = objectClass.getConstructor(Map.class);
            
            if (params != null) {
                try {
                    // Clean up required keys
                    for (String keyIndex : REQUIRED_KEYS) {
                        // Removes the keys from the caller's own map, so it comes back changed.
                        params.remove(keyIndex);
                    }
                } catch (Exception ex) {
                    //Ignore error
                }
            }
            return (NetworkConfig) constructor.newInstance(params);
        } catch (Throwable t) {
            CoreLogger.log(new NetworkMessage(key, (byte) 12));
            CoreLogger.logThrowable(t);
            return null;
        }
    }
    
    public static NetworkConfig parseNetworkConfig(Context context, JSONObject json) {
        if (context == null) {
            return null;
        }
        String key = null;
        try {
            // A missing "network" field throws here; key is still null when the catch logs it.
            key = json.getString("network");
            NetworkConfig networkConfig = createNetworkConfig(context,
                                                              key,
                                                              CoreUtils.toMap(json));
            if (networkConfig == null) {
                return null;
            }
            // Ad units are processed only after the config object exists, and a missing "ad_units"
            // array makes the whole parse return null.
            JSONArray jsonArray = json.getJSONArray("ad_units");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject adUnitObject = jsonArray.getJSONObject(i);
                String formatRemoteName = adUnitObject.getString("format");
                // Units with an unknown format name are logged and skipped, and the loop continues
                // with the next one.
                AdFormat adFormat = AdFormat.byRemoteName(formatRemoteName);
                if (adFormat == null) {
                    CoreLogger.log(new NetworkMessage(key,
                                                      (byte) 10));
                    continue;
                }
                Map<String, String> adExtras = CoreUtils.toMap(adUnitObject);
                try {
                    for (String k : REQUIRED_KEYS) {
                        adExtras.remove(k);
                    }
                } catch (Exception ex) {
                    //Ignore error
                }
                // Receives the unit's fields minus network, format and ad_units, for example any
                // placement ids in the entry.
                networkConfig.withMediationConfig(adFormat, adExtras);
            }
            CoreLogger.log(new ConfigMessage(networkConfig, (byte) 4));
            return networkConfig;
        } catch (Throwable t) {
            CoreLogger.log(new NetworkMessage(key, (byte) 11));
            CoreLogger.logThrowable(t);
            return null;
        }
    }
}
