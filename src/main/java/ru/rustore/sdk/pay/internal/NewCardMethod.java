/*
 * One shared payment method instance; success analytics report it as new_card.
 */
package ru.rustore.sdk.pay.internal;

public final class NewCardMethod implements PaySerializable {
    public static final NewCardMethod INSTANCE = new NewCardMethod();
}
