/*
 * Class with no members besides its implicit default constructor.
 */
package ru.rustore.sdk.pay.internal;

public final class EmptyMarker {
}
