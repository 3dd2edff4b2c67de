/*
 * Wraps one ConfigHolder3 reference, fixed at construction.
 */
package ru.rustore.sdk.pay.internal;

public final class DependencyHolder {
    public final ConfigHolder3 dependency;

    public DependencyHolder(ConfigHolder3 dependency) {
        this.dependency = dependency;
    }
}
