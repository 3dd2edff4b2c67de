/*
 * Implements several unrelated callback and handler interfaces in one class and forwards each
 * callback to a static function elsewhere. The byte passed at construction picks which delegate
 * some methods use. The static helpers always throw: they build a message by appending values to a
 * prefix and raise the named exception. Checked exceptions go through sneakyThrow, so callers need
 * no throws clause.
 */
package com.mbridge.msdk.config.component.log;

import com.mbridge.msdk.internal.error.SdkException;
import com.mbridge.msdk.internal.track2.EventFilter;
import com.mbridge.msdk.internal.track2.EventRecord;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.moloco.sdk.publisher.MolocoSamplesKt;
import com.ogury.ad.internal.we;
import com.ogury.ad.internal.xe;
import com.pubmatic.sdk.common.network.POBNetworkHandler;
import com.pubmatic.sdk.common.network.POBNetworkResult;
import com.pubmatic.sdk.crashanalytics.POBCrashReporter;
import com.smaato.sdk.ng.models.NGSDKAdRequest;
import com.smaato.sdk.ng.utils.AtomManager;
import com.smaato.sdk.ng.utils.NGSDKApiUrlComposer;
import com.smaato.sdk.ng.utils.ProxyUtils;
import com.smaato.sdk.ng.utils.i_2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class TypedCallbackHandler implements EventFilter, MolocoBidTokenListener, xe, POBNetworkHandler.POBNetworkResultListener, ProxyUtils.ProxyMethodHandler, i_2 {
    /**
     * Fixed at construction. Only accept, c and handleMethod switch on it; a, onBidTokenResult and
     * onResult behave the same for every kind.
     */
    public final byte kind;

    public TypedCallbackHandler(byte kind) {
        this.kind = kind;
    }

    /**
     * The catch receives the InterruptedException just thrown and rethrows that same object
     * unchecked, so this method never returns normally.
     */
    public static void throwInterrupted() {
        try {
            throw new InterruptedException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Values are appended right after the prefix with no separator, so prefix "x=", 1 and 2 give
     * "x=12"; a null value is appended as the text "null".
     */
    public static void throwNullPointerWithValues(Object first, Object second, String message) {
        throw new NullPointerException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwPeerUnverified(Object value, String message) throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException(new StringBuilder(message).append(value).toString());
    }

    public static void throwSdkException(String message) throws SdkException {
        throw new SdkException(message);
    }

    public static void throwIllegalStateWithSuffix(String message, int number) {
        String text = new StringBuilder(message).append(number).toString();
        throw new IllegalStateException(text);
    }

    /**
     * IOException is checked, yet this method declares nothing. Throwing inside try and rethrowing
     * through sneakyThrow lets it escape. For example, number 404 with prefix "code " gives "code
     * 404".
     */
    public static void throwIoWithNumber(int number, String message) {
        try {
            String text = new StringBuilder(message).append(number).toString();
            throw new IOException(text);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentWithValues(Object first, Object second, String message) {
        String text = new StringBuilder(message).append(first).append(second).toString();
        throw new IllegalArgumentException(text.toString());
    }

    /**
     * Same pattern as throwIoWithNumber: the checked CertificateException escapes without a throws
     * clause.
     */
    public static void throwCertificate(String message) {
        try {
            throw new CertificateException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentWithNumber(int number, String message) {
        String text = new StringBuilder(message).append(number).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIllegalStateWithValues(Object first, Object second, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString().toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalStateWithNumber(int number, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(number).toString().toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    @Override // com.mbridge.msdk.internal.track2.EventFilter
    public boolean accept(EventRecord record) {
        // Every kind ends in true, so this filter never rejects a record.
        switch (this.kind) {
            case 0:
                int i = LogCpt.mode;
                return true;
            default:
                return true;
        }
    }

    @Override // com.ogury.ad.internal.xe
    public boolean a() {
        return we.a();
    }

    @Override // com.smaato.sdk.ng.utils.i_2
    public String c(NGSDKAdRequest request) {
        // Only kinds 26, 27 and 28 get their own composer call; every other kind, including 24,
        // falls through to r0.
        switch (this.kind) {
            case 26:
                return NGSDKApiUrlComposer.j1(request);
            case 27:
                return NGSDKApiUrlComposer.s0(request);
            case 28:
                return NGSDKApiUrlComposer.E0(request);
            default:
                return NGSDKApiUrlComposer.r0(request);
        }
    }

    @Override // com.smaato.sdk.ng.utils.ProxyUtils.ProxyMethodHandler
    public Object handleMethod(Object proxy, Method method, Object[] args) {
        // Only kind 24 routes to d; all other kinds, including 26 to 28, go to c.
        switch (this.kind) {
            case 24:
                return AtomManager.d(proxy, method, args);
            default:
                return AtomManager.c(proxy, method, args);
        }
    }

    @Override // com.moloco.sdk.publisher.MolocoBidTokenListener
    public void onBidTokenResult(String bidToken, MolocoAdError.ErrorType errorType) {
        MolocoSamplesKt.f(bidToken, errorType);
    }

    @Override // com.pubmatic.sdk.common.network.POBNetworkHandler.POBNetworkResultListener
    public void onResult(POBNetworkResult result) {
        POBCrashReporter.b(result);
    }

    // Lets a checked exception escape without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler asks for no throws
        // clause. The erased cast does no runtime check, and the original exception propagates
        // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(...)"
        // to satisfy flow analysis; no value is ever returned.
        throw (T) thrown;
    }
}
