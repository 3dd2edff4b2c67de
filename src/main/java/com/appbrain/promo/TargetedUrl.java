/*
 * Holds a URL together with an id and a repeated country list, and only the URL has a getter.
 * DEFAULT_INSTANCE is registered with n0 in the static block and returned by both getEmptyInstance
 * and getDefaultInstance. a(int) supplies n0 with the field table, fresh instances, a
 * TargetedUrlBuilder, the default instance and one lazily created parser.
 */
package com.appbrain.promo;

import com.appbrain.d.m0;
import com.appbrain.d.n0;
import com.appbrain.d.q1;
import com.appbrain.d.t0;
import com.appbrain.d.t1;
import com.appbrain.d.u1;
import com.appbrain.internal.MethodKindMapper;

public final class TargetedUrl extends n0 {
    public static final int COUNTRY_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 1;
    private static final TargetedUrl DEFAULT_INSTANCE = new TargetedUrl();
    private static volatile q1 PARSER;
    private int bitField0_;
    private long id_;
    private String url_ = "";
    /**
     * country_ starts out as the static t1.e value, like AppSuggestion's repeated string fields.
     */
    private t0 country_ = t1.e;

    static {
        n0.a(TargetedUrl.class, DEFAULT_INSTANCE);
    }

    public final String getUrl() {
        return this.url_;
    }

    public static TargetedUrl getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TargetedUrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.appbrain.d.n0
    public final Object a(int methodToInvoke) {
        switch (MethodKindMapper.kindOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                // The array is positional: url_ (field 1) comes before country_ (field 3).
                Object[] newMessageInfo = new Object[4];
                newMessageInfo[0] = "bitField0_";
                newMessageInfo[1] = "url_";
                newMessageInfo[2] = "";
                newMessageInfo[3] = "country_";
                return new u1(DEFAULT_INSTANCE, "", newMessageInfo);
            case 3:
                return new TargetedUrl();
            case 4:
                return new TargetedUrlBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same double-checked creation as the other classes, guarded by the TargetedUrl
                // class lock.
                q1 parser = PARSER;
                if (parser == null) {
                    synchronized (TargetedUrl.class) {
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
