/*
 * Records WebView URLs that look like tracking calls into one shared in-memory list, but only
 * while isActive reports true. record filters each URL through isTrackUrl before appending.
 * captured and clear give tests a snapshot and a reset of that same list.
 */
package com.ogury.ad.mraid.webview

import com.ogury.core.internal.LogTag
import com.ogury.core.internal.Logger
import com.ogury.core.internal.OguryTestHooks
import com.ogury.core.internal.SourceTag
import java.util.Collections

/**
 * Capture-only probe for tracking URLs loaded by the WebView.
 *
 * Inert unless [OguryTestHooks.isActive]: it never blocks, redirects or alters a request,
 * it only records matching URLs.
 *
 * Captured URLs:
 *  - paths containing `/impfmt`;
 *  - paths containing `/creative` whose query carries an `e` parameter.
 */
object WebViewTrackTestProbe {

    /**
     * The wrapper guards single calls like add. captured still locks on the list itself because
     * toList iterates, and the wrapper does not guard iteration.
     */
    private val tracks: MutableList<String> =
        Collections.synchronizedList(mutableListOf())

    /**
     * Records [url] when it matches a tracked shape and test hooks are active.
     * No-op otherwise.
     */
    fun record(url: String) {
        if (!OguryTestHooks.isActive()) return
        if (!isTrackUrl(url)) return
        tracks.add(url)
        Logger.d(LogTag.INTERNAL, SourceTag.ADS, "[TrackProbe] captured #${tracks.size}: $url")
    }

    /** Snapshot of every tracked URL recorded since the last [clear]. */
    fun captured(): List<String> = synchronized(tracks) { tracks.toList() }

    /** Resets the buffer. */
    fun clear() = synchronized(tracks) { tracks.clear() }

    /**
     * `/impfmt` matches on the path alone. `/creative` matches only when the query
     * (fragment excluded) has an `e` parameter.
     */
    private fun isTrackUrl(url: String): Boolean {
        val withoutFragment = url.substringBefore('#')
        val path = withoutFragment.substringBefore('?')
        if (path.contains("/impfmt")) return true
        if (path.contains("/creative")) {
            val query = withoutFragment.substringAfter('?', missingDelimiterValue = "")
            return query.split('&').any { it == "e" || it.startsWith("e=") }
        }
        return false
    }
}
