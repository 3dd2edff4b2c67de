/*
 * Edits the RpcEnvelope held in this.b and pairs each value change with a bit in its bitField0_,
 * so SignedRpcClient can later test whether a sign token and sign type are present. The client
 * uses it to stamp tokens on outgoing requests and to strip token and sign type from responses
 * before rehashing.
 */
package com.appbrain.rpc.proto;

import com.appbrain.d.l0;
import com.appbrain.d.n_2;

public final class RpcEnvelopeBuilder extends l0 {
    public RpcEnvelopeBuilder() {
        super(RpcEnvelope.getDefaultInstance());
    }

    public final void a(n_2 n_2Var) {
        b();
        RpcEnvelope rpcEnvelope = (RpcEnvelope) this.b;
        rpcEnvelope.getClass();
        n_2Var.getClass();
        // Both getClass() calls throw NullPointerException on null before the payload bit 4 is
        // set.
        RpcEnvelope.setBitField0(rpcEnvelope, RpcEnvelope.getBitField0(rpcEnvelope) | 4);
        RpcEnvelope.setPayload(rpcEnvelope, n_2Var);
    }

    public final void a(String str) {
        b();
        RpcEnvelope rpcEnvelope = (RpcEnvelope) this.b;
        rpcEnvelope.getClass();
        // Bit 2 marks the request type as set; a null string is not rejected here.
        RpcEnvelope.setBitField0(rpcEnvelope, RpcEnvelope.getBitField0(rpcEnvelope) | 2);
        RpcEnvelope.setRequestType(rpcEnvelope, str);
    }

    public final void a(long j) {
        b();
        RpcEnvelope rpcEnvelope = (RpcEnvelope) this.b;
        // Bit 16 marks the sign token; e() tests it.
        RpcEnvelope.setBitField0(rpcEnvelope, RpcEnvelope.getBitField0(rpcEnvelope) | 16);
        RpcEnvelope.setSignToken(rpcEnvelope, j);
    }

    public final void c() {
        b();
        RpcEnvelope rpcEnvelope = (RpcEnvelope) this.b;
        // -17 is every bit except 16, so only the token bit is cleared; for example, 54 becomes
        // 38.
        RpcEnvelope.setBitField0(rpcEnvelope, RpcEnvelope.getBitField0(rpcEnvelope) & (-17));
        RpcEnvelope.setSignToken(rpcEnvelope, 0L);
    }

    public final void d() {
        b();
        RpcEnvelope rpcEnvelope = (RpcEnvelope) this.b;
        // -33 clears only bit 32; for example, 38 becomes 6, and the sign type goes back to 1.
        RpcEnvelope.setBitField0(rpcEnvelope, RpcEnvelope.getBitField0(rpcEnvelope) & (-33));
        RpcEnvelope.setSignTypeDefault(rpcEnvelope);
    }

    public final boolean e() {
        RpcEnvelope rpcEnvelope = (RpcEnvelope) this.b;
        return (RpcEnvelope.getBitField0(rpcEnvelope) & 16) != 0;
    }

    public final boolean f() {
        RpcEnvelope rpcEnvelope = (RpcEnvelope) this.b;
        return (RpcEnvelope.getBitField0(rpcEnvelope) & 32) != 0;
    }

    public final void g() {
        b();
        RpcEnvelope rpcEnvelope = (RpcEnvelope) this.b;
        rpcEnvelope.getClass();
        RpcEnvelope.setSignTypeDefault(rpcEnvelope);
        // Sets bit 32, which f() tests; starting from 22 after a(long), the bits become 54.
        RpcEnvelope.setBitField0(rpcEnvelope, RpcEnvelope.getBitField0(rpcEnvelope) | 32);
    }
}
