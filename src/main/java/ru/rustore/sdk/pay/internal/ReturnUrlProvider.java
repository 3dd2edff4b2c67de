/*
 * Builds the Url the payment flow returns to inside the host app, using the scheme entry in the
 * provided params. A missing map or a missing scheme raises ApplicationSchemeWasNotProvided.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.collections.builders.e_2;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.Url;

public final class ReturnUrlProvider {
    public final ItemsHolder schemeParams;

    public ReturnUrlProvider(ItemsHolder schemeParams) {
        this.schemeParams = schemeParams;
    }

    public final Url getReturnUrl() {
        try {
            e_2 map = this.schemeParams.params;
            if (map != null) {
                Object obj = map.get("scheme");
                if (obj != null) {
                    return new Url(obj + "://rustore/sdkPay/back");
                }
            }
            throw new RuStorePaymentException.ApplicationSchemeWasNotProvided();
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, including the scheme exception thrown just
            // above.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
