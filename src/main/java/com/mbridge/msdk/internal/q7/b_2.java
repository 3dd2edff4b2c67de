package com.mbridge.msdk.internal.q7;

import com.lanletra.AdPromptSink;

/**
 * The app's own reward runnable under this name. Kind 12: the rewarded ad of an AdPromptSink was
 * watched to its reward, so ads pause (ActivityRoot.pauseAds).
 */
public final class b_2 implements Runnable {
    public final Object owner;
    public final Object data;
    public final byte kind;

    public b_2(Object owner, Object data, byte kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                AdPromptSink sink = (AdPromptSink) owner;
                if (!sink.rewarded) {
                    sink.rewarded = true;
                    sink.activity.pauseAds();
                }
            }
        }
    }
}
