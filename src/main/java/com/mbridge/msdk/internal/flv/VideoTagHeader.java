/*
 * Holds per-tag video state (codec id, key-frame flag and frame type) plus two a_2 buffers, and
 * hands the OutputSink to c2.
 */
package com.mbridge.msdk.internal.flv;

import com.bumptech.glide.util.a_2;
import com.google.android.gms.internal.measurement.c2;
import com.mbridge.msdk.internal.playback.OutputSink;

public final class VideoTagHeader extends c2 {
    public int codecId;
    public boolean isKeyFrame;
    public final a_2 buffer = new a_2(com.unity3d.services.e_2.c_3, (byte) 1);
    public final a_2 headerBuffer = new a_2(4, (byte) 1);
    public int frameType;

    public VideoTagHeader(OutputSink output) {
        super(output);
    }
}
