/*
 * Holds one static VideoViewHolder, built once and shared as a default configuration.
 */
package com.mbridge.msdk.internal.cache2;

import com.mbridge.msdk.internal.video.VideoViewHolder;

public abstract class Defaults {
    public static final VideoViewHolder defaultConfig = new VideoViewHolder((byte) 23);
}
