/*
 * CancellableMarker state holding the list of bank apps. It is equal to another exactly when the
 * two lists are equal element by element.
 */
package ru.rustore.sdk.pay.internal;

import java.util.ArrayList;

public final class BankAppsContent implements CancellableMarker {
    public final ArrayList bankApps;

    public BankAppsContent(ArrayList bankApps) {
        this.bankApps = bankApps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BankAppsContent) && this.bankApps.equals(((BankAppsContent) obj).bankApps);
    }

    @Override
    public final int hashCode() {
        return this.bankApps.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label is Content, not the class name, so that is the name that appears in
        // logs.
        return new StringBuilder("Content(bankApps=").append(this.bankApps).append(')').toString();
    }
}
