/*
 * Stateless PaySerializable reached through the shared INSTANCE; it declares no members of its
 * own.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultSettingsSource implements PaySerializable {
    public static final DefaultSettingsSource INSTANCE = new DefaultSettingsSource();

    public DefaultSettingsSource() {
    }
}
