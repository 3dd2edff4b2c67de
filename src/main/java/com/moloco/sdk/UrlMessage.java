package com.moloco.sdk;

import com.google.protobuf.b0;
import com.google.protobuf.e0;
import com.google.protobuf.f0;
import com.google.protobuf.r1;

public final class UrlMessage extends com.google.protobuf.f0 implements com.google.protobuf.l1 {
    private static final UrlMessage DEFAULT_INSTANCE;
    private static volatile r1 PARSER = null;
    public static final int URL_FIELD_NUMBER = 1;
    private String url_ = "";

    static {
        UrlMessage urlMessage = new UrlMessage();
        DEFAULT_INSTANCE = urlMessage;
        f0.registerDefaultInstance(UrlMessage.class, urlMessage);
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
                return f0.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"url_"});
            case 3:
                return new UrlMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                r1 r1Var = PARSER;
                if (r1Var == null) {
                    synchronized (UrlMessage.class) {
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
}
