/*
 * Runs a dispose action, chosen by the kind byte, that undoes a registration using the stored
 * subject b and argument c. Most kinds remove a listener, observer or collection entry; kind 4
 * instead decrements a use counter and detaches view listeners only when it reaches zero. Kind 7
 * and every unmatched kind do the same thing, removing an observer from a lifecycle.
 */
package androidx.activity.compose;

import android.content.Context;
import android.view.View;

import androidx.compose.animation.core.n0;
import androidx.compose.animation.core.p0;
import androidx.compose.animation.core.v0;
import androidx.compose.foundation.layout.q0;
import androidx.compose.runtime.m0;
import androidx.compose.runtime.s2;
import androidx.compose.ui.platform.k0;
import androidx.compose.ui.platform.l0;
import androidx.core.view.b1;
import androidx.core.view.r1;
import androidx.core.view.s0;
import androidx.lifecycle.LifecycleOwner;

import java.util.WeakHashMap;

public final class g_2 implements m0 {
    public final byte a;
    public final Object b;
    public final Object c;

    public g_2(Object subject, Object argument, byte kind) {
        this.a = kind;
        this.b = subject;
        this.c = argument;
    }

    @Override
    public final void dispose() {
        byte kind = this.a;
        Object argument = this.c;
        Object subject = this.b;
        switch (kind) {
            case 0:
                // Which member of the holder is released depends on the registration: a non-null a
                // calls holder.b.e(), otherwise a non-null b removes holder.a, and with neither
                // set a_2.t is called with "Unreachable".
                j_2 holder = (j_2) argument;
                androidx.activity.compose.internal.b_2 registration = (androidx.activity.compose.internal.b_2) subject;
                if (registration.a != null) {
                    holder.b.e();
                    return;
                } else if (registration.b != null) {
                    holder.a.remove();
                    return;
                } else {
                    io.bidmachine.media3.extractor.ts.a_2.t("Unreachable");
                    return;
                }
            case 1:
                ((v0) subject).j.remove((v0) argument);
                return;
            case 2:
                // Reads the current value of the state held in the argument; the subject's
                // collection i is changed only when that value is non-null, using its field b as
                // the key.
                androidx.compose.animation.core.m0 current = (androidx.compose.animation.core.m0) ((s2) ((n0) argument).b).getValue();
                if (current != null) {
                    ((v0) subject).i.remove(current.b);
                    return;
                }
                return;
            case 3:
                ((v0) subject).i.remove((p0) argument);
                return;
            case 4:
                q0 insets = (q0) subject;
                View view = (View) argument;
                // s counts active users on this view, and the listeners are cleared only when the
                // last user disposes. Example: with s at 2, the first dispose leaves 1 and keeps
                // everything attached; the second reaches 0 and removes the listeners and the
                // attach listener t.
                int remaining = insets.s - 1;
                insets.s = remaining;
                if (remaining == 0) {
                    WeakHashMap viewCache = b1.a;
                    s0.c(view, null);
                    r1.a(view, null);
                    view.removeOnAttachStateChangeListener(insets.t);
                    return;
                }
                return;
            case 5:
                ((Context) subject).getApplicationContext().unregisterComponentCallbacks((k0) argument);
                return;
            case 6:
                ((Context) subject).getApplicationContext().unregisterComponentCallbacks((l0) argument);
                return;
            case 7:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) subject;
                lifecycleOwner.getLifecycle().removeObserver((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.j_2) argument);
                return;
            default:
                LifecycleOwner lifecycleOwner2 = (LifecycleOwner) subject;
                lifecycleOwner2.getLifecycle().removeObserver((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.j_2) argument);
                return;
        }
    }
}
