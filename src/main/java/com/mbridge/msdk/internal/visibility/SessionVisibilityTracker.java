/*
 * Turns visibility changes into timestamps for the focusable sessions in SessionRegistry. Only a
 * change of state counts. A change to visible records the current time and, while notifySessions
 * is true, hands each focusable session's publisher its own copy of that time.
 */
package com.mbridge.msdk.internal.visibility;

import com.google.android.gms.internal.ads.rv0;
import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

import java.util.Collections;
import java.util.Date;

public final class SessionVisibilityTracker implements VisibilityListener {
    /**
     * Starts with wasVisible and notifySessions both false, so the first change to visible is
     * recorded but sent to no session until notifySessions becomes true.
     */
    public static final SessionVisibilityTracker SHARED = new SessionVisibilityTracker(new rv0((byte) 1));
    public Date lastVisibleDate;
    public boolean notifySessions;
    public final rv0 timeSource;
    public boolean wasVisible;

    public SessionVisibilityTracker(rv0 timeSource) {
        this.timeSource = timeSource;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        if (this.wasVisible != isVisible) {
            Date date = new Date();
            // Only a transition to visible with a newer timestamp is forwarded to the sessions
            if (isVisible && (this.lastVisibleDate == null || date.after(this.lastVisibleDate))) {
                this.lastVisibleDate = date;
                if (this.notifySessions) {
                    for (Object session : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.focusableSessions)) {
                        AdSessionStatePublisher adSessionStatePublisher =
                                ((com.iab.omid.library.mmadbridge.adsession.a_2) session).getAdSessionStatePublisher();
                        // Each session receives a clone, so changing the Date it gets cannot alter
                        // lastVisibleDate.
                        adSessionStatePublisher.a(this.lastVisibleDate != null ? (Date) this.lastVisibleDate.clone() : null);
                    }
                }
            }
            this.wasVisible = isVisible;
        }
    }
}
