/*
 * Empty final class with no members or behaviour of its own.
 */
package ru.rustore.sdk.pay.internal;

public final class PaySdkMarker {}
