package com.ogury.ad.mraid.testhooks

import com.ogury.core.internal.LogTag
import com.ogury.core.internal.Logger
import com.ogury.core.internal.OguryTestHooks
import com.ogury.core.internal.SourceTag

import java.net.URLDecoder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the latest [VideoState] for the test hooks and logs it as `[ogytest]`
 * lines while [OguryTestHooks] is active.
 *
 * Log policy: a line is emitted only when [VideoState.logKey] changes, so the
 * playback clock alone does not produce new lines.
 */
object VideoStateTestProbe {

    private val _state = MutableStateFlow<VideoState?>(null)
    val state: StateFlow<VideoState?> = _state.asStateFlow()

    private var lastLogKey: String? = null

    /** Newest decoded state, or null while test hooks are inactive. */
    fun latest(): VideoState? = if (OguryTestHooks.isActive()) _state.value else null

    /**
     * Parses the query of a read-out URL and publishes it.
     * Returns the published state, or null when test hooks are inactive or the
     * URL carries no query.
     */
    fun publishFromUrl(url: String): VideoState? {
        if (!OguryTestHooks.isActive()) return null
        val snapshot = parse(url) ?: return null
        _state.value = snapshot
        // currentMs and remainingMs are not in logKey, so clock ticks update the flow without
        // logging.
        if (snapshot.logKey != lastLogKey) {
            lastLogKey = snapshot.logKey
            Logger.d(
                LogTag.INTERNAL,
                SourceTag.ADS,
                "[ogytest] ${snapshot.toLogString()}"
            )
        }
        return snapshot
    }

    /** Clears the stored state and the last logged key. */
    fun reset() {
        _state.value = null
        // Clearing the key makes the next publish log even if it matches the previous state.
        lastLogKey = null
    }

    private fun parse(url: String): VideoState? {
        // A URL without '?' or with nothing after it yields an empty query, and nothing is
        // published.
        val query = url.substringAfter('?', "")
        if (query.isEmpty()) return null
        val params = query.split('&').mapNotNull { pair ->
            val idx = pair.indexOf('=')
            // Pairs with no '=' or an empty key are dropped; for a repeated key toMap keeps the
            // last value.
            if (idx <= 0) null else pair.substring(0, idx) to pair.substring(idx + 1)
        }.toMap()
        // Missing or non-numeric values become 0, whereas remainingMs and ignoreMs stay null so
        // absence differs from 0.
        fun long(key: String): Long = params[key]?.toLongOrNull() ?: 0L
        // Only the exact text "1" is true; "true" or "yes" read as false.
        fun flag(key: String): Boolean = params[key] == "1"
        // Undecodable text is kept raw; '+' decodes to a space; an empty result becomes null.
        fun decoded(key: String): String? = params[key]
            ?.let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) }
            ?.takeIf { it.isNotEmpty() }
        return VideoState(
            isVideo = flag("isVideo"),
            playing = flag("playing"),
            ended = flag("ended"),
            muted = flag("muted"),
            currentMs = long("currentMs"),
            durationMs = long("durationMs"),
            forcedViewActive = flag("forcedViewActive"),
            forcedViewComplete = flag("forcedViewComplete"),
            remainingMs = params["remainingMs"]?.toLongOrNull(),
            skippable = flag("skippable"),
            clickThroughUrl = decoded("clickThroughUrl"),
            clickTargetReady = flag("clickTargetReady"),
            ignoreMs = params["ignoreMs"]?.toLongOrNull(),
            ignoreDefault = flag("ignoreDefault"),
            ignoreRaw = decoded("ignoreRaw"),
            dismissTarget = decoded("dismissTarget")
                ?.takeIf { it == "close" || it == "continue" || it == "confirm-skip" }
        )
    }
}
