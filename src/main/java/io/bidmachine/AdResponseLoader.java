/*
 * Holds a name, a per-class tagged logger and a replaceable store field.
 */
package io.bidmachine;

import io.bidmachine.utils.TaggedLogger;

public final class AdResponseLoader {

    public com.google.firebase.crashlytics.internal.persistence.d_2 store;
    /**
     * Each instance has its own logger, all tagged "AdResponseLoader".
     */
    public final TaggedLogger logger = new TaggedLogger("AdResponseLoader");
    public final String name;

    // ===========================================================================
    // Constructors
    // ===========================================================================

    public AdResponseLoader(String name) {
        this.name = name;
    }
}
