/*
 * Holds two flags and two URL strings as an immutable value, comparing, hashing and printing all
 * four fields.
 */
package com.moloco.sdk.internal.services.events;

import androidx.compose.runtime.l1;

public final class UserEventConfig {
    public final boolean eventReportingEnabled;
    public final boolean userTrackingEnabled;
    public final String appForegroundUrl;
    public final String appBackgroundUrl;

    public UserEventConfig(String appForegroundUrl, String appBackgroundUrl,
                           boolean eventReportingEnabled, boolean userTrackingEnabled) {
        this.eventReportingEnabled = eventReportingEnabled;
        this.userTrackingEnabled = userTrackingEnabled;
        this.appForegroundUrl = appForegroundUrl;
        this.appBackgroundUrl = appBackgroundUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserEventConfig) {
                UserEventConfig other = (UserEventConfig) obj;
                // The URLs are compared with String.equals on this object's values, so both must
                // be non-null or equals throws NullPointerException.
                if (this.eventReportingEnabled == other.eventReportingEnabled && this.userTrackingEnabled == other.userTrackingEnabled && this.appForegroundUrl.equals(other.appForegroundUrl) && this.appBackgroundUrl.equals(other.appBackgroundUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The first flag's hash times 31 seeds the fold, the second flag and then the foreground
        // URL are folded in with 31, and the background URL hash is added last; a null URL throws
        // here as well.
        return this.appBackgroundUrl.hashCode() + androidx.privacysandbox.ads.adservices.java.internal.a_2.e(androidx.privacysandbox.ads.adservices.java.internal.a_2.f(Boolean.hashCode(this.eventReportingEnabled) * 31, 31, this.userTrackingEnabled), 31, this.appForegroundUrl);
    }

    @Override
    public final String toString() {
        // l1.p appends the background URL and the closing parenthesis to the builder.
        return l1.p(new StringBuilder("UserEventConfig(eventReportingEnabled=").append(this.eventReportingEnabled).append(", userTrackingEnabled=").append(this.userTrackingEnabled).append(", appForegroundUrl=").append(this.appForegroundUrl).append(", appBackgroundUrl="), this.appBackgroundUrl, ')');
    }
}
