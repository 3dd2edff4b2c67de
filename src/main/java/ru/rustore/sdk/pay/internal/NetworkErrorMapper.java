/*
 * Turns a NetworkRequestResult into a RuStorePaymentNetworkException by branching on its response
 * code. Negative codes give a NETWORK_ERROR exception, and codes of 400 and above are read from
 * the JSON response body. Codes from 0 to 399 fall to a fixed "Internal error" exception, so the
 * method never returns null.
 */
package ru.rustore.sdk.pay.internal;

import java.util.Objects;

import org.json.JSONObject;

import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class NetworkErrorMapper {
    public static RuStorePaymentException.RuStorePaymentNetworkException mapToNetworkException(
            NetworkRequestResult requestResult
    ) {
        if (requestResult.responseCode < 0) {
            return new RuStorePaymentException.RuStorePaymentNetworkException(
                    "NETWORK_ERROR", "",
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.l(requestResult.responseCode, "Network error, response code: "),
                    null, 8, null
            );
        } else if (requestResult.responseCode >= 400) {
            Object createFailure;
            try {
                // Fields missing from the body fall back to defaults: errorCode and message become
                // "Internal error" and errorId becomes an empty string. For example, a body of {}
                // yields code "Internal error", id "" and message "Internal error".
                JSONObject jsonBody = new JSONObject(requestResult.responseBody);
                String code = jsonBody.optString("errorCode", "Internal error");

                String message = jsonBody.optString("message", "Internal error");
                String id = jsonBody.optString("errorId", "");
                createFailure = new RuStorePaymentException.RuStorePaymentNetworkException(
                        code, Objects.requireNonNull(id), Objects.requireNonNull(message), null, 8, null
                );
            } catch (Throwable e) {
                // Any throwable raised while parsing is caught here, for example a body that is
                // not JSON. It is stored in place of an exception, so parsing never escapes this
                // method.
                createFailure = new kotlin.n_2(e);
            }
            // When this check on the stored value returns non-null, a fixed "Internal error"
            // exception with an empty id replaces it before the cast below.
            if (kotlin.o_2.p(createFailure) != null) {
                createFailure = new RuStorePaymentException.RuStorePaymentNetworkException(
                        "Internal error", "", "Internal error", null, 8, null
                );
            }
            return (RuStorePaymentException.RuStorePaymentNetworkException) createFailure;
        } else {
            return new RuStorePaymentException.RuStorePaymentNetworkException(
                    "Internal error", "", "Internal error", null, 8, null
            );
        }
    }
}
