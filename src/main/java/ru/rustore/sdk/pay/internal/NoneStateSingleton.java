package ru.rustore.sdk.pay.internal;

public final class NoneStateSingleton implements PaymentCallbackMarker {
    public static final NoneStateSingleton instance = new NoneStateSingleton();
}
