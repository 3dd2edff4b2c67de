/*
 * Sends a message as a signed RPC over HTTP and returns the verified response payload. callSigned
 * has the subclass wrap the message in an envelope and stamps it with a token taken from a SHA-1
 * digest. It then picks server URLs from ServerConfig and settings and posts the bytes in up to
 * three attempts, calling hostSelector.next after I/O errors and 5xx statuses. The reply envelope
 * is checked by recomputing the digest with its token and sign type removed, then unpacked into
 * payload, error text and extension data. hostSelector's current index is shared by every call on
 * this client and is picked under its lock.
 */
package com.appbrain.rpc;

import android.util.SparseArray;

import com.appbrain.common.Checks;
import com.appbrain.common.HostSelector;
import com.appbrain.common.HttpResult;
import com.appbrain.common.HttpTransport;
import com.appbrain.common.ServerConfig;
import com.appbrain.common.Settings;
import com.appbrain.common.Threads;
import com.appbrain.d.n0;
import com.appbrain.d.p_2;
import com.appbrain.d.u0;
import com.appbrain.errors.ServerErrorException;
import com.appbrain.rpc.proto.RpcEnvelope;
import com.appbrain.rpc.proto.RpcEnvelopeBuilder;
import com.appbrain.rpc.proto.SignType;
import com.tappx.core.zm;

import io.bidmachine.media3.extractor.ts.o_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public abstract class SignedRpcClient {
    public final HostSelector hostSelector;
    public final BuilderHolder holder = new BuilderHolder(new SignatureBuilder());
    public final ArrayList extensions = new ArrayList();

    public SignedRpcClient(ServerConfig serverConfig) {
        this.hostSelector = new HostSelector(serverConfig);
    }

    /**
     * Builds the envelope for the message and the short method name. If it already sets both the
     * sign token and the sign type, callSigned sends nothing and returns null.
     */
    public abstract RpcEnvelopeBuilder newRequest(n0 message, String name);

    public final byte[] callSigned(n0 message, String method) {
        try {
            String name;
            boolean unsigned;
            // Runs before any other work, so a call on the main thread fails without touching the
            // network.
            Checks.checkState("should be worker thread", !Threads.isMainThread());
            // Only the part after the last '$' is used as the method name
            if (method.indexOf(36) != -1) {
                name = method.substring(method.lastIndexOf(36) + 1);
            } else {
                name = method;
            }
            RpcEnvelopeBuilder newRequest = newRequest(message, name);
            HostSelector hostSelector = this.hostSelector;
            // Signing goes ahead unless both the sign-token bit and the sign-type bit are already
            // set.
            if (!newRequest.e() || !newRequest.f()) {
                unsigned = true;
            } else {
                o_2.x("Already signed");
                unsigned = false;
            }
            if (unsigned) {
                // The digest covers the envelope exactly as newRequest built it, before the token
                // and sign type are added; the response check mirrors this by clearing both before
                // hashing.
                byte[][] unsignedRequest = {((RpcEnvelope) newRequest.a()).a()};
                MessageDigest requestDigest;
                try {
                    requestDigest = MessageDigest.getInstance("SHA-1");
                } catch (NoSuchAlgorithmException e) {
                    zm.g(e);
                    // Without SHA-1 the request is never sent and the caller gets null.
                    return null;
                }
                requestDigest.update(unsignedRequest[0]);
                // The sign token is the first 8 bytes of the SHA-1 digest
                newRequest.a(ByteBuffer.wrap(requestDigest.digest()).getLong());
                // The sign type is set after the token, and the envelope is serialized again so
                // the bytes sent carry both.
                newRequest.g();
                byte[] requestBytes = ((RpcEnvelope) newRequest.a()).a();
                ServerConfig serverConfig = hostSelector.config;
                String serverUrl;
                // An override URL from settings wins and is used alone. Otherwise the primary URL,
                // from settings or the config default, is combined with the secondary one.
                if (serverConfig.overrideServerKey != null) {
                    serverUrl = Settings.instance.config.current().getString(serverConfig.overrideServerKey, (String) null);
                } else {
                    serverUrl = null;
                }
                List list;
                if (serverUrl == null) {
                    if (serverConfig.primaryServerKey != null) {
                        serverUrl = Settings.instance.config.current().getString(serverConfig.primaryServerKey, serverConfig.primaryServer);
                    } else {
                        serverUrl = serverConfig.primaryServer;
                    }
                    String secondaryKey = serverConfig.secondaryServerKey;
                    list = serverConfig.getServerUrls(serverUrl, secondaryKey != null ? Settings.instance.config.current().getString(secondaryKey, serverConfig.secondaryServer) : serverConfig.secondaryServer);
                } else {
                    list = serverConfig.getServerUrls(serverUrl, null);
                }
                IOException iOException = null;
                for (int i = 0; i < 3; i++) {
                    String url;
                    synchronized (hostSelector) {
                        int index = hostSelector.currentIndex;
                        // An index that is still unset or beyond the current list gets a random
                        // start. An empty list makes nextInt(0) throw IllegalArgumentException,
                        // which leaves through the outer catch.
                        if (index < 0 || index >= list.size()) {
                            hostSelector.currentIndex = new Random().nextInt(list.size());
                        }
                        // The method name is appended directly to the base URL, with nothing
                        // inserted between them.
                        url = (String) list.get(hostSelector.currentIndex) + name;
                    }
                    byte[] responseBytes;
                    try {
                        HttpTransport.getInstance().getClass();
                        HttpResult httpResult;
                        try {
                            httpResult = HttpTransport.post(url, requestBytes, true);
                        } catch (IOException e) {
                            e.toString();
                            throw e;
                        }
                        int statusCode = httpResult.code;
                        // Status 200 yields the body; 204 yields no body, which makes callSigned
                        // return null.
                        if (statusCode == 200) {
                            responseBytes = httpResult.body;
                        } else if (statusCode == 204) {
                            responseBytes = null;
                        } else {
                            // The failure is kept so the last one can be thrown if the attempts
                            // run out. For example, 503, an IOException and then 502 end with "bad
                            // response 502", while a 404 stops at once.
                            iOException = new IOException("bad response " + httpResult.code);
                            // Server errors are retried on another host, other failures end the attempts
                            if (httpResult.code >= 500) {
                                hostSelector.next(list.size());
                                continue;
                            }
                            break;
                        }
                    } catch (IOException e2) {
                        // A transport failure uses up an attempt just like a 5xx status.
                        iOException = e2;
                        hostSelector.next(list.size());
                        continue;
                    }
                    RpcResult rpcResult;
                    if (responseBytes == null) {
                        rpcResult = null;
                    } else {
                        RpcEnvelope envelope = RpcEnvelope.parseFrom(responseBytes);
                        // The envelope is copied into a builder with its token and sign type
                        // cleared, then serialized and hashed. The first 8 digest bytes, read
                        // big-endian by ByteBuffer, must equal the token the server sent.
                        if (envelope.getSignType() == SignType.INTEGRITY_ONLY) {
                            RpcEnvelopeBuilder rpcEnvelopeBuilder = (RpcEnvelopeBuilder) envelope.e();
                            rpcEnvelopeBuilder.c();
                            rpcEnvelopeBuilder.d();
                            byte[][] unsignedResponse = {((RpcEnvelope) rpcEnvelopeBuilder.a()).a()};
                            MessageDigest responseDigest;
                            try {
                                responseDigest = MessageDigest.getInstance("SHA-1");
                            } catch (NoSuchAlgorithmException e) {
                                zm.g(e);
                                return null;
                            }
                            responseDigest.update(unsignedResponse[0]);
                            long checksum = ByteBuffer.wrap(responseDigest.digest()).getLong();
                            if (checksum == envelope.getSignToken()) {
                                byte[] payloadBytes;
                                // A result flagged as null gives a null payload, which callSigned
                                // returns as null.
                                if (envelope.getResultNull()) {
                                    payloadBytes = null;
                                } else {
                                    p_2 payload = envelope.getPayload();
                                    int size = payload.size();
                                    if (size == 0) {
                                        // An empty payload reuses the shared u0.a array instead of
                                        // allocating a new one.
                                        payloadBytes = u0.a;
                                    } else {
                                        byte[] copy = new byte[size];
                                        payload.a(copy, 0, 0, size);
                                        payloadBytes = copy;
                                    }
                                }
                                // An error flag with empty text is replaced by a generic
                                // network-error message; without the flag the message is null,
                                // which means success.
                                rpcResult = new RpcResult(payloadBytes, envelope.getResultError() ? envelope.getErrorMessage().length() > 0 ? envelope.getErrorMessage() : "There was a network error, please try again." : null);
                                if (envelope.getExtensionDataCount() != 0) {
                                    // Extension ids and data are parallel lists, so differing
                                    // counts make the whole call return null.
                                    if (envelope.getExtensionDataCount() == envelope.getExtensionIdCount()) {
                                        // SparseArray.put replaces existing keys, so for a
                                        // repeated id the later pair wins.
                                        SparseArray extensionData = new SparseArray(envelope.getExtensionDataCount());
                                        for (int j = 0; j < envelope.getExtensionDataCount(); j++) {
                                            extensionData.put(envelope.getExtensionId(j), envelope.getExtensionData(j));
                                        }
                                        Iterator it = this.extensions.iterator();
                                        if (it.hasNext()) {
                                            throw androidx.profileinstaller.d_2.i(it);
                                        }
                                    } else {
                                        new StringBuilder("RPC extension count not matching ").append(envelope.getExtensionDataCount()).append(" ").append(envelope.getExtensionIdCount());
                                        return null;
                                    }
                                }
                            } else {
                                throw new SecurityException("Wrong checksum value. " + checksum + " " + envelope.getSignToken() + ", wrapper:\n" + envelope);
                            }
                        } else {
                            throw new SecurityException("Unexpected sign-type: " + envelope.getSignType());
                        }
                    }
                    if (rpcResult == null) {
                        return null;
                    }
                    // The payload returned here may be null when the server flagged the result as
                    // null.
                    if (rpcResult.errorMessage == null) {
                        return rpcResult.payload;
                    }
                    throw new ServerErrorException(rpcResult.errorMessage);
                }
                // Reached after three failed attempts, or after a bad status below 500.
                throw iOException;
            }
            // Reached only when newRequest returned an already signed envelope.
            return null;
        } catch (Throwable th) {
            // SecurityException, ServerErrorException and IOException all pass through unchanged.
            // The throw keyword only tells the compiler that the method ends here.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it on the caller
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased to Throwable, so this cast checks nothing at run time, and the original
        // object is thrown even when it is a checked exception.
        throw (T) thrown;
    }
}
