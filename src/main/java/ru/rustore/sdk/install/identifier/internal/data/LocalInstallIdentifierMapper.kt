/*
 * Converts a LocalInstallIdentifier to and from a JSON string with three fields: the id, the
 * version code as a long and the installation date as a long.
 */
package ru.rustore.sdk.install.identifier.internal.data

import org.json.JSONObject

import ru.rustore.sdk.install.identifier.internal.domain.LocalInstallIdentifier
import ru.rustore.sdk.install.identifier.internal.domain.VersionCode

internal class LocalInstallIdentifierMapper {

    fun mapToDto(model: LocalInstallIdentifier): String {
        return JSONObject().apply {
            put(INSTALLATION_ID_KEY, model.installationId)
            put(VERSION_CODE_KEY, model.versionCode.value)
            put(INSTALLATION_DATE_KEY, model.installationDate)
        }.toString()
    }

    /**
     * Returns null for malformed JSON, a missing key or a value that cannot be read as the
     * expected type, so callers treat unreadable stored data as absent.
     */
    fun mapToModel(data: String): LocalInstallIdentifier? = runCatching {
        val jsonObject = JSONObject(data)
        LocalInstallIdentifier(
            jsonObject.getString(INSTALLATION_ID_KEY),
            VersionCode(jsonObject.getLong(VERSION_CODE_KEY)),
            jsonObject.getLong(INSTALLATION_DATE_KEY)
        )
    }.getOrNull()

    private companion object {
        const val INSTALLATION_ID_KEY = "installationId"
        const val VERSION_CODE_KEY = "versionCode"
        const val INSTALLATION_DATE_KEY = "installationDate"
    }
}
