/*
 * Builds a SandboxMode from the authorization state held by the RequestExecutor reached through
 * trackDescriber's field b.
 */
package ru.rustore.sdk.pay.internal;

public final class SandboxModeProvider {
    public final io.bidmachine.media3.exoplayer.image.b_2 trackDescriber;

    public SandboxModeProvider(io.bidmachine.media3.exoplayer.image.b_2 trackDescriber) {
        this.trackDescriber = trackDescriber;
    }

    public final SandboxMode getSandboxMode() {
        // When no authorization state is stored yet, the mode is non-sandbox (false). The cast
        // requires that field b hold a RequestExecutor.
        AuthorizationState currentValue = (AuthorizationState) ((RequestExecutor) trackDescriber.b).authorizationState.reference.get();
        return new SandboxMode(currentValue != null ? currentValue.isSandbox() : false);
    }
}
