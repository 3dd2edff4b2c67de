package com.ogury.ad.mraid.testhooks

/**
 * Snapshot of the active ad's video state, rebuilt from test-hook read-out URLs
 * and published through [VideoStateTestProbe].
 *
 * Field semantics:
 * - Playback ([isVideo]/[playing]/[ended]/[muted]/[currentMs]/[durationMs]).
 * - Forced view ([forcedViewActive]/[forcedViewComplete]).
 * - Skip chrome: [remainingMs] is the countdown value, [skippable] tells whether
 *   the ad can be skipped.
 * - Click-through: [clickThroughUrl] and [clickTargetReady].
 * - Ignore timeout: [ignoreMs], [ignoreDefault] flags that the default was applied,
 *   [ignoreRaw] the raw value.
 * - Dismiss target: [dismissTarget] is `close`, `continue`, `confirm-skip` or null.
 */
data class VideoState(
    val isVideo: Boolean,
    val playing: Boolean,
    val ended: Boolean,
    val muted: Boolean,
    val currentMs: Long,
    val durationMs: Long,
    val forcedViewActive: Boolean,
    val forcedViewComplete: Boolean,
    val remainingMs: Long?,
    val skippable: Boolean,
    val clickThroughUrl: String?,
    val clickTargetReady: Boolean,
    val ignoreMs: Long?,
    val ignoreDefault: Boolean,
    val ignoreRaw: String?,
    val dismissTarget: String?
) {

    /** Stable key used to detect changes worth logging (ignores the live clocks). */
    internal val logKey: String
        get() = listOf(
            isVideo, playing, ended, muted, durationMs, forcedViewActive,
            forcedViewComplete, skippable, clickTargetReady, ignoreMs,
            ignoreDefault, ignoreRaw, clickThroughUrl, dismissTarget
        ).joinToString("|")

    /** Human-readable one-liner used as the `[ogytest]` log body. */
    fun toLogString(): String = buildString {
        if (isVideo) {
            append("video ")
                .append(
                    when {
                        // ended is checked before playing, so a snapshot with both flags set reads
                        // "ended".
                        ended -> "ended"
                        playing -> "playing"
                        else -> "paused"
                    }
                )
                .apply { if (muted) append(" muted") }
                .append(' ').append(currentMs).append('/').append(durationMs).append("ms")
            // Complete wins over active: with both flags set, only fv=done is printed.
            if (forcedViewComplete) {
                append(" fv=done")
            } else if (forcedViewActive) {
                append(" fv=active")
            }
            // Null omits the field entirely, while 0 still prints remaining=0ms.
            remainingMs?.let { append(" remaining=").append(it).append("ms") }
            if (skippable) append(" skippable")
        } else {
            append("static")
        }
        append(if (clickTargetReady) " click=ready" else " click=wait")
        // Ignore fields are printed only for video ads, though they still count in logKey, so a
        // change to them on a static ad logs an unchanged-looking line.
        if (isVideo) {
            ignoreMs?.let { ms ->
                append(" ignore=").append(ms)
                if (ignoreDefault) append("(default)")
            }
            ignoreRaw?.let { append(" raw=").append(it) }
        }
        clickThroughUrl?.let { append(" url=").append(it) }
        // Always present; a null or unrecognised target shows as "none".
        append(" dismiss=").append(dismissTarget ?: "none")
    }
}
