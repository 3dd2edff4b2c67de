/*
 * Connects to the RuStore payment info service as the body of a reactive single. It checks that a
 * store package is installed, finds the service component for the provider action, binds to it,
 * and passes the connection's result or error to the emitter. Unbinding is tied to the emitter's
 * disposal, so the binding lasts only as long as the subscriber.
 */
package ru.rustore.sdk.pay.internal

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.exception.RuStoreServiceUnavailableException
import ru.rustore.sdk.pay.model.PackageName
import ru.rustore.sdk.reactive.single.SingleEmitter

internal class PaymentServiceBinder(
    private val context: Context,
    private val sandboxMode: Boolean,
) : (SingleEmitter<Any?>) -> Unit {

    override fun invoke(emitter: SingleEmitter<Any?>) {
        try {
            // Either of the two store packages is enough. If neither passes the check, the single
            // fails with RuStoreNotInstalledException and nothing is bound.
            if (!com.huawei.secure.android.common.ssl.util.c.t(context, "ru.vk.store.qa") &&
                !com.huawei.secure.android.common.ssl.util.c.t(context, "ru.vk.store")
            ) {
                emitter.onError(RuStoreNotInstalledException())
                return
            }
            val intent = Intent("ru.vk.store.provider.RuStorePaymentInfoProvider")
            val resolveInfo = context.packageManager.queryIntentServices(intent, 0)
            // A null component means no installed service matched the action, so the single fails
            // as unavailable before any bind is tried.
            val componentName = com.google.firebase.crashlytics.internal.model.b2.i(resolveInfo)
            if (componentName == null) {
                emitter.onError(RuStoreServiceUnavailableException())
                return
            }
            intent.component = componentName
            val connection: ServiceConnection = PaymentInfoServiceConnection(
                PackageName(context.packageName),
                sandboxMode,
                { emitter.onSuccess(it) },
                { emitter.onError(it) }
            )
            // Unbinds the service once the emitter is disposed, or right away if it already is.
            val dispose = { context.unbindService(connection) }
            if (!emitter.isDisposed.get()) {
                emitter.onDispose.set(dispose)
            } else {
                dispose()
            }
            // A false return from bindService means the system refused the bind, and the single
            // fails as unavailable.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                emitter.onError(RuStoreServiceUnavailableException())
            }
        } catch (throwable: Throwable) {
            // Any throw from the package manager or the bind call becomes the single's error
            // instead of escaping the subscription.
            emitter.onError(throwable)
        }
    }
}
