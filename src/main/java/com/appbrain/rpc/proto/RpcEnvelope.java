/*
 * Describes the envelope that carries RPC requests and responses: caller identity strings, request
 * type, payload bytes, an 8-byte sign token and sign type, result flags, error text and parallel
 * extension-id and extension-data lists. SignedRpcClient parses responses with parseFrom and reads
 * them through the instance getters. It builds requests through RpcEnvelopeBuilder, which uses the
 * static setters and sets bits in bitField0_. The a(int) dispatcher, registered with n0 at class
 * load, supplies the default instance, new envelopes, builders, a field table and a shared m0.
 */
package com.appbrain.rpc.proto;

import com.appbrain.ads.r_2;
import com.appbrain.d.l0;
import com.appbrain.d.m0;
import com.appbrain.d.n0;
import com.appbrain.d.n_2;
import com.appbrain.d.o0;
import com.appbrain.d.p_2;
import com.appbrain.d.q1;
import com.appbrain.d.s0;
import com.appbrain.d.t0;
import com.appbrain.d.t1;
import com.appbrain.d.u1;

public final class RpcEnvelope extends n0 {
    public static final int ANDROID_ID_FIELD_NUMBER = 5;
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 14;
    public static final int EXTENSION_DATA_FIELD_NUMBER = 20;
    public static final int EXTENSION_ID_FIELD_NUMBER = 19;
    public static final int LOGIN_TOKEN_FIELD_NUMBER = 1;
    public static final int METHOD_PROTO_FIELD_NUMBER = 16;
    public static final int PAYLOAD_FIELD_NUMBER = 10;
    public static final int PHONE_MODEL_FIELD_NUMBER = 3;
    public static final int PROTOCOL_VERSION_FIELD_NUMBER = 6;
    public static final int PROTO_VERSION_FIELD_NUMBER = 21;
    private static volatile q1 PARSER;
    public static final int REQUEST_TYPE_FIELD_NUMBER = 9;
    public static final int RESULT_ERROR_FIELD_NUMBER = 13;
    public static final int RESULT_LOGIN_OK_FIELD_NUMBER = 17;
    public static final int RESULT_NULL_FIELD_NUMBER = 15;
    public static final int SCM_ID_FIELD_NUMBER = 7;
    public static final int SDK_VERSION_FIELD_NUMBER = 4;
    public static final int SIGNATURE_FIELD_NUMBER = 22;
    public static final int SIGN_TOKEN_FIELD_NUMBER = 11;
    public static final int SIGN_TYPE_FIELD_NUMBER = 12;
    public static final int USER_LOGIN_FIELD_NUMBER = 2;
    /**
     * Placed ahead of the static block so the block registers an instance that already exists.
     */
    private static final RpcEnvelope DEFAULT_INSTANCE = new RpcEnvelope();
    private int bitField0_;
    private int protoVersion_;
    private int protocolVersion_;
    private boolean resultError_;
    private boolean resultLoginOk_;
    private boolean resultNull_;
    private long signToken_;
    private long signature_;
    private String loginToken_ = "";
    private String userLogin_ = "";
    private String phoneModel_ = "";
    private String sdkVersion_ = "";
    private String androidId_ = "";
    private String scmId_ = "";
    private String requestType_ = "";
    private p_2 payload_;
    /**
     * Instance initializers run in order, so payload_ stays null until this chained assignment
     * gives it and methodProto_ the same p_2.b value.
     */
    private p_2 methodProto_ = payload_ = p_2.b;
    /**
     * Defaults to 1, the value SignType.INTEGRITY_ONLY reports and SignTypeVerifier accepts.
     */
    private int signType_ = 1;
    private String errorMessage_ = "";
    /**
     * Entry j of extensionId_ pairs with entry j of extensionData_; SignedRpcClient rejects
     * envelopes whose two counts differ.
     */
    private s0 extensionId_ = o0.e;
    private t0 extensionData_ = t1.e;

    static {
        n0.a(RpcEnvelope.class, DEFAULT_INSTANCE);
    }

    public static RpcEnvelope parseFrom(byte[] bArr) {
        return (RpcEnvelope) n0.a(DEFAULT_INSTANCE, bArr);
    }

    public static RpcEnvelopeBuilder newBuilder() {
        return (RpcEnvelopeBuilder) ((l0) DEFAULT_INSTANCE.a(5));
    }

    public static int getBitField0(RpcEnvelope envelope) {
        return envelope.bitField0_;
    }

    public static void setBitField0(RpcEnvelope envelope, int bitField0) {
        envelope.bitField0_ = bitField0;
    }

    /**
     * Changes only the field; RpcEnvelopeBuilder sets presence bit 4 alongside it.
     */
    public static void setPayload(RpcEnvelope envelope, n_2 payload) {
        envelope.payload_ = payload;
    }

    public static void setRequestType(RpcEnvelope envelope, String requestType) {
        envelope.requestType_ = requestType;
    }

    public static void setSignToken(RpcEnvelope envelope, long signToken) {
        envelope.signToken_ = signToken;
    }

    /**
     * Leaves bitField0_ untouched; the builder sets or clears bit 32 itself.
     */
    public static void setSignTypeDefault(RpcEnvelope envelope) {
        envelope.signType_ = 1;
    }

    public static RpcEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final p_2 getExtensionData(int i) {
        t0 t0Var = this.extensionData_;
        return (p_2) t0Var.get(i);
    }

    /**
     * Reads o0's backing array b directly after calling d(i), so i must be below
     * getExtensionIdCount().
     */
    public final int getExtensionId(int i) {
        s0 s0Var = this.extensionId_;
        o0 o0Var = (o0) s0Var;
        o0Var.d(i);
        return o0Var.b[i];
    }

    public final String getErrorMessage() {
        return this.errorMessage_;
    }

    public final int getExtensionDataCount() {
        t0 t0Var = this.extensionData_;
        return t0Var.size();
    }

    public final int getExtensionIdCount() {
        s0 s0Var = this.extensionId_;
        return ((o0) s0Var).size();
    }

    public final p_2 getPayload() {
        return this.payload_;
    }

    public final boolean getResultError() {
        return this.resultError_;
    }

    public final boolean getResultNull() {
        return this.resultNull_;
    }

    public final long getSignToken() {
        return this.signToken_;
    }

    /**
     * A stored value of 1 maps to INTEGRITY_ONLY, and any other value falls back to INTEGRITY_ONLY
     * as well, so the result is never null.
     */
    public final SignType getSignType() {
        SignType signType;
        if (this.signType_ != 1) {
            signType = null;
        } else {
            signType = SignType.INTEGRITY_ONLY;
        }
        return signType == null ? SignType.INTEGRITY_ONLY : signType;
    }

    @Override // com.appbrain.d.n0
    public final Object a(int i) {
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
                        // The lazily created m0 is published through the volatile PARSER under the
                        // class lock, so concurrent first callers share one instance.
                        q1 q1Var = PARSER;
                        if (q1Var == null) {
                            synchronized (RpcEnvelope.class) {
                                q1Var = PARSER;
                                if (q1Var == null) {
                                    q1Var = new m0(DEFAULT_INSTANCE);
                                    PARSER = q1Var;
                                }
                            }
                        }
                        return q1Var;
                    }
                    return new RpcEnvelopeBuilder();
                }
                return new RpcEnvelope();
            }
            // Names follow bitField0_ in ascending field-number order, and SignTypeVerifier is
            // listed right after signType_.
            return new u1(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "loginToken_", "userLogin_", "phoneModel_", "sdkVersion_", "androidId_", "protocolVersion_", "", "requestType_", "payload_", "signToken_", "signType_", SignTypeVerifier.signTypeVerifier, "resultError_", "errorMessage_", "resultNull_", "methodProto_", "resultLoginOk_", "extensionId_", "extensionData_", "protoVersion_", "signature_"});
        }
        return (byte) 1;
    }
}
