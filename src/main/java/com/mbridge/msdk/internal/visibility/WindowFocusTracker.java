/*
 * Holds one shared tracker that sends the combined focus state to the publisher of every session
 * in SessionRegistry.allSessions.
 */
package com.mbridge.msdk.internal.visibility;

import java.lang.ref.WeakReference;
import java.util.Collections;

public final class WindowFocusTracker {
    public static final WindowFocusTracker INSTANCE;
    public WeakReference focusedViewRef;
    public boolean hasFocusFlag;
    public boolean wasFocusFlag;

    static {
        WindowFocusTracker tracker = new WindowFocusTracker();
        tracker.hasFocusFlag = false;
        tracker.wasFocusFlag = false;
        INSTANCE = tracker;
    }

    /**
     * focused is true when either argument is true. Both flags start false and updateFocus does
     * not change them, so while they stay false a call notifies sessions exactly when an argument
     * is true. For example, (false, true) sends b(true) to every session.
     */
    public final void updateFocus(boolean hasFocus, boolean hasSameView) {
        boolean focused = hasFocus || hasSameView;
        // Sessions are only notified when the combined focus state differs from the stored one
        if (focused != (this.wasFocusFlag || this.hasFocusFlag)) {
            for (Object session : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.allSessions)) {
                ((com.iab.omid.library.mmadbridge.adsession.a_2) session).getAdSessionStatePublisher().b(focused);
            }
        }
    }
}
