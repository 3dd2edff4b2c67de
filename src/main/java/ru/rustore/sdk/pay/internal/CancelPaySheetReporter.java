/*
 * Builds and sends the analytics event for a cancelled pay sheet. The three parameter maps from
 * commonParams are merged into one builder, then the payment, invoice and purchase identifiers are
 * added when present, and the built map is logged as "paySheetCancel".
 */
package ru.rustore.sdk.pay.internal;

import java.util.Map;

import kotlin.collections.builders.MapBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;

public final class CancelPaySheetReporter {
    @NotNull
    public final CommonParams commonParams;
    @NotNull
    public final Analytics analytics;

    public CancelPaySheetReporter(@NotNull CommonParams commonParams, @NotNull Analytics analytics) {
        this.commonParams = commonParams;
        this.analytics = analytics;
    }

    /**
     * Every argument may be null. A null argument, or one whose value is null, leaves its key out
     * of the event instead of adding an empty entry.
     */
    public final void reportCancel(@Nullable PaymentInfo paymentInfo, @Nullable InvoiceId invoiceId, @Nullable PurchaseId purchaseId) {
        String str;
        MapBuilder eventParams = new MapBuilder();
        // The maps are merged in this order, so when a key appears in more than one map, the later
        // map's value wins.
        eventParams.putAll(commonParams.baseParams());
        eventParams.putAll(commonParams.extraParams());
        eventParams.putAll(commonParams.additionalParams());
        if (paymentInfo != null && (str = paymentInfo.value) != null) {
            eventParams.put("rustore_payment", str);
        }

        if (invoiceId != null && (str = invoiceId.getValue()) != null) {
            eventParams.put("invoiceId", str);
        }

        if (purchaseId != null && (str = purchaseId.getValue()) != null) {
            eventParams.put("purchaseId", str);
        }

        Map persistentMap = eventParams.build();
        analytics.logEvent("paySheetCancel", persistentMap);
    }
}
