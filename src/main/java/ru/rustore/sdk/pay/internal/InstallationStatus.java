/*
 * Immutable flag recording whether an app is installed, compared and hashed by that flag alone.
 */
package ru.rustore.sdk.pay.internal;

public final class InstallationStatus {
    public final boolean installed;

    public InstallationStatus(boolean z) {
        this.installed = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof InstallationStatus) && this.installed == ((InstallationStatus) obj).installed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.installed);
    }

    @Override
    public final String toString() {
        // The printed label is AppInstallationStatus, not the class name, so logs show that name.
        return new StringBuilder("AppInstallationStatus(installed=").append(this.installed).append(')').toString();
    }
}
