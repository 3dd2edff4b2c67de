package ru.rustore.sdk.install.identifier

import ru.rustore.sdk.install.identifier.internal.InstallIdentifierController
import ru.rustore.sdk.install.identifier.internal.di.ServiceLocator
import ru.rustore.sdk.install.identifier.model.InstallIdentifierException
import ru.rustore.sdk.install.identifier.model.InstallationId

/**
 * Клиент RuStore Install Identifier SDK, предоставляющий информацию об идентификаторе установки
 * приложения в текущем устройстве.
 */
class InstallIdentifierClient internal constructor(
    private val controller: InstallIdentifierController
) {

    /**
     * Fetches the Installation Identifier for the app.
     *
     * @return The Installation Identifier or null.
     */
    fun getInstallationId(): InstallationId? = controller.getInstallationId()

    /**
     * Unlike InstallIdentifierClientProvider.provide, this takes no context and reads the client
     * from ServiceLocator.getInstance(), failing with ClientNotCreated as declared.
     */
    companion object {
        /**
         * Экземпляр клиента [InstallIdentifierClient]
         *
         * @throws [ClientNotCreated] ошибка, возникающая при неудачной попытке создания клиента.
         */
        @get:Throws(InstallIdentifierException.ClientNotCreated::class)
        val instance: InstallIdentifierClient
            get() = ServiceLocator.getInstance().installIdentifierClient
    }
}
