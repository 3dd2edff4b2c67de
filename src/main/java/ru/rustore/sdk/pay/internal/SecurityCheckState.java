/*
 * Value object carrying the Url of a security check. Equality, hash code and text form all come
 * from that single Url.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.Url;

public final class SecurityCheckState {
    public final Url securityCheckUrl;

    public SecurityCheckState(Url securityCheckUrl) {
        this.securityCheckUrl = securityCheckUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecurityCheckState)) {
            return false;
        }
        // securityCheckUrl must be non-null, because both this method and hashCode dereference it.
        return this.securityCheckUrl.equals(((SecurityCheckState) obj).securityCheckUrl);
    }

    @Override
    public final int hashCode() {
        return this.securityCheckUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "SecurityCheckState(securityCheckUrl=" + this.securityCheckUrl + ")";
    }
}
