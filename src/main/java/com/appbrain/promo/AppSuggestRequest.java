/*
 * Holds the fields of an app-suggestion request message, numbered by the *_FIELD_NUMBER constants.
 * Static setters and getters read or write a given instance's private fields directly, so outside
 * code can change an instance. None of them touch bitField0_, whose bits are handled only through
 * getBitField0 and setBitField0. One default instance is built at class load and registered with
 * n0. The a(int) dispatcher uses that instance to hand out copies, builders, a field table and a
 * shared m0.
 */
package com.appbrain.promo;

import com.appbrain.ads.r_2;
import com.appbrain.d.l0;
import com.appbrain.d.m0;
import com.appbrain.d.n0;
import com.appbrain.d.q1;
import com.appbrain.d.t0;
import com.appbrain.d.t1;
import com.appbrain.d.u1;

public final class AppSuggestRequest extends n0 {
    public static final int ALREADY_INSTALLED_COUNT_FIELD_NUMBER = 8;
    public static final int CLOSE_BUTTON_USED_FIELD_NUMBER = 7;
    public static final int IMPRESSION_TIME_FIELD_NUMBER = 5;
    public static final int MAX_VISIBLE_APP_INDEX_FIELD_NUMBER = 6;
    public static final int PHONE_FIELD_NUMBER = 1;
    public static final int SELECTED_PACKAGE_FIELD_NUMBER = 2;
    public static final int SUGGEST_PARAM_FIELD_NUMBER = 4;
    /**
     * Created the first time a(int) is asked for it and shared after that. It is volatile so that
     * the unlocked read in the double-checked pattern sees a fully built object.
     */
    private static volatile q1 PARSER;
    /**
     * Declared before the static block so it already exists when the block registers it, since
     * static initializers run in textual order.
     */
    private static final AppSuggestRequest DEFAULT_INSTANCE = new AppSuggestRequest();
    private int alreadyInstalledCount_;
    private int bitField0_;
    private boolean closeButtonUsed_;
    private long impressionTime_;
    private int maxVisibleAppIndex_;
    private ClientInfo phone_;
    private t0 selectedPackage_ = t1.e;
    private String suggestParam_ = "";

    static {
        n0.a(AppSuggestRequest.class, DEFAULT_INSTANCE);
    }

    public static void setMaxVisibleAppIndex(AppSuggestRequest request, int maxVisibleAppIndex) {
        request.maxVisibleAppIndex_ = maxVisibleAppIndex;
    }

    public static void setPhone(AppSuggestRequest request, ClientInfo phone) {
        request.phone_ = phone;
    }

    public static void setSelectedPackage(AppSuggestRequest request, t0 selectedPackage) {
        request.selectedPackage_ = selectedPackage;
    }

    public static void setSuggestParam(AppSuggestRequest request, String suggestParam) {
        request.suggestParam_ = suggestParam;
    }

    public static AppSuggestRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventFilterBuilder newBuilder() {
        // The cast succeeds only if a(5) returns the EventFilterBuilder that a(int) creates in its
        // builder branch; any other result throws ClassCastException.
        return (EventFilterBuilder) ((l0) DEFAULT_INSTANCE.a(5));
    }

    public static int getBitField0(AppSuggestRequest request) {
        return request.bitField0_;
    }

    public static int getMaxVisibleAppIndex(AppSuggestRequest request) {
        return request.maxVisibleAppIndex_;
    }

    public static t0 getSelectedPackage(AppSuggestRequest request) {
        return request.selectedPackage_;
    }

    public static String getSuggestParam(AppSuggestRequest request) {
        return request.suggestParam_;
    }

    public static void setAlreadyInstalledCount(AppSuggestRequest request, int alreadyInstalledCount) {
        request.alreadyInstalledCount_ = alreadyInstalledCount;
    }

    public static void setBitField0(AppSuggestRequest request, int bitField0) {
        request.bitField0_ = bitField0;
    }

    /**
     * Can only set the flag to true; there is no setter that clears it again.
     */
    public static void setCloseButtonUsed(AppSuggestRequest request) {
        request.closeButtonUsed_ = true;
    }

    public static void setImpressionTime(AppSuggestRequest request, long impressionTime) {
        request.impressionTime_ = impressionTime;
    }

    @Override // com.appbrain.d.n0
    public final Object a(int i) {
        // Maps the request code through r_2.a and answers by result: 0 gives the byte 1, 2 a u1
        // field table, 3 a new empty message, 4 a new builder, 5 the default instance and 6 the
        // shared m0. Any other value reaches throw null, which raises NullPointerException.
        int i2 = r_2.a(i);
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        if (i2 != 6) {
                            throw null;
                        }
                        q1 q1Var = PARSER;
                        if (q1Var == null) {
                            // PARSER is read again under the class lock so that two racing threads
                            // still create only one m0.
                            synchronized (AppSuggestRequest.class) {
                                q1Var = PARSER;
                                if (q1Var == null) {
                                    q1Var = new m0(DEFAULT_INSTANCE);
                                    PARSER = q1Var;
                                }
                            }
                        }
                        return q1Var;
                    }
                    return new EventFilterBuilder();
                }
                return new AppSuggestRequest();
            }
            // After bitField0_, the names follow ascending field numbers 1, 2, 4, 5, 6, 7 and 8;
            // no constant is declared for 3.
            return new u1(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "phone_", "selectedPackage_", "suggestParam_", "impressionTime_", "maxVisibleAppIndex_", "closeButtonUsed_", "alreadyInstalledCount_"});
        }
        return (byte) 1;
    }
}
