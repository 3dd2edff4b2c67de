/*
 * Turns an engaged-click action into a protobuf Struct value and passes it to the ad callback in a
 * single-entry map keyed engaged_click_context. toContextValue fills the struct with the action
 * type, creative profile, profile source string and interaction duration. It adds diff score and
 * ambient diff only when they are non-null. Any exception while building yields null, and
 * reportEngagedClick then sends nothing.
 */
package io.bidmachine

import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value
import io.bidmachine.rendering.model.engagedclick.EngagedClickAction
import io.bidmachine.rendering.model.engagedclick.ProfileSource
import io.bidmachine.unified.UnifiedAdCallback
import java.util.Collections

private const val KEY_ENGAGED_CLICK_CONTEXT = "engaged_click_context"
private const val KEY_ACTION = "action"
private const val KEY_CREATIVE_PROFILE = "creative_profile"
private const val KEY_PROFILE_SOURCE = "profile_source"
private const val KEY_INTERACTION_DURATION_MS = "interaction_duration_ms"
private const val KEY_DIFF_SCORE = "diff_score"
private const val KEY_AMBIENT_DIFF = "ambient_diff"

internal class EngagedClickTrackingObjectImpl(
    private val unifiedAdCallback: UnifiedAdCallback
) {

    fun reportEngagedClick(engagedClickReport: EngagedClickAction) {
        val value = engagedClickReport.toContextValue() ?: return
        unifiedAdCallback.onEngagedClick(Collections.singletonMap(KEY_ENGAGED_CLICK_CONTEXT, value))
    }
}

internal fun EngagedClickAction.toContextValue(): Value? {
    return runCatching {
        val builder = Struct.newBuilder()
        io.bidmachine.media3.common.audio.b_2.A(
            builder,
            KEY_ACTION,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.a_2.c(actionType)
        )
        io.bidmachine.media3.common.audio.b_2.A(builder, KEY_CREATIVE_PROFILE, profile.value)
        io.bidmachine.media3.common.audio.b_2.A(builder, KEY_PROFILE_SOURCE, source.toReporterValue())
        // Numbers are passed as Double because protobuf Value stores all numbers as doubles.
        io.bidmachine.media3.common.audio.b_2.z(builder, KEY_INTERACTION_DURATION_MS, interactionDurationMs.toDouble())
        // Absent scores are left out of the struct rather than written as zero.
        diffScore?.let {
            io.bidmachine.media3.common.audio.b_2.z(builder, KEY_DIFF_SCORE, it.toDouble())
        }
        ambientDiff?.let {
            io.bidmachine.media3.common.audio.b_2.z(builder, KEY_AMBIENT_DIFF, it.toDouble())
        }
        Value.newBuilder().setStructValue(builder).build()
    }.getOrNull()
}

/**
 * Maps each source to the lowercase string used in the report. The when is exhaustive, so adding
 * an enum constant breaks compilation until it is mapped here.
 */
private fun ProfileSource.toReporterValue(): String {
    return when (this) {
        ProfileSource.BID_ATTR_13 -> "bid_attr_13"
        ProfileSource.ADM_HINT -> "adm_hint"
        ProfileSource.NONE -> "none"
    }
}
