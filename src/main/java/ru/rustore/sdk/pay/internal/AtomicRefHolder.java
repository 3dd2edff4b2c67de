/*
 * Holds one untyped AtomicReference that starts at null, giving atomic get, set and
 * compare-and-set on a shared value.
 */
package ru.rustore.sdk.pay.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicRefHolder {

    public final AtomicReference reference = new AtomicReference(null);
}
