/*
 * One shared, stateless MethodResult instance, told apart from others by identity.
 */
package ru.rustore.sdk.pay.internal;

public final class RetryMethod implements MethodResult {
    public static final RetryMethod INSTANCE = new RetryMethod();
}
