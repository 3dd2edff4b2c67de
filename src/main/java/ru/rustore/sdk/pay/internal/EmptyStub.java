/*
 * An empty final class with no fields or methods, so it carries no state or behaviour.
 */
package ru.rustore.sdk.pay.internal;

public final class EmptyStub {}
