/*
 * Marks the target AdWebView ready by setting its ready flag once the finished callback fires.
 */
package com.tappx.core;

public final class OnFinishedListener implements FinishedCallback {
    public final AdWebView target;

    public OnFinishedListener(AdWebView target) {
        this.target = target;
    }

    @Override
    public final void onFinished() {
        target.ready = true;
    }
}
