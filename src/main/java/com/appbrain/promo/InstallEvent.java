/*
 * Describes one install-related event: client info, package name, event type, two timestamps,
 * elapsed realtime, params and a final-state flag. The static setters write only fields, and
 * bitField0_ changes only through setBitField0. InstallEventBuilder calls both for each field, so
 * presence and value stay in step. a(int) hands n0 the field table, new instances, a new
 * InstallEventBuilder, the default instance and a lazily created shared parser.
 */
package com.appbrain.promo;

import com.appbrain.d.m0;
import com.appbrain.d.n0;
import com.appbrain.d.q1;
import com.appbrain.d.u1;
import com.appbrain.internal.MethodKindMapper;

public final class InstallEvent extends n0 {
    public static final int EVENT_ELAPSED_REALTIME_FIELD_NUMBER = 6;
    public static final int EVENT_PARAM_FIELD_NUMBER = 8;
    public static final int EVENT_TIMESTAMP_FIELD_NUMBER = 5;
    public static final int EVENT_TYPE_FIELD_NUMBER = 4;
    public static final int FINAL_INSTALL_STATE_FIELD_NUMBER = 9;
    public static final int INSTALL_TIMESTAMP_FIELD_NUMBER = 11;
    public static final int PACKAGE_NAME_FIELD_NUMBER = 2;
    private static volatile q1 PARSER;
    public static final int PHONE_FIELD_NUMBER = 1;
    public static final int SUGGEST_PARAM_FIELD_NUMBER = 7;
    private static final InstallEvent DEFAULT_INSTANCE = new InstallEvent();
    /**
     * Presence bits as InstallEventBuilder sets them: phone 1, packageName 2, eventType 4,
     * eventTimestamp 8, eventElapsedRealtime 16, suggestParam 32, eventParam 64, finalInstallState
     * 128 and installTimestamp 256.
     */
    private int bitField0_;
    private long eventElapsedRealtime_;
    private long eventTimestamp_;
    private boolean finalInstallState_;
    private long installTimestamp_;
    private ClientInfo phone_;
    /**
     * Starts at 3, not 0, so an event built without setEventType still carries type number 3 while
     * its bit 4 stays clear.
     */
    private int eventType_ = 3;
    private String packageName_ = "";
    private String suggestParam_ = "";
    private String eventParam_ = "";

    static {
        n0.a(InstallEvent.class, DEFAULT_INSTANCE);
    }

    public static InstallEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static InstallEventBuilder newBuilder() {
        // The cast expects the dispatcher's branch for 5, chosen through MethodKindMapper, to
        // yield an InstallEventBuilder.
        return (InstallEventBuilder) DEFAULT_INSTANCE.a(5);
    }

    public static q1 parser() {
        return (q1) DEFAULT_INSTANCE.a(7);
    }

    public static int getBitField0(InstallEvent installEvent) {
        return installEvent.bitField0_;
    }

    public static void setBitField0(InstallEvent installEvent, int i) {
        installEvent.bitField0_ = i;
    }

    public static void setEventElapsedRealtime(InstallEvent installEvent, long j) {
        installEvent.eventElapsedRealtime_ = j;
    }

    public static void setEventParam(InstallEvent installEvent, String str) {
        installEvent.eventParam_ = str;
    }

    public static void setEventTimestamp(InstallEvent installEvent, long j) {
        installEvent.eventTimestamp_ = j;
    }

    public static void setEventType(InstallEvent installEvent, int i) {
        installEvent.eventType_ = i;
    }

    /**
     * Can only set the flag to true; nothing in the class clears it.
     */
    public static void setFinalInstallState(InstallEvent installEvent) {
        installEvent.finalInstallState_ = true;
    }

    public static void setInstallTimestamp(InstallEvent i, long j) {
        i.installTimestamp_ = j;
    }

    public static void setPackageName(InstallEvent installEvent, String str) {
        installEvent.packageName_ = str;
    }

    public static void setPhone(InstallEvent installEvent, ClientInfo clientInfo) {
        installEvent.phone_ = clientInfo;
    }

    public static void setSuggestParam(InstallEvent installEvent, String str) {
        installEvent.suggestParam_ = str;
    }

    @Override // com.appbrain.d.n0
    public final Object a(int methodToInvoke) {
        switch (MethodKindMapper.kindOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                // The array is positional, with field names in field-number order;
                // EventTypeVerifier.INSTANCE is placed directly after eventType_.
                Object[] o = new Object[11];
                o[0] = "bitField0_";
                o[1] = "phone_";
                o[2] = "packageName_";
                o[3] = "eventType_";
                o[4] = EventTypeVerifier.INSTANCE;
                o[5] = "eventTimestamp_";
                o[6] = "eventElapsedRealtime_";
                o[7] = "suggestParam_";
                o[8] = "eventParam_";
                o[9] = "finalInstallState_";
                o[10] = "installTimestamp_";
                return new u1(DEFAULT_INSTANCE, "", o);
            case 3:
                return new InstallEvent();
            case 4:
                return new InstallEventBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: the volatile read avoids locking once the parser
                // exists, and the re-check inside the lock stops two threads from both creating an
                // m0.
                q1 parser = PARSER;
                if (parser == null) {
                    synchronized (InstallEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new m0(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
