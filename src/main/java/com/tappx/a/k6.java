/*
 * Runnable that pushes a state change from l6 to its banner and overlay v objects and then
 * notifies listeners. c is the new state and d is the previous one. State 4 reports an expansion,
 * and a move from 4 to 2 or any move to 5 calls listener.c(). The optional t2 callback runs last.
 */
package com.tappx.a;

public final class k6 implements Runnable {

    public final t2 e;
    public final int c;
    public final int d;

    public final l6 b;

    public k6(final l6 controller,
            final int state, final int previousState, final t2 callback) {
        super();
        this.b = controller;
        this.c = state;
        this.d = previousState;
        this.e = callback;
    }

    @Override
    public final void run() {
        final l6 controller = b;
        final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z mraidState = controller.g;
        final v banner = controller.m;
        final v overlay = controller.n;

        // The banner is always updated, but the overlay only while its g flag is set.
        banner.b(c);
        if (overlay.g)
        overlay.b(c);

        if (!overlay.k())
        banner.h.o(true);

        banner.d(mraidState);
        if (overlay.g)
        overlay.d(mraidState);

        // Notify listeners of the new state
        final s callback = controller.i;
        if (callback != null) {
            final androidx.compose.ui.text.android.e_2 holder = (androidx.compose.ui.text.android.e_2) callback.c;
            if (c == 4) {
                final s listener = (s) holder.d;
                if (listener != null) {
                    switch (listener.b) {
                        // Listener type 3 gets no expansion notice; every other type goes through
                        // the request check below.
                        case 3:
                            break;
                        default: {
                            final com.moloco.sdk.internal.error.crash.data.network.b_2 request =
                                    (com.moloco.sdk.internal.error.crash.data.network.b_2) ((com.lanletra.ObjectHolder) ((androidx.compose.runtime.snapshots.j_2) listener.c).d).value;
                            final s2 owner = (s2) request.e;
                            // The expansion is reported only if this request is still the owner's
                            // current j, so a replaced request does nothing.
                            if (request == (com.moloco.sdk.internal.error.crash.data.network.b_2) owner.j) {
                                final i0 adapter = (i0) owner.f;
                                final z5 data = ((m2) request.c_3).d;
                                ((c6) adapter.c).p.a();
                                final c6 bannerController = (c6) adapter.c;
                                final com.tappx.sdk.android.d_2 bannerListener = bannerController.r;
                                if (bannerListener != null) {
                                    bannerListener.onBannerExpanded(bannerController.n);
                                }
                            }
                            break;
                        }
                    }
                }
            } else if (d == 4 && c == 2) {
                final s listener = (s) holder.d;
                if (listener != null) {
                    listener.c();
                }
            } else if (c == 5) {
                final s listener = (s) holder.d;
                if (listener != null) {
                    listener.c();
                }
            }
        }

        // Callback
        if (this.e != null) {
            this.e.run();
        }
    }

}
