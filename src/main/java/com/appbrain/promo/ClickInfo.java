/*
 * Holds the fields of one ad click: client info, request type, banner type, a real-click flag,
 * custom analytics, orientation and ad id. Static getters and setters reach the fields from
 * outside. The setters write only the field, and presence bits in bitField0_ change separately
 * through setBitField0. a(int) is the single dispatch point: it maps its argument through r_2.a
 * and returns the field list, a new instance, a new ClickInfoBuilder, the shared default or the
 * cached PARSER. The static initializer creates DEFAULT_INSTANCE and registers it with n0 before
 * any of these paths can hand it out.
 */
package com.appbrain.promo;

import com.appbrain.d.q1;
import com.appbrain.d.u1;

/** Reports that an ad has been clicked. */
public final class ClickInfo extends com.appbrain.d.n0 {
    private int bitField0_;
    public static final int PHONE_FIELD_NUMBER = 1;
    private ClientInfo phone_;
    public static final int REQUEST_TYPE_FIELD_NUMBER = 6;
    /**
     * Starts at -1 rather than 0, so an instance whose request type was never set carries -1.
     */
    private int requestType_ = -1;
    public static final int BANNER_TYPE_FIELD_NUMBER = 7;
    private int bannerType_;
    public static final int IS_REAL_CLICK_FIELD_NUMBER = 8;
    private boolean isRealClick_;
    public static final int CUSTOM_ANALYTICS_FIELD_NUMBER = 9;
    private String customAnalytics_ = "";
    public static final int ORIENTATION_FIELD_NUMBER = 10;
    private int orientation_;
    public static final int AD_ID_FIELD_NUMBER = 11;
    private int adId_;

    public ClickInfo() {
    }

    public static void setPhone(ClickInfo clickInfo, ClientInfo phone) {
        clickInfo.phone_ = phone;
    }

    public static void setRequestType(ClickInfo clickInfo, int i11) {
        clickInfo.requestType_ = i11;
    }

    /**
     * Returns the same shared object as getDefaultInstance, not a fresh instance.
     */
    public static ClickInfo defaultInstance() {
        ClickInfo clickInfo = DEFAULT_INSTANCE;
        return clickInfo;
    }

    public static ClickInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Casts whatever DEFAULT_INSTANCE.a(5) returns, so r_2.a must route 5 to a branch that yields
     * a ClickInfoBuilder, or a ClassCastException follows.
     */
    public static ClickInfoBuilder newBuilder() {
        return (ClickInfoBuilder) ((com.appbrain.d.l0) DEFAULT_INSTANCE.a(5));
    }

    public static int getBitField0(ClickInfo clickInfo) {
        return clickInfo.bitField0_;
    }

    public static String getCustomAnalytics(ClickInfo clickInfo) {
        return clickInfo.customAnalytics_;
    }

    public static void setAdId(ClickInfo clickInfo, int i11) {
        clickInfo.adId_ = i11;
    }

    public static void setBannerType(ClickInfo clickInfo, int i11) {
        clickInfo.bannerType_ = i11;
    }

    public static void setBitField0(ClickInfo clickInfo, int i11) {
        clickInfo.bitField0_ = i11;
    }

    public static void setCustomAnalytics(ClickInfo clickInfo, String str) {
        clickInfo.customAnalytics_ = str;
    }

    public static void setIsRealClick(ClickInfo clickInfo, boolean z11) {
        clickInfo.isRealClick_ = z11;
    }

    public static void setOrientation(ClickInfo clickInfo, int i11) {
        clickInfo.orientation_ = i11;
    }

    @Override
    public final Object a(int i11) {
        q1 q1Var;
        switch (com.appbrain.a.r_2.a(i11)) {
            case 0:
                return (byte) 1;
            case 2:
                // Lists the field names in storage order, with RequestTypeVerifier.INSTANCE placed
                // directly after requestType_.
                return new u1(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "phone_", "requestType_", RequestTypeVerifier.INSTANCE, "bannerType_", "isRealClick_", "customAnalytics_", "orientation_", ""});
            case 3:
                return new ClickInfo();
            case 4:
                return new ClickInfoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read serves the common case, and because
                // PARSER is volatile, the m0 created under the lock is visible to other threads.
                q1 q1Var2 = PARSER;
                if (q1Var2 != null) {
                    return q1Var2;
                }
                synchronized (ClickInfo.class) {
                    q1Var = PARSER;
                    if (q1Var == null) {
                        q1Var = new com.appbrain.d.m0(DEFAULT_INSTANCE);
                        PARSER = q1Var;
                    }
                }
                return q1Var;
            default:
                // Any code that r_2.a maps outside the listed cases ends in a
                // NullPointerException, because throwing null raises one.
                throw null;
        }
    }

    private static final ClickInfo DEFAULT_INSTANCE;
    private static volatile q1 PARSER;

    static {
        ClickInfo clickInfo = new ClickInfo();
        DEFAULT_INSTANCE = clickInfo;
        com.appbrain.d.n0.a(ClickInfo.class, clickInfo);
    }
}
