/*
 * Has no fields or methods; instances differ only by identity.
 */
package ru.rustore.sdk.pay.internal;

public final class StubPlaceholder {
}
