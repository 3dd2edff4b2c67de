/*
 * Binds to a payment-info service and, once connected, sends it one request about a single
 * package, passing the package value and the enabled flag. The constructor arguments are kept for
 * that one request. A result callback object is built around this connection. Every failure,
 * disconnect, null binding or dead binding reaches the error reporter's handler as an exception.
 */
package ru.rustore.sdk.pay.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import ru.rustore.sdk.install.identifier.internal.data.ResultListener;
import ru.rustore.sdk.pay.model.PackageName;
import ru.vk.store.provider.RuStorePaymentInfoProvider;
import ru.vk.store.provider.RuStorePaymentInfoProviderProxy;

public final class PaymentInfoConnection implements ServiceConnection {

    public final PackageName packageName;
    public final boolean enabled;
    public final ResultListener callback;
    /**
     * Every failure path of the binding goes through its errorHandler, so that handler must be
     * non-null or each lifecycle callback here throws.
     */
    public final ResultListener errorReporter;


    public PaymentInfoConnection(
            PackageName packageName,
            boolean enabled,
            ResultListener callback,
            ResultListener errorReporter
    ) {
        this.packageName = packageName;
        this.enabled = enabled;
        this.callback = callback;
        this.errorReporter = errorReporter;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            RuStorePaymentInfoProvider infoProvider;
            // A null binder leaves the provider null, so the request below throws and the
            // exception is caught and reported rather than escaping into the binding callback.
            if (iBinder == null) {
                infoProvider = null;
            } else {
                // For an in-process binder, queryLocalInterface returns the implementation itself
                // for this descriptor, so it is used directly without a proxy.
                IInterface localInterface = iBinder.queryLocalInterface("ru.vk.store.provider.RuStorePaymentInfoProvider");
                if (localInterface != null && localInterface instanceof RuStorePaymentInfoProvider) {
                    infoProvider = (RuStorePaymentInfoProvider) localInterface;
                } else {
                    // Remote binder: talk to it through the proxy
                    RuStorePaymentInfoProviderProxy proxy = new RuStorePaymentInfoProviderProxy();
                    infoProvider = proxy;
                    // The proxy sends its calls over this binder, so the binder must be set before
                    // the request below is made.
                    proxy.remote = iBinder;
                }
            }
            com.google.android.gms.internal.appset.g_2 resultCallback = new com.google.android.gms.internal.appset.g_2(this);
            infoProvider.requestPaymentInfo(this.packageName.getValue(), this.enabled, resultCallback);
        } catch (Throwable t) {
            // Any throwable, including one raised by the remote call, is reported instead of being
            // thrown back to the system.
            this.errorReporter.errorHandler.handle(t);
        }
    }

    @Override public void onServiceDisconnected(ComponentName componentName) {
        // Each loss of the binding becomes a RuntimeException whose message names the callback, so
        // the reporter can tell the cases apart.
        this.errorReporter.errorHandler.handle(new RuntimeException("onServiceDisconnected"));
    }

    @Override public void onNullBinding(ComponentName componentName) {
        this.errorReporter.errorHandler.handle(new RuntimeException("onNullBinding"));
    }

    @Override public void onBindingDied(ComponentName componentName) {
        this.errorReporter.errorHandler.handle(new RuntimeException("onBindingDied"));
    }
}
