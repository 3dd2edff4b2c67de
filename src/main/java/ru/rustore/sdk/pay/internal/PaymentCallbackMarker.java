package ru.rustore.sdk.pay.internal;

public interface PaymentCallbackMarker {
}
