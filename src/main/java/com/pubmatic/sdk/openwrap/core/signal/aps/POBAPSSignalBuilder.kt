/*
 * Builds the OpenRTB "app", "ext" and "user" objects for an ad request by adding fields to the
 * objects the base builder returns. Each overridden getter first takes the object from `super`,
 * adds its own entries, and returns that same object. The "app" getter adds name, version and a
 * category array from the SDK config. The "ext" getter adds extended signals and the "user" getter
 * adds a helper-built ext, each only when it is non-empty. JSON errors are logged in the app and
 * ext getters but propagate from the user getter.
 */
package com.pubmatic.sdk.openwrap.core.signal.aps

import android.content.Context
import com.pubmatic.sdk.common.POBInstanceProvider
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.common.utility.putIfNotNullOrEmpty
import com.pubmatic.sdk.openwrap.core.POBCommonOrtbJsonHelper
import com.pubmatic.sdk.openwrap.core.signal.POBBaseSignalBuilder
import com.pubmatic.sdk.openwrap.core.signal.POBSignalConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class POBAPSSignalBuilder(context: Context, signalConfig: POBSignalConfig) :
    POBBaseSignalBuilder(context, signalConfig) {

    /**
     * Populates the "app" object in the OpenRTB request.
     */
    override val appInfo: JSONObject
        get() {
            val appJsonObject = super.appInfo
            val appInfo = POBInstanceProvider.getAppInfo(context)
            try {
                appJsonObject.putIfNotNullOrEmpty("name", appInfo.appName)
                appJsonObject.putIfNotNullOrEmpty("ver", appInfo.appVersion)
                // The category string is split on commas without trimming, so "IAB1,IAB2" becomes
                // ["IAB1","IAB2"], "IAB1, IAB2" keeps the leading space in " IAB2", and an empty
                // string gives [""].
                POBInstanceProvider.getSdkConfig().applicationInfo?.let { appDetails ->
                    // Add category to the OpenRTB request.
                    appDetails.categories?.let { ortbCategory ->
                        appJsonObject.put("cat", JSONArray(ortbCategory.split(",")))
                    }
                }
            } catch (jsonException: JSONException) {
                // A failing put stops the remaining steps, but entries already added stay and the
                // partly filled object is still returned.
                POBLog.error(TAG, "Exception occurred in getAppInfo() : ${jsonException.message}")
            }
            return appJsonObject
        }

    /**
     * Populates the "ext" object in the OpenRTB request.
     */
    override val extensionInfo: JSONObject
        get() {
            val extensionJSONObject = super.extensionInfo
            try {
                val extendedSignals: JSONObject = POBAPSExtendedSignalHelper.buildExtendedSignal(context)
                // An empty signal object is left out, so the request has no "extendedsignal" key
                // rather than an empty one.
                if (extendedSignals.length() > 0) {
                    extensionJSONObject.put("extendedsignal", extendedSignals)
                }
            } catch (jsonException: JSONException) {
                POBLog.error(TAG, "Exception occurred in getExtensionInfo() : ${jsonException.message}")
            }

            return extensionJSONObject
        }

    /**
     * There is no catch here, so a JSONException from `put` reaches the caller, unlike the app and
     * ext getters.
     */
    @get:Throws(JSONException::class)
    override val userInfo: JSONObject
        /**
         * Populates the "user" object in the OpenRTB request.
         */
        get() {
            val userJsonObject = super.userInfo
            val ext = POBCommonOrtbJsonHelper.getUserExtJson(context, signalConfig.adFormat)
            // An empty ext from the helper is skipped, so "user" keeps whatever the base builder
            // set.
            if (ext.length() > 0) {
                userJsonObject.put("ext", ext)
            }
            return userJsonObject
        }

    companion object {
        private const val TAG: String = "POBAPSSignalBuilder"
    }
}
