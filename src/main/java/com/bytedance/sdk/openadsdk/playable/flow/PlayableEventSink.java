/*
 * Declares the contract for tracking playable sessions keyed by PageIdentity: starting and ending
 * them, attaching records, visibility settings and mute state, and answering whether a session is
 * active, shown at a ShowPlace or allowed to fire from a TriggerSource. SessionState and Record
 * are the immutable value types passed into those calls.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.pageflow.EndcardPolicy;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;
import com.bytedance.sdk.openadsdk.pageflow.PlayableContext;

public interface PlayableEventSink {

    final class SessionState {
        private final boolean active;
        private final Callback2 callback;
        private final long startedAt;
        private final long expiresAt;

        /**
         * Leaves the callback null; createEmpty uses this with an inactive state and -1 for both
         * timestamps, so -1 marks an unset time.
         */
        public SessionState(boolean active, long startedAt, long expiresAt) {
            this(active, startedAt, expiresAt, null);
        }

        public SessionState(boolean active, long startedAt, long expiresAt, Callback2 callback) {
            this.active = active;
            this.startedAt = startedAt;
            this.expiresAt = expiresAt;
            this.callback = callback;
        }

        public static SessionState createEmpty() {
            return new SessionState(false, -1L, -1L);
        }

        public long getStartedAt() {
            return startedAt;
        }

        public boolean isActive() {
            return active;
        }

        public interface Callback2 {
        }
    }

    final class Record {
        private final int code;
        private final boolean critical;
        private final String label;

        /**
         * Parameters map by position onto differently named fields: value becomes code and reason
         * becomes label.
         */
        public Record(int value, String reason, boolean critical) {
            this.code = value;
            this.label = reason;
            this.critical = critical;
        }
    }

    boolean isSessionActive(PageIdentity session);

    void clearAll();

    void startSession(PageIdentity session);

    void bindRecord(PageIdentity session, Record record);

    void bindVisibility(PageIdentity session, EndcardPolicy endcardPolicy, SessionState state);

    void setSessionMuted(PageIdentity session, boolean muted);

    boolean shouldHandle(PlayableContext context);

    boolean isShownAt(PageIdentity session, ShowPlace place);

    boolean canTrigger(PageIdentity session, TriggerSource source);

    void endSession(PageIdentity session);

    enum ShowPlace {
        TOP_BAR,
        PAGE_FINISH,
        NATIVE_BACKUP,
        OVERLAY;
    }

    enum TriggerSource {
        WEB_JSB,
        UGEN_MAIN,
        UGEN_BACKUP,
        NATIVE_BACKUP;
    }
}
