/*
 * Reads network descriptors stored as JSON under the bm_networks asset folder and turns valid ones
 * into NetworkAssetInfo objects. Each object loaded is kept in a process-wide cache. readAssetFile
 * turns I/O errors into a null result, and loadNetworkConfig turns parse errors into a null
 * result, so callers only need to check for null.
 */
package io.bidmachine;

import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import io.bidmachine.core.CoreLogger;
import io.bidmachine.core.CoreUtils;

/**
 * Loader for network configurations from .bmnetwork files
 */
public abstract class NetworkConfigLoader {
    
    /**
     * Keyed by the descriptor's JSON "name" field, not by the file name it was read from.
     */
    public static final ConcurrentHashMap<String, NetworkAssetInfo> networkCache = new ConcurrentHashMap<>();
    
    public static NetworkAssetInfo loadNetworkConfig(AssetManager asset, String networkKey) {
        NetworkAssetInfo config = null;
        try {
            // An empty key or empty file gives null without opening or parsing anything.
            if (!TextUtils.isEmpty(networkKey)) {
                String jsonString = readAssetFile(asset, networkKey);
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject json = new JSONObject(jsonString);
                    String networkName = json.optString("name");
                    String version = json.optString("version");
                    String className = json.optString("classpath");
                    String sdkVersion = json.optString("sdk_version");
                    
                    // All four fields must be non-empty, otherwise no config is built; a file
                    // without "sdk_version", for example, gives null.
                    if (!TextUtils.isEmpty(networkName) && 
                        !TextUtils.isEmpty(version) &&
                        !TextUtils.isEmpty(className) &&
                        !TextUtils.isEmpty(sdkVersion)) {
                        config = new NetworkAssetInfo(networkName, version, className, sdkVersion);
                    }
                }
            }
        } catch (Exception e) {
            CoreLogger.logThrowable(e);
        }
        
        // Only successful loads are cached, so a failed key is read from assets again on the next
        // call.
        if (config != null) {
            networkCache.put(config.name, config);
        }
        return config;
    }
    
    /**
     * Read asset file and return contents as string
     */
    public static String readAssetFile(AssetManager manager, String fileName) {
        try {
            // The name given is resolved under bm_networks/, so passing "x.bmnetwork" opens
            // bm_networks/x.bmnetwork.
            InputStream inputStream = manager.open("bm_networks/" + fileName);
            Handler handler = CoreUtils.handler;
            ByteArrayOutputStream outputStream = null;
            String contents;
            try {
                outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Reads 1024-byte chunks until read returns -1; a 2500-byte file takes three
                // reads, of 1024, 1024 and 452 bytes.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                contents = outputStream.toString("UTF-8");
            } catch (Throwable error) {
                CoreLogger.logThrowable(error);
                CoreUtils.flushQuietly(outputStream);
                CoreUtils.closeQuietly(outputStream);
                CoreUtils.closeQuietly(inputStream);
                return null;
            }
            CoreUtils.flushQuietly(outputStream);
            CoreUtils.closeQuietly(outputStream);
            CoreUtils.closeQuietly(inputStream);
            return contents;
        } catch (Throwable error) {
            CoreLogger.logThrowable(error);
            return null;
        }
    }
}
