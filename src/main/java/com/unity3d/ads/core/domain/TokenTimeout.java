/*
 * A value pair of a millisecond count and a token source, with value equality, a matching hash and
 * a readable toString.
 */
package com.unity3d.ads.core.domain;

public final class TokenTimeout {

    public final int ms;
    public final TokenSource source;

    public TokenTimeout(final int ms, final TokenSource source) {
        super();

        this.ms = ms;
        this.source = source;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            if (!(other instanceof TokenTimeout)) return false;
            final TokenTimeout timeout = (TokenTimeout) other;
            if (this.ms != timeout.ms) return false;
            // source is compared by reference with !=, while hashCode calls source.hashCode(), so
            // a null source makes hashCode throw NullPointerException.
            if (this.source != timeout.source) return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields with the usual multiplier of 31; for example, ms 100 gives 3100
        // plus the source's hash.
        return Integer.hashCode(this.ms) * 31 + this.source.hashCode();
    }

    @Override
    public final String toString() {
        return "TokenTimeout(ms=" + this.ms + ", source=" + this.source + ')';
    }
}
