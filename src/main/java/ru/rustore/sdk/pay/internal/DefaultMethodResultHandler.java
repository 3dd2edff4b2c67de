/*
 * Stateless MethodResult with a shared INSTANCE and no members of its own.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultMethodResultHandler implements MethodResult {
    public static final DefaultMethodResultHandler INSTANCE = new DefaultMethodResultHandler();
}
