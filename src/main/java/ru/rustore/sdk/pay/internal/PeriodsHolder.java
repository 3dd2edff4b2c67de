/*
 * A mutable holder for an untyped list of periods, which stays null until someone assigns it.
 */
package ru.rustore.sdk.pay.internal;

import java.util.List;

public final class PeriodsHolder {

    public List periods;
}
