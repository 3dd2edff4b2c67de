/*
 * Stateless RetryPolicyContract with a shared INSTANCE and no members of its own.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultRetryPolicyImpl implements RetryPolicyContract {
    public static final DefaultRetryPolicyImpl INSTANCE = new DefaultRetryPolicyImpl();
}
