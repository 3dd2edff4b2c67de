/*
 * Pairs response payload bytes with an error message; SignedRpcClient returns the payload when the
 * message is null and throws it otherwise.
 */
package com.appbrain.rpc;

public final class RpcResult {
    public final String errorMessage;
    public final byte[] payload;

    public RpcResult(byte[] payload, String errorMessage) {
        this.payload = payload;
        this.errorMessage = errorMessage;
    }
}
