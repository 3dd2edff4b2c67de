// Stand-in for AdMob's native media content (com.google.android.gms.ads.MediaContent).
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();
}
