/*
 * Checked exception carrying the Url of the security check an unauthorized user must pass.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.Url;

public final class UnauthorizedException extends Exception {
    public final Url url;

    public UnauthorizedException(Url url) {
        super("Unauthorized user must pass security check.");
        this.url = url;
    }
}
