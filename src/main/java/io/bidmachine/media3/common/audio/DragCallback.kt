/*
 * Defines an abstract callback for dragging a view, whose subclasses decide capture, horizontal
 * clamping and what happens on state, position and release events, and attaches to it a companion
 * object of unrelated static helpers. The helpers build protobuf Struct and Value trees from plain
 * Kotlin maps, lists and scalars, and turn a viewability configuration message into internal rule
 * objects. They also prepare native ad assets in coroutines, required ones before optional ones,
 * and cover index, range and duration checks and conversions, composition group tracing, and
 * lookups such as the audio manager, display HDR support and manifest discovery. Beyond the two
 * companion fields that cache an AudioManager and the loaded manifests, some helpers reach state
 * held elsewhere, such as the focus listener map keyed by activity hash code.
 */
package io.bidmachine.media3.common.audio

import android.app.Activity
import android.content.Context
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.i2
import androidx.compose.runtime.m2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.room.RoomDatabase
import com.explorestack.protobuf.BoolValue
import com.explorestack.protobuf.ListValue
import com.explorestack.protobuf.StringValue
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.r0
import com.moloco.sdk.internal.s0
import com.moloco.sdk.internal.t0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v
import io.bidmachine.protobuf.sdk.LifecycleMetric
import io.bidmachine.protobuf.sdk.Measurement
import io.bidmachine.protobuf.sdk.MetricRequirement
import io.bidmachine.protobuf.sdk.OverlapMetric
import io.bidmachine.protobuf.sdk.ViewabilityConfiguration
import io.bidmachine.protobuf.sdk.VisibilityMetric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ru.ok.tracer.manifest.TracerLiteManifest
import java.util.ServiceLoader
import kotlin.math.roundToLong

/**
 * Subclasses must supply capture permission, horizontal clamping and the state, position and
 * release callbacks; vertical clamping and both drag ranges have defaults, which return the view's
 * current top and zero respectively.
 */
abstract class DragCallback {
    /**
     * Called when the drag state changes.
     *
     * @param state The new state.
     */
    abstract fun onViewDragStateChanged(state: kotlin.Int)

    /**
     * Called when the position of the dragged view changes.
     *
     * @param left New X coordinate of the left edge of the view.
     * @param top New Y coordinate of the top edge of the view.
     * @param changedView The view whose position changed.
     */
    abstract fun onViewPositionChanged(
        left: kotlin.Int,
        top: Int,
        changedView: View
    )

    /**
     * Called when a view has been captured for dragging. Does nothing by default.
     *
     * @param activePointerId Pointer id tracking the child capture.
     * @param capturedChild Child view that was just captured.
     */
    open fun onViewCaptured(activePointerId: kotlin.Int, capturedChild: View) {}

    /**
     * Called when the child view is no longer being dragged.
     *
     * @param releasedChild The child view that was released.
     * @param xvel Horizontal velocity.
     * @param yvel Vertical velocity.
     */
    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    /**
     * Returns the clamped horizontal position for the view being dragged.
     *
     * @param left Proposed X position for the left edge of the view.
     * @param view The view being dragged.
     * @return The new X position for the left edge of the view.
     */
    abstract fun clampViewPositionHorizontal(left: Int, view: View): kotlin.Int

    /**
     * Returns whether the given view may be captured for dragging.
     *
     * @param pointerId Pointer ID for the pointer attempting the capture.
     * @param view The view the user is attempting to capture.
     * @return true if capture should be allowed, false otherwise.
     */
    abstract fun tryCaptureView(pointerId: kotlin.Int, view: View): kotlin.Boolean

    /**
     * Returns the clamped vertical position for the view being dragged.
     * By default the view keeps its current top.
     *
     * @param top Proposed Y position of the top edge of the view.
     * @param view The view being dragged.
     * @return The new Y position of the top edge of the view.
     */
    open fun clampViewPositionVertical(top: Int, view: View): kotlin.Int {
        // Returning the current top replaces any proposed vertical move with where the view
        // already sits, e.g. a proposal of 300 for a view at top 120 yields 120.
        return view.top
    }

    /**
     * Returns the horizontal range of motion of the view in pixels; 0 by default.
     *
     * @param view The view to check.
     */
    open fun getViewHorizontalDragRange(view: View): kotlin.Int {
        return 0
    }

    /**
     * Returns the vertical range of motion in pixels; 0 by default.
     */
    open fun getViewVerticalDragRange(): kotlin.Int {
        return 0
    }

    companion object {
        /**
         * Read and written by getAudioManager only while it holds the class lock; it is public and
         * mutable, so other writers do not go through that lock.
         */
        @JvmField
        var cachedAudioManager: AudioManager? = null

        /**
         * Filled on the first findManifest call and reused afterwards; volatile so a list
         * published by one thread is seen by others, though two threads calling at once may each
         * load it and the last assignment wins.
         */
        @Volatile
        @JvmField
        var manifests: List<TracerLiteManifest>? = null

        @JvmStatic
        fun Struct.Builder.putStringField(key: String, value: String) {
            // putFields replaces any field already stored under the same key, so calling this
            // twice with "a" keeps only the second string.
            putFields(
                key,
                Value
                    .newBuilder()
                    .setStringValue(value)
                    .build()
            )
        }

        @JvmStatic
        fun Struct.Builder.putNumberField(
            key: String,
            value: Number
        ) {
            // The number goes through toNumberValueBuilder, so ints, longs and floats all end up
            // in the double number_value of a protobuf Value, e.g. 7 is stored as 7.0.
            putFields(
                key,
                value
                    .toNumberValueBuilder()
                    .build()
            )
        }

        /**
         * Normalises a user data value according to its key and stores it in [map].
         */
        @JvmStatic
        fun putNormalized(key: String, value: String, map: HashMap<String, String>) {
            // Starts as the raw value, so keys other than r3, r4, r5 and r6 are stored unchanged.
            var normalized = value
            when (key) {
                "r3" -> {
                    // Only a case-sensitive prefix test on the raw string: "male" and "boy" become
                    // "m", while "female" or "Male" become "f".
                    normalized = if (value.startsWith("m") || value.startsWith("b") || value.startsWith("ge")) {
                        "m"
                    } else {
                        "f"
                    }
                }

                "r4", "r5" -> {
                    // Strips every character outside lowercase a to z, including digits, spaces
                    // and capitals, so "Ann-Marie 2" becomes "nnarie".
                    normalized = Regex("[^a-z]+").replace(value, "")
                }

                "r6" -> {
                    if (value.contains("-")) {
                        // Keeps only the text before the first hyphen, e.g. "12345-6789" gives
                        // "12345"; a value without a hyphen is kept whole.
                        normalized = value.split(Regex("-")).toTypedArray()[0]
                    }
                }
            }
            // Writing through the map replaces any earlier entry for the same key.
            map[key] = normalized
        }

        /**
         * Finds the manifest registered for [namespace], falling back to the
         * `<namespace>.TracerLibraryManifest` class when no service is registered.
         */
        @JvmStatic
        fun findManifest(namespace: String): TracerLiteManifest? {
            // The elvis keeps the cached list when present; otherwise every TracerLiteManifest
            // service visible to that interface's class loader is loaded once and stored in
            // manifests, so services registered later are not seen while the field stays set.
            val allManifests = manifests ?: buildList<TracerLiteManifest> {
                ServiceLoader.load(
                    TracerLiteManifest::class.java,
                    TracerLiteManifest::class.java.classLoader
                ).forEach { add(it) }
            }.also { manifests = it }
            // Matching is by exact string equality of namespace().
            val matching = allManifests.filter { it.namespace() == namespace }
            // More than one match is treated as ambiguous: the matches are joined into a log
            // message and null is returned instead of picking one.
            if (matching.size > 1) {
                io.bidmachine.media3.extractor.ts.a_2.d(
                    "More then one manifest found for $namespace: " +
                        matching.joinToString(transform = ru.ok.tracer.base.manifest.a_2.j)
                )
                return null
            }
            if (matching.size == 1) {
                return matching[0]
            }
            // With no registered service, a class named after the namespace is loaded reflectively
            // and created through its no-argument constructor.
            try {
                val className = "$namespace.TracerLibraryManifest"
                val manifest = Class.forName(className).newInstance() as TracerLiteManifest
                // check throws IllegalStateException when the instance reports a different
                // namespace; that, a missing class, a failed constructor or a failed cast all
                // reach the catch below.
                check(manifest.namespace() == namespace) { "Unexpected $className.namespace()" }
                return manifest
            } catch (e: Throwable) {
                // Every failure is rethrown as NoSuchElementException with the original throwable
                // as its cause, so callers see one exception type when nothing matches.
                val error = NoSuchElementException("No manifest found for $namespace")
                error.initCause(e)
                throw error
            }
        }

        /**
         * Rounds the receiver's fields a, b, c and d, in that order, to ints with Math.round,
         * which rounds halves upward: 2.5 becomes 3 and -2.5 becomes -2.
         */
        @JvmStatic
        fun androidx.compose.ui.geometry.c.toIntRect(): androidx.compose.ui.unit.j_2 =
            androidx.compose.ui.unit.j_2(
                Math.round(this.a),
                Math.round(this.b),
                Math.round(this.c),
                Math.round(this.d),
            )

        @JvmStatic
        fun attachFocusListener(activity: Activity) {
            // Listeners are keyed by the activity's hashCode, so the same activity instance always
            // maps to the same listener, and a new one is created and stored only when none exists
            // for that hash.
            val activityHashCode = activity.hashCode()
            val sViewOnFocusChangedListeners = com.facebook.appevents.aam.d_2.f
            val onFocusChangedListener =
                sViewOnFocusChangedListeners[activityHashCode]
                    ?: com.facebook.appevents.aam.d_2(activity).also {
                        sViewOnFocusChangedListeners[activityHashCode] = it
                    }
            // Only start tracking once per observer.
            if (onFocusChangedListener.e.getAndSet(true)) return
            // The root view is looked up from the activity the listener holds in d; a null result
            // means no listener is added.
            val rootView = com.facebook.appevents.internal.d_2.h(onFocusChangedListener.d.get() as Activity?) ?: return
            val viewTreeObserver = rootView.viewTreeObserver
            // addOnGlobalFocusChangeListener throws IllegalStateException on an observer that is
            // no longer alive, so a dead observer is skipped.
            if (!viewTreeObserver.isAlive) return
            viewTreeObserver.addOnGlobalFocusChangeListener(onFocusChangedListener)
        }

        /**
         * Creates a boolean configuration value from the receiver.
         */
        @JvmStatic
        fun Boolean.toBoolValue(): BoolValue =
            BoolValue.newBuilder()
                .setValue(this)
                .build()

        /**
         * Creates a string configuration value from the receiver.
         */
        @JvmStatic
        fun String.toStringValue(): StringValue =
            StringValue.newBuilder()
                .setValue(this)
                .build()

        @JvmStatic
        fun Number.toNumberValueBuilder(): Value.Builder {
            val number = io.bidmachine.util.p_2.e.C(this, null) as Double?
            return Value.newBuilder().setNumberValue(
                number ?: this.toDouble()
            )
        }

        @JvmStatic
        fun Map<*, *>?.toStructBuilder(): Struct.Builder? {
            // A null receiver and an empty map both give null, so callers can leave the struct
            // unset.
            if (isNullOrEmpty()) {
                return null
            }
            return Struct.newBuilder().also { builder ->
                this.forEach { (key, value) ->
                    val keyString = key?.toString()
                    // Keys are stringified; null keys and keys whose text is empty are dropped,
                    // and distinct keys with the same text, such as 1 and "1", collapse into one
                    // field where the later entry wins.
                    if (keyString.isNullOrEmpty()) {
                        return@forEach
                    }
                    // Values with no Value mapping are skipped, so a non-empty map whose entries
                    // are all skipped still returns an empty builder, not null.
                    value.toValueBuilder()?.let { valueBuilder ->
                        builder.putFields(keyString, valueBuilder.build())
                    }
                }
            }
        }

        @JvmStatic
        fun Any?.toValueBuilder(): Value.Builder? {
            // Value and Value.Builder are checked before the scalar types, and lists and maps
            // recurse through this same function and toStructBuilder, so nested collections become
            // nested list and struct values to any depth.
            return when (this) {
                is Value -> {
                    // A built Value is turned into a new builder by toBuilder(), leaving the
                    // original immutable message unchanged.
                    toBuilder()
                }

                is Value.Builder -> {
                    // The incoming builder is returned as it is, not copied, so later edits
                    // through the result also change the caller's builder.
                    this
                }

                is String -> {
                    Value.newBuilder().setStringValue(this)
                }

                is Number -> {
                    toNumberValueBuilder()
                }

                is Boolean -> {
                    Value.newBuilder().setBoolValue(this)
                }

                is List<*> -> {
                    // An empty list yields null and is dropped by the caller, while elements that
                    // convert to null are skipped; a list such as [null, Any()] therefore still
                    // produces a list value, just with no elements.
                    if (isNotEmpty()) {
                        ListValue.newBuilder().also { listValue ->
                            for (listValueItem in this) {
                                val value = listValueItem.toValueBuilder() ?: continue
                                listValue.addValues(value)
                            }
                        }.let { listBuilder ->
                            Value.newBuilder().setListValue(listBuilder)
                        }
                    } else {
                        null
                    }
                }

                is Map<*, *> -> {
                    // A nested map that is empty makes toStructBuilder return null, so the whole
                    // entry is dropped.
                    this.toStructBuilder()?.let { structBuilder ->
                        Value.newBuilder().setStructValue(structBuilder)
                    }
                }

                else -> {
                    // Anything else, including null, characters and arrays, has no mapping.
                    null
                }
            }
        }

        @JvmStatic
        fun Any?.toValue(): Value? {
            // Short-circuits null and passes an existing Value through without a builder round
            // trip; a Value.Builder is built here, and building does not change the builder.
            return when (this) {
                null -> null
                is Value -> this
                is Value.Builder -> this.build()
                else -> toValueBuilder()?.build()
            }
        }

        /**
         * Converts a ViewabilityConfiguration protobuf to the internal viewability config.
         *
         * For each ViewabilityRule in the configuration the event, the measurement and the
         * required metrics (sorted, then converted) are combined into one internal rule.
         * Metrics that cannot be converted are skipped.
         *
         * @return the converted config, or null if the receiver is the default instance
         */
        @JvmStatic
        fun ViewabilityConfiguration.toViewabilityConfig(): androidx.media3.exoplayer.text.c? {
            // The test is reference identity with the shared default instance, so only that exact
            // object maps to null; any other instance, even one with no rules, is converted into a
            // config with an empty rule list.
            if (this === ViewabilityConfiguration.getDefaultInstance()) {
                return null
            }
            val rules = this.rulesList.map { rule ->
                val event = io.bidmachine.util.viewabilitytracker.model.a_2(rule.event, rule.billable)
                val measurement = rule.measurement.toMeasurement()
                // The required metrics are ordered by the h_2 comparator before conversion, so the
                // internal list follows that order rather than the message order, and entries
                // toMetric rejects are left out rather than failing the rule.
                val metrics = rule.requiredMetricsList
                    .sortedWith(androidx.constraintlayout.solver.h_2(22.toByte()))
                    .mapNotNull { it.toMetric() }
                io.bidmachine.util.viewabilitytracker.model.b_2(
                    event,
                    measurement,
                    metrics,
                )
            }
            // Rules keep the order of rulesList.
            return androidx.media3.exoplayer.text.c(rules)
        }

        /**
         * Converts a Measurement protobuf to the internal measurement with count, intervalMs
         * and optional failureTimeoutMs.
         */
        private fun Measurement.toMeasurement() =
            androidx.media3.exoplayer.source.u0(
                count,
                intervalMs,
                if (hasFailureTimeoutMs()) failureTimeoutMs else null,
            )

        /**
         * Converts a MetricRequirement protobuf to the internal metric.
         *
         * - **Geometry**: visible, minAlpha, minWidth, minHeight (optional fields use hasFoo())
         * - **Visibility**: maps VisibilityScope to an internal scope code
         * - **Lifecycle**: maps LifecycleState list to internal states, skips unknown states
         * - **Overlap**: maps OverlapScope to an internal scope code
         * - **Unknown types**: returns null with error logging
         *
         * @return the metric or null if the type is unknown or the conversion fails
         */
        private fun MetricRequirement.toMetric(): Any? {
            // Branches are tried in the order geometry, visibility, lifecycle, overlap, and the
            // first hasX() that is true decides the result.
            return when {
                hasGeometry() -> {
                    val geometry = this.geometry
                    // Absent optional limits become null rather than the proto default of zero,
                    // keeping no limit distinct from a limit of 0; minAlpha is narrowed to Float.
                    io.bidmachine.util.viewabilitytracker.metric.d_2(
                        geometry.visible,
                        if (geometry.hasMinAlpha()) geometry.minAlpha.toFloat() else null,
                        if (geometry.hasMinWidth()) geometry.minWidth else null,
                        if (geometry.hasMinHeight()) geometry.minHeight else null,
                    )
                }

                hasVisibility() -> {
                    val visibility = this.visibility
                    // Scope codes: PARENT_VIEW is 1, SCREEN 2 and SAFE_AREA 3; any other value,
                    // such as an unrecognised enum number, is logged and the non-local return
                    // makes the whole toMetric call give null.
                    val scopeCode = when (visibility.scope) {
                        VisibilityMetric.VisibilityScope.SCREEN -> 2
                        VisibilityMetric.VisibilityScope.SAFE_AREA -> 3
                        VisibilityMetric.VisibilityScope.PARENT_VIEW -> 1
                        else -> {
                            io.bidmachine.core.a_2.e { "Unknown visibility scope: ${visibility.scope}" }
                            return null
                        }
                    }
                    io.bidmachine.util.viewabilitytracker.metric.k_2(
                        scopeCode,
                        visibility.minVisiblePercentage.toFloat(),
                    )
                }

                hasLifecycle() -> {
                    val lifecycle = this.lifecycle
                    // States are mapped one by one; only HAS_WINDOW_FOCUS is recognised and the
                    // rest are logged and dropped, so a list with HAS_WINDOW_FOCUS and one unknown
                    // state keeps a single state.
                    val requiredStates = lifecycle.requiredStatesList?.mapNotNull {
                        when (it) {
                            LifecycleMetric.LifecycleState.HAS_WINDOW_FOCUS -> {
                                io.bidmachine.util.viewabilitytracker.metric.e_2.HAS_WINDOW_FOCUS
                            }

                            else -> {
                                io.bidmachine.core.a_2.e { "Unknown lifecycle state: $it" }
                                null
                            }
                        }
                    }
                    // If no states survive, the metric is omitted instead of being created with an
                    // empty requirement list.
                    if (!requiredStates.isNullOrEmpty()) {
                        io.bidmachine.util.viewabilitytracker.metric.f(requiredStates)
                    } else {
                        null
                    }
                }

                hasOverlap() -> {
                    val overlap = this.overlap
                    // Overlap codes run VIEW_SIBLINGS 1, ALL_VIEWS 2, WINDOWS 3; other values are
                    // logged and make toMetric return null.
                    val scopeCode = when (overlap.scope) {
                        OverlapMetric.OverlapScope.VIEW_SIBLINGS -> 1
                        OverlapMetric.OverlapScope.ALL_VIEWS -> 2
                        OverlapMetric.OverlapScope.WINDOWS -> 3
                        else -> {
                            io.bidmachine.core.a_2.e { "Unknown overlap scope: ${overlap.scope}" }
                            return null
                        }
                    }
                    // maxOverlapPercentage is narrowed to Float and passed with the scope code.
                    io.bidmachine.util.viewabilitytracker.metric.i_2(scopeCode, overlap.maxOverlapPercentage.toFloat())
                }

                else -> {
                    // A requirement with none of the four kinds set is logged and then dropped by
                    // the caller's mapNotNull.
                    io.bidmachine.core.a_2.e { "No metric type set: $this" }
                    return null
                }
            }
        }

        /**
         * Collects the groups from [group] up to the root of the reader's table.
         */
        @JvmStatic
        fun traceReaderGroups(reader: i2, group: Int, child: Int?): ArrayList<*> {
            // One collector gathers entries across the whole walk, and its b list is what the
            // method returns.
            val collector: androidx.compose.material.ripple.k_2 = androidx.compose.runtime.tooling.i_2(reader)
            var childData: Any? = child
            var current = group
            // The walk starts at group and moves to the index q returns for each, stopping at the
            // first negative index; each step records the group with the data carried from the
            // step before, so the first entry is paired with child.
            while (current >= 0) {
                collector.B(reader.a.h(current), childData)
                // The data read for the current group becomes the child data recorded with the
                // next group up.
                childData = reader.a(current)
                current = reader.q(current)
            }
            return collector.b as ArrayList<*>
        }

        /**
         * Adding 0.5 before the truncating toInt() rounds positive results to nearest: at density
         * 2.625, 1 dp gives 2.625 + 0.5 = 3.125, so 3 px; for negative dp the truncation moves
         * toward zero instead.
         */
        @JvmStatic
        fun Activity.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

        /**
         * Reads screenHeightDp from the current configuration, so the result follows configuration
         * changes such as rotation.
         */
        @JvmStatic
        fun Activity.getScreenHeightPx(): Int =
            dpToPx(resources.configuration.screenHeightDp)

        /**
         * Prepares the native ad assets. Required assets are prepared first; a failure among them
         * fails the whole preparation.
         */
        @JvmStatic
        suspend fun prepareNativeAssets(
            context: Context,
            assets: List<com.moloco.sdk.internal.publisher.nativead.model.e_2>,
            timeout: Long,
        ): t0 {
            // Wrapped in lazy so the loader is constructed only when prepareAsset reads it for a
            // video asset; an asset list with no video never creates it.
            val vastLoader: Lazy<v> = lazy(com.google.firebase.sessions.o_2(context, 5.toByte()) as () -> v)
            // Assets are split by their boolean b, true forming requiredAssets and false
            // optionalAssets; an absent group becomes an empty list.
            val assetsByRequired = assets.groupBy { it.b }
            val requiredAssets = assetsByRequired[true] ?: emptyList()
            val optionalAssets = assetsByRequired[false] ?: emptyList()
            // Required assets run first inside their own coroutineScope; only the a_2 exception
            // type thrown out of that scope is caught, and it ends the call with r0(e) before any
            // optional asset starts.
            val requiredResults = try {
                coroutineScope(
                    com.moloco.sdk.internal.publisher.nativead.g_2(requiredAssets, vastLoader, timeout, null, 3.toByte())
                        as suspend CoroutineScope.() -> List<Pair<com.moloco.sdk.internal.publisher.nativead.model.e_2, t0>>
                )
            } catch (e: com.moloco.sdk.internal.publisher.nativead.parser.a_2) {
                MolocoLogger.error("PrepareNativeAssets", "Failed to prepare required assets", e)
                return r0(e)
            }
            // Optional assets start only after the required ones complete, and exceptions from
            // this scope are not caught here, so they propagate to the caller.
            val optionalResults = coroutineScope(
                com.moloco.sdk.internal.publisher.nativead.g_2(optionalAssets, vastLoader, timeout, null, 2.toByte())
                    as suspend CoroutineScope.() -> List<Pair<com.moloco.sdk.internal.publisher.nativead.model.e_2, t0>>
            )
            // LinkedHashMap keeps insertion order, so each map lists assets in the order their
            // results are visited below.
            val textAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.h_2>()
            val imageAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.i_2>()
            val dataAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.j_2>()
            val videoAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.k_2>()
            val failedAssets = ArrayList<Pair<com.moloco.sdk.internal.publisher.nativead.model.e_2, Any?>>()
            // Optional results are visited before required ones, so when two prepared assets of
            // one type share the key prepared.a.a, the required one written later replaces the
            // optional one; r0 results from either list go into failedAssets with their payload
            // instead of failing the call.
            for ((asset, result) in optionalResults + requiredResults) {
                when (result) {
                    is r0 -> failedAssets.add(Pair(asset, result.a))
                    is s0 -> when (val prepared = result.a as com.moloco.sdk.internal.publisher.nativead.model.l_2) {
                        is com.moloco.sdk.internal.publisher.nativead.model.h_2 -> textAssets[prepared.a.a] = prepared
                        is com.moloco.sdk.internal.publisher.nativead.model.i_2 -> imageAssets[prepared.a.a] = prepared
                        is com.moloco.sdk.internal.publisher.nativead.model.j_2 -> dataAssets[prepared.a.a] = prepared
                        is com.moloco.sdk.internal.publisher.nativead.model.k_2 -> videoAssets[prepared.a.a] = prepared
                    }
                }
            }
            // Reaching this point always yields s0, even if every asset ended up in failedAssets.
            return s0(
                com.moloco.sdk.internal.publisher.nativead.model.m_2(
                    textAssets,
                    imageAssets,
                    dataAssets,
                    videoAssets,
                    failedAssets,
                )
            )
        }

        @Composable
        @JvmStatic
        fun OutlinedActionButton(
            modifier: Modifier,
            text: String,
            color: Color,
            onClick: () -> Unit,
        ) {
            // The caller's modifier is passed through i_2.d with 48.0f, then i_2.u with 156.0f,
            // then n_2.a, so the caller's chain stays innermost; content padding is 4 dp on each
            // side horizontally and none vertically.
            OutlinedButton(
                onClick = onClick,
                modifier = androidx.compose.animation.n_2.a(
                    androidx.compose.foundation.layout.i_2.u(
                        androidx.compose.foundation.layout.i_2.d(modifier, 48.0f),
                        156.0f
                    )
                ),
                contentPadding = PaddingValues(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
            ) {
                // Only the text uses color; the button's own colours stay the OutlinedButton
                // defaults because none are passed.
                Text(text = text, color = color)
            }
        }

        @JvmStatic
        suspend fun prepareImageAsset(
            asset: com.moloco.sdk.internal.publisher.nativead.model.b_2,
            mediaLoader: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2,
        ): t0 {
            val url = asset.c
            // withContext moves the h_2 load onto Dispatchers.IO and suspends the caller until its
            // result is available.
            val loaded = withContext(
                Dispatchers.IO,
                androidx.datastore.core.h_2(url, mediaLoader, null, 2.toByte())
                    as suspend CoroutineScope.() -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2
            )
            // Only a g_2 result counts as loaded; every other result falls through to the
            // fetch-error return below.
            if (loaded is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2) {
                val uri = try {
                    MolocoLogger.info("PrepareNativeAssets", "Successfully loaded image asset media")
                    // The Uri is built from the absolute path of the file in loaded.a; any
                    // Exception raised here maps to the prepare error rather than the fetch error.
                    Uri.parse(loaded.a.absolutePath)
                } catch (e: Exception) {
                    MolocoLogger.warn("PrepareNativeAssets", "Failed to prepare image asset", e)
                    return r0(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_IMAGE_PREPARE_ASSET_UNKNOWN_ERROR)
                }
                // Success pairs the original asset with the Uri in an i_2, the type
                // prepareNativeAssets sorts into imageAssets.
                return s0(com.moloco.sdk.internal.publisher.nativead.model.i_2(asset, uri))
            }
            MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch image asset media")
            return r0(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR)
        }

        @JvmStatic
        suspend fun prepareVideoAsset(
            asset: com.moloco.sdk.internal.publisher.nativead.model.d_2,
            vastLoader: v,
            timeout: Long,
        ): t0? {
            // The asset's c is loaded with the fixed string "UNKNOWN_MTID" and true; a loadResult
            // of type r0 stops here with the fetch error, and its payload is only logged.
            val loadResult = vastLoader.i(asset.c, "UNKNOWN_MTID", true)
            if (loadResult is r0) {
                MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: ${loadResult.a}")
                return r0(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_VIDEO_ASSET_MEDIA_FETCH_ERROR)
            }
            // 90% of the timeout, converted to nanoseconds when it fits, otherwise kept in milliseconds.
            val scaledMillis = kotlin.time.b_2.f(timeout) * 0.9
            // Converting a finite value by a positive ratio cannot give NaN, so this branch is
            // reached only when scaledMillis is already NaN; a_2.u is then called and null is
            // returned, which prepareAsset passes on unchanged.
            val scaledNanos = convertDuration(scaledMillis, kotlin.time.d_2.MILLISECONDS, kotlin.time.d_2.NANOSECONDS)
            if (scaledNanos.isNaN()) {
                io.bidmachine.media3.extractor.ts.a_2.u("Duration value cannot be NaN.")
                return null
            }
            val roundedNanos = scaledNanos.roundToLong()
            // The nanosecond form goes to B only when the rounded value lies inside the bounds
            // tested here; outside them the same duration is rounded in milliseconds and passed to
            // A instead.
            val loadTimeout = if (roundedNanos in -4611686018426999999L until 4611686018427000000L) {
                com.unity3d.services.e_2.B(roundedNanos)
            } else {
                com.unity3d.services.e_2.A(
                    convertDuration(scaledMillis, kotlin.time.d_2.MILLISECONDS, kotlin.time.d_2.MILLISECONDS).roundToLong()
                )
            }
            // After the r0 check, loadResult is treated as s0 and its payload cast to the render
            // type; any other form would throw ClassCastException here.
            val vastAd = (loadResult as s0).a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
            val renderResult = vastLoader.h(vastAd, loadTimeout)
            // A render result of type r0 maps to the not-enough error, distinct from the fetch
            // error used when loading fails.
            return when (renderResult) {
                is s0 -> {
                    MolocoLogger.info("PrepareNativeAssets", "Successfully loaded video asset media")
                    s0(
                        com.moloco.sdk.internal.publisher.nativead.model.k_2(
                            asset,
                            renderResult.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
                        )
                    )
                }

                is r0 -> {
                    MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: ${renderResult.a}")
                    r0(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_VIDEO_ASSET_MEDIA_NOT_ENOUGH_ERROR)
                }
            }
        }

        /**
         * Dispatches on the asset's concrete type: a_2 and c are wrapped at once without loading,
         * b_2 goes to prepareImageAsset with the loader from i_2.a(), and d_2 is the only branch
         * that reads vastLoader.value, so only video assets force the lazy loader to be built.
         */
        @JvmStatic
        suspend fun prepareAsset(
            asset: com.moloco.sdk.internal.publisher.nativead.model.e_2,
            vastLoader: Lazy<v>,
            timeout: Long,
        ): t0? = when (asset) {
            is com.moloco.sdk.internal.publisher.nativead.model.a_2 ->
                s0(com.moloco.sdk.internal.publisher.nativead.model.h_2(asset))

            is com.moloco.sdk.internal.publisher.nativead.model.b_2 ->
                prepareImageAsset(asset, com.moloco.sdk.service_locator.i_2.a())

            is com.moloco.sdk.internal.publisher.nativead.model.c ->
                s0(com.moloco.sdk.internal.publisher.nativead.model.j_2(asset))

            is com.moloco.sdk.internal.publisher.nativead.model.d_2 ->
                prepareVideoAsset(asset, vastLoader.value, timeout)
        }

        /**
         * Callers invoke this only after a bound check has failed, so it does not compare index
         * with size: a negative index gets the "must not be negative" template, any other index
         * with size of at least 0 gets the "greater than size" template, e.g. index 7, size 5 and
         * desc "end index" fill it in that order, and a negative size calls a_2.u and yields null.
         */
        @JvmStatic
        fun badPositionIndex(
            index: Int,
            size: Int,
            desc: String,
        ): String? {
            if (index < 0) {
                return io.bidmachine.y1.r("%s (%s) must not be negative", desc, index)
            }
            if (size >= 0) {
                return io.bidmachine.y1.r("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
            io.bidmachine.media3.extractor.ts.a_2.u("negative size: $size")
            return null
        }

        /**
         * Collects the groups from [group] up to the root of the writer's table.
         */
        @JvmStatic
        fun traceWriterGroups(writer: m2, child: Int?, group: Int, parent: Int?): List<*> {
            // A writer with w set, or with n() returning 0, gives an empty list without creating
            // the collector.
            if (writer.w || writer.n() == 0) {
                return emptyList<Any>()
            }
            val collector: androidx.compose.material.ripple.k_2 = androidx.compose.runtime.tooling.i_2(writer)
            // The first index to move to comes from parent when given, otherwise from v_3 if it is
            // not negative, otherwise from B applied to group and b.
            var next = parent ?: writer.v_3.let { if (it >= 0) it else writer.B(group, writer.b) }
            var childData: Any? = child
            // Without an explicit child, the child data is i minus K(p(group), b), plus the b
            // value stored in s for this group when one exists, else plus 0.
            if (child == null) {
                val offset = writer.i - writer.K(writer.p(group), writer.b)
                val extra = (writer.s?.b(group) as androidx.collection.e0?)?.b ?: 0
                childData = offset + extra
            }
            var current = group
            // Same walk as traceReaderGroups, but next is computed one step ahead: current takes
            // the precomputed index, next advances from it through B, and the loop ends once a
            // negative index is reached.
            while (current >= 0) {
                collector.B(writer.L(current), childData)
                childData = writer.b(current)
                val following = next
                if (following >= 0) {
                    next = writer.B(following, writer.b)
                }
                current = following
            }
            return collector.b as ArrayList<*>
        }

        /**
         * Checks that [index] is a valid element index for a collection of size [size].
         * @throws IndexOutOfBoundsException if the index is out of bounds.
         */
        @JvmStatic
        fun checkElementIndex(
            index: Int,
            size: Int,
        ) {
            // Valid indices satisfy 0 ≤ index < size, so size 0 rejects every index, and index 3
            // with size 3 fails.
            if (index in 0..<size) {
                return
            }
            // A negative index always takes the "must not be negative" message, whatever size is;
            // index 3 with size 3 fills the "must be less than size" template with 3 and 3.
            val message = if (index >= 0) {
                if (size < 0) {
                    // With a non-negative index and a negative size, a_2.u is called and the
                    // method returns without throwing IndexOutOfBoundsException.
                    io.bidmachine.media3.extractor.ts.a_2.u("negative size: $size")
                    return
                }
                io.bidmachine.y1.r("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                io.bidmachine.y1.r("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Checks that [fromIndex] and [toIndex] are valid range bounds for a list with [size] elements.
         * @throws IndexOutOfBoundsException if the indices are out of bounds.
         */
        @JvmStatic
        fun checkRangeBounds(
            fromIndex: Int,
            toIndex: Int,
            size: Int,
        ) {
            // Accepts exactly 0 ≤ fromIndex ≤ toIndex ≤ size; an empty range such as 2 to 2 with
            // size 2 passes.
            if (fromIndex !in 0..toIndex || toIndex !in fromIndex..size) {
                throw IndexOutOfBoundsException(
                    if (fromIndex in 0..size) {
                        if (toIndex in 0..size) {
                            io.bidmachine.y1.r(
                                "end index (%s) must not be less than start index (%s)",
                                toIndex,
                                fromIndex,
                            )
                        } else {
                            badPositionIndex(toIndex, size, "end index")
                        }
                    } else {
                        badPositionIndex(fromIndex, size, "start index")
                    },
                )
            }
        }

        /**
         * Asks how many target units make up one source unit; when that count is positive the
         * value is multiplied by it, and when it is 0 the value is divided by the reverse count,
         * so fractional results stay in the Double instead of being truncated.
         */
        @JvmStatic
        fun convertDuration(
            value: Double,
            sourceUnit: kotlin.time.d_2,
            targetUnit: kotlin.time.d_2,
        ): Double =
            targetUnit.b.convert(1L, sourceUnit.b)
                .let { conversionRatio ->
                    if (conversionRatio > 0L) {
                        value * conversionRatio
                    } else {
                        value / sourceUnit.b.convert(1L, targetUnit.b).toDouble()
                    }
                }

        /**
         * Converts [value] in [unit] to milliseconds, capped at 4611686018427387903.
         */
        @JvmStatic
        fun toMillisCapped(value: Long, unit: kotlin.time.d_2): Long {
            // Only units from milliseconds up to days have a multiplier; any other unit reaches
            // a_2.n and the result is 0.
            val multiplier = when (unit) {
                kotlin.time.d_2.DAYS -> 86400000L
                kotlin.time.d_2.HOURS -> 3600000L
                kotlin.time.d_2.MINUTES -> 60000L
                kotlin.time.d_2.SECONDS -> 1000L
                kotlin.time.d_2.MILLISECONDS -> 1L
                else -> {
                    io.bidmachine.media3.extractor.ts.a_2.n(unit, "Wrong unit for millisMultiplier: ")
                    return 0L
                }
            }
            if (value == 0L) {
                return 0L
            }
            // A value of 1 returns the multiplier directly and a multiplier of 1 returns the value
            // when it does not exceed the cap, avoiding the bit count for those cases.
            if (value == 1L) {
                if (multiplier <= 4611686018427387903L) {
                    return multiplier
                }
            } else if (multiplier == 1L) {
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // Number of significant bits of the product, to detect overflow.
                val bits = 128 - value.countLeadingZeroBits() - multiplier.countLeadingZeroBits()
                // Factors with x and y significant bits give a product of x + y - 1 or x + y bits,
                // so below 63 the product has at most 62 bits and cannot exceed the cap; e.g. 3
                // days: 3 has 2 bits, 86400000 has 27, 29 < 63, returning 259200000.
                if (bits < 63) {
                    return value * multiplier
                }
                // At exactly 63 bits the product has 62 or 63 bits, so it still fits in a Long and
                // is compared with the cap directly.
                if (bits <= 63) {
                    val product = value * multiplier
                    if (product <= 4611686018427387903L) {
                        return product
                    }
                }
            }
            // Everything else, including a 1 or a multiplier of 1 that failed its own test,
            // returns the cap; a negative value has no leading zero bits, so with a multiplier
            // above 1 it always lands here too.
            return 4611686018427387903L
        }

        /**
         * Returns an observable flow over the given tables of the database.
         */
        @JvmStatic
        fun createTableObservable(
            db: RoomDatabase,
            inTransaction: kotlin.Boolean,
            table: Array<String>,
            block: kotlin.jvm.functions.l_2,
        ): androidx.room.coroutines.c {
            val invalidationTracker = db.invalidationTracker
            // The table names are copied so later changes to the caller's array cannot alter what
            // g receives.
            val tableNames = table.copyOf()
            val tracker = invalidationTracker.b
            // g turns the names into a pair that is destructured into names and tableIds, both
            // captured by the l1 task that feeds the flow.
            val (names, tableIds) = tracker.g(tableNames)
            val flow = kotlinx.coroutines.flow.d(
                kotlinx.coroutines.flow.q(androidx.room.l1(tracker, tableIds, names, null, 0.toByte())),
                -1
            )
            // The returned object holds the flow together with the database, the inTransaction
            // flag and block.
            return androidx.room.coroutines.c(flow, db, inTransaction, block)
        }

        /**
         * Returns true if the default display supports HDR type 1 (Dolby Vision).
         */
        @JvmStatic
        fun supportsDolbyVision(context: Context): Boolean {
            // "display" is the value of Context.DISPLAY_SERVICE and id 0 is
            // Display.DEFAULT_DISPLAY; a missing service or display gives false.
            val displayManager = context.getSystemService("display") as DisplayManager?
            val display = displayManager?.getDisplay(0)
            // isHdr is checked first, so a display that reports no HDR support returns false
            // without reading its capabilities; otherwise the supported types are scanned for 1.
            if (display != null && display.isHdr) {
                for (hdrType in display.hdrCapabilities.supportedHdrTypes) {
                    if (hdrType == 1) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Searches the groups in [start, end) for the group that belongs to [composition].
         */
        @JvmStatic
        fun findCompositionGroup(
            reader: i2,
            composition: androidx.compose.runtime.x,
            start: Int,
            end: Int,
        ): Int? {
            // groups is a flat int array with five entries per group; the entry at index * 5 + 3
            // tells where the next group to examine starts.
            val groups = reader.b
            var index = start
            while (index < end) {
                // next is computed before any checks so the loop can skip this group and
                // everything searched inside it in one step.
                val next = groups[index * 5 + 3] + index
                // A group matches only when j holds, i returns 206, p returns v.e, and its first
                // data slot holds a p_2 whose b is this exact composition instance by reference.
                if (reader.j(index) && reader.i(index) == 206 && reader.p(index, groups) == androidx.compose.runtime.v.e) {
                    val data = reader.h(index, 0) as? androidx.compose.runtime.p_2
                    if (data != null && data.b === composition) {
                        return index
                    }
                }
                // When d holds, the range from index + 1 up to next is searched recursively,
                // making the search depth-first: a match inside an earlier group is returned
                // before a later sibling is checked.
                if (reader.d(index)) {
                    val found = findCompositionGroup(reader, composition, index + 1, next)
                    if (found != null) {
                        return found
                    }
                }
                index = next
            }
            return null
        }

        @JvmStatic
        fun getAudioManager(context: Context): AudioManager = synchronized(DragCallback::class.java) {
            val appContext = context.applicationContext
            if (appContext != null) {
                cachedAudioManager = null
            }
            val amOrNull = cachedAudioManager
            if (amOrNull != null) {
                return amOrNull
            }
            // On a thread with its own looper other than the main one, the work goes to the q()
            // executor and this thread blocks in latch.c(); cachedAudioManager must be set by the
            // time it returns, or the !! throws NullPointerException.
            val thread = Looper.myLooper()
            if (thread != null && thread != Looper.getMainLooper()) {
                val latch = androidx.compose.ui.text.platform.l_2(12.toByte())
                io.bidmachine.media3.common.util.a_2.q().execute(
                    io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2(appContext, latch, 13.toByte())
                )
                latch.c()
                return cachedAudioManager!!
            }
            // On the main thread, or a thread without a looper, the service is fetched directly
            // from the application context and cached.
            val am = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            cachedAudioManager = am
            am
        }

        @JvmStatic
        fun bufferedSize(source: kotlinx.io.i_2): Long = source.buffer.d

        @JvmStatic
        fun fromName(name: String): com.unity3d.services.core.device.l_2 =
            com.unity3d.services.core.device.p_2.a(com.unity3d.services.core.device.o_2.valueOf(name))
    }
}
