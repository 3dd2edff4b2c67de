/*
 * Builds an encoded token. Each field source's JSON is flattened into key/value pairs and merged
 * over a few fixed entries. The result is written into a JSONObject in sorted key order and passed
 * to the Base64Wrapper as a string.
 */
package com.chartboost.sdk.impl

import android.content.Context
import android.os.Build
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

internal class TokenGenerator(
    private val context: Context,
    private val tokenEncoder: Base64Wrapper,
    private val infoProvider: InfoProvider,
    private val cacheRef: AtomicReference<*>,
    private val sessionStore: SessionStore,
    private val userProvider: UserProvider,
    private val bootstrapProvider: Session,
    private val appInfoProvider: AppInfoProvider,
    private val deviceInfoProvider: DeviceInfoProvider
) {
    companion object

    fun buildToken(): String {
        // Reads the shared cache without building, so this is null until some
        // DeviceBodyFactory.buildBody has succeeded.
        val defaultBody = DeviceBodyFactory.getCachedBody()
        val tokenInfo =
            listOf<TokenFields>(
                InfoTokenFields(infoProvider),
                CacheTokenFields(cacheRef, sessionStore),
                DeviceTokenFields(context, infoProvider, defaultBody, deviceInfoProvider, appInfoProvider),
                BaseTokenFields(),
                UserTokenFields(userProvider),
                SessionTokenFields(bootstrapProvider)
            )
                .flatMap { fields ->
                    val info = fields.toJson()
                    // Pairs are kept in list order, so a key repeated by a later source replaces
                    // the earlier value when merged.
                    info.keys().asSequence()
                        .map { it to info[it] }
                        .toList()
                }
        val additionalFields =
            mapOf(
                "package" to context.packageName,
                "token_version" to "1.3",
                "android_api_level" to Build.VERSION.SDK_INT
            )
        // Token fields override additional fields with the same key
        val metaPairs = additionalFields + tokenInfo
        val json = JSONObject()
        // Sorting fixes the JSON key order alphabetically whatever the order of the sources; with
        // JSONObject, a null value given to put removes the key instead of storing it.
        for ((key, value) in metaPairs.toSortedMap()) {
            json.put(key, value)
        }

        return tokenEncoder.encode(json.toString())
    }
}
