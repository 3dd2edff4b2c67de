package quasavel.v1;

import java.util.List;

public final class PurchaseRequest extends com.google.protobuf.f0 implements com.google.protobuf.l1 {
    public static final int APP_STORE_FIELD_NUMBER = 3;
    public static final int CUSTOM_STORE_FIELD_NUMBER = 4;
    public static final int DYNAMIC_DEVICE_INFO_FIELD_NUMBER = 2;
    public static final int GOOGLE_PLAY_BILLING_LIBRARY_VERSION_FIELD_NUMBER = 8;
    public static final int ORIGIN_FIELD_NUMBER = 6;
    public static final int RECEIPT_FIELD_NUMBER = 9;
    public static final int STATIC_DEVICE_INFO_FIELD_NUMBER = 1;
    public static final int STORE_KIT_VERSION_FIELD_NUMBER = 7;
    public static final int TRANSACTION_DATA_FIELD_NUMBER = 5;
    private int appStore_;
    private int bitField0_;
    private DynamicDeviceInfo dynamicDeviceInfo_;
    private String googlePlayBillingLibraryVersion_;
    private int origin_;
    private com.google.protobuf.i_2 receipt_;
    private StaticDeviceInfo staticDeviceInfo_;
    private int storeKitVersion_;
    private String customStore_;
    private com.google.protobuf.q0 transactionData_;

    private static final PurchaseRequest DEFAULT_INSTANCE = new PurchaseRequest();
    private static volatile com.google.protobuf.r1 PARSER;

    static {
        com.google.protobuf.f0.registerDefaultInstance(PurchaseRequest.class, DEFAULT_INSTANCE);
    }

    public PurchaseRequest() {
        this.customStore_ = "";
        this.transactionData_ = com.google.protobuf.f0.emptyProtobufList();
        this.googlePlayBillingLibraryVersion_ = "";
        this.receipt_ = com.google.protobuf.i_2.c;
    }

    public static PurchaseRequestBuilder newBuilder() {
        return (PurchaseRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.f0
    public final Object dynamicMethod(com.google.protobuf.e0 method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"bitField0_", "staticDeviceInfo_", "dynamicDeviceInfo_", "appStore_", "customStore_", "transactionData_", TransactionDataEntry.class, "origin_", "storeKitVersion_", "googlePlayBillingLibraryVersion_", "receipt_"};
                return com.google.protobuf.f0.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u000c\u0004\u0208\u0005\u001b\u0006\u000c\u0007\u000c\u0008\u0208\t\u100a\u0002", objects);
            case 3:
                return new PurchaseRequest();
            case 4:
                return new PurchaseRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.r1 p = PARSER;
                if (p == null) {
                    synchronized (PurchaseRequest.class) {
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

    public final void addAllTransactionData(Iterable values) {
        com.google.protobuf.q0 list = this.transactionData_;
        // Copy the list first when it is still the immutable shared one
        if (!((com.google.protobuf.c) list).b) {
            list = com.google.protobuf.f0.mutableCopy(list);
            this.transactionData_ = list;
        }
        com.google.protobuf.b_2.addAll(values, list);
    }

    public final List getTransactionDataList() {
        return this.transactionData_;
    }

    public final void setAppStoreToGooglePlay() {
        this.appStore_ = StoreType.STORE_TYPE_GOOGLE_PLAY.getNumber();
    }

    public final void setDynamicDeviceInfo(DynamicDeviceInfo value) {
        this.dynamicDeviceInfo_ = value;
        this.bitField0_ |= 2;
    }

    public final void setGooglePlayBillingLibraryVersion(String value) {
        this.googlePlayBillingLibraryVersion_ = value;
    }

    public final void setOrigin(Origin value) {
        this.origin_ = value.getNumber();
    }

    public final void setStaticDeviceInfo(StaticDeviceInfo value) {
        this.staticDeviceInfo_ = value;
        this.bitField0_ |= 1;
    }
}
