/*
 * Pairs a ConfigParser with an SdkIdResolver. DependencyFactory builds one for each
 * AdRequestManager.
 */
package com.tappx.core;

public final class RequestPair {
    public final ConfigParser slotSource;
    public final SdkIdResolver parser;

    public RequestPair(ConfigParser slotsource, SdkIdResolver mediaPicker) {
        this.slotSource = slotsource;
        this.parser = mediaPicker;
    }
}
