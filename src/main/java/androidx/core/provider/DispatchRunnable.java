/*
 * Packs many unrelated deferred actions into one Runnable. The kind byte fixed at construction
 * picks one branch of run, and the three Object slots carry that branch's inputs, cast back to the
 * expected types when it runs. The branches cover analytics service calls and upload-queue
 * bookkeeping, asset-pack work, remote session calls, crash-report retry waits, consent action
 * dispatch, toolbar and app-bar layout, identifier settings sync and download retry. Most branches
 * run once and return, but the app-bar branch reposts itself each frame until its scroller stops.
 * The slot order a caller uses must match what the chosen branch casts, or run throws
 * ClassCastException.
 */
package androidx.core.provider;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toolbar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.z0;

import com.jaldatia.bazaar.billing.o_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.gi;
import com.google.android.gms.internal.consent_sdk.h0;
import com.google.android.gms.internal.consent_sdk.k7;
import com.google.android.gms.internal.measurement.d7;
import com.google.android.gms.internal.measurement.h6;
import com.google.android.gms.internal.measurement.n6;
import com.google.android.gms.internal.measurement.o6;
import com.google.android.gms.internal.measurement.x6;
import com.google.android.gms.internal.measurement.z7;
import com.google.android.gms.internal.play_billing.e1;
import com.google.android.gms.measurement.internal.c2;
import com.google.android.gms.measurement.internal.g0;
import com.google.android.gms.measurement.internal.i2;
import com.google.android.gms.measurement.internal.j2;
import com.google.android.gms.measurement.internal.l2;
import com.google.android.gms.measurement.internal.m0;
import com.google.android.gms.measurement.internal.m2;
import com.google.android.gms.measurement.internal.n1;
import com.google.android.gms.measurement.internal.p0;
import com.google.android.gms.measurement.internal.p2;
import com.google.android.gms.measurement.internal.r0;
import com.google.android.gms.measurement.internal.u;
import com.google.android.gms.measurement.internal.v;
import com.google.android.gms.measurement.internal.v0;
import com.google.android.gms.measurement.internal.z1;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzay;
import com.google.android.gms.measurement.internal.zzba;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzt;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.b1;
import com.google.android.play.core.assetpacks.bs;
import com.google.android.play.core.assetpacks.t;
import com.google.android.play.core.assetpacks.v1;
import com.google.android.play.core.assetpacks.w1;
import com.google.android.play.core.assetpacks.y0;
import com.google.android.play.core.hsdp.protocol.PrewarmRequest;
import com.google.android.play.core.hsdp.service.q_2;
import com.google.android.play.core.hsdp.service.r_2;
import com.google.android.ump.ConsentInformation;
import com.google.common.util.concurrent.y;
import com.huawei.openalliance.ad.ppskit.beans.client.ApiStatisticsReq;
import com.huawei.openalliance.ad.ppskit.ny;
import com.huawei.openalliance.ad.ppskit.utils.er;
import com.huawei.opendevice.open.BaseSettingActivity;
import com.huawei.opendevice.open.BaseWebActivity;
import com.huawei.opendevice.open.OAIDSettingActivity;
import com.huawei.opendevice.open.s;
import com.tappx.ads.h5;
import com.tappx.ads.i8;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable whose action is selected by {@code kind}; the three slots hold that action's arguments.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch of run. Values 0 through 28 have their own case, and any other value
     * falls to the default branch. Because it is final, an instance always performs the same
     * action.
     */
    public final byte kind;
    /**
     * The slots are public and mutable. Each branch reads them by position, so the constructor
     * used must put every argument in the slot that branch casts.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Sets kind 9. That branch reads the binder from first, the app id from second and the
     * callback from third, so the callback goes to third and the id to second rather than in
     * argument order.
     */
    public DispatchRunnable(v0 binder, v callback, String appId) {
        this.kind = (byte) 9;
        this.first = binder;
        this.third = callback;
        this.second = appId;
    }

    /**
     * Generic form whose argument order is third, first, second, then kind. This differs from the
     * five-argument constructor, and swapping the two puts objects in slots the branch will cast
     * wrongly.
     */
    public DispatchRunnable(Object third, Object first, Object second, byte kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets kind 12. The reference in first is the object that branch locks and notifies, so a
     * caller waiting for the result must wait on this same instance. A null serviceBridge fails
     * here rather than later on the thread that runs this.
     */
    public DispatchRunnable(z1 serviceBridge, AtomicReference reference, zzt appInfo) {
        this.kind = (byte) 12;
        this.first = reference;
        this.second = appInfo;
        Objects.requireNonNull(serviceBridge);
        this.third = serviceBridge;
    }

    /**
     * Runs for kind 13. It reads the app instance id through the service held by the bridge and
     * always hands the outcome to resultReceiver from the finally block. The receiver therefore
     * gets null when consent is denied, when no service is bound or when the remote call throws.
     */
    private final void fetchAppInstanceId() {
        x6 resultReceiver = (x6) this.second;
        z1 serviceBridge = (z1) this.third;
        r0 runtime = (r0) serviceBridge.b;
        // Starts as null so that the finally block reports null on every path that never reaches
        // the remote call.
        String appInstanceId = null;
        try {
            m0 storage = runtime.f;
            g0 logger = runtime.g;
            r0.f(storage);
            // Without analytics storage consent, the id is cleared both in the identity holder and
            // in storage, so a previously cached id is not handed out later.
            if (!storage.M2().i(z7.ANALYTICS_STORAGE)) {
                r0.h(logger);
                logger.l.a("Analytics storage consent denied; will not get app instance id");
                n1 identity = runtime.n;
                r0.g(identity);
                identity.h.set(null);
                r0.f(storage);
                storage.h.u(null);
            } else {
                u service = serviceBridge.e;
                // When no service is bound, an error is logged and null is delivered to the
                // receiver.
                if (service == null) {
                    r0.h(logger);
                    logger.g.a("Failed to get app instance id");
                } else {
                    zzt appInfo = (zzt) this.first;
                    Preconditions.checkNotNull(appInfo);
                    appInstanceId = service.l0(appInfo);
                    // A null reply leaves the cached id untouched. Only a non-null id overwrites
                    // both the in-memory copy and the stored copy.
                    if (appInstanceId != null) {
                        n1 identity = runtime.n;
                        r0.g(identity);
                        identity.h.set(appInstanceId);
                        r0.f(storage);
                        storage.h.u(appInstanceId);
                    }
                    // Q2 runs after any remote call that returned, whether or not the id was null.
                    serviceBridge.Q2();
                }
            }
        } catch (RemoteException e) {
            g0 logger = runtime.g;
            r0.h(logger);
            logger.g.b(e, "Failed to get app instance id");
        } finally {
            p2 serviceProxy = runtime.j;
            r0.f(serviceProxy);
            serviceProxy.v3(appInstanceId, resultReceiver);
        }
    }

    /**
     * Runs for kind 19. The bundle is first checked through the task runner. Only when that check
     * returns true are listeners updated with packState and f called on the w1 provider, so a
     * false result leaves both untouched.
     */
    private final void requestPackDownload() {
        com.google.android.play.core.assetpacks.m0 packManager = (com.google.android.play.core.assetpacks.m0) this.first;
        Bundle bundle = (Bundle) this.second;
        bs packState = (bs) this.third;
        y0 taskRunner = packManager.a;
        // The Boolean returned by taskRunner.b for an i8 built from the bundle gates the rest of
        // the method. Because the result is unboxed, a null return would throw
        // NullPointerException.
        if ((Boolean) taskRunner.b(new i8(taskRunner, bundle, (byte) 12))) {
            t listenerRegistry = packManager.e;
            // The listener update is posted rather than run inline, so it happens later on the
            // handler's thread while f below runs now.
            listenerRegistry.b.post(new y(listenerRegistry, packState, (byte) 25));
            ((w1) packManager.g.a_9()).f();
        }
    }

    /**
     * Runs for kind 20 in two passes over the pack names. The first pass builds a state per pack
     * and a running byte total, and the second records three k calls per pack under a fresh
     * session id. Any a_2 failure completes the task with that exception and stops, so a result is
     * set only when both passes finish. An empty list yields a total of 0 and an empty map.
     */
    private final void collectPackSizes() {
        b1 packStore = (b1) this.first;
        ArrayList packNames = (ArrayList) this.second;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
        HashMap packStates = new HashMap();
        Iterator iterator = packNames.iterator();
        // Sums packState.e across packs rather than packBytes directly, so the total follows
        // whatever each state stores.
        long totalBytes = 0;
        while (iterator.hasNext()) {
            String packName = (String) iterator.next();
            try {
                long packBytes = 0;
                // A pack's size is the sum of the lengths of the files that l returns for it.
                // File.length reports 0 for a file that does not exist.
                for (File file : packStore.l(packName)) {
                    packBytes += file.length();
                }
                // Apart from the name and the summed size, the arguments come from packStore.c,
                // packStore.d and packStore.e.
                bs packState = bs.a(packName, 1, 0, 0L, packBytes, packStore.c.a(packName), 1, String.valueOf(packStore.d.a()), packStore.e.a(packName));
                totalBytes += packState.e;
                packStates.put(packName, packState);
            } catch (com.google.android.play.core.common.a_2 e) {
                taskCompletionSource.setException(e);
                return;
            }
        }
        // The second pass starts only after every size was read, so a failure in the first pass
        // records no sessions at all.
        Iterator nameIterator = packNames.iterator();
        while (nameIterator.hasNext()) {
            String packName = (String) nameIterator.next();
            try {
                // b1.i is a static counter shared by every store, so each pack gets a distinct id
                // even across separate calls. Ids grow by one per pack.
                int sessionId = b1.i.getAndIncrement();
                // The same session id is passed with 1, 2 and 3 in that order. A failure after the
                // first call leaves the earlier calls already made.
                packStore.k(sessionId, 1, packName);
                packStore.k(sessionId, 2, packName);
                packStore.k(sessionId, 3, packName);
            } catch (com.google.android.play.core.common.a_2 e) {
                taskCompletionSource.setException(e);
                return;
            }
        }
        taskCompletionSource.setResult(new com.google.android.play.core.assetpacks.y(totalBytes, packStates));
    }

    /**
     * Runs for kind 21. The task succeeds with null when the pack path is already absent or u.h on
     * it returns true, and only then is j called for the pack. Otherwise the task fails with an
     * IOException naming the pack.
     */
    private final void removePack() {
        v1 packService = (v1) this.first;
        String packName = (String) this.second;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
        com.google.android.play.core.assetpacks.u packStorage = packService.a;
        // The short-circuit means h is not called when the path does not exist; c(packName) is
        // evaluated again for h.
        if (!packStorage.c(packName).exists() || com.google.android.play.core.assetpacks.u.h(packStorage.c(packName))) {
            // The task completes before j runs, so listeners on the task may see success before j
            // has been called.
            taskCompletionSource.setResult(null);
            ((w1) packService.k.a_9()).j(packName);
            return;
        }
        taskCompletionSource.setException(new IOException(androidx.privacysandbox.ads.adservices.java.internal.a_2.p("Failed to remove pack ", packName, ".")));
    }

    /**
     * Runs for kind 22 and sends the bundle and the callback binder to the remote service as
     * transaction 1. A null connection raises NullPointerException, which escapes the
     * RemoteException handler. A null service just returns without sending anything.
     */
    private final void startHsdpSession() {
        Bundle bundle = (Bundle) this.second;
        com.google.android.play.core.hsdp.service.v client = (com.google.android.play.core.hsdp.service.v) this.first;
        com.google.android.play.core.hsdp.service.u sessionCallback = (com.google.android.play.core.hsdp.service.u) this.third;
        try {
            q_2 connection = client.a;
            if (connection == null) {
                throw null;
            }
            com.google.android.play.core.hsdp.protocol.c service = (com.google.android.play.core.hsdp.protocol.c) connection.k;
            if (service == null) {
                return;
            }
            h6 proxy = (com.google.android.play.core.hsdp.protocol.a_2) service;
            Parcel data = proxy.p();
            int ignored = com.google.android.gms.internal.playcore_hsdp.b_2.a;
            // Writing 1 before the bundle is the usual parcel layout for a present Parcelable
            // argument. The reader expects this marker, then the bundle, then the binder, in
            // exactly this order.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            data.writeStrongBinder(sessionCallback);
            // q sends the parcel under code 1. A RemoteException from it is logged and swallowed,
            // so the callback may never hear back.
            proxy.q(1, data);
        } catch (RemoteException e) {
            Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e);
        }
    }

    /**
     * Runs for kind 23. Each r_2 request becomes a PrewarmRequest carrying its binder, its package
     * and a URI built from that package and the request's b and c. The caller's package name, the
     * list and a d_2 wrapper are then sent in one call. When the service is not connected nothing
     * is sent and callback is never used.
     */
    private final void prewarmRequests() {
        com.google.android.play.core.hsdp.service.e_2 client = (com.google.android.play.core.hsdp.service.e_2) this.first;
        ArrayList requests = (ArrayList) this.second;
        com.google.android.play.core.hsdp.service.b_2 callback = (com.google.android.play.core.hsdp.service.b_2) this.third;
        try {
            com.google.android.play.core.hsdp.protocol.f hsdpService = (com.google.android.play.core.hsdp.protocol.f) client.b.k;
            if (hsdpService != null) {
                String packageName = client.a.getPackageName();
                ArrayList prewarmList = new ArrayList();
                Iterator iterator = requests.iterator();
                while (iterator.hasNext()) {
                    r_2 request = (r_2) iterator.next();
                    String targetPackage = request.a;
                    String uri = com.facebook.appevents.cloudbridge.b_2.C(targetPackage, request.b, request.c).toString();
                    IBinder binder = request.d;
                    prewarmList.add(new PrewarmRequest(binder, targetPackage, uri));
                }
                // The parcel order is package name, typed request list, then callback binder, and
                // the receiving side reads them in that order.
                com.google.android.play.core.hsdp.service.d_2 resultCallback = new com.google.android.play.core.hsdp.service.d_2(client, callback);
                h6 proxy = (com.google.android.play.core.hsdp.protocol.d_2) hsdpService;
                Parcel data = proxy.p();
                data.writeString(packageName);
                data.writeTypedList(prewarmList);
                int ignored = com.google.android.gms.internal.playcore_hsdp.b_2.a;
                data.writeStrongBinder(resultCallback);
                proxy.q(1, data);
            }
        } catch (DeadObjectException e) {
            Log.e("HsdpClientImpl", "hsdpService is dead", e);
        } catch (RemoteException e) {
            Log.e("HsdpClientImpl", "Failed to call hsdpService.prewarm", e);
        }
    }

    /**
     * Runs for kind 24. It hands the report and task to reportQueue.b, resets the counter at
     * reportQueue.i.d to 0, then blocks the running thread for an exponentially growing delay of
     * at most one hour.
     */
    private final void waitBeforeCrashReportRetry() {
        com.google.firebase.crashlytics.internal.send.b_2 reportQueue = (com.google.firebase.crashlytics.internal.send.b_2) this.third;
        com.google.firebase.crashlytics.internal.common.a_2 report = (com.google.firebase.crashlytics.internal.common.a_2) this.first;
        reportQueue.b(report, (TaskCompletionSource) this.second);
        ((AtomicInteger) reportQueue.i.d).set(0);
        // The base delay is one minute divided by reportQueue.a, and the pow term grows with
        // reportQueue.a(). For example, with a equal to 2, b equal to 2 and a() returning 3, the
        // base is 30000 ms and the delay is 8 times that, 240000 ms, logged as 240.00 s. Any
        // result above 3600000 ms is clamped to one hour.
        double baseDelay = 60000.0d / reportQueue.a;
        double delay = Math.min(3600000.0d, Math.pow(reportQueue.b, reportQueue.a()) * baseDelay);
        StringBuilder sb = new StringBuilder("Delay for: ");
        // Locale.US keeps the decimal separator a period in the log whatever the device locale.
        String format = String.format(Locale.US, "%.2f", delay / 1000.0d);
        sb.append(format);
        sb.append(" s for report: ");
        sb.append(report.b);
        // Level 3 is Log.DEBUG. The message is always built but only printed when debug logging is
        // enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", sb.toString(), (Throwable) null);
        }
        try {
            // The cast drops fractional milliseconds. An interrupt ends the sleep early and is
            // ignored, and the method then simply returns.
            Thread.sleep((long) delay);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Runs for kind 25. It sets the toolbar's minimum height to the larger of the view's current
     * height and the theme's actionBarSize in pixels. For example, a view of 0 px and an attribute
     * resolving to 168 px give 168. When both are 0 nothing changes, and any Throwable is logged
     * and dropped.
     */
    private final void adjustBaseSettingToolbarHeight() {
        BaseSettingActivity activity = (BaseSettingActivity) this.third;
        try {
            TypedValue typedValue = new TypedValue();
            // When the attribute does not resolve, the theme's contribution is 0, leaving only the
            // view's height.
            int actionBarHeight = activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
                    ? TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics()) : 0;
            // getHeight is 0 before the view has been laid out, so before layout the theme size
            // decides the result.
            int max = Math.max(((View) this.first).getHeight(), actionBarHeight);
            if (max > 0) {
                ((Toolbar) this.second).setMinimumHeight(max);
            }
        } catch (Throwable th) {
            ny.c("BaseSettingActivity", "set toolBar min height error.");
        }
    }

    /**
     * Runs for kind 26 with the same computation as the setting-screen variant, differing only in
     * the activity type and log tag. A change to one usually belongs in both.
     */
    private final void adjustBaseWebToolbarHeight() {
        BaseWebActivity activity = (BaseWebActivity) this.third;
        try {
            TypedValue typedValue = new TypedValue();
            int actionBarHeight = activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
                    ? TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics()) : 0;
            int max = Math.max(((View) this.first).getHeight(), actionBarHeight);
            // Only a positive maximum is applied, so this code never sets the minimum height to 0.
            if (max > 0) {
                ((Toolbar) this.second).setMinimumHeight(max);
            }
        } catch (Throwable th) {
            ny.c("BaseWebActivity", "set toolBar min height error.");
        }
    }

    /**
     * Runs for kind 28. It copies the identifier and tracking-limit values from deviceInfo into
     * the global settings pps_oaid and pps_track_limit, writing only when either differs from the
     * stored value. Afterwards it calls s.o when third is Boolean.TRUE. A null context or resolver
     * does nothing, and every Throwable is caught and logged.
     */
    private final void syncOaidSettings() {
        h5 deviceInfo = (h5) this.second;
        Context context = (Context) this.first;
        try {
            if (context != null) {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    String oaid = deviceInfo.E();
                    // The limit value is rendered with String.valueOf, and the later comparison is
                    // on strings, so the stored form must match this rendering to count as equal.
                    String limitTracking = String.valueOf(deviceInfo.C());
                    // Both values must be non-empty. Otherwise nothing is read, written or
                    // notified.
                    if (TextUtils.isEmpty(oaid) || TextUtils.isEmpty(limitTracking)) {
                        ny.b("OaidSettingsUtil", "oaid or limitTracking is empty");
                        return;
                    }
                    String storedOaid = Settings.Global.getString(contentResolver, "pps_oaid");
                    String storedLimit = Settings.Global.getString(contentResolver, "pps_track_limit");
                    // s.g is called for both digest keys on every run with non-empty values,
                    // whether or not the main values change.
                    s.g(contentResolver, "pps_oaid_digest");
                    s.g(contentResolver, "pps_oaid_digest_pss");
                    // Both keys are rewritten together when either differs, so they stay in step.
                    // TextUtils.equals treats two nulls as equal and a null against a value as
                    // different, so an unset stored key always triggers a write.
                    if (!TextUtils.equals(oaid, storedOaid) || !TextUtils.equals(limitTracking, storedLimit)) {
                        if (ny.a()) {
                            // The identifier passes through er.a before logging, and the message
                            // is formatted only when ny.a() is true.
                            ny.a("OaidSettingsUtil", "rewrite oaid: %s limit: %s", er.a(oaid), limitTracking);
                        }
                        Settings.Global.putString(contentResolver, "pps_oaid", oaid);
                        Settings.Global.putString(contentResolver, "pps_track_limit", limitTracking);
                    }
                    Boolean notifyChange = (Boolean) this.third;
                    // A null or false third skips s.o, even when the values were just rewritten.
                    if (notifyChange != null && notifyChange.booleanValue()) {
                        s.o(context);
                    }
                }
            }
        } catch (Throwable th) {
            gi.n("exception happen ", "OaidSettingsUtil", th);
        }
    }

    @Override
    public final void run() {
        // Every case returns. The default branch handles any kind not listed, including values
        // above 28.
        switch (this.kind) {
            // Calls the f in first, then posts an e1 carrying the g_2 from second and the result
            // to the Handler in third. A thrown Exception is swallowed and null is posted, so the
            // receiver cannot tell a failure from a null result.
            case 0: {
                Object result = null;
                try {
                    result = ((f) this.first).call();
                } catch (Exception ignored) {
                }
                ((Handler) this.third).post(new e1((g_2) this.second, result, (byte) 2));
                return;
            }
            case 1:
                ((com.digitalturbine.ignite.authenticator.decorator.b_2) this.third).r((ComponentName) this.first, (IBinder) this.second);
                return;
            case 2:
                ((o_2) ((com.jaldatia.bazaar.billing.m_2) this.third).f).e((com.jaldatia.bazaar.billing.q_2) this.first, (com.mbridge.msdk.internal.n0.b_2) this.second);
                return;
            // Forwards a named action with JSON arguments to the handler array in third, trying
            // one handler at a time until one returns true.
            case 3: {
                String actionName = (String) this.first;
                // Null or empty names are logged and dropped before any parsing.
                if (TextUtils.isEmpty(actionName)) {
                    Log.d("UserMessagingPlatform", "Error on action: empty action name");
                    return;
                }
                String argsJson = (String) this.second;
                // Lowercasing uses the device's default locale.
                String action = actionName.toLowerCase();
                JSONObject args;
                // Missing arguments become an empty JSONObject. Malformed arguments are logged and
                // end dispatch, so no handler sees a partial object.
                if (TextUtils.isEmpty(argsJson)) {
                    args = new JSONObject();
                } else {
                    try {
                        args = new JSONObject(argsJson);
                    } catch (JSONException e) {
                        Log.d("UserMessagingPlatform", "Action[" + action + "]: failed to parse args: " + argsJson);
                        return;
                    }
                }
                h0[] handlers = (h0[]) this.third;
                Log.d("UserMessagingPlatform", "Action[" + action + "]: " + args.toString());
                for (h0 handler : handlers) {
                    // Each handler's work runs on that handler's own executor, but get blocks this
                    // thread until it completes, so handlers run strictly in array order.
                    FutureTask futureTask = new FutureTask(new com.lanrania.sdk.iap.g_2(handler, action, args));
                    handler.zza().execute(futureTask);
                    try {
                        // A true result ends dispatch. A false result, an execution failure or an
                        // interrupt moves on to the next handler, and a null result would throw on
                        // unboxing.
                        if (((Boolean) futureTask.get()).booleanValue()) {
                            return;
                        }
                    } catch (ExecutionException e) {
                        Log.d("UserMessagingPlatform", androidx.privacysandbox.ads.adservices.java.internal.a_2.p("Failed to run Action[", action, "]: "), e.getCause());
                    } catch (InterruptedException e) {
                        Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + action + "]: ", e);
                    }
                }
                // Reaching this point means no handler accepted the action, and nothing is
                // reported back to the caller.
                return;
            }
            // Posts success to the listener on consentManager.b, then calls consentManager.e.b()
            // unless the result's privacy-options status is NOT_REQUIRED.
            case 4: {
                k7 consentManager = (k7) this.first;
                ConsentInformation.OnConsentInfoUpdateSuccessListener listener = (ConsentInformation.OnConsentInfoUpdateSuccessListener) this.second;
                com.google.android.gms.internal.consent_sdk.a_2 consentResult = (com.google.android.gms.internal.consent_sdk.a_2) this.third;
                // Checking here makes a null listener fail on this thread instead of inside the
                // posted task.
                Objects.requireNonNull(listener);
                // The listener call is deferred to that handler, while the e.b() call below runs
                // immediately.
                consentManager.b.post(new com.google.android.gms.internal.consent_sdk.i_2(listener, (byte) 3));
                if (consentResult.b != ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
                    consentManager.e.b();
                }
                return;
            }
            // Branches on whether the property's d yields a value. A null value goes to W and
            // anything else to V, both with the app info from second.
            case 5: {
                j2 tracker = ((v0) this.third).b;
                // R is called on the tracker before it is used in each of these tracker branches.
                tracker.R();
                zzah property = (zzah) this.first;
                Object value = property.d.zza();
                zzt appInfo = (zzt) this.second;
                if (value == null) {
                    tracker.W(property, appInfo);
                } else {
                    tracker.V(property, appInfo);
                }
                return;
            }
            // Sends an event through the per-app evaluator when one is loaded, and sends the
            // unchanged event when none exists or the evaluation does not apply. After an applied
            // evaluation, the edited event is sent if it differs from the original and the
            // original otherwise, followed by each event the evaluation created. All sending goes
            // through tracker.e.
            case 6: {
                zzba event = (zzba) this.first;
                zzt appInfo = (zzt) this.second;
                j2 tracker = ((v0) this.third).b;
                // A _cmp event whose _cis parameter is referrer broadcast or referrer API is
                // logged as filtered and replaced by a _cmpx event with the same parameters and
                // other fields. This happens before the evaluator lookup, so the evaluator sees
                // _cmpx.
                if ("_cmp".equals(event.b)) {
                    zzay params = event.c;
                    // Missing or empty parameters skip the referrer check.
                    if (params != null && params.b.size() != 0) {
                        String source = params.b.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            tracker.s0().m.b(event.toString(), "Event has been filtered ");
                            event = new zzba("_cmpx", params, event.d, event.e, event.f);
                        }
                    }
                }
                String eventName = event.b;
                p0 configStore = tracker.b;
                m2 utils = tracker.h;
                j2.Q(configStore);
                String appId = appInfo.b;
                // An empty app id skips the lookup and is handled the same as a missing evaluator.
                o6 evaluator = TextUtils.isEmpty(appId) ? null : (o6) configStore.l.i(appId);
                if (evaluator == null) {
                    tracker.s0().o.b(appInfo.b, "EES not loaded for");
                    tracker.R();
                    tracker.e(event, appInfo);
                    return;
                }
                // applied stays false when a() throws d7, so a failed evaluation falls back to
                // sending the unchanged event.
                com.google.android.gms.internal.measurement.s evaluation = null;
                boolean applied = false;
                try {
                    evaluation = evaluator.c;
                    j2.Q(utils);
                    // The parameters are converted with K2, passing true, before evaluation.
                    HashMap eventParams = m2.K2(true, event.c.f());
                    // y0.d maps the event name through two tables, and a null mapping keeps the
                    // original name.
                    String mappedName = com.google.android.gms.measurement.internal.y0.d(eventName,
                            com.google.android.gms.measurement.internal.y0.d,
                            com.google.android.gms.measurement.internal.y0.a);
                    if (mappedName == null) {
                        mappedName = eventName;
                    }
                    // The b_2 holds the event's e field, the mapped name and the converted
                    // parameters, and a() reports whether the evaluation applied.
                    applied = evaluator.a(new com.google.android.gms.internal.measurement.b_2(event.e, mappedName, eventParams));
                } catch (d7 e) {
                    tracker.s0().g.c(appInfo.c, eventName, "EES error. appId, eventName");
                }
                if (!applied) {
                    tracker.s0().o.b(eventName, "EES was not applied to event");
                    tracker.R();
                    tracker.e(event, appInfo);
                    return;
                }
                // An edit is detected by comparing evaluation.d with evaluation.c. Only when they
                // differ is d converted back into an event with L2.
                if (!((com.google.android.gms.internal.measurement.b_2) evaluation.d).equals((com.google.android.gms.internal.measurement.b_2) evaluation.c)) {
                    tracker.s0().o.b(eventName, "EES edited event");
                    j2.Q(utils);
                    zzba editedEvent = m2.L2((com.google.android.gms.internal.measurement.b_2) evaluation.d);
                    tracker.R();
                    tracker.e(editedEvent, appInfo);
                } else {
                    tracker.R();
                    tracker.e(event, appInfo);
                }
                // Events created during evaluation are sent after the main event, each converted
                // with L2 and logged by name.
                if (!((ArrayList) evaluation.e).isEmpty()) {
                    Iterator iterator = ((ArrayList) evaluation.e).iterator();
                    while (iterator.hasNext()) {
                        com.google.android.gms.internal.measurement.b_2 createdEvent = (com.google.android.gms.internal.measurement.b_2) iterator.next();
                        tracker.s0().o.b(createdEvent.a, "EES logging created event");
                        j2.Q(utils);
                        zzba created = m2.L2(createdEvent);
                        tracker.R();
                        tracker.e(created, appInfo);
                    }
                }
                return;
            }
            // Calls R, then passes the event in first and the string in second to tracker.c.
            case 7: {
                j2 tracker = ((v0) this.third).b;
                tracker.R();
                tracker.c((zzba) this.first, (String) this.second);
                return;
            }
            // Follows the same pattern as the property branch: an attribute whose zza() is null
            // goes to T with its c, and otherwise S receives the whole attribute.
            case 8: {
                j2 tracker = ((v0) this.third).b;
                tracker.R();
                zzok attribute = (zzok) this.first;
                Object value = attribute.zza();
                zzt appInfo = (zzt) this.second;
                if (value == null) {
                    tracker.T(attribute.c, appInfo);
                } else {
                    tracker.S(attribute, appInfo);
                }
                return;
            }
            // Always replies with an empty list through the callback. The app id is used only in
            // the failure log.
            case 9: {
                v0 binder = (v0) this.first;
                v callback = (v) this.third;
                String appId = (String) this.second;
                j2 tracker = binder.b;
                tracker.R();
                try {
                    Parcel data = callback.p();
                    data.writeTypedList(Collections.EMPTY_LIST);
                    // s sends the prepared parcel. A RemoteException means the reply was not
                    // delivered, and it is only logged.
                    callback.s(data);
                } catch (RemoteException e) {
                    tracker.s0().g.c(appId, e, "Failed to return trigger URIs for app");
                }
                return;
            }
            // Applies a client-reported upload outcome to the queued batch identified by
            // uploadStatus.b. Status 1 deletes the batch and may promote a linked signal batch.
            // Status 3 puts the batch's destination into backoff, and every status other than 1
            // then increments the batch's retry count.
            case 10: {
                v0 binder = (v0) this.first;
                zzt appInfo = (zzt) this.second;
                zzaf uploadStatus = (zzaf) this.third;
                j2 tracker = binder.b;
                tracker.R();
                String appId = (String) Preconditions.checkNotNull(appInfo.b);
                // Backoff state is kept per destination string in the tracker's map, so all
                // batches sent to the same destination share one entry.
                HashMap backoffs = tracker.H;
                tracker.I0().t2();
                tracker.h0();
                com.google.android.gms.internal.measurement.i8 database = tracker.d;
                j2.Q(database);
                long rowId = uploadStatus.b;
                long signalRowId = uploadStatus.d;
                database.t2();
                database.H2();
                l2 batch = null;
                Cursor cursor = null;
                try {
                    // Selects at most one row by rowid. A missing row or a SQLiteException leaves
                    // batch null, and the cursor is closed in finally on every path.
                    cursor = database.v3().query("upload_queue", new String[]{"rowid", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowid=?", new String[]{String.valueOf(rowId)}, (String) null, (String) null, (String) null, "1");
                    if (cursor.moveToFirst()) {
                        // Columns are read by index in the order of the projection above, so
                        // changing that array requires changing these indices.
                        batch = database.g3(rowId, (String) Preconditions.checkNotNull(cursor.getString(1)), cursor.getBlob(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9));
                    }
                } catch (SQLiteException e) {
                    g0 logger = ((r0) database.b).g;
                    r0.h(logger);
                    logger.g.c(rowId, e, "Error when querying MeasurementBatch from upload_queue. rowId");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // A batch that no longer exists ends the branch after logging, with no backoff or
                // retry change.
                if (batch == null) {
                    tracker.s0().j.c(appId, rowId, "[sgtm] Queued batch doesn't exist. appId, rowId");
                    return;
                }
                String destination = batch.d;
                int status = uploadStatus.c;
                if (status == 1) {
                    // Success clears any backoff for that destination, so later uploads to it are
                    // not delayed.
                    if (backoffs.containsKey(destination)) {
                        backoffs.remove(destination);
                    }
                    com.google.android.gms.internal.measurement.i8 queueStore = tracker.d;
                    j2.Q(queueStore);
                    queueStore.Q2(Long.valueOf(rowId));
                    tracker.s0().o.c(appId, Long.valueOf(rowId), "[sgtm] queued batch deleted after successful client upload. appId, rowId");
                    // A signal row id of 0 or less means there is no linked batch.
                    if (signalRowId > 0) {
                        com.google.android.gms.internal.measurement.i8 signalStore = tracker.d;
                        j2.Q(signalStore);
                        Long signalRow = Long.valueOf(signalRowId);
                        signalStore.t2();
                        signalStore.H2();
                        Preconditions.checkNotNull(signalRow);
                        ContentValues contentValues = new ContentValues();
                        // Moves the linked row from upload_type 4 to 1 and resets its creation
                        // time to now. The where clause matches only a row with that id, that app
                        // id and type 4.
                        contentValues.put("upload_type", 1);
                        contentValues.put("creation_timestamp", Long.valueOf(((r0) signalStore.b).l.currentTimeMillis()));
                        try {
                            // Anything other than exactly one updated row is logged as a warning
                            // and processing continues. A SQLiteException is logged and rethrown,
                            // ending run before tracker.p is called.
                            if (signalStore.v3().update("upload_queue", contentValues, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(signalRowId), appId, String.valueOf(4)}) != 1) {
                                g0 logger = ((r0) signalStore.b).g;
                                r0.h(logger);
                                logger.j.c(appId, signalRow, "Google Signal pending batch not updated. appId, rowId");
                            }
                        } catch (SQLiteException e) {
                            g0 logger = ((r0) signalStore.b).g;
                            r0.h(logger);
                            logger.g.d("Failed to update google Signal pending batch. appid, rowId", appId, Long.valueOf(signalRowId), e);
                            throw e;
                        }
                        tracker.s0().o.c(appId, Long.valueOf(signalRowId), "[sgtm] queued Google Signal batch updated. appId, signalRowId");
                        // p is called only after the linked row has been handled.
                        tracker.p(appId);
                    }
                    return;
                }
                // Status 3 creates a new backoff for an unseen destination. For a known
                // destination it increments b and recomputes c through a().
                if (status == 3) {
                    i2 backoff = (i2) backoffs.get(destination);
                    if (backoff == null) {
                        i2 newBackoff = new i2(tracker);
                        backoffs.put(destination, newBackoff);
                        backoff = newBackoff;
                    } else {
                        backoff.b++;
                        backoff.c = backoff.a();
                    }
                    long currentTimeMillis = tracker.C0().currentTimeMillis();
                    long nextRetryAt = backoff.c;
                    // The seconds until retry use integer division, so for example a c that is
                    // 90500 ms after now logs 90.
                    tracker.s0().o.d("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds", appId, destination, (nextRetryAt - currentTimeMillis) / 1000);
                }
                // Reached for status 3 and for any other status except 1, so a failure without
                // backoff still raises the retry count through U2.
                com.google.android.gms.internal.measurement.i8 retryStore = tracker.d;
                j2.Q(retryStore);
                retryStore.U2(Long.valueOf(uploadStatus.b));
                tracker.s0().o.c(appId, Long.valueOf(uploadStatus.b), "[sgtm] increased batch retry count after failed client upload. appId, rowId");
                return;
            }
            // Stores diagnostic signals for an app once P accepts its app info. When appInfo.i is
            // false the signals are ignored and Y is called instead, and an empty list does
            // nothing.
            case 11: {
                v0 binder = (v0) this.first;
                zzt appInfo = (zzt) this.second;
                List signals = (List) this.third;
                j2 tracker = binder.b;
                tracker.R();
                tracker.I0().t2();
                tracker.h0();
                Preconditions.checkNotNull(appInfo);
                Preconditions.checkNotNull(signals);
                String appId = appInfo.b;
                // A null or empty app id throws here, before anything is stored.
                Preconditions.checkNotEmpty(appId);
                if (j2.P(appInfo)) {
                    if (!appInfo.i) {
                        tracker.Y(appInfo);
                    } else if (!signals.isEmpty()) {
                        com.google.android.gms.internal.measurement.i8 database = tracker.d;
                        j2.Q(database);
                        database.zzc();
                        // O2 with s.S0 decides whether the signals go to tracker.l or to the
                        // database table, and that choice applies to the whole batch.
                        boolean useSignalStore = tracker.a0().O2((String) null, com.google.android.gms.measurement.internal.s.S0);
                        try {
                            Iterator iterator = signals.iterator();
                            while (iterator.hasNext()) {
                                zzas signal = (zzas) iterator.next();
                                if (useSignalStore) {
                                    n6 signalStore = tracker.l;
                                    String name = signal.b;
                                    String value = signal.c;
                                    // The signal-store path passes d, the app id, the name and the
                                    // value, while the table path also passes e.
                                    signalStore.b(signal.d, appId, name, value);
                                } else {
                                    com.google.android.gms.internal.measurement.i8 signalTable = tracker.d;
                                    j2.Q(signalTable);
                                    String name = signal.b;
                                    String value = signal.c;
                                    signalTable.p3(signal.d, appId, name, value, signal.e);
                                }
                            }
                            // u3 runs only when every write succeeded. zzf in finally runs on
                            // every path, so a failing write closes the bracket without u3.
                            com.google.android.gms.internal.measurement.i8 commitStore = tracker.d;
                            j2.Q(commitStore);
                            commitStore.u3();
                        } finally {
                            com.google.android.gms.internal.measurement.i8 endStore = tracker.d;
                            j2.Q(endStore);
                            endStore.zzf();
                        }
                    }
                }
                return;
            }
            // Synchronous variant of fetching the app instance id. The result is placed in the
            // shared reference, and notify wakes one thread waiting on that reference. A waiting
            // thread must wait on this same object, and the notify in finally runs on every path.
            case 12: {
                AtomicReference reference = (AtomicReference) this.first;
                synchronized (reference) {
                    try {
                        z1 serviceBridge = (z1) this.third;
                        r0 runtime = (r0) serviceBridge.b;
                        m0 storage = runtime.f;
                        r0.f(storage);
                        if (!storage.M2().i(z7.ANALYTICS_STORAGE)) {
                            g0 logger = runtime.g;
                            r0.h(logger);
                            logger.l.a("Analytics storage consent denied; will not get app instance id");
                            n1 identity = ((r0) serviceBridge.b).n;
                            r0.g(identity);
                            identity.h.set(null);
                            m0 consentStorage = runtime.f;
                            r0.f(consentStorage);
                            consentStorage.h.u(null);
                            // Consent denial stores null explicitly. A missing service or a
                            // RemoteException leaves whatever the reference held before.
                            reference.set(null);
                        } else {
                            u service = serviceBridge.e;
                            if (service == null) {
                                g0 logger = runtime.g;
                                r0.h(logger);
                                logger.g.a("Failed to get app instance id");
                            } else {
                                zzt appInfo = (zzt) this.second;
                                Preconditions.checkNotNull(appInfo);
                                // The remote result is written to the reference first and then
                                // read back, so the cached copies always match what a waiter will
                                // see.
                                reference.set(service.l0(appInfo));
                                String appInstanceId = (String) reference.get();
                                if (appInstanceId != null) {
                                    n1 identity = ((r0) serviceBridge.b).n;
                                    r0.g(identity);
                                    identity.h.set(appInstanceId);
                                    m0 idStorage = runtime.f;
                                    r0.f(idStorage);
                                    idStorage.h.u(appInstanceId);
                                }
                                serviceBridge.Q2();
                            }
                        }
                    } catch (RemoteException e) {
                        g0 logger = ((r0) ((z1) this.third).b).g;
                        r0.h(logger);
                        logger.g.b(e, "Failed to get app instance id");
                    } finally {
                        // notify wakes only one waiter. Any other thread waiting on the same
                        // reference stays blocked until it is notified again or its wait times
                        // out.
                        reference.notify();
                    }
                }
                return;
            }
            case 13:
                fetchAppInstanceId();
                return;
            // Sends diagnostic signals to the bound service. With no service, or when zzR() is
            // true and t3() is below 261300, the data is discarded with a log instead of calling
            // M0.
            case 14: {
                z1 serviceBridge = (z1) this.first;
                zzt appInfo = (zzt) this.second;
                List signals = (List) this.third;
                r0 runtime = (r0) serviceBridge.b;
                u service = serviceBridge.e;
                if (service == null) {
                    g0 logger = runtime.g;
                    r0.h(logger);
                    logger.g.a("Discarding data. Failed to record diagnostic signal.");
                    return;
                }
                // t2 and G2 run before the zzR check, and only when a service exists.
                serviceBridge.t2();
                serviceBridge.G2();
                if (serviceBridge.zzR()) {
                    p2 serviceProxy = runtime.j;
                    r0.f(serviceProxy);
                    if (serviceProxy.t3() < 261300) {
                        g0 logger = runtime.g;
                        r0.h(logger);
                        logger.j.a("Discarding data. Service does not support recordDiagnosticSignals.");
                        return;
                    }
                }
                try {
                    service.M0(appInfo, signals);
                    // Q2 follows only a remote call that returned without throwing.
                    serviceBridge.Q2();
                } catch (RemoteException e) {
                    g0 logger = runtime.g;
                    r0.h(logger);
                    logger.g.b(e, "Failed to record diagnostic signal, exception");
                }
                return;
            }
            // Forwards the upload status to the bound service with o0. Without a service the
            // update is dropped and logged, and a RemoteException is logged with the batch row id.
            case 15: {
                z1 serviceBridge = (z1) this.first;
                zzt appInfo = (zzt) this.second;
                zzaf uploadStatus = (zzaf) this.third;
                r0 runtime = (r0) serviceBridge.b;
                u service = serviceBridge.e;
                if (service == null) {
                    g0 logger = runtime.g;
                    r0.h(logger);
                    logger.g.a("[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                }
                try {
                    service.o0(appInfo, uploadStatus);
                    serviceBridge.Q2();
                } catch (RemoteException e) {
                    g0 logger = runtime.g;
                    r0.h(logger);
                    logger.g.c(uploadStatus.b, e, "[sgtm] Failed to update batch upload status, rowId, exception");
                }
                return;
            }
            // Logs the completion message through the logger in second, then calls c with the job
            // parameters on the c_3 object of first, cast through Service to c2.
            case 16: {
                androidx.webkit.internal.l_2 jobHost = (androidx.webkit.internal.l_2) this.first;
                g0 logger = (g0) this.second;
                JobParameters jobParameters = (JobParameters) this.third;
                logger.o.a("AppMeasurementJobService processed last upload request.");
                ((c2) ((Service) jobHost.c_3)).c(jobParameters);
                return;
            }
            // Drives a scroll animation. While the scroller in behavior.e still computes an
            // offset, A moves the view to the scroller's current Y and this same runnable is
            // reposted for the next animation frame. Once the scroller finishes, F runs once and,
            // if the layout's k is set, e is called with the result of f.
            case 17: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.first;
                com.google.android.material.appbar.h_2 behavior = (com.google.android.material.appbar.h_2) this.third;
                View view = (View) this.second;
                // A null view or a null scroller ends the branch without the final step.
                if (!(view == null || behavior.e == null)) {
                    if (behavior.e.computeScrollOffset()) {
                        behavior.A(coordinatorLayout, view, behavior.e.getCurrY());
                        WeakHashMap viewProperties = z0.a;
                        // Reposting this same instance means the slots must stay unchanged between
                        // frames.
                        view.postOnAnimation(this);
                        return;
                    }
                    AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                    AppBarLayout appBarLayout = (AppBarLayout) view;
                    baseBehavior.F(coordinatorLayout, appBarLayout);
                    if (appBarLayout.k) {
                        appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.C(coordinatorLayout)));
                    }
                }
                return;
            }
            // Follows the same flow as kind 19 but on the r_2 session manager. The bundle check
            // gates a posted y update for packState and a call to f on the w1 obtained through m.
            case 18: {
                com.google.android.play.core.assetpacks.r_2 sessionManager = (com.google.android.play.core.assetpacks.r_2) this.first;
                Bundle bundle = (Bundle) this.second;
                bs packState = (bs) this.third;
                y0 taskRunner = sessionManager.g;
                if ((Boolean) taskRunner.b(new i8(taskRunner, bundle, (byte) 12))) {
                    sessionManager.l.post(new y(sessionManager, packState, (byte) 24));
                    ((w1) sessionManager.m.a_9()).f();
                }
                return;
            }
            case 19:
                requestPackDownload();
                return;
            case 20:
                collectPackSizes();
                return;
            case 21:
                removePack();
                return;
            case 22:
                startHsdpSession();
                return;
            case 23:
                prewarmRequests();
                return;
            case 24:
                waitBeforeCrashReportRetry();
                return;
            case 25:
                adjustBaseSettingToolbarHeight();
                return;
            case 26:
                adjustBaseWebToolbarHeight();
                return;
            // Builds a statistics request named resetOaid under ppskit with the current time and
            // the two strings from first and second. It hands the request to the activity's e0
            // with 2, then calls e0.a() with no arguments.
            case 27: {
                ApiStatisticsReq apiStatisticsReq = new ApiStatisticsReq();
                apiStatisticsReq.b("resetOaid");
                apiStatisticsReq.a("ppskit");
                apiStatisticsReq.a(System.currentTimeMillis());
                apiStatisticsReq.d((String) this.first);
                apiStatisticsReq.e((String) this.second);
                OAIDSettingActivity oaidSettingActivity = (OAIDSettingActivity) this.third;
                oaidSettingActivity.e0.a(2, apiStatisticsReq);
                oaidSettingActivity.e0.a();
                return;
            }
            case 28:
                syncOaidSettings();
                return;
            // Retry-or-finish step for the download task in third. While n is below m, the task is
            // marked 8, n grows by one, g and r are reset to 0, and the task is passed to e and
            // then c on the shared dispatcher. For example, with m of 3 the task retries at n of
            // 0, 1 and 2 and finishes once n reaches 3. A finishing task is marked 6, j (if set)
            // gets z called with first and second, k and j are cleared and e is called. Any
            // Exception is swallowed.
            default:
                try {
                    com.mbridge.msdk.foundation.download.core.c task = (com.mbridge.msdk.foundation.download.core.c) this.third;
                    if (task.n < task.m) {
                        task.p = 8;
                        task.n++;
                        com.mbridge.msdk.foundation.download.core.c retryTask = (com.mbridge.msdk.foundation.download.core.c) this.third;
                        retryTask.g = 0L;
                        retryTask.r = 0L;
                        com.mbridge.msdk.foundation.download.core.f dispatcher = com.mbridge.msdk.foundation.download.core.e_2.a;
                        dispatcher.e(retryTask);
                        dispatcher.c((com.mbridge.msdk.foundation.download.core.c) this.third);
                        return;
                    }
                    task.p = 6;
                    if (task.j != null) {
                        ((com.mbridge.msdk.foundation.download.core.c) this.third).j.z((com.mbridge.msdk.foundation.download.a_2) this.first, (com.mbridge.msdk.foundation.db.c) this.second);
                    }
                    com.mbridge.msdk.foundation.download.core.c finishedTask = (com.mbridge.msdk.foundation.download.core.c) this.third;
                    // Clearing j after the z call means a later pass over this task finds j null
                    // and skips that call.
                    finishedTask.k = null;
                    finishedTask.j = null;
                    com.mbridge.msdk.foundation.download.core.e_2.a.e(finishedTask);
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                    return;
                }
        }
    }

    /**
     * Creates kind 0 with every slot null. The slots must be filled before run, because case 0
     * casts first, second and third.
     */
    public DispatchRunnable() {
        this.kind = (byte) 0;
    }

    /**
     * Stores the arguments in slot order. flag is not kept and has no effect.
     */
    public DispatchRunnable(Object first, Object second, Object third, boolean flag, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
