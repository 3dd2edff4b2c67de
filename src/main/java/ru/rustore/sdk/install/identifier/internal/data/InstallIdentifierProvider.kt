/*
 * Fetches the install identifier from the RuStore store app by binding to its service and delivers
 * the string through a Single. provide wraps the callback-based bind flow: the connection object
 * reports either a value or an error, and both callbacks unbind that same connection after
 * forwarding the outcome.
 */
package ru.rustore.sdk.install.identifier.internal.data

import android.content.Context
import android.content.Intent

import ru.rustore.sdk.core.exception.RuStoreOutdatedException
import ru.rustore.sdk.core.util.findRuStoreServiceComponentName
import ru.rustore.sdk.core.util.unbindServiceSafely
import ru.rustore.sdk.reactive.single.Single

internal class InstallIdentifierProvider {

    private fun retrieveInstallIdentifierInternal(
        context: Context,
        packageName: String,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val intent = Intent(ACTION)
        val resolveInfo = context.packageManager.queryIntentServices(intent, 0)
        // When no matching store service is found, this throws RuStoreOutdatedException, which
        // provide catches and turns into the Single's error.
        val componentName = resolveInfo.findRuStoreServiceComponentName()
            ?: throw RuStoreOutdatedException()
        intent.component = componentName
        // lateinit lets the callbacks refer to the connection they belong to, so each one can
        // unbind it after it runs.
        lateinit var installIdentifierProviderServiceConnection: InstallIdentifierProviderServiceConnection
        installIdentifierProviderServiceConnection =
            InstallIdentifierProviderServiceConnection(
                packageName = packageName,
                onSuccess = { onSuccess(it); context.unbindServiceSafely(installIdentifierProviderServiceConnection) },
                onError = { onError(it); context.unbindServiceSafely(installIdentifierProviderServiceConnection) },
            )
        context.bindService(
            intent,
            installIdentifierProviderServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Получение идентификатора установки из смежного приложения-магазина RuStore.
     */
    fun provide(context: Context): Single<String> = Single.create {
      // Failures raised before binding, such as the missing service, are caught here and reported
      // as errors rather than escaping create.
      try {
          val packageName = context.packageName
          retrieveInstallIdentifierInternal(
              context,
              packageName,
              { installIdentifierValue -> it.success(installIdentifierValue) },
              { error -> it.error(error) },
          )
      } catch (e: Throwable) {
          it.error(e)
      }
    }

    private companion object {
        const val ACTION = "ru.vk.store.provider.RuStoreInstallIdentifierProvider"
    }
}
