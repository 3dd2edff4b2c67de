/*
 * Works out which framework hosts the SDK by reading the "type" entry of the map held in pm.b and
 * returning it as a FrameworkName. The string is first mapped to a numeric code from 1 to 8,
 * wrapped, and then mapped back from that code, so only the eight listed names can come out.
 */
package ru.rustore.sdk.pay.internal

class PlatformInfoHolder(
    platformPm: ApiConfig?,
    @JvmField val pm: io.bidmachine.media3.exoplayer.audio.c,
    versionPm: ApiConfig?,
) {

    // Unknown or missing "type" values fall back to "kotlin".
    fun getFramework(): FrameworkName {
        val params = pm.b as Map<*, *>?
        val code = if (params != null) {
            val type = params["type"] as? String
            val index = when (type) {
                "kotlin" -> 1
                "unity" -> 2
                "flutter" -> 3
                "unreal-engine" -> 4
                "godot" -> 5
                "react-native" -> 6
                "construct" -> 7
                "defold" -> 8
                else -> 0
            }
            // Index 0, from an unrecognised or non-string type, is replaced by 1. For example,
            // "cocos" becomes code 1 and so yields "kotlin".
            com.google.android.exoplayer2.text.ttml.c(if (index != 0) index else 1, 22.toByte())
        } else {
            com.google.android.exoplayer2.text.ttml.c(1, 22.toByte())
        }
        val str = when (code.c) {
            1 -> "kotlin"
            2 -> "unity"
            3 -> "flutter"
            4 -> "unreal-engine"
            5 -> "godot"
            6 -> "react-native"
            7 -> "construct"
            8 -> "defold"
            else -> throw NullPointerException()
        }
        return FrameworkName(str)
    }
}
