package androidx.core.provider;

import com.lanletra.AdManager;

/**
 * The app's own runnable under this name. With a holder: an interstitial could not be shown, so
 * its holder closes. Kind 27 (WorkerThread type 0): the host became ready (or the wait ran out),
 * so the follow-up action the worker waited for runs.
 */
public final class l_2 implements Runnable {
    public final AdManager holder;
    public final Object owner;
    public final Object action;
    public final Object callback;
    public final byte kind;

    public l_2(AdManager holder) {
        this.holder = holder;
        this.owner = null;
        this.action = null;
        this.callback = null;
        this.kind = 0;
    }

    public l_2(Object owner, Object action, Object callback, byte kind) {
        this.holder = null;
        this.owner = owner;
        this.action = action;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 27) {
            ((Runnable) action).run();
            return;
        }
        holder.close();
    }
}
