/*
 * Holds the flags of one ad as atomic booleans and tells registered AdStateListener objects about
 * transitions through integer events: 1 on start, 2 or 3 on the first playback update, 5 on
 * completion, 7 on stall, 10 or 11 on fullscreen changes and 16 on destroy. Each transition method
 * flips its flag with compareAndSet and notifies only when the flip succeeds, so repeated calls
 * are silent. Destroy resets every flag except isDestroyed and empties the listener set.
 */
package io.bidmachine.rendering.internal.state;

import androidx.compose.runtime.l1;

import io.bidmachine.media3.exoplayer.video.r_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdState {

    public final r_2 log;

    public final AtomicBoolean isVisible;
    public final AtomicBoolean isStarted;
    public final AtomicBoolean isFinished;
    public final AtomicBoolean isCompleted;
    public final AtomicBoolean isDestroyed;
    public final AtomicBoolean isPlaying;
    public final AtomicBoolean isReady;
    public final AtomicBoolean isStalled;
    public final AtomicBoolean isMuted;
    public final AtomicBoolean isEnded;
    public final AtomicBoolean isSkipped;
    public final AtomicBoolean isFullscreen;
    public final AtomicBoolean isMeasured;
    public final AtomicBoolean isLoaded;
    public final AtomicBoolean isClosed;

    /**
     * Insertion order decides notification order, and all access is synchronized on this set.
     */
    public final LinkedHashSet listeners;

    public AdState(String name) {
        name.getClass();
        this.log = new r_2(l1.f(')', "AdStateImpl (", name));
        this.isVisible = new AtomicBoolean(false);
        this.isStarted = new AtomicBoolean(false);
        this.isFinished = new AtomicBoolean(false);
        this.isCompleted = new AtomicBoolean(false);
        this.isDestroyed = new AtomicBoolean(false);
        this.isPlaying = new AtomicBoolean(false);
        this.isReady = new AtomicBoolean(false);
        this.isStalled = new AtomicBoolean(false);
        this.isMuted = new AtomicBoolean(false);
        this.isEnded = new AtomicBoolean(false);
        this.isSkipped = new AtomicBoolean(false);
        this.isFullscreen = new AtomicBoolean(false);
        this.isMeasured = new AtomicBoolean(false);
        this.isLoaded = new AtomicBoolean(false);
        this.isClosed = new AtomicBoolean(false);
        this.listeners = new LinkedHashSet();
        // The DefaultAdStateListener is always added first, so it is notified before any
        // AdStateScope.
        DefaultAdStateListener listener = new DefaultAdStateListener(this);
        if (this.isDestroyed.get()) {
            return;
        }
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public final void notifyListeners(int event) {
        // The lock is held while callbacks run, so listeners added from another thread wait, and
        // one added during a callback is first called on the next event.
        synchronized (this.listeners) {
            // Listeners may remove themselves while being notified.
            Iterator it = new ArrayList(this.listeners).iterator();
            while (it.hasNext()) {
                ((AdStateListener) it.next()).onStateChanged(this, event);
            }
        }
    }

    public final boolean start() {
        // Only the first call after construction or destroy succeeds; a second call returns false
        // without an event.
        boolean compareAndSet = this.isStarted.compareAndSet(false, true);
        if (compareAndSet) {
            notifyListeners(1);
        }
        return compareAndSet;
    }

    public final boolean updatePlayback(boolean isPlaying) {
        AtomicBoolean atomicBoolean = this.isStarted;
        // isStarted is cleared and isVisible follows the argument on every call. An event (2 for
        // true, 3 for false) is sent only the first time isPlaying moves from false to true while
        // not destroyed, and isPlaying then stays true until destroy.
        atomicBoolean.set(false);
        this.isVisible.set(isPlaying);
        boolean changed = false;
        if (this.isPlaying.compareAndSet(false, true) && !this.isDestroyed.get()) {
            changed = true;
        }
        if (changed) {
            notifyListeners(isPlaying ? 2 : 3);
        }
        return changed;
    }

    public final boolean isActive() {
        AtomicBoolean atomicBoolean = this.isVisible;
        AtomicBoolean atomicBoolean2 = this.isDestroyed;
        if (atomicBoolean.get() && !atomicBoolean2.get()) {
            return true;
        }
        return false;
    }

    public final void destroy() {
        this.isDestroyed.set(true);
        this.isVisible.set(false);
        this.isStarted.set(false);
        this.isFinished.set(false);
        this.isCompleted.set(false);
        this.isPlaying.set(false);
        this.isReady.set(false);
        this.isStalled.set(false);
        this.isMuted.set(false);
        this.isEnded.set(false);
        this.isSkipped.set(false);
        this.isFullscreen.set(false);
        this.isMeasured.set(false);
        this.isLoaded.set(false);
        this.isClosed.set(false);
        // Event 16 goes out before the set is cleared, so every registered AdStateScope cancels
        // itself; scopes created afterwards see isDestroyed and cancel at once.
        notifyListeners(16);
        synchronized (this.listeners) {
            this.listeners.clear();
        }
    }

    public final boolean markCompleted() {
        boolean compareAndSet = this.isCompleted.compareAndSet(false, true);
        if (compareAndSet) {
            notifyListeners(5);
        }
        return compareAndSet;
    }

    public final boolean markStalled() {
        boolean compareAndSet = this.isStalled.compareAndSet(false, true);
        if (compareAndSet) {
            notifyListeners(7);
        }
        return compareAndSet;
    }

    public final boolean setFullscreen(boolean enabled) {
        // The expected value is the opposite one, so only a real change notifies: calling
        // setFullscreen(true) twice gives event 10 and true, then false with no event.
        boolean compareAndSet = this.isFullscreen.compareAndSet(!enabled, enabled);
        if (compareAndSet) {
            notifyListeners(enabled ? 10 : 11);
        }
        return compareAndSet;
    }
}
