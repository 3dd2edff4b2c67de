/*
 * Wraps one of two media view implementations and forwards every public setting to it. On
 * construction, a() picks an e_2 container, tagged 42 and holding this view, when two checks on
 * c.b() pass. Otherwise, or on any exception, it adds a LegacyBaseMBMediaView that fills the
 * layout. The choice is fixed for the life of the view. Window lifecycle callbacks reach only the
 * container, as named events through z, while the bridge methods of the signal interface reach
 * only the legacy view.
 */
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mbridge.msdk.internal.o2.c;
import com.mbridge.msdk.internal.p5.e_2;
import com.mbridge.msdk.out.t;
import com.mbridge.msdk.out.u;

import java.util.HashMap;

public class MBMediaView extends LinearLayout implements com.mbridge.msdk.video.signal.communication.a_2 {

    public static final int d;
    public final boolean b = true;
    /**
     * Delegate picked once by a(); it is never null, so the setters below call it without checks.
     */
    public final b_2 c_3;

    static {
        d = 0;
    }

    public MBMediaView(Context context) {
        super(context);
        this.c_3 = a();
    }

    public MBMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.c_3 = a();
    }

    /**
     * Runs inside both constructors before c_3 is assigned, so it must not read c_3. Reading b is
     * fine here because it is a constant true.
     */
    public final b_2 a() {
        try {
            // Both checks must pass, the second with id 42; if either fails or anything in this
            // block throws, control drops to the legacy view below.
            if (c.b().i() && c.b().g(42)) {
                e_2 container = new e_2(-1, "", "");
                container.e = 42;
                container.l = this;
                container.f.put("rootView", this);
                return container;
            }
        } catch (Throwable e) {
            // Leftover of a stripped log call; the static field is still read.
            e.getMessage();
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
        }
        LegacyBaseMBMediaView view = new LegacyBaseMBMediaView(getContext());
        view.u = b;
        // Only the legacy path adds a child, stretched to fill this layout.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public float getMediaContentAspectRatio() {
        return c_3.getMediaContentAspectRatio();
    }

    public void setFollowActivityOrientation(boolean followActivityOrientation) {
        c_3.setFollowActivityOrientation(followActivityOrientation);
    }

    public void setSoundIndicatorVisibility(boolean soundIndicatorVisibility) {
        c_3.setSoundIndicatorVisibility(soundIndicatorVisibility);
    }

    public void setIsAllowFullScreen(boolean isAllowFullScreen) {
        c_3.setIsAllowFullScreen(isAllowFullScreen);
    }

    public void setAllowVideoRefresh(boolean allowVideoRefresh) {
        c_3.setAllowVideoRefresh(allowVideoRefresh);
    }

    public void setVideoSoundOnOff(boolean onOff) {
        c_3.setVideoSoundOnOff(onOff);
    }

    public void setOnMediaViewListener(u mediaViewListener) {
        c_3.setOnMediaViewListener(mediaViewListener);
    }

    public void setOnMediaViewListener(t mediaViewListener) {
        c_3.setOnMediaViewListener(mediaViewListener);
    }

    public void setAllowScreenChange(boolean allowScreenChange) {
        c_3.setAllowScreenChange(allowScreenChange);
    }

    public void setNativeAd(com.mbridge.msdk.out.e_2 nativeAd) {
        c_3.setNativeAd(nativeAd);
    }

    public void setAllowLoopPlay(boolean allowLoopPlay) {
        c_3.setAllowLoopPlay(allowLoopPlay);
    }

    public void setProgressVisibility(boolean progressVisibility) {
        c_3.setProgressVisibility(progressVisibility);
    }

    public void setFullScreenViewBackgroundColor(int color) {
        c_3.setFullScreenViewBackgroundColor(color);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach is reported as "c42" and attach as "c41", each with no arguments.
        if (c_3 instanceof e_2) {
            ((e_2) c_3).z("c42", null);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (c_3 instanceof e_2) {
            ((e_2) c_3).z("c41", null);
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The changedView == this test skips visibility changes reported for ancestors, so only
        // this view's own visibility is forwarded.
        if (c_3 instanceof e_2 && changedView == this) {
            HashMap<String, Integer> args = new HashMap<>();
            args.put("visibility", visibility);
            ((e_2) c_3).z("visibility_changed", args);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (c_3 instanceof e_2) {
            HashMap<String, Integer> args = new HashMap<>();
            // The focus flag is sent as 1 or 0 because the argument map holds Integer values.
            args.put("has_window_focus", hasWindowFocus ? 1 : 0);
            ((e_2) c_3).z("window_focus_changed", args);
        }
    }

    @Override
    public final void install(Object object, String methodName) {
        // Bridge calls are forwarded only on the legacy path; with the container they are dropped.
        if (c_3 instanceof LegacyBaseMBMediaView) {
            ((LegacyBaseMBMediaView) c_3).install(object, methodName);
        }
    }

    @Override
    public final void getEndScreenInfo(Object object, String methodName) {
        if (c_3 instanceof LegacyBaseMBMediaView) {
            ((LegacyBaseMBMediaView) c_3).getEndScreenInfo(object, methodName);
        }
    }

    @Override
    public final void triggerCloseBtn(Object object, String methodName) {
        if (c_3 instanceof LegacyBaseMBMediaView) {
            ((LegacyBaseMBMediaView) c_3).triggerCloseBtn(object, methodName);
        }
    }

    @Override
    public final void toggleCloseBtn(Object object, String methodName) {
        if (c_3 instanceof LegacyBaseMBMediaView) {
            ((LegacyBaseMBMediaView) c_3).toggleCloseBtn(object, methodName);
        }
    }

    @Override
    public final void setOrientation(Object object, String methodName) {

    }

    @Override
    public final void notifyCloseBtn(Object object, String methodName) {

    }

    @Override
    public final void handlerPlayableException(Object object, String methodName) {

    }
}
