/*
 * Runs one of eighteen unrelated actions on a single target object, chosen by a type byte, so that
 * any of them can be handed to a handler or executor as a plain Runnable. The constructor stores
 * the target and the type. run() casts the target to the class that action needs, so a target of
 * the wrong class for its type fails with a ClassCastException only when the task runs. The two
 * secondary constructors fix the type at 2 and 17 and ignore their other argument.
 */
package io.bidmachine.media3.exoplayer

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.compose.runtime.b1
import androidx.media3.exoplayer.mediacodec.e_2

import com.mbridge.msdk.out.TaggedHolder
import com.lanletra.PlaybackRequest
import com.smaato.sdk.ng.utils.Throwables

import io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.ValueDispatchTask
import io.bidmachine.core.CoreLogger
import io.bidmachine.core.EventAction
import io.bidmachine.media3.common.audio.AudioManagerCompat
import io.bidmachine.media3.common.util.HandlerWrapper
import io.bidmachine.media3.common.util.ImageLoadTarget
import io.bidmachine.media3.common.util.MediaLog
import io.bidmachine.media3.common.util.MediaUtil
import io.bidmachine.media3.exoplayer.analytics.AnalyticsCollector
import io.bidmachine.media3.exoplayer.audio.AudioSinkController
import io.bidmachine.media3.exoplayer.audio.AudioTrackRenderer
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.bidmachine.media3.ui.DefaultTimeBar
import io.bidmachine.media3.ui.PlayerControlView
import io.bidmachine.media3.ui.PlayerView
import io.bidmachine.nativead.view.MediaView
import io.bidmachine.nativead.view.VideoPlayerActivity
import io.bidmachine.util.network.NetworkFailure
import io.bidmachine.util.network.NetworkRequest

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException

import net.pubnative.lite.sdk.location.HyBidLocationManager
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import net.pubnative.lite.sdk.views.PNWebView

import ru.ok.tracer.base.drop.DropEvent
import ru.ok.tracer.base.drop.DropReporter
import ru.ok.tracer.lite.crash.report.NonFatalReporter
import ru.rustore.sdk.imaging.internal.ImageRequest

import sg.bigo.ads.common.PendingAction

// Runs one of several tasks against [target], selected by [type].
class DispatchRunnable(@JvmField val target: Any?, @JvmField val type: Byte) : Runnable {

    override fun run() {
        // Types 0 to 17 each have a branch, and any other value falls through to the PendingAction
        // branch at the end.
        when (type.toInt()) {
            0 -> {
                val streamVolumeManager = target as PlaybackRequest
                // The playback-state update runs only when the b field of condition, read as b1,
                // is true; otherwise this branch does nothing.
                if ((streamVolumeManager.condition as b1).b) {
                    (streamVolumeManager.listener as PlayerComponentListener).player.updatePlaybackState(3, false)
                }
            }
            1 -> {
                val audioManager = target as AudioSessionHost
                val imageLoadTarget = audioManager.sessionTarget
                val context = audioManager.context
                val sdkInt = MediaUtil.SDK_INT
                // A new session id is generated and stored in value before the ValueDispatchTask
                // carrying the same id is posted to the handler held in data, so the value is
                // already set when the posted task runs.
                val audioSessionId: Int? =
                    AudioManagerCompat.getAudioManager(context).generateAudioSessionId()
                imageLoadTarget.value = audioSessionId
                (imageLoadTarget.data as HandlerWrapper)
                    .post(ValueDispatchTask(imageLoadTarget, audioSessionId, 3.toByte()))
            }
            2 -> {
                val event = target as PlayerMessage
                try {
                    if (synchronized(event) { event.isCanceled }) return
                    try {
                        // The finally block marks the message as processed even when handleMessage
                        // throws.
                        event.target.handleMessage(event.type, event.payload)
                    } finally {
                        event.markAsProcessed(true)
                    }
                } catch (exception: ExoPlaybackException) {
                    // Only ExoPlaybackException is caught here; it is logged and then handed to
                    // Throwables.propagate, and other exceptions leave the branch without being
                    // logged.
                    MediaLog.e(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        exception
                    )
                    Throwables.propagate(exception)
                }
            }
            3 -> {
                val analyticsCollector = target as AnalyticsCollector
                // The event is sent at the current event time before the listener set is released,
                // so listeners still receive it.
                analyticsCollector.sendEvent(analyticsCollector.currentEventTime(), 1028, EventAction(7.toByte()))
                analyticsCollector.listeners.release()
            }
            4 -> {
                val delayControlTimestamp = target as AudioSinkController
                // Nothing happens until elapsedTimeUs reaches 300000; the renderer's timedOut flag
                // is then set.
                if (delayControlTimestamp.elapsedTimeUs >= 300000L) {
                    (delayControlTimestamp.callback.renderer as AudioTrackRenderer).timedOut =
                        true
                    // Resetting the counter means the flag is set again only after another 300000
                    // has built up.
                    delayControlTimestamp.elapsedTimeUs = 0L
                }
            }
            5 -> (target as TaggedHolder).finishPreparing()
            6 -> {
                val mediaCodec = target as e_2
                // All reads and writes of k, l and m happen while holding the lock on b; the inner
                // synchronized on the same object re-enters the lock the thread already holds.
                synchronized(mediaCodec.b) {
                    if (!mediaCodec.l) {
                        // While l is false, each run lowers k by one. For example, k = 1 becomes 0
                        // and a() is called; k = 0 becomes -1 and a new IllegalStateException is
                        // stored in m.
                        mediaCodec.k -= 1L
                        val pendingCount = mediaCodec.k
                        if (pendingCount <= 0L) {
                            if (pendingCount < 0L) {
                                val cause = IllegalStateException()
                                synchronized(mediaCodec.b) {
                                    mediaCodec.m = cause
                                }
                            } else {
                                mediaCodec.a()
                            }
                        }
                    }
                }
            }
            7 -> {
                val sphericalGLSurfaceView = target as SphericalGLSurfaceView
                val renderMode = SphericalGLSurfaceView.RENDER_MODE

                val surface = sphericalGLSurfaceView.surface
                if (surface != null) {
                    // Every listener's player has its video output cleared before the surface is
                    // released, so no player keeps rendering to a released surface.
                    for (listener in sphericalGLSurfaceView.videoSurfaceListeners as CopyOnWriteArrayList<PlayerComponentListener>) {
                        listener.player.setVideoOutput(null)
                    }
                }
                val surfaceTexture = sphericalGLSurfaceView.surfaceTexture
                // The texture is released first and the surface second, and both fields are then
                // set to null, so running this again finds nothing to release.
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                sphericalGLSurfaceView.surfaceTexture = null
                sphericalGLSurfaceView.surface = null
            }
            8 -> {
                val defaultTimeBar = target as DefaultTimeBar
                val barHeight = DefaultTimeBar.DEFAULT_BAR_HEIGHT_DP
                defaultTimeBar.stopScrubbing(false)
            }
            9 -> {
                val playerControlView = target as PlayerControlView
                val playbackSpeeds = PlayerControlView.PLAYBACK_SPEEDS
                playerControlView.hide()
            }
            10 -> (target as PlayerView).invalidate()
            11 -> {
                val videoPlayerActivity: Activity = target as VideoPlayerActivity
                val mediaView: MediaView? = VideoPlayerActivity.mediaView
                try {
                    // A failure while clearing window flag 128 is logged and not rethrown, so this
                    // branch never throws from that call.
                    videoPlayerActivity.getWindow().clearFlags(128)
                } catch (exception: Exception) {
                    CoreLogger.log(exception)
                }
            }
            12 -> {
                val runnable = target as NetworkRequest
                // The request is completed with a NetworkFailure that wraps a TimeoutException
                // with a fixed message.
                runnable.complete(
                    true,
                    null,
                    NetworkFailure(
                        TimeoutException(
                            "NetworkRequest timeout reached"
                        )
                    )
                )
            }
            13 -> (target as HyBidLocationManager).stopLocationUpdates()
            14 -> (target as PNAPIContentInfoView).closeLayout()
            15 -> (target as PNWebView).destroy()
            16 -> {
                val crashReporter = target as NonFatalReporter
                // getAndSet(0) reads the drop count and resets it in one atomic step, so each drop
                // is reported once. For example, a count of 5 produces one event carrying 5, and
                // the counter restarts at 0.
                val another =
                    crashReporter.droppedCount.getAndSet(0)
                val tracer = crashReporter.tracer
                val dropReporter =
                    (tracer.components.dropReporter as Lazy<*>).value as DropReporter
                // The DropEvent is passed through _COROUTINE.c.C and reported to the lazily
                // resolved DropReporter as a collection.
                dropReporter.report(
                    _COROUTINE.c.C(
                        DropEvent(
                            "non_fatal",
                            "max_non_fatals_per_session_reached",
                            another
                        )
                    ) as Collection<*>
                )
            }
            17 -> {
                val imageLoadTarget = target as ImageLoadTarget
                val imageView: ImageView? = imageLoadTarget.findImageView()
                if (imageView != null) {
                    // The drawable is applied only when the view's tag under key -10002 still
                    // equals the target's data. A view whose tag has changed in the meantime keeps
                    // its image. A non-String tag reads as null here, so it matches only when data
                    // is null.
                    val tag = imageView.getTag(-10002)
                    if ((tag as? String) == imageLoadTarget.data as String?) {
                        val drawable = imageLoadTarget.drawable as Drawable?
                        if (drawable != null) {
                            imageView.setImageDrawable(drawable)
                        }
                    }
                }
            }
            else -> (target as PendingAction).execute()
        }
    }

    /**
     * Delegates with type 2, the message-delivery branch; player is not stored.
     */
    constructor(player: ExoPlayerImplInternal, target: PlayerMessage) : this(target, 2.toByte())

    /**
     * Delegates with type 17, the image-apply branch; request is not stored.
     */
    constructor(target: ImageLoadTarget, request: ImageRequest) : this(target, 17.toByte())
}
