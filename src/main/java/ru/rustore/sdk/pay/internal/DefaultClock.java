/*
 * A Clock implementation with no members, shared through the static instance field.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultClock implements Clock {
    public static final DefaultClock instance = new DefaultClock();
}
