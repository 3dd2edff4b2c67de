/*
 * Adapts an MBridgeContainerView to the TypedHelper playback interface by forwarding each call to
 * the view when one is held. With no view, setters do nothing and queries return fixed defaults:
 * isCompleted returns true, while isPlaying and isMuted return false. seekTo, setBounds,
 * updateLayout, updateProgress, resume and the completed and playing reads catch any Throwable and
 * print it. loadVideo, setVolume, isMuted and release have no catch, so exceptions from the view
 * reach the caller.
 */
package com.mbridge.msdk.internal.btwrap;

import com.mbridge.msdk.internal.animation.TypedHelper;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.video.module.MBridgeContainerView;

public final class BTContainerViewWrapper extends TypedHelper {
    /**
     * May be null; every method checks it before touching the view.
     */
    public final MBridgeContainerView containerView;

    public BTContainerViewWrapper(MBridgeContainerView mBridgeContainerView) {
        super((byte) 29);
        this.containerView = mBridgeContainerView;
    }

    @Override
    public final void loadVideo(String str) {
        int defaultValue = Defaults.DEFAULT_VALUE;

        MBridgeContainerView mBridgeContainerView = this.containerView;
        // No try block here, so a failure inside loadVideo propagates to the caller.
        if (mBridgeContainerView != null) {
            mBridgeContainerView.loadVideo(str);
        }
    }

    @Override
    public final void seekTo(int i) {
        int defaultValue = Defaults.DEFAULT_VALUE;

        try {
            MBridgeContainerView mBridgeContainerView = this.containerView;
            // Any Throwable from the view's seek is printed and swallowed, so the caller gets no
            // sign that it failed.
            if (mBridgeContainerView != null) {
                mBridgeContainerView.seekTo(i);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void setBounds(int i, int j, int k, int l, int m) {
        int defaultValue = Defaults.DEFAULT_VALUE;

        try {
            MBridgeContainerView mBridgeContainerView = this.containerView;
            // All five ints are passed through unchanged and in the same order; this wrapper does
            // no checking or conversion.
            if (mBridgeContainerView != null) {
                mBridgeContainerView.setBounds(i, j, k, l, m);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void setSpeed(int i) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public final void setVolume(int i) {
        int defaultValue = Defaults.DEFAULT_VALUE;

        MBridgeContainerView mBridgeContainerView = this.containerView;
        // Unguarded by try, unlike seekTo, so exceptions from setVolume reach the caller.
        if (mBridgeContainerView != null) {
            mBridgeContainerView.setVolume(i);
        }
    }

    @Override
    public final void updateLayout(int i, int j, int k) {
        try {
            MBridgeContainerView mBridgeContainerView = this.containerView;
            // The three values are forwarded as given; failures are printed and swallowed.
            if (mBridgeContainerView != null) {
                mBridgeContainerView.updateLayout(i, j, k);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void updateProgress(int i, int j, int k) {
        int defaultValue = Defaults.DEFAULT_VALUE;

        try {
            MBridgeContainerView mBridgeContainerView = this.containerView;
            // Forwards the three ints unchanged; a throwing view leaves the caller unaware.
            if (mBridgeContainerView != null) {
                mBridgeContainerView.updateProgress(i, j, k);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final boolean isCompleted() {
        try {
            MBridgeContainerView mBridgeContainerView = this.containerView;
            if (mBridgeContainerView != null) {
                // Reads the view's completed field directly; if the read throws, control falls
                // through to the default below.
                return mBridgeContainerView.completed;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        int defaultValue = Defaults.DEFAULT_VALUE;

        // true when there is no view or the read failed; e.g. a null containerView makes
        // isCompleted true.
        return true;
    }

    @Override
    public final boolean isMuted() {
        int defaultValue = Defaults.DEFAULT_VALUE;

        MBridgeContainerView mBridgeContainerView = this.containerView;
        // No catch here, so an exception from isMuted propagates instead of turning into the false
        // default.
        if (mBridgeContainerView != null) {
            return mBridgeContainerView.isMuted();
        }
        return false;
    }

    @Override
    public final boolean isPlaying() {
        try {
            MBridgeContainerView mBridgeContainerView = this.containerView;
            if (mBridgeContainerView != null) {
                // Reads the view's playing field directly, without calling a method.
                return mBridgeContainerView.playing;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        int defaultValue = Defaults.DEFAULT_VALUE;

        // false for no view or a failed read, the opposite default to isCompleted: a missing view
        // reads as completed and not playing.
        return false;
    }

    @Override
    public final void onProgressChanged(int i) {
        throw null;
    }

    @Override
    public final void release() {
        int defaultValue = Defaults.DEFAULT_VALUE;

        MBridgeContainerView mBridgeContainerView = this.containerView;
        // Unguarded, so an exception during release reaches the caller.
        if (mBridgeContainerView != null) {
            mBridgeContainerView.release();
        }
    }

    @Override
    public final void resume() {
        int defaultValue = Defaults.DEFAULT_VALUE;
        try {
            MBridgeContainerView mBridgeContainerView = this.containerView;
            // Any Throwable from resuming is printed and swallowed, so resume always returns
            // normally.
            if (mBridgeContainerView != null) {
                mBridgeContainerView.resume();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
