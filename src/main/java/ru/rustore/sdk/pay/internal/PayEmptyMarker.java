/*
 * An empty final class with no members, so it offers nothing to call.
 */
package ru.rustore.sdk.pay.internal;

public final class PayEmptyMarker {

}
