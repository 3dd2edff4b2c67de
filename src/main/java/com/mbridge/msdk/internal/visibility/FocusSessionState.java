/*
 * Relays state between a caller and the sessions in SessionRegistry. a(boolean) passes the value
 * to the publisher of every entry in allSessions, and b() reports whether any focusable session
 * has a view with window focus.
 */
package com.mbridge.msdk.internal.visibility;

import android.view.View;

import com.google.android.gms.internal.ads.rv0;

import java.util.Collections;

public final class FocusSessionState extends rv0 {
    public static final FocusSessionState DEFAULT = new FocusSessionState((byte) 1);

    @Override
    public final void a(boolean isVisible) {
        // Iterates a read-only view of the shared list. Every entry must be an a_2 session, or the
        // cast throws.
        for (Object session : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.allSessions)) {
            ((com.iab.omid.library.mmadbridge.adsession.a_2) session).getAdSessionStatePublisher().a(isVisible);
        }
    }

    // True if any registered session's view currently has window focus
    @Override
    public final boolean b() {
        for (Object session : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.focusableSessions)) {
            View view = ((com.iab.omid.library.mmadbridge.adsession.a_2) session).c();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }

    public FocusSessionState(byte kind) {
        super(kind);
    }
}
