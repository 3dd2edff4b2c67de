/*
 * Implements AdEventListener2 while holding a final reference to a WebAdController.
 */
package com.tappx.core;

public final class AdHostWrapper implements AdEventListener2 {

    public final WebAdController host;

    public AdHostWrapper(WebAdController adHost) {
        this.host = adHost;
    }

}
