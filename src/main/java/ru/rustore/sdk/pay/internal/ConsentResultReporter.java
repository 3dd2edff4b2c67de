/*
 * Builds and sends the analytics event that records the user's answer to a consent prompt during
 * payment. It copies the shared parameters, adds the outcome and identifiers, and passes the
 * finished map to the event sender under one fixed event name.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;

public final class ConsentResultReporter {
    public final AnalyticsParams commonParams;
    public final AnalyticsEventSender analytics;

    public ConsentResultReporter(AnalyticsParams commonParams, AnalyticsEventSender analytics) {
        this.commonParams = commonParams;
        this.analytics = analytics;
    }

    public void sendConsentResult(PermissionState permissionState, int platform, InvoiceId invoiceId, PurchaseId purchaseId) {
        // Common parameters go in first, so any key added below overwrites a shared entry with the
        // same name.
        kotlin.collections.builders.e_2 result = new kotlin.collections.builders.e_2();
        result.putAll(this.commonParams.getParams());
        // Anything other than GRANTED, including null, is reported as not_now.
        result.put(
                "consent_result",
                permissionState == PermissionState.GRANTED ? "agree" : "not_now"
        );
        // A platform of zero adds no entry.
        if (platform != 0) {
            String platformName = io.bidmachine.rendering.model.j0.b(platform);
            String modernName = "rustore_payment";
            result.put(modernName, platformName);
        }

        // The invoice id is optional and is skipped when the id or its value is null. The
        // purchaseId must be non-null, because getValue is called on it directly.
        if (invoiceId != null) {
            String invoiceIdValue = invoiceId.getValue();
            if (invoiceIdValue != null) {
                result.put("invoiceId", invoiceIdValue);
            }
        }
        result.put("purchaseId", purchaseId.getValue());
        result = result.s();
        this.analytics.sendEvent("PaySheetPaymentPSPConsentResult", result);
    }
}
