/*
 * Declares no members, so implementing it only tags a class with this type.
 */
package ru.rustore.sdk.pay.internal;

public interface Marker2 {
}
