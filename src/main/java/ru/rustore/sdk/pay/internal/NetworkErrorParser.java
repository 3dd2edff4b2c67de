/*
 * Converts a JSON error body from the payment backend into a RuStorePaymentNetworkException, using
 * fixed default values when fields are missing or the text is not JSON at all.
 */
package ru.rustore.sdk.pay.internal;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class NetworkErrorParser {

    @NotNull
    public static RuStorePaymentException.RuStorePaymentNetworkException parseNetworkError(@NotNull String errorJson) {
        Object obj;
        try {
            JSONObject json = new JSONObject(errorJson);
            // optString supplies the default for absent keys, so a valid object without errorCode
            // still yields "Internal error", and a missing errorId becomes an empty string.
            String errCode = json.optString("errorCode", "Internal error");
            String msg = json.optString("message", "Internal error");
            String erroId = json.optString("errorId", "");
            obj = new RuStorePaymentException.RuStorePaymentNetworkException(
                errCode,
                Objects.requireNonNull(erroId),
                Objects.requireNonNull(msg),
                null,
                8,
                null
            );
        } catch (Throwable e) {
            // Any throwable, such as a JSONException for malformed text, is captured here instead
            // of escaping, and the generic exception below replaces it.
            obj = new kotlin.n_2(e);
        }

        // Falls back to a generic error when the body cannot be parsed
        if (kotlin.o_2.p(obj) != null) {
            obj = new RuStorePaymentException.RuStorePaymentNetworkException(
                "Internal error",
                "",
                "Internal error",
                null,
                8,
                null
            );
        }
        return (RuStorePaymentException.RuStorePaymentNetworkException) obj;
    }
}
