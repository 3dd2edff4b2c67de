package com.moloco.sdk;

import com.google.protobuf.b0;
import com.google.protobuf.e0;
import com.google.protobuf.f0;
import com.google.protobuf.r1;

public final class KeyValuePair extends com.google.protobuf.f0 implements com.google.protobuf.l1 {
    private static final KeyValuePair DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile r1 PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 2;
    private String name_ = "";
    private String value_ = "";

    static {
        KeyValuePair keyValuePair = new KeyValuePair();
        DEFAULT_INSTANCE = keyValuePair;
        f0.registerDefaultInstance(KeyValuePair.class, keyValuePair);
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
                return f0.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"name_", "value_"});
            case 3:
                return new KeyValuePair();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                r1 r1Var = PARSER;
                if (r1Var == null) {
                    synchronized (KeyValuePair.class) {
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

    public final String getName() {
        return this.name_;
    }

    public final String getValue() {
        return this.value_;
    }
}
