package androidx.core.provider;

import com.lanletra.AdManager;

/** The app's own runnable under this name: an interstitial could not be shown, so its holder closes. */
public final class l_2 implements Runnable {
    public final AdManager holder;

    public l_2(AdManager holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.close();
    }
}
