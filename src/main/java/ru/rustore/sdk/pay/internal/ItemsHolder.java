/*
 * Holds one e_2 items value in a final field; it adds no behavior.
 */
package ru.rustore.sdk.pay.internal;

public final class ItemsHolder {
    public final kotlin.collections.builders.e_2 items;

    public ItemsHolder(kotlin.collections.builders.e_2 items) {
        this.items = items;
    }
}
