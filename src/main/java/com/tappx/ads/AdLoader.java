/*
 * A loader exposes its configuration and says whether it accepts an ad.
 */
package com.tappx.ads;

public interface AdLoader {
    AdLoaderBase getConfig();

    boolean canHandle(GalaxyStore ad);
}
