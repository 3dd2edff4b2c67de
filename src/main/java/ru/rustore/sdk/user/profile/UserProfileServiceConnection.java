/*
 * Requests the user profile from a bound service once the binding is made. On connect it turns the
 * binder into a UserProfileProvider, using the in-process object when queryLocalInterface returns
 * one and otherwise a proxy over the binder. It then calls getUserProfile with the stored token
 * and a callback object built from this connection. Any exception on that path, and every lost or
 * failed binding, is reported through onError as a ServiceFailureException.
 */
package ru.rustore.sdk.user.profile;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.appset.g_2;

import ru.rustore.sdk.core.exception.ServiceFailureException;
import ru.rustore.sdk.install.identifier.internal.data.ResultCallback;

public final class UserProfileServiceConnection implements ServiceConnection {
    /**
     * Passed unchanged to getUserProfile.
     */
    public final String authToken;
    public final ResultCallback onConnected;
    public final ResultCallback onError;

    public UserProfileServiceConnection(String str, ResultCallback onSuccess, ResultCallback onError) {
        this.authToken = str;
        this.onConnected = onSuccess;
        this.onError = onError;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            int transactionCode = ru.vk.store.provider.user.UserProfileProviderStub.transactionCode;
            ru.vk.store.provider.user.UserProfileProvider provider;
            // A null binder leaves provider null, so the call below throws and the catch reports
            // the failure through onError.
            if (iBinder == null) {
                provider = null;
            } else {
                // The local object is returned only when the binder was registered under this
                // exact descriptor; otherwise a proxy wraps the remote binder.
                IInterface interface1 = iBinder.queryLocalInterface("ru.vk.store.provider.user.UserProfileProvider");
                if (interface1 != null && (interface1 instanceof ru.vk.store.provider.user.UserProfileProvider)) {
                    provider = (ru.vk.store.provider.user.UserProfileProvider) interface1;
                } else {
                    ru.vk.store.provider.user.UserProfileProviderProxy proxy = new ru.vk.store.provider.user.UserProfileProviderProxy();
                    provider = proxy;
                    proxy.remote = iBinder;
                }
            }
            provider.getUserProfile(this.authToken, new g_2(this));
        } catch (Exception e) {
            String message = e.getMessage();
            // Carries the exception's message over into the failure reported to the caller.
            ServiceFailureException userProfileServiceFailure = new ServiceFailureException(message == null ? "" : message);
            this.onError.invoke(userProfileServiceFailure);
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        // Each binding callback uses its own name as the message, so the caller can tell a
        // disconnect, a dead binding and a null binding apart.
        ServiceFailureException userProfileServiceFailure = new ServiceFailureException("onServiceDisconnected");
        this.onError.invoke(userProfileServiceFailure);
    }

    @Override // android.content.ServiceConnection
    public final void onBindingDied(ComponentName componentName) {
        ServiceFailureException userProfileServiceFailure = new ServiceFailureException("onBindingDied");
        this.onError.invoke(userProfileServiceFailure);
    }

    @Override // android.content.ServiceConnection
    public final void onNullBinding(ComponentName componentName) {
        ServiceFailureException userProfileServiceFailure = new ServiceFailureException("onNullBinding");
        this.onError.invoke(userProfileServiceFailure);
    }
}
