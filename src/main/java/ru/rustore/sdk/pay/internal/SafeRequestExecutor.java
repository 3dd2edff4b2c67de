/*
 * Runs a request block that takes a host, and retries on an alternate host when the first attempt
 * fails with a TLS or certificate error. Once a fallback attempt succeeds, fallbackState is
 * flagged, and every later call goes straight to the alternate host without trying the original.
 * Nothing in this class clears the flag.
 */
package ru.rustore.sdk.pay.internal;

import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function1;

public final class SafeRequestExecutor {
    public final CertificateErrorChecker requestConfig;
    public final HostResolver hostResolver;
    public final FallbackState fallbackState;

    public SafeRequestExecutor(CertificateErrorChecker requestConfig, HostResolver hostResolver, FallbackState fallbackState) {
        this.requestConfig = requestConfig;
        this.hostResolver = hostResolver;
        this.fallbackState = fallbackState;
    }

    public final HttpResponse executeWithFallback(String host, Function1 block) {
        // In sticky mode the block runs once on the fallback host, and any error propagates
        // unchanged.
        if (this.fallbackState.enabled.get()) {
            String resolvedHost = this.hostResolver.fallbackHost(host);
            return (HttpResponse) block.invoke(resolvedHost);
        }

        String currentHost = host;

        try {
            return (HttpResponse) block.invoke(currentHost);
        } catch (Throwable error) {
            Throwable cause = error;
            int depth = 0;
            boolean isTls = false;

            // Look for a TLS or certificate failure within the first 10 causes
            String alternateHost = null;
            // depth counts the steps taken, so at most ten exceptions are inspected: the thrown
            // one plus nine causes. For example, an IOException whose cause is an
            // SSLHandshakeException matches at depth 1. A cause that points to itself ends the
            // walk.
            while (cause != null && depth < 10) {
                if (cause instanceof SSLHandshakeException || cause instanceof SSLPeerUnverifiedException ||
                    cause instanceof CertificateException || cause instanceof CertPathValidatorException) {
                    isTls = true;
                    break;
                }
                Throwable next = cause.getCause();
                if (next == cause) {
                    break;
                }
                cause = next;
                depth++;
            }

            if (isTls) {
                alternateHost = this.hostResolver.fallbackHost(currentHost);
                // If the resolver returns the same host there is nothing new to try, so the
                // original error is rethrown.
                if (alternateHost.equals(currentHost)) {
                    alternateHost = null;
                }
            }

            if (alternateHost != null) {
                try {
                    HttpResponse result = (HttpResponse) block.invoke(alternateHost);
                    FallbackState state = this.fallbackState;
                    // The flag is set only after the alternate host has actually returned a
                    // response.
                    state.enabled.set(true);
                    return result;
                } catch (Throwable fallbackError) {
                    // The fallback failure is attached as a suppressed exception to the original
                    // error, and the original is what the caller receives.
                    kotlin.ExceptionsKt.addSuppressed(error, fallbackError);
                    throw error;
                }
            }
            throw error;
        }
    }
}
