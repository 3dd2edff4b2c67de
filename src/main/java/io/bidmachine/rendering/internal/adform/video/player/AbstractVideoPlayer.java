/*
 * Base for a video player driven by a video ad: subclasses supply the media calls (load, seek,
 * play, position, volume), while this class keeps the shared playback state in atomic flags and
 * turns player callbacks into measurement tracking and video events sent to the ad reached through
 * mraidAd.target. prepare reloads the source at position 0 through setPlayback and leaves paused
 * set, so the next onViewAttached resumes from the stored position and, on the first attach only,
 * reports the ad as loaded. A ProgressTracker polls the player on the main thread from
 * resumeFromPause until pause, firing start, quartile and completion reports. complete sets
 * finished once, which silences later events, and handleError also ends in complete.
 */
package io.bidmachine.rendering.internal.adform.video.player;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;

import androidx.compose.ui.text.android.d_2;

import io.bidmachine.ads.networks.mraid.MraidAdWrapper;
import io.bidmachine.rendering.internal.AudioControl;
import io.bidmachine.rendering.internal.AudioFocusListener;
import io.bidmachine.rendering.internal.Repeatable;
import io.bidmachine.rendering.internal.adform.video.AdformVideoAd;
import io.bidmachine.rendering.internal.event.EventChannel;
import io.bidmachine.rendering.measurer.AdMeasurer;
import io.bidmachine.rendering.measurer.MeasurementTracker;
import io.bidmachine.rendering.model.VideoEvent;
import io.bidmachine.rendering.utils.MainThreadDispatcher;
import io.bidmachine.rendering.utils.taskmanager.TaskManager;
import io.bidmachine.util.BidMachineException;
import io.bidmachine.util.PausableTask;

import kotlin.q_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractVideoPlayer implements AudioControl, Repeatable, AudioFocusListener {

    /**
     * Polling task bound to this player; its data counter holds the next quartile mark to report,
     * and its state flag decides whether a run keeps going.
     */
    public final ProgressTracker progressTracker = new ProgressTracker(this);

    /**
     * Built from the context in the constructor; its flags e and d and its members c_3 and g are
     * read directly by the focus, pause, resume and completion methods below.
     */
    public final d_2 audioFocus;

    /**
     * When null, each event path below skips reporting; when set, its target is cast to the video
     * ad that receives the events.
     */
    public MraidAdWrapper mraidAd;

    /**
     * Guards the one-time loaded report in onViewAttached, so reattaching the view does not report
     * loading again.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Holds the last mute state reported; onVolumeChanged sends a mute or unmute event only when
     * this flips.
     */
    public final AtomicBoolean muted = new AtomicBoolean(false);
    /**
     * Set by prepare so that the next onViewAttached resumes from the stored position; cleared
     * again by skip and onViewAttached.
     */
    public final AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * Set once by complete and cleared only by prepare; while set, quartile, progress, pause,
     * resume, skip, volume and error events are suppressed.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Starts at -1 so that a first reported position of 0 still counts as a change in
     * updateProgress.
     */
    public final AtomicLong lastProgress = new AtomicLong(-1L);

    public Uri sourceUri;
    public volatile boolean prepared;
    /**
     * Resume point in milliseconds, written by setPlayback and skip and passed back to setPlayback
     * by onViewAttached.
     */
    public long position;
    /**
     * Stays -1 until onViewAttached reads it from the player; ProgressTracker skips quartile
     * checks while it is not positive.
     */
    public long duration = -1L;

    /**
     * Volume saved on focus loss and restored on gain; stays 1 if focus is gained before any loss
     * saved a level.
     */
    private volatile float volumeBeforeLoss = 1f;

    public AbstractVideoPlayer(Context context) {
        this.audioFocus = new d_2(context);
    }

    public abstract void onSourceReady();

    public abstract void loadSource(Uri uri) throws IOException;

    public abstract void seekTo(long posMs);

    public abstract void startPlayback();

    public abstract void resumePlayback();

    public abstract boolean isPlaying();

    public abstract View getPlayerView();

    public void start() {
        startPlayback();
    }

    public void resume() {
        resumePlayback();
    }

    /**
     * Sets flag e of audioFocus to true and calls its r method before restoring the volume.
     */
    @Override
    public final void onAudioFocusGain(Integer focusValue) {
        d_2 audioFocus = this.audioFocus;
        ((AtomicBoolean) audioFocus.e).set(true);
        audioFocus.r();
        // Volume is restored on gain to its level before the loss and set to zero on loss, and
        // player failures here are ignored.
        try { applyVolume(volumeBeforeLoss); } catch (Throwable ignored) {}
    }

    @Override
    public final void onAudioFocusLoss(Integer focusValue) {
        d_2 audioFocus = this.audioFocus;
        // getAndSet clears flag e, so only the first loss after a gain saves the volume; a second
        // loss keeps the earlier level instead of saving the 0 applied below.
        if (((AtomicBoolean) audioFocus.e).getAndSet(false)) {
            try { volumeBeforeLoss = getVolume(); } catch (Throwable ignored) {}
        }
        AudioManager audioManager = (AudioManager) audioFocus.c_3;
        // compareAndSet on flag d makes the focus request be abandoned at most once until d is set
        // true again.
        if (audioManager != null && ((AtomicBoolean) audioFocus.d).compareAndSet(true, false)) {
            try {
                audioManager.abandonAudioFocusRequest((AudioFocusRequest) ((q_2) audioFocus.g).getValue());
            } catch (Throwable ignored) {}
        }
        try { applyVolume(0f); } catch (Throwable ignored) {}
    }

    public abstract long getPosition();

    public abstract long getDuration();

    public abstract void setVolume(float value);

    public abstract float getVolume();

    /**
     * Sets the player volume; overridable by subclasses.
     */
    public void applyVolume(float value) {
        setVolume(value);
    }

    public abstract void resetPlayer();

    public abstract void release();

    /**
     * Resets for a fresh run: clears finished, rewinds the quartile counter to 0, marks paused,
     * then reloads the source at position 0; failures go through handleError.
     */
    @Override
    public final void prepare() {
        try {
            finished.set(false);
            ((AtomicInteger) progressTracker.data).set(0);
            paused.set(true);
            setPlayback(false, Long.valueOf(0L));
        } catch (Exception e) {
            handleError(new BidMachineException(e));
        }
    }

    /**
     * Does nothing before prepared or after finished. Starts playback, records the current
     * position, then seeks to duration to jump to the end; the skip is reported only if finished
     * is still false after that seek.
     */
    @Override
    public final void skip() {
        if (!prepared) return;
        if (finished.get()) return;
        try {
            paused.set(false);
            start();
            position = getPosition();
        } catch (Throwable ignored) {}
        long currentDuration = duration;
        try { seekTo(currentDuration); } catch (Throwable ignored) {}
        if (!finished.get()) {
            MraidAdWrapper localMraidAd = this.mraidAd;
            if (localMraidAd != null) {
                AdformVideoAd localAd = (AdformVideoAd) localMraidAd.target;
                MeasurementTracker measurer = localAd.measurer;
                if (measurer != null) {
                    measurer.trackSkip();
                }
                localAd.eventChannel.send(VideoEvent.OnSkip, null, null);
            }
        }
    }

    /**
     * isResume false resets the player, loads sourceUri when it is set and calls onSourceReady,
     * with position updated but not sought. isResume true seeks to newPosition when given and
     * resumes. prepare passes (false, 0); onViewAttached passes (true, position).
     */
    public final void setPlayback(boolean isResume, Long newPosition) {
        try {
            if (newPosition != null) {
                position = newPosition;
            }
            if (!isResume) {
                resetPlayer();
                Uri localUri = sourceUri;
                if (localUri != null) {
                    loadSource(localUri);
                }
                onSourceReady();
                return;
            }
            if (newPosition != null) {
                try { seekTo(newPosition); } catch (Throwable ignored) {}
            }
            resume();
        } catch (Exception e) {
            // Before prepared, a failure goes to the ad's onPlayerError unless finished; once
            // prepared it goes through handleError, which also completes.
            BidMachineException exception = new BidMachineException(e);
            if (prepared) {
                handleError(exception);
            } else if (!finished.get()) {
                MraidAdWrapper localMraidAd = this.mraidAd;
                if (localMraidAd != null) {
                    ((AdformVideoAd) localMraidAd.target).onPlayerError(exception);
                }
            }
        }
    }

    public final void complete() {
        // compareAndSet makes completion run once per run: it clears flag e, abandons the focus
        // request when flag d is still set, then tracks and sends OnComplete.
        if (finished.compareAndSet(false, true)) {
            d_2 audioFocus = this.audioFocus;
            ((AtomicBoolean) audioFocus.e).set(false);
            AudioManager audioManager = (AudioManager) audioFocus.c_3;
            if (audioManager != null && ((AtomicBoolean) audioFocus.d).compareAndSet(true, false)) {
                try {
                    audioManager.abandonAudioFocusRequest((AudioFocusRequest) ((q_2) audioFocus.g).getValue());
                } catch (Throwable ignored) {}
            }
            MraidAdWrapper localMraidAd = this.mraidAd;
            if (localMraidAd != null) {
                AdformVideoAd localAd = (AdformVideoAd) localMraidAd.target;
                MeasurementTracker measurer = localAd.measurer;
                if (measurer != null) {
                    measurer.trackComplete();
                }
                localAd.eventChannel.send(VideoEvent.OnComplete, null, null);
            }
        }
    }

    /**
     * Sends OnProgress only when the position changed: calls with 500, 500 and 516 send two
     * events. lastProgress is updated before the finished check, so it tracks positions even after
     * completion.
     */
    public final void updateProgress(Long currentProgress) {
        if (currentProgress == null) return;
        long previousProgress = lastProgress.getAndSet(currentProgress.longValue());
        if (previousProgress == currentProgress.longValue()) return;
        if (finished.get()) return;
        MraidAdWrapper localMraidAd = this.mraidAd;
        if (localMraidAd != null) {
            EventChannel eventChannel = ((AdformVideoAd) localMraidAd.target).eventChannel;
            // OnProgress carries the duration and a [duration, progress] list
            Long currentDuration = duration;
            List progress = com.iap.common.util.b_2.C(new Long[]{currentDuration, currentProgress});
            eventChannel.send(VideoEvent.OnProgress, currentDuration, progress);
        }
    }

    /**
     * Abandons focus when held, reports the pause unless finished, then stops polling: clearing
     * the state flag makes any run already queued return at once, and removeCallbacks drops the
     * pending post.
     */
    public final void pause() {
        d_2 audioFocus = this.audioFocus;
        AudioManager audioManager = (AudioManager) audioFocus.c_3;
        if (audioManager != null && ((AtomicBoolean) audioFocus.d).compareAndSet(true, false)) {
            try {
                audioManager.abandonAudioFocusRequest((AudioFocusRequest) ((q_2) audioFocus.g).getValue());
            } catch (Throwable ignored) {}
        }

        if (!finished.get()) {
            MraidAdWrapper localMraidAd = this.mraidAd;
            if (localMraidAd != null) {
                AdformVideoAd localAd = (AdformVideoAd) localMraidAd.target;
                MeasurementTracker measurer = localAd.measurer;
                if (measurer != null) {
                    measurer.trackPause();
                }
                localAd.eventChannel.send(VideoEvent.OnPause, null, null);
            }
        }
        ProgressTracker tracker = progressTracker;
        ((AtomicBoolean) tracker.state).set(false);
        try {
            if ((Object) tracker instanceof PausableTask) {
                ((PausableTask) (Object) tracker).setCancelled(true);
            }
        } catch (Throwable ignored) {}
        TaskManager.mainHandler.removeCallbacks(tracker);
    }

    /**
     * Calls r on audioFocus only while flag e is set, tells the ad playback resumed and reports
     * the resume unless finished, then restarts polling.
     */
    public final void resumeFromPause() {
        d_2 audioFocus = this.audioFocus;
        if (((AtomicBoolean) audioFocus.e).get()) {
            audioFocus.r();
        }

        if (!finished.get()) {
            MraidAdWrapper localMraidAd = this.mraidAd;
            if (localMraidAd != null) {
                AdformVideoAd localAd = (AdformVideoAd) localMraidAd.target;
                localAd.onPlaybackResumed();
                MeasurementTracker measurer = localAd.measurer;
                if (measurer != null) {
                    measurer.trackResume();
                }
                localAd.eventChannel.send(VideoEvent.OnResume, null, null);
            }
        }

        if (finished.get()) return;
        // Restart progress tracking
        ProgressTracker tracker = progressTracker;
        ((AtomicBoolean) tracker.state).set(false);
        try {
            if ((Object) tracker instanceof PausableTask) {
                ((PausableTask) (Object) tracker).setCancelled(true);
            }
        } catch (Throwable ignored) {}
        // Stopping and removing pending posts before re-arming keeps a single polling loop even if
        // resumeFromPause is called twice in a row.
        TaskManager.mainHandler.removeCallbacks(tracker);
        ((AtomicBoolean) tracker.state).set(true);
        MainThreadDispatcher.post(tracker);
    }

    /**
     * Reads duration on each attach, so quartiles use the player's current duration. Resumes from
     * position when prepare left paused set; only the first attach reports loaded to the measurer,
     * listener and ad.
     */
    public final void onViewAttached() {
        try { duration = getDuration(); } catch (Throwable ignored) {}

        if (paused.compareAndSet(true, false)) {
            setPlayback(true, Long.valueOf(position));
        }
        if (started.compareAndSet(false, true)) {
            MraidAdWrapper localMraidAd = this.mraidAd;
            if (localMraidAd != null) {
                AdformVideoAd localAd = (AdformVideoAd) localMraidAd.target;
                AdMeasurer measurer = localAd.measurer;
                if (measurer != null) {
                    measurer.trackLoaded(getPlayerView());
                }
                localAd.listener.onLoaded(localAd);
                localAd.onPlayerReady();
            }
        }
    }

    public final void onVolumeChanged(float volume) {
        // Volume 0 counts as muted. compareAndSet(!isMuted, isMuted) succeeds only on a change:
        // 0.5 then 0.3 sends nothing, 0.3 then 0 sends OnMute once. The flag flips even when
        // finished, though then no event is sent.
        boolean isMuted = volume == 0f;
        if (muted.compareAndSet(!isMuted, isMuted) && !finished.get()) {
            MraidAdWrapper localMraidAd = this.mraidAd;
            if (localMraidAd != null) {
                AdformVideoAd localAd = (AdformVideoAd) localMraidAd.target;
                View view = localAd.getView();
                Integer viewId;
                if (view != null) {
                    viewId = view.getId();
                } else {
                    viewId = null;
                }
                EventChannel eventChannel = localAd.eventChannel;
                if (isMuted) {
                    eventChannel.send(VideoEvent.OnMute, viewId, com.iap.common.util.b_2.D(viewId));
                } else {
                    eventChannel.send(VideoEvent.OnUnMute, viewId, com.iap.common.util.b_2.D(viewId));
                }
            }
        }
        // Unlike mute events, every volume value reaches the measurer while not finished.
        if (!finished.get()) {
            MraidAdWrapper localMraidAd = this.mraidAd;
            if (localMraidAd != null) {
                MeasurementTracker measurer = ((AdformVideoAd) localMraidAd.target).measurer;
                if (measurer != null) {
                    measurer.trackVolumeChange(volume);
                }
            }
        }
    }

    /**
     * Reports the error unless already finished, then calls complete, so an error also leads to
     * completion tracking and an OnComplete event.
     */
    public final void handleError(BidMachineException error) {
        if (finished.get()) return;
        MraidAdWrapper localMraidAd = this.mraidAd;
        if (localMraidAd != null) {
            AdformVideoAd localAd = (AdformVideoAd) localMraidAd.target;
            AdMeasurer measurer = localAd.measurer;
            if (measurer != null) {
                measurer.trackError(error);
            }
            localAd.listener.onError(localAd, error);
        }
        complete();
    }
}
