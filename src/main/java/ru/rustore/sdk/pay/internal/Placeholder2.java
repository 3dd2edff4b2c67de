/*
 * Declares no fields or methods, so every instance is stateless and compares by identity.
 */
package ru.rustore.sdk.pay.internal;

public final class Placeholder2 {
}
