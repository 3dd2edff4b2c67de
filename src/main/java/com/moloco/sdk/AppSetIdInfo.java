package com.moloco.sdk;

import com.google.protobuf.b0;
import com.google.protobuf.e0;
import com.google.protobuf.f0;
import com.google.protobuf.r1;

public final class AppSetIdInfo extends f0 implements com.google.protobuf.l1 {
    public static final int APP_SET_ID_FIELD_NUMBER = 1;
    public static final int APP_SET_ID_SCOPE_FIELD_NUMBER = 2;
    private static final AppSetIdInfo DEFAULT_INSTANCE;
    private static volatile r1 PARSER;
    private int appSetIdScope_;
    private int bitField0_;
    private String appSetId_ = "";

    static {
        AppSetIdInfo appSetIdInfo = new AppSetIdInfo();
        DEFAULT_INSTANCE = appSetIdInfo;
        f0.registerDefaultInstance(AppSetIdInfo.class, appSetIdInfo);
    }

    public static AppSetIdBuilder newBuilder() {
        return (AppSetIdBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Handles the generated-message operations, selected by ordinal.
    @Override
    public final Object dynamicMethod(e0 e0Var, Object obj, Object obj2) {
        switch (e0Var.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return f0.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u100c\u0001", new Object[]{"bitField0_", "appSetId_", "appSetIdScope_"});
            case 3:
                return new AppSetIdInfo();
            case 4:
                return new AppSetIdBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                r1 r1Var = PARSER;
                if (r1Var == null) {
                    synchronized (AppSetIdInfo.class) {
                        r1 r1Var2 = PARSER;
                        r1Var = r1Var2;
                        if (r1Var2 == null) {
                            r1 b0Var = new b0();
                            PARSER = b0Var;
                            r1Var = b0Var;
                        }
                    }
                }
                return r1Var;
            default:
                androidx.media3.extractor.mp3.d_2.d();
                return null;
        }
    }

    public final void setAppSetIdScope(NumberedEnum numberedEnum) {
        this.appSetIdScope_ = numberedEnum.getNumber();
        this.bitField0_ |= 2;
    }

    public final void setAppSetId(String str) {
        this.bitField0_ |= 1;
        this.appSetId_ = str;
    }
}
