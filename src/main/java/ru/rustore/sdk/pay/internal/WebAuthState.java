/*
 * An immutable value that holds the web authorization URL. Its equality, hash and string form all
 * come from that one URL alone.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.model.Url;

public final class WebAuthState {

    @NotNull
    public final Url authUrl;

    public WebAuthState(
            @NotNull Url authUrl
    ) {
        this.authUrl = authUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof WebAuthState)) return false;

        WebAuthState other = (WebAuthState) o;

        if (!this.authUrl.equals(other.authUrl)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the URL's own hash, so two states with equal URLs hash alike, which keeps
        // the hash consistent with equals.
        int result = this.authUrl.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "WebAuthState(authUrl=" + this.authUrl + ")";
    }
}
