/*
 * Contract for any type that can report an integer count through getCount.
 */
package ru.rustore.sdk.pay.internal;

public interface Countable {
    int getCount();
}
