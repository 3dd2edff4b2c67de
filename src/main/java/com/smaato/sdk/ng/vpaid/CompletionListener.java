/*
 * Routes MediaPlayer completion by mode: mode 0 posts ActionRunnable action 1 through the z's n
 * method, and any other mode calls c() on the target directly.
 */
package com.smaato.sdk.ng.vpaid;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final Object target;
    public final byte mode;

    public CompletionListener(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (mode) {
            case 0: {
                z controller = ((z) target);
                // Ignores the completion when t is set or when mp is not the controller's player
                // j.
                if (!controller.t && mp == controller.j) {
                    controller.n(new ActionRunnable(this, (byte) 1));
                }
            }
            return;
            default: {
                ((io.bidmachine.rendering.internal.adform.video.player.media.c) target).c();
            }
        }
    }
}
