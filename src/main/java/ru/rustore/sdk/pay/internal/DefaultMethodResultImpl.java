/*
 * Stateless MethodResult with a shared INSTANCE and no members of its own.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultMethodResultImpl implements MethodResult {
    public static final DefaultMethodResultImpl INSTANCE = new DefaultMethodResultImpl();
}
