package com.pubmatic.sdk.openwrap.core.signal.aps

import android.content.Context

import com.pubmatic.sdk.common.POBAdFormat
import com.pubmatic.sdk.common.isMrec
import com.pubmatic.sdk.common.POBInstanceProvider
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.openwrap.core.POBAdAttributeData
import com.pubmatic.sdk.openwrap.core.POBAdAttributesResolver
import com.pubmatic.sdk.openwrap.core.POBBanner
import com.pubmatic.sdk.openwrap.core.POBCommonOrtbJsonHelper
import com.pubmatic.sdk.openwrap.core.POBRequest
import com.pubmatic.sdk.openwrap.core.POBVideo

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Helper class for building extended signal for APS integration.
 */
internal object POBAPSExtendedSignalHelper {

    /**
     * Supported ad formats for extended signal.
     */
    private val supportedFormats = arrayOf(
        POBAdFormat.BANNER,
        POBAdFormat.MREC,
        POBAdFormat.INTERSTITIAL,
        POBAdFormat.REWARDEDAD
    )

    /**
     * Builds the extended signal object for all supported ad formats.
     *
     * @param context application context
     * @return JSONObject containing the extended signal
     */
    fun buildExtendedSignal(context: Context): JSONObject {
        val extendedSignal = JSONObject()
        for (format in supportedFormats) {
            // Each format has its own try, so a JSONException while building one format drops only
            // that format and the loop goes on to the next.
            try {
                val adFormatSignal = buildAdFormatSignal(context, format)
                // Formats that produced no keys are left out. If every format is empty, the result
                // is an empty object, and the caller checks for that before adding it.
                if (adFormatSignal.length() > 0) {
                    extendedSignal.put(format.value, adFormatSignal)
                }
            } catch (exception: JSONException) {
                POBLog.error("POBAPSExtendedSignalHelper", "Failed to build extended signal for %s: %s", format, exception.message)
            }
        }

        return extendedSignal
    }

    /**
     * Builds the extended signal for a specific ad format.
     *
     * @param context application context
     * @param format ad format
     * @return JSONObject containing the extended signal for the format
     */
    private fun buildAdFormatSignal(context: Context, format: POBAdFormat): JSONObject {
        val formatSignal = JSONObject()
        // ImpDepth and LastAdomain are each caught separately, so a failure in one still lets the
        // other and the placement fields be written.
        try {
            POBCommonOrtbJsonHelper.addImpDepth(context, format, formatSignal)
        } catch (exception: JSONException) {
            POBLog.error("POBAPSExtendedSignalHelper", "Exception occurred while adding ImpDepth : %s", exception.message)
        }
        try {
            POBCommonOrtbJsonHelper.addLastAdomain(format, formatSignal)
        } catch (exception: JSONException) {
            POBLog.error("POBAPSExtendedSignalHelper", "Exception occurred while adding LastAdomain : %s", exception.message)
        }
        // The install status is read once here and passed to both the banner and video attribute
        // resolvers below.
        val isMraidAppStatusEnabled = POBInstanceProvider.getCacheManager(context).appInstallStatus
        when (format) {
            // Banner gets only banner attributes, with no video placement fields.
            POBAdFormat.BANNER -> addBannerAdAttributes(formatSignal, format, isMraidAppStatusEnabled)
            POBAdFormat.MREC -> {
                // MREC passes a null ad position, so companionapi is never written for it.
                addVideoPlacement(
                    jsonObject = formatSignal,
                    placement = POBVideo.Placement.IN_BANNER,
                    plcmt = POBVideo.Plcmt.STANDALONE,
                    includeCtaOverlay = true,
                    adPosition = null
                )
                addBannerAdAttributes(formatSignal, format, isMraidAppStatusEnabled)
                // For MREC the install status is dropped inside addVideoAdAttributes, so here it
                // affects only the banner attributes.
                addVideoAdAttributes(formatSignal, format, isMraidAppStatusEnabled)
            }

            POBAdFormat.INTERSTITIAL -> {
                // FULL_SCREEN makes addVideoPlacement also write companionapi for interstitial.
                addVideoPlacement(
                    jsonObject = formatSignal,
                    placement = POBVideo.Placement.INTERSTITIAL,
                    plcmt = POBVideo.Plcmt.INTERSTITIAL,
                    includeCtaOverlay = true,
                    adPosition = POBRequest.AdPosition.FULL_SCREEN
                )
                addBannerAdAttributes(formatSignal, format, isMraidAppStatusEnabled)
                addVideoAdAttributes(formatSignal, format, isMraidAppStatusEnabled)
            }

            // Rewarded uses the same placement values as interstitial but adds only video
            // attributes, never banner attributes.
            POBAdFormat.REWARDEDAD -> {
                addVideoPlacement(
                    jsonObject = formatSignal,
                    placement = POBVideo.Placement.INTERSTITIAL,
                    plcmt = POBVideo.Plcmt.INTERSTITIAL,
                    includeCtaOverlay = true,
                    adPosition = POBRequest.AdPosition.FULL_SCREEN
                )
                addVideoAdAttributes(formatSignal, format, isMraidAppStatusEnabled)
            }

            else -> {}
        }
        return formatSignal
    }

    /**
     * Adds video placement parameters to the signal JSON.
     */
    private fun addVideoPlacement(
        jsonObject: JSONObject,
        placement: POBVideo.Placement,
        plcmt: POBVideo.Plcmt,
        includeCtaOverlay: Boolean,
        adPosition: POBRequest.AdPosition?
    ) {
        // These puts have no local catch. A JSONException here leaves buildAdFormatSignal, and
        // buildExtendedSignal then skips the whole format.
        jsonObject.put("videoplacement", placement.value)
        jsonObject.put("videoplcmt", plcmt.value)

        if (includeCtaOverlay) {
            jsonObject.put("ctaoverlay", 1)
        }

        // Only a FULL_SCREEN position adds companionapi. A null position, as used for MREC, skips
        // it.
        if (POBRequest.AdPosition.FULL_SCREEN == adPosition) {
            try {
                jsonObject.put(
                    "companionapi",
                    JSONArray(POBBanner.getSupportedAPIs(true))
                )
            } catch (exception: JSONException) {
                POBLog.error("POBAPSExtendedSignalHelper", "Exception occurred while adding companionapi : %s", exception.message)
            }
        }
    }

    /**
     * Adds banner ad attributes to the signal JSON based on the ad format and app installation status.
     *
     * @param jsonObject JSON object to add banner ad attributes to
     * @param adFormat ad format
     * @param isAppStatusEnabled app installation status flag
     */
    private fun addBannerAdAttributes(
        jsonObject: JSONObject,
        adFormat: POBAdFormat,
        isAppStatusEnabled: Boolean
    ) {
        try {
            val adAttributes = POBAdAttributesResolver.resolve(
                POBAdAttributeData(
                    adFormat = adFormat,
                    isMraidAppStatusEnabled = isAppStatusEnabled,
                    isVideoPlacement = false
                )
            )
            // An empty attribute list leaves the key out instead of writing an empty array.
            if (adAttributes.values.isEmpty()) return
            jsonObject.put("banneradattributes", JSONArray(adAttributes.values))
        } catch (exception: JSONException) {
            POBLog.warn("POBAPSExtendedSignalHelper", "Failed to add banner/video ad attributes : %s", exception.message)
        }
    }

    /**
     * Adds video ad attributes to the signal JSON based on the ad format and app installation status.
     *
     * @param jsonObject JSON object to add video ad attributes to
     * @param adFormat ad format
     * @param isAppInstallStatusEnabled app installation status flag
     */
    private fun addVideoAdAttributes(
        jsonObject: JSONObject,
        adFormat: POBAdFormat,
        isAppInstallStatusEnabled: Boolean
    ) {
        try {
            // The app install status is never applied to MREC video attributes
            val isMraidAppStatusEnabled = isAppInstallStatusEnabled && !isMrec(adFormat)
            val adAttributes = POBAdAttributesResolver.resolve(
                POBAdAttributeData(
                    adFormat = adFormat,
                    isMraidAppStatusEnabled = isMraidAppStatusEnabled,
                    isVideoPlacement = true
                )
            )
            if (adAttributes.values.isEmpty()) return
            jsonObject.put("videoadattributes", JSONArray(adAttributes.values))
        } catch (exception: JSONException) {
            POBLog.warn("POBAPSExtendedSignalHelper", "Failed to add banner/video ad attributes : %s", exception.message)
        }
    }
}
