/*
 * A Function0 whose type byte picks which DependencyLookups method receives the stored source on
 * each invoke: 0 the primary lookup, 1 the secondary lookup, and any other byte the default
 * lookup.
 */
package com.chartboost.sdk.impl;

public final class TypedSupplier implements kotlin.jvm.functions.Function0 {
    public final byte type;
    public final kotlin.h_2 source;

    public TypedSupplier(kotlin.h_2 source, byte type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return DependencyLookups.lookupPrimary(source);
            case 1:
                return DependencyLookups.lookupSecondary(source);
            default:
                return DependencyLookups.lookupDefault(source);
        }
    }
}
