/*
 * Groups the three collaborators PaymentExtrasRepository uses to load payment extras. The
 * dataSource is read for the session context and also passed to the execution step, extrasMapper
 * turns the response into the domain model, and binding is carried as given.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentExtrasDeps {
    public final io.bidmachine.media3.exoplayer.source.chunk.c dataSource;
    public final io.bidmachine.nativead.view.d_2 binding;
    public final PaymentExtrasMapper extrasMapper;

    public PaymentExtrasDeps(io.bidmachine.media3.exoplayer.source.chunk.c dataSource, io.bidmachine.nativead.view.d_2 binding, PaymentExtrasMapper extrasMapper) {
        this.dataSource = dataSource;
        this.binding = binding;
        this.extrasMapper = extrasMapper;
    }
}
