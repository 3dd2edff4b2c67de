/*
 * Contract for building an Android intent from an action, an optional URI and MIME type, and
 * extras.
 */
package com.unity3d.ads.core.domain;

import android.content.Intent;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public interface IntentFactory {
   @NotNull
   Intent createIntent(@NotNull String intentAction, String uri, String mimeType, LinkedHashMap extras);
}
