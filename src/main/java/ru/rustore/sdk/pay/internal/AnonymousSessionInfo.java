/*
 * Value type pairing an anonymous payment config with a local user id. Equality and hashing are
 * field by field, so equal pairs match in sets and maps.
 */
package ru.rustore.sdk.pay.internal;

public final class AnonymousSessionInfo {
    public final AnonymousPaymentConfig session;
    public final String localUserId;

    public AnonymousSessionInfo(AnonymousPaymentConfig session, String localUserId) {
        this.session = session;
        this.localUserId = localUserId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnonymousSessionInfo)) {
            return false;
        }
        AnonymousSessionInfo other = (AnonymousSessionInfo) obj;
        // Both fields are dereferenced without null checks, so a null session or id throws
        // NullPointerException here and in hashCode.
        if (!this.session.equals(other.session)) {
            return false;
        }
        if (!this.localUserId.equals(other.localUserId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int sessionHash = this.session.hashCode();
        // The hash is 31 * session hash + id hash. For example, hashes 2 and 5 give 67, and it
        // uses the same two fields equals compares.
        return this.localUserId.hashCode() + (sessionHash * 31);
    }

    @Override
    public final String toString() {
        return androidx.compose.runtime.l1.p(new StringBuilder("AnonymousSessionInfo(session=").append(this.session)
                .append(", localUserId="), this.localUserId, ')');
    }
}
