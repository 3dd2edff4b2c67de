/*
 * Makes the signal calls of VideoSignalCommunication run on the Android main thread. Each override
 * calls the parent at once when CipherUtil.isMainThread() reports the main thread. Otherwise it
 * wraps the arguments in a SignalDispatchTask with a per-method code and posts it to a handler on
 * the main looper. When the task runs, it calls back through the matching callSuper method, which
 * reaches the parent directly instead of re-entering the override. Off-thread calls therefore
 * return before the work happens, and the parent sees them in posting order.
 */
package com.mbridge.msdk.internal.videosignal;

import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.video.signal.communication.VideoSignalCommunication;

public class MainThreadSignalCommunication extends VideoSignalCommunication {

    /**
     * Bound to the main looper, so posted tasks run on the main thread whichever thread created
     * this object.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadSignalCommunication() {
        super(0);
    }

    @Override
    public final void getEndScreenInfo(Object obj, String str) {
        if (CipherUtil.isMainThread()) {
            super.getEndScreenInfo(obj, str);
        } else {
            // Code 0 makes the task call callSuperGetEndScreenInfo; every override's code must
            // stay in step with the switch in SignalDispatchTask.
            this.mainHandler.post(new SignalDispatchTask(this, obj, str, (byte) 0));
        }
    }

    @Override
    public final void handlerPlayableException(Object obj, String str) {
        if (CipherUtil.isMainThread()) {
            super.handlerPlayableException(obj, str);
        } else {
            this.mainHandler.post(new SignalDispatchTask(this, obj, str, (byte) 6));
        }
    }

    @Override
    public final void install(Object obj, String str) {
        if (CipherUtil.isMainThread()) {
            super.install(obj, str);
        } else {
            this.mainHandler.post(new SignalDispatchTask(this, obj, str, (byte) 1));
        }
    }

    @Override
    public final void notifyCloseBtn(Object obj, String str) {
        if (CipherUtil.isMainThread()) {
            super.notifyCloseBtn(obj, str);
        } else {
            this.mainHandler.post(new SignalDispatchTask(this, obj, str, (byte) 2));
        }
    }

    @Override
    public final void openURL(Object obj, String str) {
        if (CipherUtil.isMainThread()) {
            super.openURL(obj, str);
        } else {
            // Code 7 has no case of its own in SignalDispatchTask and reaches openURL through the
            // default branch.
            this.mainHandler.post(new SignalDispatchTask(this, obj, str, (byte) 7));
        }
    }

    @Override
    public final void setOrientation(Object obj, String str) {
        if (CipherUtil.isMainThread()) {
            super.setOrientation(obj, str);
        } else {
            this.mainHandler.post(new SignalDispatchTask(this, obj, str, (byte) 5));
        }
    }

    @Override
    public final void toggleCloseBtn(Object obj, String str) {
        if (CipherUtil.isMainThread()) {
            super.toggleCloseBtn(obj, str);
        } else {
            this.mainHandler.post(new SignalDispatchTask(this, obj, str, (byte) 3));
        }
    }

    @Override
    public final void triggerCloseBtn(Object obj, String str) {
        if (CipherUtil.isMainThread()) {
            super.triggerCloseBtn(obj, str);
        } else {
            this.mainHandler.post(new SignalDispatchTask(this, obj, str, (byte) 4));
        }
    }

    // 供主线程任务直接调用父类实现，避免再次判断线程
    void callSuperGetEndScreenInfo(Object obj, String str) {
        // These are package-private so that only code in this package reaches the parent methods;
        // called from another thread, they skip the main-thread switch entirely.
        super.getEndScreenInfo(obj, str);
    }

    void callSuperInstall(Object obj, String str) {
        super.install(obj, str);
    }

    void callSuperNotifyCloseBtn(Object obj, String str) {
        super.notifyCloseBtn(obj, str);
    }

    void callSuperToggleCloseBtn(Object obj, String str) {
        super.toggleCloseBtn(obj, str);
    }

    void callSuperTriggerCloseBtn(Object obj, String str) {
        super.triggerCloseBtn(obj, str);
    }

    void callSuperSetOrientation(Object obj, String str) {
        super.setOrientation(obj, str);
    }

    void callSuperHandlerPlayableException(Object obj, String str) {
        super.handlerPlayableException(obj, str);
    }

    void callSuperOpenURL(Object obj, String str) {
        super.openURL(obj, str);
    }
}
