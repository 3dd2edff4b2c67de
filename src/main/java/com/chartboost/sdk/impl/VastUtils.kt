package com.chartboost.sdk.impl

import com.chartboost.sdk.events.ChartboostError
import com.chartboost.sdk.internal.vast.MediaFile

/**
 * Helpers for loading VAST ads: scoping tracking events, describing media files and reporting
 * VAST errors.
 */
internal object VastUtils {
    /** Converts a parsed [VastDuration] (whole seconds) to milliseconds. */
    fun durationToMillis(duration: VastDuration): Long = duration.g() * 1000L

    /** Joins [errors] into a single string separated by `; `. */
    fun joinErrors(errors: List<String>): String = errors.joinToString("; ")

    /**
     * Logs [logTag] and throws a [ChartboostError.Load.VastError]. [userMessage] is the
     * human-readable description (without the code); the final message gets a trailing
     * ` (VAST error N)` with [vastError] as N.
     */
    fun raiseVastError(
        userMessage: String,
        logTag: String,
        vastError: Int,
    ): Nothing {
        // The tag is logged before the throw. With userMessage "No media" and vastError 303 the
        // thrown message is "No media (VAST error 303)".
        Logger2.b(logTag)
        throw ChartboostError.Load.VastError(
            "$userMessage (VAST error $vastError)",
            VastErrorInfo(userMessage, vastError),
        )
    }

    /**
     * Scopes the tracking events in [events] to the chosen ad ([chosen]): events whose key is
     * reported only by other ads in [siblings] are dropped. [siblings] includes [chosen].
     *
     * When [chosen] is null or there are fewer than two ads, every event is kept.
     */
    fun pruneSiblingEvents(
        events: AdEventList,
        siblings: List<VastResponse.AdEntry>,
        chosen: VastResponse.AdEntry?,
    ): List<TrackingEvent> {
        // With no chosen ad or a single ad there are no siblings to tell apart, so the list is
        // returned unfiltered.
        if (chosen == null || siblings.size < 2) return events.c()

        val noiseKeys = linkedSetOf<TrackingKey>()
        for (sibling in siblings) {
            // Compares by identity, so only the chosen instance itself is skipped.
            if (sibling === chosen) continue
            addTrackingKeys(sibling, noiseKeys)
        }
        // Remove anything the chosen ad also reports -- defensive, in case the same tracker legitimately appears in
        // both (shared trackers should fire for the ad we render).
        noiseKeys.removeAll(trackingKeys(chosen))
        // Every sibling key is also reported by the chosen ad, so nothing would be dropped; this
        // also skips the log.
        if (noiseKeys.isEmpty()) return events.c()

        // Only events whose key belongs to a sibling and not to the chosen ad are removed. Events
        // matching no ad's key are kept.
        val kept = events.c().filterNot { it.toTrackingKey() in noiseKeys }
        // With 10 events and 7 kept, this logs "dropped 3".
        Logger2.a("VAST multi-ad tracking scoped to ad ${chosen.a()}: dropped ${events.c().size - kept.size} sibling ad event(s)")
        return kept
    }

    /** The tracking-event keys an ad entry reports. */
    fun trackingKeys(entry: VastResponse.AdEntry): Set<TrackingKey> {
        val keys = linkedSetOf<TrackingKey>()
        addTrackingKeys(entry, keys)
        return keys
    }

    /**
     * Adds to a caller-supplied set so keys from several entries can be merged into one
     * deduplicated set.
     */
    fun addTrackingKeys(
        entry: VastResponse.AdEntry,
        output: MutableSet<TrackingKey>,
    ) {
        entry.b().e().forEach { output.add(TrackingKey(TrackingEventType.ImpressionTracking.a(), it)) }
        entry.b().c().forEach { output.add(TrackingKey(TrackingEventType.ClickTracking.a(), it)) }

        entry.b().b().filterIsInstance<Creative.TrackingCreative>().forEach { creative ->
            creative.a().b().forEach { output.add(it.toTrackingKey()) }
        }

        entry.b().f().forEach { viewability ->
            viewability.b().forEach { output.add(TrackingKey("viewable", it)) }
            viewability.a().forEach { output.add(TrackingKey("notViewable", it)) }
        }

        entry.b().d().forEach { group ->
            group.a().forEach { item ->
                if (item.c() == "Tracking") {
                    // Tracking items without an event attribute or without a URL add no key.
                    val event = item.a()["event"] as String?
                    val url = item.b()
                    if (event != null && url != null) {
                        output.add(TrackingKey(event, url))
                    }
                }
            }
        }
    }

    /**
     * Uses the same key shape as addTrackingKeys, so membership tests in pruneSiblingEvents line
     * up.
     */
    fun TrackingEvent.toTrackingKey() = TrackingKey(b(), f())

    /**
     * A null e() prints "unknown" and a null b() prints 0, giving for example "unknown 1280x720
     * 0kbps".
     */
    fun describeMediaFile(mediaFile: MediaFile): CharSequence =
        "${mediaFile.e() ?: "unknown"} ${mediaFile.h()}x${mediaFile.d()} ${mediaFile.b() ?: 0}kbps"

    fun collectAdEvents(
        chosen: VastResponse.AdEntry?,
        siblings: List<VastResponse.AdEntry>,
    ): List<AdEvent> = collectMediaEvents(chosen, siblings)

    private fun collectMediaEvents(
        chosen: VastResponse.AdEntry?,
        siblings: List<VastResponse.AdEntry>,
    ): List<AdEvent> {
        // A chosen ad limits events to its own creatives. Without one, all siblings contribute.
        val entries = chosen?.let { listOf(it) } ?: siblings
        return entries
            .flatMap { it.b().b() }
            .filterIsInstance<Creative.EventGroup>()
            .flatMap { group -> group.a().a() }
    }
}
