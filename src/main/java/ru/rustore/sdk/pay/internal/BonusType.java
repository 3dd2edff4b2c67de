/*
 * Bonus modes; declaration order fixes each constant's ordinal value.
 */
package ru.rustore.sdk.pay.internal;

public enum BonusType {
    NO_BONUSES,
    MAX_DISCOUNT,
    MIN_PRICE,
    SUBSCRIPTION,
    DISABLED,
}
