/*
 * Binds to a payment-info provider service and asks it for payment information for one package.
 * When the service connects, the binder becomes a provider object, which is called with the
 * package name, the sandbox flag and a callback binder. The callback passes a success string to
 * successListener and turns error codes into RuStore exceptions for errorListener. Every other
 * failure reaches errorListener too: the disconnect, binding-died and null-binding callbacks, and
 * any throwable raised while connecting.
 */
package ru.rustore.sdk.pay.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import ru.rustore.sdk.core.exception.RuStoreApplicationBannedException;
import ru.rustore.sdk.core.exception.RuStoreException;
import ru.rustore.sdk.core.exception.RuStoreUserBannedException;
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException;
import ru.rustore.sdk.pay.model.PackageName;

public final class PaymentServiceConnection implements ServiceConnection {
    @NotNull
    public final PackageName packageName;
    public final boolean isSandbox;
    @NotNull
    public final SuccessListener successListener;
    @NotNull
    public final ErrorListener errorListener;
    @NotNull
    public final ConnectionState connectionState;

    public PaymentServiceConnection(
            @NotNull PackageName packageName,
            boolean isSandbox,
            @NotNull SuccessListener successListener,
            @NotNull ErrorListener errorListener
    ) {
        this.packageName = packageName;
        this.isSandbox = isSandbox;
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.connectionState = new ConnectionState();
    }

    @Override
    public final void onServiceConnected(@Nullable ComponentName componentName, @Nullable IBinder iBinder) {
        try {
            // Touches the provider stub class before the binder is wrapped.
            int stubValue = ru.vk.store.provider.b_2.b;
            ru.vk.store.provider.c provider;
            if (iBinder == null) {
                provider = null;
            } else {
                // When the binder offers a local interface of the provider type, that object is
                // used directly. Otherwise a new a_2 is created, holding the raw binder in its b
                // field, and it is used as the provider.
                IInterface localInterface = iBinder.queryLocalInterface("ru.vk.store.provider.RuStorePaymentInfoProvider");
                if (localInterface instanceof ru.vk.store.provider.c) {
                    provider = (ru.vk.store.provider.c) localInterface;
                } else {
                    ru.vk.store.provider.a_2 proxy = new ru.vk.store.provider.a_2();
                    provider = proxy;
                    proxy.b = iBinder;
                }
            }
            // The callback attaches itself under the callback descriptor in its initializer. A
            // queryLocalInterface with that descriptor on this binder then returns the callback
            // object itself.
            ru.vk.store.provider.e_2 callback = new ru.vk.store.provider.e_2() {
                {
                    attachInterface(this, "ru.vk.store.provider.RuStorePaymentInfoProviderCallback");
                }

                // Maps the provider's error codes to exceptions: 1001 gives
                // RuStoreUserUnauthorizedException, 1004 gives RuStoreUserBannedException and 1005
                // gives RuStoreApplicationBannedException. Any other code becomes a plain
                // RuStoreException, whose message comes from the body when it can.
                @Override
                public final void onError(int code, @NotNull String body) {
                    ErrorListener errorListener = PaymentServiceConnection.this.errorListener;
                    RuStoreException e;
                    if (code == 1001) {
                        e = new RuStoreUserUnauthorizedException();
                    } else if (code == 1004) {
                        e = new RuStoreUserBannedException();
                    } else if (code == 1005) {
                        e = new RuStoreApplicationBannedException();
                    } else {
                        // The fallback message is built from the prefix text, the code and a
                        // closing parenthesis. It is kept whenever the body gives no usable
                        // message.
                        String bodyMessage = androidx.compose.runtime.tooling.a_2.o("Unknown error (code=", code, ')');
                        if (!kotlin.text.m_2.i0(body)) {
                            Object parseErrorMessage;
                            // For a body such as {"message":"Limit"}, the exception message
                            // becomes "Limit". A body without that key keeps the fallback through
                            // optString's default. A body that is not valid JSON throws, and the
                            // throw is caught and wrapped so the check below keeps the fallback.
                            try {
                                JSONObject json = new JSONObject(body);
                                parseErrorMessage = json.optString("message", bodyMessage);
                            } catch (Throwable e2) {
                                parseErrorMessage = new kotlin.n_2(e2);
                            }
                            bodyMessage = parseErrorMessage instanceof kotlin.n_2 ? bodyMessage : (String) parseErrorMessage;
                        }
                        e = new RuStoreException(bodyMessage);
                    }
                    // Provider errors reach the same errorListener callback as connection
                    // failures, so only the exception type tells them apart.
                    errorListener.callback.error(e);
                }

                @Override
                public final void onSuccess(@NotNull String paymentInfo) {
                    PaymentServiceConnection.this.successListener.callback.success(paymentInfo);
                }
            };
            String value = packageName.getValue();
            boolean sandbox = isSandbox;
            // Sends the request together with the callback that will carry its result.
            provider.m(value, sandbox, callback);
        } catch (Throwable throwable) {
            // Any throwable raised while wrapping the binder or making the call goes to
            // errorListener instead of propagating into the framework's connection callback.
            errorListener.callback.error(throwable);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Each of these framework callbacks reports a RuntimeException named after the callback,
        // so the listener gets the connection loss as an ordinary error.
        errorListener.callback.error(new RuntimeException("onServiceDisconnected"));
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        errorListener.callback.error(new RuntimeException("onBindingDied"));
    }

    @Override
    public final void onNullBinding(ComponentName componentName) {
        errorListener.callback.error(new RuntimeException("onNullBinding"));
    }
}
