package quasavel.v1;

public final class NetworkConditions extends com.google.protobuf.f0 implements com.google.protobuf.l1 {
    public static final int NETWORK_DOWNLINK_FIELD_NUMBER = 1;
    public static final int NETWORK_EFFECTIVE_TYPE_FIELD_NUMBER = 2;
    public static final int NETWORK_RTT_FIELD_NUMBER = 3;
    public static final int NETWORK_SAVE_DATA_FIELD_NUMBER = 4;
    public static final int PREFERS_COLOR_SCHEME_FIELD_NUMBER = 5;
    public static final int PREFERS_REDUCED_MOTION_FIELD_NUMBER = 6;
    private int bitField0_;
    private double networkDownlink_;
    private String networkEffectiveType_;
    private int networkRtt_;
    private boolean networkSaveData_;
    private String prefersColorScheme_;
    private boolean prefersReducedMotion_;

    private static final NetworkConditions DEFAULT_INSTANCE = new NetworkConditions();
    private static volatile com.google.protobuf.r1 PARSER;

    static {
        com.google.protobuf.f0.registerDefaultInstance(NetworkConditions.class, DEFAULT_INSTANCE);
    }

    public NetworkConditions() {
        this.networkEffectiveType_ = "";
        this.prefersColorScheme_ = "";
    }

    @Override // com.google.protobuf.f0
    public final Object dynamicMethod(com.google.protobuf.e0 method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"bitField0_", "networkDownlink_", "networkEffectiveType_", "networkRtt_", "networkSaveData_", "prefersColorScheme_", "prefersReducedMotion_"};
                return com.google.protobuf.f0.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1000\u0000\u0002\u1208\u0001\u0003\u100b\u0002\u0004\u1007\u0003\u0005\u1208\u0004\u0006\u1007\u0005", objects);
            case 3:
                return new NetworkConditions();
            case 4:
                return new com.moloco.sdk.c(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.r1 p = PARSER;
                if (p == null) {
                    synchronized (NetworkConditions.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new com.google.protobuf.b0();
                            PARSER = p;
                        }
                    }
                }
                return p;
            default:
                com.amazon.b.a.a.f.q();
                return null;
        }
    }
}
