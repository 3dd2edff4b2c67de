/*
 * Runs one of twelve unrelated deferred actions, chosen by the kind byte `b`, on the object `d`
 * with the integer `c`. Most branches cast `d` to a type and forward `c` to it, often only after
 * checking that a view or callback is non-null. Kind 1 reads the package version, builds a result
 * and reschedules itself on its owner's executor with a growing delay until the result is
 * complete. Kind 9 runs a task at a given thread priority and then restores the previous one. The
 * default branch builds and sends a one-time timeout report for an end-card view.
 */
package androidx.core.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;

import androidx.appcompat.widget.r_2;

import com.google.android.gms.internal.ads.bf0;
import com.google.android.gms.internal.ads.cs0;
import com.google.android.gms.internal.ads.eq0;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.fy1;
import com.google.android.gms.internal.ads.g21;
import com.google.android.gms.internal.ads.ku1;
import com.google.android.gms.internal.ads.mv1;
import com.google.android.gms.internal.ads.nv1;
import com.google.android.gms.internal.ads.nz0;
import com.google.android.gms.internal.ads.oa1;
import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.oz;
import com.google.android.gms.internal.ads.q31;
import com.google.android.gms.internal.ads.vc;
import com.google.android.gms.internal.ads.vt1;
import com.google.android.gms.internal.ads.wt1;
import com.google.android.gms.internal.ads.zk;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzcif;
import com.google.android.gms.internal.ads.zzcjj;
import com.inmobi.media.fz;
import com.mbridge.msdk.foundation.entity.g_2;
import com.mbridge.msdk.internal.k4.e_2;
import com.mbridge.msdk.internal.o3.i_2;
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;
import com.mbridge.msdk.nativex.view.MediaViewPlayerView;
import com.mbridge.msdk.playercommon.d_2;
import com.mbridge.msdk.playercommon.exoplayer2.p_2;
import com.mbridge.msdk.video.module.MBridgeH5EndCardView;
import com.tappx.a.h5;

import java.util.concurrent.Future;

/**
 * Runnable whose action is selected by {@code b}, with {@code c} as the integer argument
 * and {@code d} as the target object.
 */
public final class a_2 implements Runnable {
    /**
     * Action selector read by `run`. Values 0 to 11 pick a case and any other value falls to the
     * default branch, so the constructor's kind must match the runtime type of `d`.
     */
    public final byte b;
    /**
     * Integer argument whose meaning depends on `b`: a retry count, a visibility value, an index,
     * a thread priority, a scroll position or a timeout in seconds.
     */
    public final int c;
    /**
     * Target of the action. It is cast in `run` without a check, so a mismatched kind throws
     * ClassCastException there.
     */
    public final Object d;

    /**
     * General constructor. The caller supplies the kind byte, and it has to agree with the type of
     * `target`.
     */
    public a_2(Object target, int value, byte kind) {
        this.b = kind;
        this.d = target;
        this.c = value;
    }

    /**
     * Fixes the kind at 9, so `run` will execute `task` at thread priority `priority`.
     */
    public a_2(int priority, fz task) {
        this.b = (byte) 9;
        this.c = priority;
        this.d = task;
    }

    /**
     * Fixes the kind at 6. `flag` is not stored, so it has no effect on `run`.
     */
    public a_2(ku1 source, int index, boolean flag) {
        this.b = (byte) 6;
        this.d = source;
        this.c = index;
    }

    @Override
    public final void run() {
        int threadPriority;
        switch (this.b) {
            case (byte) 0:
                // Kind 0 forwards `c` to the callback held in the holder's `b` field, and does
                // nothing when that field is null.
                com.mbridge.msdk.foundation.db.c holder = (com.mbridge.msdk.foundation.db.c) this.d;
                int callbackValue = this.c;
                androidx.core.content.res.b_2 callback = (androidx.core.content.res.b_2) holder.b;
                if (callback != null) {
                    callback.i(callbackValue);
                    return;
                }
                return;
            case (byte) 1:
                // Kind 1 waits `attempt` seconds before retrying. The first run (0) does not wait,
                // and later runs wait 1, 2, 3 and then 4 seconds.
                int attempt = this.c;
                oe owner = (oe) this.d;
                if (attempt > 0) {
                    try {
                        Thread.sleep((long) (attempt * 1000));
                    } catch (InterruptedException ignored) {
                    }
                }
                // `info` stays null if any step throws, including a missing package. That null is
                // still written to `h`, so a failed attempt replaces an earlier value.
                vc info = null;
                try {
                    Context context = owner.a;
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    info = oz.l0(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable ignored) {
                }
                ((oe) this.d).h = info;
                // `c` is read again here because `attempt` may have been used above only for the
                // delay.
                attempt = this.c;
                oe retryOwner = (oe) this.d;
                // Retry (up to four times) while the result is missing or incomplete.
                if (attempt < 4 && (info == null || !info.y0() || info.z0().equals("0000000000000000000000000000000000000000000000000000000000000000") || !info.D0() || !info.E0().y() || info.E0().z() == -2)) {
                    // Worked trace: runs with c = 0, 1, 2, 3 can each schedule a successor. The
                    // run with c = 4 fails `attempt < 4`, so there are at most five runs and about
                    // 10 seconds of sleep in total.
                    attempt++;
                    // A retry is submitted to the owner's executor `b` only while the owner's `l`
                    // flag is set. When it is clear, the chain stops after this attempt.
                    if (retryOwner.l) {
                        Future future = retryOwner.b.submit(new a_2(retryOwner, attempt, (byte) 1));
                        if (attempt == 1) {
                            retryOwner.i = future;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case (byte) 2:
                // Kind 2 sends an event with action "cct_nav" and the navigation count `c` as a
                // string. It does so only when the callback has a reporter.
                zk tabsCallback = (zk) this.d;
                int navigationCount = this.c;
                bf0 reporter = tabsCallback.d;
                if (reporter != null) {
                    q31 event = reporter.a();
                    event.l("action", "cct_nav");
                    event.l("cct_navs", String.valueOf(navigationCount));
                    event.n();
                    return;
                }
                return;
            case (byte) 3:
                // Kinds 3 and 4 pass the window visibility `c` to the embedded view when one is
                // attached.
                zzchv videoContainer = (zzchv) this.d;
                int containerVisibility = this.c;
                zzcif containerView = videoContainer.r;
                if (containerView != null) {
                    containerView.onWindowVisibilityChanged(containerVisibility);
                    return;
                }
                return;
            case (byte) 4:
                zzcjj videoHost = (zzcjj) this.d;
                int hostVisibility = this.c;
                zzcif hostView = videoHost.h;
                if (hostView != null) {
                    hostView.onWindowVisibilityChanged(hostVisibility);
                    return;
                }
                return;
            case (byte) 5:
                ((g21) this.d).b(this.c + 1);
                return;
            case (byte) 6:
                // Kind 6 reads the entry at `index` from the player's array `b`, then sends event
                // 1033 through listener set `t`. The index must be within that array, or the read
                // throws.
                ku1 player = (ku1) this.d;
                int index = this.c;
                byte rendererType = ((fy1) player.b[index].e).c;
                nv1 listeners = player.t;
                listeners.f(listeners.j(), 1033, new mv1((byte) 8));
                return;
            case (byte) 7:
                // Kind 7 passes whether the calling thread's looper equals the current handler's
                // looper to `nz0.C`. It then increments the pending counter `a` and posts the
                // change to the target handler. Last, it records the new value through `p`.
                f51 update = (f51) this.d;
                int updateValue = this.c;
                String tag = cs0.a;
                wt1 listener = (wt1) update.d;
                vt1 change = new vt1(updateValue);
                r_2 listenerSet = listener.b.A;
                eq0 currentHandler = (eq0) listenerSet.c;
                nz0.C(Looper.myLooper() == currentHandler.a.getLooper());
                int pending = listenerSet.a + 1;
                listenerSet.a = pending;
                eq0 targetHandler = (eq0) listenerSet.b;
                oa1 task = new oa1(listenerSet, change, (byte) 24);
                // The task is posted only while the target handler's thread is alive. If that
                // thread has ended, the change is dropped, but `p` still runs.
                if (targetHandler.a.getLooper().getThread().isAlive()) {
                    targetHandler.g(task);
                }
                Integer previous = (Integer) listenerSet.e;
                listenerSet.p(updateValue);
                return;
            case (byte) 8:
                ((com.google.android.material.datepicker.k_2) this.d).i.smoothScrollToPosition(this.c);
                return;
            case (byte) 9:
                try {
                    // The current priority is read first so it can be restored afterwards. If
                    // reading fails, 0 is used as the value to restore.
                    threadPriority = Process.getThreadPriority(Process.myTid());
                } catch (Throwable ignored) {
                    threadPriority = 0;
                }
                try {
                    // Exceptions from setting the priority or from the task are caught here and do
                    // not leave `run`. The priority is then restored below.
                    Process.setThreadPriority(this.c);
                    ((fz) this.d).run();
                } catch (Throwable error) {
                    try {
                        error.getMessage();
                        int flag = e_2.a;
                    } catch (Throwable inner) {
                        try {
                            Process.setThreadPriority(threadPriority);
                        } catch (Throwable ignored) {
                        }
                        throw inner;
                    }
                }
                // Restore the priority the thread had before running the task.
                try {
                    Process.setThreadPriority(threadPriority);
                } catch (Throwable ignored) {
                }
                return;
            case (byte) 10:
                ((p_2) ((h5) this.d).d).a(this.c);
                return;
            case (byte) 11:
                // Kind 11 sends the same state to both media views, and each is skipped when it is
                // null.
                int mediaState = this.c;
                LegacyBaseMBMediaView legacyBaseMBMediaView = ((d_2) this.d).k;
                if (legacyBaseMBMediaView != null) {
                    legacyBaseMBMediaView.f(mediaState);
                }
                MediaViewPlayerView mediaViewPlayerView = ((d_2) this.d).l;
                if (mediaViewPlayerView != null) {
                    mediaViewPlayerView.f(mediaState);
                    return;
                }
                return;
            default:
                MBridgeH5EndCardView endCardView = (MBridgeH5EndCardView) this.d;
                int timeoutSeconds = this.c;
                g_2 campaign = endCardView.c_3;
                if (campaign != null) {
                    try {
                        // The `z` flag makes the report happen at most once per view. Later
                        // timeouts return right after the check.
                        if (endCardView.z) {
                            int flag = e_2.a;
                            return;
                        }
                        endCardView.z = true;
                        // Resource type is "1" when the campaign's `i0` passes `k_2.p` and
                        // contains ".zip", and "2" otherwise.
                        String resourceType = "2";
                        if (io.ktor.util.pipeline.k_2.p(campaign.i0) && endCardView.c_3.i0.contains(".zip")) {
                            resourceType = "1";
                        }
                        String reason = "ready timeout";
                        // The duration field is the timeout in milliseconds as a string, so 5
                        // seconds becomes "5000".
                        i_2 report = new i_2("m_download_end", "" + (timeoutSeconds * 1000), (int) 12, endCardView.c_3.i0, endCardView.c_3.j, endCardView.n, reason, resourceType);
                        try {
                            int typeCode = endCardView.c_3.C;
                            // Type codes 287, 94 and 42 map to "3", "1" and "2". Any other code
                            // leaves `b` as the constructor set it.
                            if (typeCode == 287) {
                                report.b = "3";
                            } else if (typeCode == 94) {
                                report.b = "1";
                            } else if (typeCode == 42) {
                                report.b = "2";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        report.u = endCardView.c_3.getRequestId();
                        endCardView.c_3.getCurrentLocalRid();
                        report.v = endCardView.c_3.getRequestIdNotice();
                        report.c = endCardView.c_3.B;
                        com.mbridge.msdk.internal.c4.d_2.d(report, endCardView.n);
                        return;
                    } catch (Throwable error) {
                        error.getMessage();
                        int flag = e_2.a;
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
