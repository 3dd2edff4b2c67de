package quasavel.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.b0;
import com.google.protobuf.g_2;

public final class DeviceIds extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ADVERTISING_ID_FIELD_NUMBER = 1;
    public static final int APPSET_ID_FIELD_NUMBER = 5;
    private static final DeviceIds DEFAULT_INSTANCE;
    public static final int FID_FIELD_NUMBER = 4;
    public static final int OPEN_ADVERTISING_TRACKING_ID_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int VENDOR_ID_FIELD_NUMBER = 2;
    private int bitField0_;
    private ByteString advertisingId_;
    private ByteString vendorId_ = advertisingId_ = ByteString.EMPTY;
    private ByteString openAdvertisingTrackingId_ = vendorId_;
    private String fid_ = "";
    private String appsetId_ = "";

    static {
        DeviceIds deviceIds = new DeviceIds();
        DEFAULT_INSTANCE = deviceIds;
        GeneratedMessageLite.registerDefaultInstance(DeviceIds.class, deviceIds);
    }

    public static final DeviceIdsBuilder newBuilder() {
        return (DeviceIdsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\n\u0002\n\u0003\n\u0004\u1208\0\u0005\u1208\u0001", new Object[]{"bitField0_", "advertisingId_", "vendorId_", "openAdvertisingTrackingId_", "fid_", "appsetId_"});
            case 3:
                return new DeviceIds();
            case 4:
                return new DeviceIdsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation of the shared parser
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceIds.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new b0();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                com.amazon.b.a.a.f.q();
                return null;
        }
    }

    public final String getAppsetId() {
        return this.appsetId_;
    }

    public final String getFid() {
        return this.fid_;
    }

    public final void setAdvertisingId(g_2 value) {
        this.advertisingId_ = value;
    }

    public final void setAppsetId(String value) {
        this.bitField0_ |= 2;
        this.appsetId_ = value;
    }

    public final void setFid(String value) {
        this.bitField0_ |= 1;
        this.fid_ = value;
    }

    public final void setOpenAdvertisingTrackingId(g_2 value) {
        this.openAdvertisingTrackingId_ = value;
    }
}
