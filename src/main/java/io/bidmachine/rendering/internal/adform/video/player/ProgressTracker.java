/*
 * Runnable task whose kind 0 polls a player on the main thread about every 16 ms while its flag is
 * set, turning position over duration into start, quartile and completion reports and passing each
 * new position to updateProgress. Its counter advances by one per report, so each of the five
 * marks fires at most once until prepare resets it to 0. pause and resumeFromPause stop and
 * restart the loop by clearing the flag and removing pending posts. The other kinds run once and
 * are not reposted.
 */
package io.bidmachine.rendering.internal.adform.video.player;

import io.bidmachine.ads.networks.mraid.MraidAdWrapper;
import io.bidmachine.rendering.internal.ErrorSink;
import io.bidmachine.rendering.internal.ListenerDispatcher;
import io.bidmachine.rendering.internal.SafeRunnable;
import io.bidmachine.rendering.internal.adform.video.AdformVideoAd;
import io.bidmachine.rendering.measurer.MeasurementTracker;
import io.bidmachine.rendering.model.VideoEvent;
import io.bidmachine.rendering.utils.taskmanager.TaskManager;
import io.bidmachine.util.PausableTask;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScope;

/*
 * Shared task class. Kind 0 tracks video progress and quartiles for a player
 * (target = player, state = tracking flag, data = quartile counter); the other
 * kinds forward target to the receiver held in data.
 */
public final class ProgressTracker implements SafeRunnable {

    /**
     * Selects the branch in runSafely: 0 polls a player, 1 dispatches to a listener, and any other
     * value reports an error string.
     */
    public final byte kind;
    public final Object target;
    public final Object state;
    public final Object data;

    /**
     * The receiver is stored in data and the argument in target, which runSafely reads for kind 1
     * and the other kinds.
     */
    public ProgressTracker(Object receiver, CoroutineScope scope, Object argument, byte kind) {
        this.kind = kind;
        data = receiver;
        target = argument;
        state = scope;
    }

    /**
     * The flag starts false, so runs do nothing until resumeFromPause sets it; the counter starts
     * at the start mark.
     */
    public ProgressTracker(AbstractVideoPlayer videoPlayer) {
        kind = 0;
        target = videoPlayer;
        state = new AtomicBoolean(false);
        data = new AtomicInteger(0);
    }

    @Override
    public final void runSafely() {
        switch (kind) {
            case 0: {
                AbstractVideoPlayer player = (AbstractVideoPlayer) target;
                // Cleared by pause; a run that was already posted exits here without reposting,
                // which ends the loop.
                if (!((AtomicBoolean) state).get()) {
                    return;
                }
                // Player failures count as not playing or as no position, so quartile checks are
                // skipped that run while polling continues.
                boolean isPlaying = false;
                try {
                    isPlaying = player.isPlaying();
                } catch (Exception e) {
                }
                if (isPlaying) {
                    AtomicInteger quartileCount = (AtomicInteger) data;
                    Long position = null;
                    try {
                        position = player.getPosition();
                    } catch (Exception e) {
                    }
                    AtomicBoolean finished = player.finished;
                    if (position != null) {
                        long posMs = position.longValue();

                        long durationMs = player.duration;

                        // A non-positive duration, such as the initial -1, skips quartile checks
                        // and avoids dividing by zero.
                        if (durationMs > 0) {
                            float percent = (posMs * 100f) / durationMs;
                            int currentQuartile = quartileCount.get();
                            // The threshold is the counter times 25 minus 1 percent. With a 20000
                            // ms duration and counter 1, 5000 ms gives 25%, which is above 24, so
                            // the first quartile fires and the counter becomes 2. Counter 0 has
                            // threshold -1, so start fires on the first playing run. Only one mark
                            // fires per run even if the position has passed several.
                            if (percent > (currentQuartile * 25f) - 1f) {
                                switch (currentQuartile) {
                                    case 0: // 0%
                                        if (!finished.get()) {
                                            MraidAdWrapper wrapper = player.mraidAd;
                                            if (wrapper != null) {
                                                AdformVideoAd ad = (AdformVideoAd) wrapper.target;
                                                MeasurementTracker measurer = ad.measurer;
                                                if (measurer != null) {
                                                    float duration = player.duration;
                                                    float volume = 0.0F;
                                                    try {
                                                        volume = player.getVolume();
                                                    } catch (Exception e) {
                                                    }
                                                    measurer.trackStart(duration, volume);
                                                }
                                                ad.eventChannel.send(VideoEvent.OnStart, null, null);
                                            }
                                        }
                                        break;
                                    // Fires above 99%, for example 19810 ms of 20000; complete
                                    // guards itself against repeats.
                                    case 4: // 100%
                                        player.complete();
                                        break;
                                    case 3: // 75%
                                        if (!finished.get()) {
                                            MraidAdWrapper wrapper = player.mraidAd;
                                            if (wrapper != null) {
                                                AdformVideoAd ad = (AdformVideoAd) wrapper.target;
                                                MeasurementTracker measurer = ad.measurer;
                                                if (measurer != null) {
                                                    measurer.trackThirdQuartile();
                                                }
                                                ad.eventChannel.send(VideoEvent.OnThirdQuartile, null, null);
                                            }
                                        }
                                        break;
                                    case 2: // 50%
                                        if (!finished.get()) {
                                            MraidAdWrapper wrapper = player.mraidAd;
                                            if (wrapper != null) {
                                                AdformVideoAd ad = (AdformVideoAd) wrapper.target;
                                                MeasurementTracker measurer = ad.measurer;
                                                if (measurer != null) {
                                                    measurer.trackMidpoint();
                                                }
                                                ad.eventChannel.send(VideoEvent.OnMidpoint, null, null);
                                            }
                                        }
                                        break;
                                    case 1: // 25%
                                        if (!finished.get()) {
                                            MraidAdWrapper wrapper = player.mraidAd;
                                            if (wrapper != null) {
                                                AdformVideoAd ad = (AdformVideoAd) wrapper.target;
                                                MeasurementTracker measurer = ad.measurer;
                                                if (measurer != null) {
                                                    measurer.trackFirstQuartile();
                                                }
                                                ad.eventChannel.send(VideoEvent.OnFirstQuartile, null, null);
                                            }
                                        }
                                        break;
                                }
                                // Advances even when finished or no ad is set, so a skipped report
                                // is not retried later.
                                quartileCount.incrementAndGet();
                            }
                        }
                    }
                }
                // Position is read again and sent on every run, even when not playing;
                // updateProgress drops unchanged values.
                Long position = null;
                try {
                    position = player.getPosition();
                } catch (Exception e) {
                }
                player.updateProgress(position);
                // Clears the cancelled mark when this task is a PausableTask, which undoes the
                // mark set by pause and resumeFromPause before reposting.
                try {
                    if ((Object) this instanceof PausableTask) {
                        ((PausableTask) (Object) this).setCancelled(false);
                    }
                } catch (Throwable e) {
                }
                // Poll again on the next frame (~16 ms)
                TaskManager.mainHandler.postDelayed(this, 16L);
                return;
            }
            // Kind 1 hands target to the ListenerDispatcher held in data.
            case 1:
                ((ListenerDispatcher) data).dispatch((com.tappx.sdk.adapters.c) target);
                return;
            // Any kind other than 0 and 1 treats target as an error message for the ErrorSink in
            // data.
            default:
                ((ErrorSink) data).onError((String) target);
                return;
        }
    }

}
