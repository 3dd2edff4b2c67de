/*
 * A WebMessage pairing an Android Intent with an enabled flag, both fixed at construction.
 */
package com.unity3d.ads.adplayer;

import android.content.Intent;

public final class IntentMessage extends WebMessage {
    public final boolean enabled;
    public final Intent intent;

    public IntentMessage(Intent intent, String name, boolean enabled) {
        super(name);
        this.intent = intent;
        this.enabled = enabled;
    }
}
