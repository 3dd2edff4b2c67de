package ru.rustore.sdk.install.identifier

import android.content.Context

import ru.rustore.sdk.install.identifier.internal.di.ServiceLocator

/**
 * Класс, обеспечивающий предоставление клиента [InstallIdentifierClient] клиентскому приложению.
 */
class InstallIdentifierClientProvider {

    /**
     * Создает клиент [InstallIdentifierClient] для переданного контекста приложения.
     */
    fun provide(applicationContext: Context): InstallIdentifierClient =
        ServiceLocator.ServiceLocatorInstanceFactory()
            .create(applicationContext).installIdentifierClient
}
