/*
 * Stateless shared MethodResult with no members of its own; reuse INSTANCE.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultSessionListener implements MethodResult {
    public static final DefaultSessionListener INSTANCE = new DefaultSessionListener();
}
