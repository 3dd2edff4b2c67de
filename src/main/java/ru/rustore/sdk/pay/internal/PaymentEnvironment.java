/*
 * Groups the platform environment, handover detector, connector provider, environment holder and
 * environment source. Only environment, sink and config are null-checked at construction, so
 * parser and dataSource may be null. Fields are named differently from their parameters, for
 * example environmentHandoverDetector is stored as parser.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentEnvironment {
    public final com.unity3d.ads.core.data.datasource.q_2 dataSource;
    public final io.ktor.http.parsing.regex.a_2 parser;
    public final PlatformEnvironment environment;
    public final StubPlaceholder config;
    public final EnvironmentHolder sink;

    public PaymentEnvironment(
            PlatformEnvironment paymentPlatformEnvironment, io.ktor.http.parsing.regex.a_2 environmentHandoverDetector,
            com.unity3d.ads.core.data.datasource.q_2 paymentConnectorProvider, EnvironmentHolder paymentEnvironmentHolder,
            StubPlaceholder paymentEnvironmentSource
    ) {
        paymentPlatformEnvironment.getClass();
        paymentEnvironmentHolder.getClass();
        paymentEnvironmentSource.getClass();
        this.environment = paymentPlatformEnvironment;
        this.parser = environmentHandoverDetector;
        this.dataSource = paymentConnectorProvider;
        this.sink = paymentEnvironmentHolder;
        this.config = paymentEnvironmentSource;
    }
}
