/*
 * Supplies an AdRequest-related value only when asked, choosing by the type byte: 0 gives the
 * fetch result and any other value gives the fetch parameters.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyProvider;

/**
 * Lazy fetcher for AdRequest-dependent objects
 */
public final class LazyAdRequestFetcher implements LazyProvider {
    public final AdRequest adRequest;
    public final byte type;

    public LazyAdRequestFetcher(AdRequest adRequest, byte type) {
        this.type = type;
        this.adRequest = adRequest;
    }

    @Override
    public final Object get() {
        switch (type) {
            default: {
                return BidMachineFetcher.fetchParameters(adRequest);
            }
            case 0: {
                return BidMachineFetcher.fetchResult(adRequest);
            }
        }
    }
}
