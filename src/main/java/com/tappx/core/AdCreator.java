/*
 * AdapterSource that accepts only VastAdData entries. Each createAdapter call returns a new
 * ComposeAdLoader bound to the stored AdContext.
 */
package com.tappx.core;

public final class AdCreator implements AdapterSource {
    public final AdContext context;

    public AdCreator(AdContext context) {
        this.context = context;
    }

    @Override public final AdAdapter createAdapter() {
        return new ComposeAdLoader(context);
    }

    @Override public final boolean supports(AdEntry data) {
        // A null entry is rejected, since instanceof is false for null.
        return data instanceof VastAdData;
    }
}
