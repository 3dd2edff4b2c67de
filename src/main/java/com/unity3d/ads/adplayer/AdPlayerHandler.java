/*
 * Ad player handler type; any implementation is a two-argument Kotlin function.
 */
package com.unity3d.ads.adplayer;

public interface AdPlayerHandler extends kotlin.jvm.functions.Function2 {
}
