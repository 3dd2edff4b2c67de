/*
 * Turns a list of tariffs into display items. Unsupported tariffs are dropped first. Each trial,
 * promo or regular tariff then becomes the matching TariffItem, with its price formatted by
 * PriceFormatter.formatPrice and its details passed through unchanged. Input order is kept, and an
 * empty input gives an empty list.
 */
package ru.rustore.sdk.pay.internal;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TariffMapper {
    @NotNull
    public final PriceFormatter timeFormatter;
    @NotNull
    public final CrashLogger crashLogger;

    public TariffMapper(
            @NotNull PriceFormatter timeFormatter,
            @NotNull CrashLogger crashLogger
    ) {
        this.timeFormatter = timeFormatter;
        this.crashLogger = crashLogger;
    }

    @NotNull
    public final ArrayList<TariffItem> mapTariffs(@NotNull ArrayList<? extends Tariff> tariffs) {

        // Because of this filtering, the result can be shorter than the input. For example,
        // [Trial, Unsupported, Regular] maps to two items, Trial then Regular.
        ArrayList<Tariff> list = new ArrayList<>();
        for (Tariff next : tariffs) {
            if (!(next instanceof Tariff.Unsupported)) {
                list.add(next);
            }
        }

        ArrayList<TariffItem> destination = new ArrayList<>(kotlin.collections.q_2.K(list, 10));
        for (Tariff tariff : list) {
            TariffItem item;
            // Each branch casts to its concrete subtype and formats price.getValue() with the
            // static PriceFormatter.formatPrice.
            if (tariff instanceof Tariff.Trial) {
                Tariff.Trial trial = (Tariff.Trial) tariff;
                item = new TariffItem.Trial(
                        PriceFormatter.formatPrice(trial.price.getValue()),
                        trial.details
                );
            } else if (tariff instanceof Tariff.Promo) {
                Tariff.Promo promo = (Tariff.Promo) tariff;
                item = new TariffItem.Promo(
                        PriceFormatter.formatPrice(promo.price.getValue()),
                        promo.details
                );
            } else if (tariff instanceof Tariff.Regular) {
                Tariff.Regular regular = (Tariff.Regular) tariff;
                item = new TariffItem.Regular(
                        PriceFormatter.formatPrice(regular.price.getValue()),
                        regular.details
                );
            } else if (tariff instanceof Tariff.Unsupported) {
                // Logs an IllegalStateException naming the tariff's class to the crash logger's
                // tracer and then throws it, so the failure is both reported and ends this call.
                String errorMessage = "unsupported tariff type: ".concat(tariff.getClass().getSimpleName());
                IllegalStateException errorException = new IllegalStateException(errorMessage);
                CrashLogger logger = crashLogger;
                ru.ok.tracer.lite.crash.report.a_2.a(logger.tracer, errorException);
                throw errorException;
            } else {
                io.bidmachine.ads.networks.adaptiverendering.e_2.e();
                return null;
            }
            destination.add(item);
        }
        return destination;
    }
}
