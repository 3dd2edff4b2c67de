/*
 * Parses install-button data from JSON, giving null for null input and defaults for absent fields.
 */
package com.chartboost.sdk.impl

import java.net.MalformedURLException
import java.net.URL
import org.json.JSONObject

/**
 * App install CTA button data (icon + title + call-to-action label).
 */
internal data class AppInstallButton(
    val iconUrl: URL?,
    val title: String,
    val buttonText: String,
) {
    companion object {
        fun fromJson(json: JSONObject?): AppInstallButton? {
            if (json == null) return null
            // Blank text or the literal "null" is treated as no icon.
            val rawIcon = json.optString("icon").takeIf { it.isNotBlank() && it != "null" }
            val iconUrl = rawIcon?.let {
                try {
                    // A malformed URL is logged and leaves the icon null rather than failing.
                    URL(it)
                } catch (e: MalformedURLException) {
                    Logger2.warn("Unable to create app install button icon URL from \"$it\".", e)
                    null
                }
            }
            // "null" text becomes an empty title or the "Get" label.
            return AppInstallButton(
                iconUrl = iconUrl,
                title = json.optString("title").let { if (it == "null") "" else it },
                buttonText = json.optString("button_text", "Get").let { if (it == "null") "Get" else it },
            )
        }
    }
}
