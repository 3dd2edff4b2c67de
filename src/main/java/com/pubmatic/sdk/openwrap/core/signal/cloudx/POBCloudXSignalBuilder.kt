/*
 * Builds the OpenRTB banner, "app" and "user" objects for an ad request on top of the base
 * builder. For interstitials, the banner uses the interstitial size taken from the application
 * context instead of the base banner. The app getter adds name, version and categories the same
 * way as the other signal builders. The user getter replaces "ext" with an object built here from
 * five shared helper calls that all write into one object. JSON errors are logged rather than
 * thrown, so each getter always returns an object, possibly only partly filled.
 */
package com.pubmatic.sdk.openwrap.core.signal.cloudx

import android.content.Context
import com.pubmatic.sdk.common.POBAdFormat
import com.pubmatic.sdk.common.POBInstanceProvider
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.common.utility.POBUtils
import com.pubmatic.sdk.common.utility.putIfNotNullOrEmpty
import com.pubmatic.sdk.openwrap.core.POBBanner
import com.pubmatic.sdk.openwrap.core.POBCommonOrtbJsonHelper
import com.pubmatic.sdk.openwrap.core.signal.POBBaseSignalBuilder
import com.pubmatic.sdk.openwrap.core.signal.POBSignalConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class POBCloudXSignalBuilder(context: Context, signalConfig: POBSignalConfig) :
    POBBaseSignalBuilder(context, signalConfig) {
    /**
     * Create POBBanner instance for OW bidding
     *
     * @return POBBanner object
     */
    override fun createBanner(): POBBanner {
        // Only INTERSTITIAL gets a size derived from the device. Every other format falls through
        // to the base builder's banner.
        return if (signalConfig.adFormat == POBAdFormat.INTERSTITIAL) {
            POBBanner(POBUtils.getInterstitialAdSize(context.applicationContext))
        } else super.createBanner()
    }

    /**
     * Populates the "app" object in the OpenRTB request.
     *
     * @return [JSONObject] Returns OpenRTB app JSON object.
     */
    override val appInfo: JSONObject
        get() {
            val appJsonObject = super.appInfo
            val appInfo = POBInstanceProvider.getAppInfo(context)
            try {
                appJsonObject.putIfNotNullOrEmpty("name", appInfo.appName)
                appJsonObject.putIfNotNullOrEmpty("ver", appInfo.appVersion)
                // Categories are split on commas without trimming, for example "IAB1,IAB2" becomes
                // ["IAB1","IAB2"].
                POBInstanceProvider.getSdkConfig().applicationInfo?.let { appDetails ->
                    // Add category to the OpenRTB request.
                    appDetails.categories?.let { ortbCategory ->
                        appJsonObject.put("cat", JSONArray(ortbCategory.split(",")))
                    }
                }
            } catch (jsonException: JSONException) {
                POBLog.error(TAG, "Exception occurred in getAppInfo() : ${jsonException.message}")
            }

            return appJsonObject
        }

    /**
     * Populates the "user" object in the OpenRTB request.
     *
     * @return [JSONObject] Returns OpenRTB user JSON object.
     */
    @get:Throws(JSONException::class)
    override val userInfo: JSONObject
        get() {
            val userJsonObject = super.userInfo
            val adFormat = signalConfig.adFormat
            try {
                // "ext" is always set here, even when `buildUserExt` returns an empty object, and
                // it overwrites any "ext" the base builder placed.
                userJsonObject.put("ext", buildUserExt(context, adFormat))
            } catch (exception: JSONException) {
                POBLog.error(TAG, "Exception occurred in getOrtbUserJson() : " + exception.message)
            }
            return userJsonObject
        }

    /**
     * The helpers run in a fixed order on one shared object. If one throws, the later ones are
     * skipped while earlier entries remain, and the object is returned anyway.
     */
    private fun buildUserExt(context: Context, placementType: POBAdFormat): JSONObject {
        val extJsonObject = JSONObject()
        try {
            POBCommonOrtbJsonHelper.addUserIds(extJsonObject)
            POBCommonOrtbJsonHelper.addSessionDuration(context, extJsonObject)
            POBCommonOrtbJsonHelper.addLastAdomain(placementType, extJsonObject)
            POBCommonOrtbJsonHelper.addImpDepth(context, placementType, extJsonObject)
            POBCommonOrtbJsonHelper.addGdprConsent(context, extJsonObject)
            // Logs the fully assembled ext object only when every helper has succeeded.
            POBLog.debug(TAG, "%s", extJsonObject)
        } catch (exception: JSONException) {
            POBLog.error(TAG, "Exception occurred in getUserExtJson() : " + exception.message)
        }
        return extJsonObject
    }

    companion object {
        private const val TAG = "POBCloudXSignalBuilder"
    }
}
