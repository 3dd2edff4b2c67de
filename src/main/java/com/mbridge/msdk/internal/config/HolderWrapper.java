/*
 * Carries one Holder, fixed at construction in a final public field.
 */
package com.mbridge.msdk.internal.config;

public final class HolderWrapper {

    public final Holder holder;

    public HolderWrapper(Holder holder) {
        this.holder = holder;
    }

}
