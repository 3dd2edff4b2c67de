/*
 * Runs one teardown step, chosen by a kind byte, on a stored target through v, the single method
 * of interface y. Depending on kind, it detaches a container, empties an ad view and its inner
 * container, calls j on a counter or tracker, or tears down ad content. The kind must match the
 * target's type, or the cast fails when v runs.
 */
package io.bidmachine.rendering.ad.view;

import android.view.ViewGroup;

import androidx.compose.ui.focus.j_2;

import io.bidmachine.rendering.internal.n_2;
import io.bidmachine.rendering.internal.o_2;
import io.bidmachine.rendering.internal.y;

public final class ViewCleanupTask implements y {

    public final byte kind;
    public final Object target;

    public ViewCleanupTask(Object target, byte _kind) {
        this.kind = _kind;
        this.target = target;
    }

    @Override
    public final void v() {
        final byte localKind = kind;
        final Object localTarget = target;

        switch (localKind) {
            case 0: {
                io.bidmachine.rendering.internal.view.f container = (io.bidmachine.rendering.internal.view.f) localTarget;
                int unused = AdView.r;
                container.getClass();
                io.bidmachine.util.d_2.j(container);
                return;
            }
            case 1: {
                AdView adView = (AdView) localTarget;
                int unused = AdView.r;
                // Inner container e is emptied first, then the ad view itself, so both levels lose
                // their children.
                adView.e.removeAllViews();
                adView.removeAllViews();
                return;
            }
            case 2: {
                io.bidmachine.rendering.internal.h_2 timeCounter = (io.bidmachine.rendering.internal.h_2) localTarget;
                timeCounter.j();
                return;
            }
            case 3: {
                io.bidmachine.rendering.internal.adform.a_2 myTracker = (io.bidmachine.rendering.internal.adform.a_2) (n_2) localTarget;
                myTracker.j();
                return;
            }
            // Any kind above 3 is treated as ad content. M() on e runs first, then f is handled
            // only if present, d is cleared, and the container is emptied before d_2.j is applied
            // to it.
            default: {
                o_2 adContent = (o_2) localTarget;
                adContent.e.M();

                ViewGroup container = adContent.c;
                j_2 compContainer = adContent.f;
                if (compContainer != null) {
                    compContainer.l();
                }

                adContent.d.clear();

                container.removeAllViews();

                io.bidmachine.util.d_2.j(container);
                return;
            }
        }
    }
}
