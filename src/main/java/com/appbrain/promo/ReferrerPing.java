/*
 * Bundles a ClientInfo with a referrer-ping flag, a presence flag and two repeated lists, ad
 * impressions and conversion events, into one message. ReferrerPingBuilder uses the static getters
 * and setters to swap list objects and set presence bits. parseFrom reads a whole instance from a
 * file stream and returns it only after a check on the result passes. a(int) is the dispatch
 * point, and its field list names AdImpression and ConversionEvent right after their list fields.
 */
package com.appbrain.promo;

import com.appbrain.d.d2;
import com.appbrain.d.q1;
import com.appbrain.d.t1;
import com.appbrain.d.u1;

import java.io.FileInputStream;

public final class ReferrerPing extends com.appbrain.d.n0 {
    private int bitField0_;
    public static final int PHONE_FIELD_NUMBER = 1;
    private ClientInfo phone_;
    public static final int IS_REF_PING_FIELD_NUMBER = 2;
    private boolean isRefPing_;
    public static final int AD_IMPRESSION_FIELD_NUMBER = 3;
    private com.appbrain.d.t0 adImpression_;
    public static final int IS_PRESENT_FIELD_NUMBER = 4;
    private boolean isPresent_;
    public static final int CONVERSION_EVENT_FIELD_NUMBER = 5;
    private com.appbrain.d.t0 conversionEvent_;

    /**
     * Both lists start as the same shared t1.e object. ReferrerPingBuilder replaces a list with
     * the result of a(size << 1) before adding whenever b_2's flag a on that list is false.
     */
    public ReferrerPing() {
        com.appbrain.d.t0 t0Var = t1.e;
        this.adImpression_ = t0Var;
        this.conversionEvent_ = t0Var;
    }

    /**
     * Parses with DEFAULT_INSTANCE as the template and the stream wrapped by t.a, then runs
     * n0.a(referrerPing, true). If that check passes, the parsed object is returned.
     */
    public static ReferrerPing parseFrom(FileInputStream fileInputStream) {
        ReferrerPing referrerPing = (ReferrerPing) com.appbrain.d.n0.a(DEFAULT_INSTANCE, com.appbrain.d.t.a(fileInputStream), com.appbrain.d.d0.a());
        boolean initialized = com.appbrain.d.n0.a(referrerPing, true);
        if (initialized) {
            return referrerPing;
        }
        // On a failed check, the message of a new d2 goes to a_2.p; if that call returns, the
        // caller receives null and must handle it.
        androidx.media3.extractor.metadata.id3.a_2.p(new d2().getMessage());
        return null;
    }

    public static ReferrerPing getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.appbrain.d.t0 getAdImpressionList(ReferrerPing referrerPing) {
        return referrerPing.adImpression_;
    }

    public static int getBitField0(ReferrerPing referrerPing) {
        return referrerPing.bitField0_;
    }

    public static com.appbrain.d.t0 getConversionEventList(ReferrerPing referrerPing) {
        return referrerPing.conversionEvent_;
    }

    public static void setAdImpressionList(ReferrerPing referrerPing, com.appbrain.d.t0 t0Var) {
        referrerPing.adImpression_ = t0Var;
    }

    public static void setBitField0(ReferrerPing referrerPing, int i11) {
        referrerPing.bitField0_ = i11;
    }

    public static void setConversionEventList(ReferrerPing referrerPing, com.appbrain.d.t0 t0Var) {
        referrerPing.conversionEvent_ = t0Var;
    }

    /**
     * Takes no value, so the flag can only be turned on. bitField0_ is left alone, so callers set
     * bit 4 themselves, as ReferrerPingBuilder.setIsPresent does.
     */
    public static void setIsPresent(ReferrerPing referrerPing) {
        referrerPing.isPresent_ = true;
    }

    /**
     * Writes only the field; ReferrerPingBuilder.setPhone adds bit 1 of bitField0_ right after
     * calling this.
     */
    public static void setPhone(ReferrerPing referrerPing, ClientInfo clientInfo) {
        referrerPing.phone_ = clientInfo;
    }

    /**
     * Casts the result of DEFAULT_INSTANCE.a(5), so r_2.a must route 5 to a branch that yields a
     * ReferrerPingBuilder.
     */
    public static ReferrerPingBuilder newBuilder() {
        return (ReferrerPingBuilder) ((com.appbrain.d.l0) DEFAULT_INSTANCE.a(5));
    }

    @Override
    public final Object a(int i11) {
        q1 q1Var;
        switch (com.appbrain.a.r_2.a(i11)) {
            case 0:
                return (byte) 1;
            case 2:
                return new u1(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "phone_", "isRefPing_", "adImpression_", AdImpression.class, "isPresent_", "conversionEvent_", ConversionEvent.class});
            case 3:
                return new ReferrerPing();
            case 4:
                return new ReferrerPingBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                q1 q1Var2 = PARSER;
                if (q1Var2 != null) {
                    return q1Var2;
                }
                synchronized (ReferrerPing.class) {
                    q1Var = PARSER;
                    if (q1Var == null) {
                        q1Var = new com.appbrain.d.m0(DEFAULT_INSTANCE);
                        PARSER = q1Var;
                    }
                }
                return q1Var;
            default:
                throw null;
        }
    }

    /**
     * Reads the flag directly, with no check of its presence bit (mask 4).
     */
    public final boolean isPresent() {
        return this.isPresent_;
    }

    private static final ReferrerPing DEFAULT_INSTANCE;
    private static volatile q1 PARSER;

    static {
        ReferrerPing referrerPing = new ReferrerPing();
        DEFAULT_INSTANCE = referrerPing;
        com.appbrain.d.n0.a(ReferrerPing.class, referrerPing);
    }
}
