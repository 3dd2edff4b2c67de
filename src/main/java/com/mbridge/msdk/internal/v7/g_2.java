package com.mbridge.msdk.internal.v7;

import com.lanletra.AdPromptSink;

/**
 * The app's own runnable under this name, by kind. Kind 9: a rewarded ad closed or failed: after
 * the reward the action goes on, else the fallback (data) runs.
 */
public final class g_2 implements Runnable {
    public final Object owner;
    public final Object data;
    public final byte kind;
    public boolean done;

    public g_2(Object owner, Object data, byte kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (done)
            return;
        done = true;
        switch (kind) {
            case 8: {
                // The "pause ads" step found no rewarded ad: the dialog's action goes on.
                com.lanletra.DialogClickListener listener = (com.lanletra.DialogClickListener) owner;
                com.lanletra.ActivityBase activity = (com.lanletra.ActivityBase) listener.host;
                activity.hideProgress();
                activity.setLastActionTime(System.currentTimeMillis());
                if (listener.data != null)
                    ((Runnable) listener.data).run();
                return;
            }
            default: {
                AdPromptSink sink = (AdPromptSink) owner;
                if (sink.rewarded) {
                    if (sink.action != null)
                        sink.action.run();
                } else {
                    ((Runnable) data).run();
                }
            }
        }
    }
}
