/*
 * Reads one player preference value for the running app and returns null when there is no context,
 * no package name, or no usable value.
 */
package com.unity3d.ads.core.data.datasource;

import android.content.Context;

import com.unity3d.services.core.properties.AppContextHolder;
import com.unity3d.services.core.properties.PropertiesProvider;

import kotlin.text.StringsKt;

public final class PlayerPrefsReader {
    public final PropertiesProvider properties;

    public PlayerPrefsReader(PropertiesProvider properties) {
        this.properties = properties;
    }

    public final String readPlayerPref(String key) {
        this.properties.getClass();
        Context context = AppContextHolder.applicationContext;
        if (context == null) {
            return null;
        }
        String packageName = context.getPackageName();
        if (packageName == null) {
            return null;
        }
        // The source name is the package name plus ".v2.playerprefs". For example, package
        // com.example.game reads from com.example.game.v2.playerprefs.
        String value = com.moloco.sdk.internal.publisher.m0.A(packageName.concat(".v2.playerprefs"), key);
        // A blank value such as "   " is reported as null, the same as an absent one.
        if (value == null || StringsKt.isBlank(value)) {
            return null;
        }
        return value;
    }
}
