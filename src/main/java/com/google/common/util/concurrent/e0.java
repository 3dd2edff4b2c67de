/*
 * Runs one of many small callback tasks, chosen by the byte b, and treats the two stored objects
 * c_3 and d as that task's operands, casting them to whatever types the chosen case expects. A
 * caller builds an instance with a selector and matching objects, then hands it to an executor,
 * handler or thread, which calls run. The typed constructors set the selector themselves, while
 * the generic ones take it as an argument. Most cases deliver a result or error to a listener,
 * remove an entry from a shared collection, or forward work to another component. The default case
 * handles every selector without its own case.
 */
package com.google.common.util.concurrent;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import androidx.compose.animation.core.f1;
import androidx.media.MediaBrowserServiceCompat;
import androidx.room.x0;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzaae;
import com.google.android.gms.internal.measurement.zzaag;
import com.google.android.gms.internal.measurement.zzafg;
import com.google.android.gms.internal.measurement.zzagl;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.internal.measurement.zzcv;
import com.google.android.gms.internal.measurement.zzfd;
import com.google.android.gms.internal.measurement.zzfg;
import com.google.android.gms.internal.measurement.zzfh;
import com.google.android.gms.internal.measurement.zzgl;
import com.google.android.gms.internal.measurement.zzgv;
import com.google.android.gms.internal.measurement.zzhc;
import com.google.android.gms.internal.measurement.zznm;
import com.google.android.gms.internal.measurement.zzrq;
import com.google.android.gms.internal.measurement.zzrs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhs;
import com.google.android.gms.measurement.internal.zzii;
import com.google.android.gms.measurement.internal.zzjj;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzmt;
import com.google.android.gms.measurement.internal.zzmz;
import com.google.android.gms.measurement.internal.zznh;
import com.google.android.gms.measurement.internal.zzns;
import com.google.android.gms.measurement.internal.zzof;
import com.google.android.gms.measurement.internal.zzop;
import com.google.android.gms.measurement.internal.zzt;
import com.google.android.play.core.assetpacks.a1;
import com.google.android.play.core.assetpacks.i1;
import com.google.android.play.core.assetpacks.j1;
import com.google.common.collect.v2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * A {@link Runnable} that performs one of several small tasks, chosen by {@link #b},
 * on the two objects it was created with.
 */
public final class e0 implements Runnable {
    /** Selects the task that {@link #run()} performs. */
    public final byte b;
    /**
     * First operand. Its type depends on b, and each constructor decides whether a given argument
     * is stored here or in d.
     */
    public final Object c_3;
    /**
     * Second operand, cast in run according to b.
     */
    public final Object d;

    /**
     * Stores the first argument in c_3 and the second in d. The selector must name a case in run
     * that casts both to the types passed here, or run throws ClassCastException.
     */
    public e0(Object object, Object object2, byte b) {
        this.b = b;
        this.c_3 = object;
        this.d = object2;
    }

    /** Same as the other constructor, with the two objects stored the other way round. */
    public e0(Object object, Object object2, boolean z, byte b) {
        this.b = b;
        this.d = object;
        this.c_3 = object2;
    }

    /**
     * Fixes selector 8, whose case calls s on the client with this listener.
     */
    public e0(com.lanrania.sdk.iap.a_2 client, com.jaldatia.bazaar.billing.q_2 listener, com.lanrania.sdk.iap.o_2 params) {
        this.b = (byte) 8;
        this.c_3 = client;
        this.d = listener;
    }

    /**
     * Fixes selector 16. requireNonNull makes a null owner fail here, at construction, instead of
     * later inside run.
     */
    public e0(zzli owner, zzcs callback) {
        this.b = (byte) 16;
        this.c_3 = callback;
        this.d = Objects.requireNonNull(owner);
    }

    /**
     * Fixes selector 18. The screen may be null, and run sends zeros and nulls in that case, but
     * the client is null-checked here.
     */
    public e0(zzmz client, zzgl screen) {
        this.b = (byte) 18;
        this.c_3 = screen;
        this.d = Objects.requireNonNull(client);
    }

    /**
     * Fixes selector 21, where the service is the queue owner and the runnable is the task
     * appended to its queue.
     */
    public e0(zznh source, zzof service, Runnable runnable) {
        this.b = (byte) 21;
        this.c_3 = service;
        this.d = runnable;
    }

    /**
     * Fixes selector 11. The registry is null-checked now so that the later removal cannot fail on
     * it.
     */
    public e0(zzaag registry, zzaae entry) {
        this.b = (byte) 11;
        this.c_3 = entry;
        this.d = Objects.requireNonNull(registry);
    }

    @Override
    public final String toString() {
        // Only selector 0 keeps a FutureCallback in d, so every other selector falls back to
        // Object.toString instead of failing on the cast below.
        if (this.b != 0) {
            return super.toString();
        }
        // helper.e is used as the tail of a linked chain of holders: a new holder is linked after
        // the current tail and becomes the new tail, and the callback is stored in it so that
        // toString includes it.
        com.bumptech.glide.util.pool.b_2 helper = new com.bumptech.glide.util.pool.b_2(e0.class.getSimpleName(), (byte) 20);
        FutureCallback callbackValue = (FutureCallback) this.d;
        com.bumptech.glide.util.pool.b_2 valueHolder = new com.bumptech.glide.util.pool.b_2((byte) 19);
        ((com.bumptech.glide.util.pool.b_2) helper.e).e = valueHolder;
        helper.e = valueHolder;
        valueHolder.d = callbackValue;
        return helper.toString();
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts c_3 and d to its own types, so an instance built with objects that don't
        // match its selector throws ClassCastException here.
        switch (this.b) {
            case 0:
                // Delivers the outcome of a finished future to its callback.
                FutureCallback callback = (FutureCallback) this.d;
                ListenableFuture future = (ListenableFuture) this.c_3;
                // For an o_2 future, n can report a failure directly. A non-null failure goes
                // straight to onFailure, and the value is never fetched.
                if (future instanceof o_2) {
                    Throwable failure = ((o_2) future).n();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    // Any throwable raised while fetching the value goes to onFailure. An
                    // ExecutionException is unwrapped to its cause so the callback sees the
                    // underlying error.
                    value = com.google.firebase.b_2.n(future);
                } catch (Throwable t) {
                    if (t instanceof ExecutionException) {
                        callback.onFailure(t.getCause());
                    } else {
                        callback.onFailure(t);
                    }
                    return;
                }
                // onSuccess sits outside the try, so an exception thrown by the callback itself is
                // not reported back to it as a failure.
                callback.onSuccess(value);
                return;
            case 1:
                com.google.firebase.platforminfo.c holder = (com.google.firebase.platforminfo.c) this.c_3;
                Typeface typeface = (Typeface) this.d;
                androidx.core.content.res.b_2 fontCallback = (androidx.core.content.res.b_2) holder.b;
                // When holder b is null, the typeface is dropped without notice.
                if (fontCallback != null) {
                    fontCallback.j(typeface);
                    return;
                }
                return;
            case 2:
                IBinder binder = ((Messenger) ((com.google.firebase.platforminfo.c) this.c_3).b).getBinder();
                // Removes the connection stored in the service's map e under the messenger's
                // binder. The death link is removed only if an entry existed, so a second run for
                // the same binder does nothing.
                androidx.media.a_2 connection = (androidx.media.a_2) ((MediaBrowserServiceCompat) ((androidx.webkit.internal.k_2) this.d).c_3).e.remove(binder);
                if (connection != null) {
                    ((Messenger) connection.e.b).getBinder().unlinkToDeath(connection, 0);
                    return;
                }
                return;
            case 3:
                com.android.volley.x response = (com.android.volley.x) this.d;
                com.android.volley.q_2 request = (com.android.volley.q_2) this.c_3;
                // A request canceled before delivery is finished with the canceled tag and never
                // reaches either delivery method.
                if (request.isCanceled()) {
                    request.finish("canceled-at-delivery");
                } else {
                    com.android.volley.b0 error = response.c;
                    // response.c holds the error. When it is null the response counts as a success
                    // and its value a is delivered.
                    if (error == null) {
                        request.deliverResponse(response.a);
                    } else {
                        request.deliverError(error);
                    }
                    // finish("done") runs after delivery for success and error alike.
                    request.finish("done");
                }
                return;
            case 4:
                com.bumptech.glide.request.g_2 singleRequest = (com.bumptech.glide.request.g_2) this.c_3;
                // Takes the request's lock c and then the job's monitor, holding both while
                // checking and delivering, so the two cannot change between the check and the
                // call.
                singleRequest.b.a();
                synchronized (singleRequest.c) {
                    com.bumptech.glide.load.engine.p_2 engineJob = (com.bumptech.glide.load.engine.p_2) this.d;
                    synchronized (engineJob) {
                        com.bumptech.glide.load.engine.o_2 callbacks = engineJob.b;
                        com.bumptech.glide.request.g_2 callbackRequest = (com.bumptech.glide.request.g_2) this.c_3;
                        // Delivers only if this request is still registered among the job's
                        // callbacks. The lookup builds an n_2 key that pairs the request with
                        // l_2.e, so it depends on n_2 equality.
                        if (callbacks.b.contains(new com.bumptech.glide.load.engine.n_2(callbackRequest, com.bumptech.glide.util.l_2.e))) {
                            // s.c() is called before s is handed to the request, and g runs
                            // afterwards. b() runs whether or not delivery happened.
                            engineJob.s.c();
                            try {
                                callbackRequest.j(engineJob.s, engineJob.o);
                            } catch (Throwable t) {
                                // A failure in j is wrapped and rethrown, so neither g nor b runs
                                // for that request, although both monitors are still released.
                                throw new com.bumptech.glide.load.engine.c(t);
                            }
                            engineJob.g(callbackRequest);
                        }
                        engineJob.b();
                    }
                }
                return;
            case 5:
                com.bumptech.glide.load.resource.bitmap.u hardwareConfig = com.bumptech.glide.load.resource.bitmap.u.a();
                com.bumptech.glide.util.l_2.a();
                // Sets flag c on the shared u instance, marks the listener's state c.c, detaches
                // the draw listener held in c_3 from the view in d.b, and then clears c.b.
                hardwareConfig.c.set(true);
                com.bumptech.glide.manager.d_2 firstFrameListener = (com.bumptech.glide.manager.d_2) this.d;
                firstFrameListener.c.c = true;
                View drawView = firstFrameListener.b;
                drawView.getViewTreeObserver().removeOnDrawListener((com.bumptech.glide.manager.d_2) this.c_3);
                firstFrameListener.c.b.clear();
                return;
            case 6:
                com.bykv.vk.openvk.tz.tz.wt.ms.e_2 player = (com.bykv.vk.openvk.tz.tz.wt.ms.e_2) this.d;
                com.bykv.vk.openvk.tz.tz.wt.ms.e_2.qza(player);
                if (com.bykv.vk.openvk.tz.tz.wt.ms.e_2.oo(player) != null) {
                    // Message 110, carrying the surface holder, is sent only when oo returns a
                    // handler. Otherwise the holder is not forwarded.
                    com.bykv.vk.openvk.tz.tz.wt.ms.e_2.oo(player).obtainMessage(110, (SurfaceHolder) this.c_3).sendToTarget();
                    return;
                }
                return;
            case 7:
                com.digitalturbine.ignite.authenticator.decorator.b_2 authenticator = (com.digitalturbine.ignite.authenticator.decorator.b_2) this.d;
                x0 versionInfo;
                // The version is parsed from the service's JSON only when a() is true. A failure
                // there is reported and logged, then falls back to the same default x0 that the
                // negative branch uses.
                if (authenticator.a()) {
                    try {
                        versionInfo = com.google.firebase.b_2.g(new JSONObject(authenticator.k.version()));
                    } catch (Exception e) {
                        com.digitalturbine.ignite.authenticator.events.a_2.a(com.digitalturbine.ignite.authenticator.events.c.ONE_DT_GENERAL_ERROR, e);
                        com.digitalturbine.ignite.authenticator.logger.a_2.b("%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                new Object[]{"IgniteAuthenticationComponent", e.toString()});
                        versionInfo = new x0(false, "", (byte) 1);
                    }
                } else {
                    versionInfo = new x0(false, "", (byte) 1);
                }
                // The version is stored before c_3 is posted, so the posted task runs after the
                // field has been set.
                authenticator.j = versionInfo;
                com.digitalturbine.ignite.authenticator.utils.concurency.b_2.b.post((androidx.core.provider.l_2) this.c_3);
                return;
            case 8:
                ((com.lanrania.sdk.iap.a_2) this.c_3).s((com.jaldatia.bazaar.billing.q_2) this.d);
                return;
            case 9:
                com.lanrania.sdk.iap.q_2 purchaseListener = (com.lanrania.sdk.iap.q_2) this.c_3;
                // Passes the result that B builds from code 1009 to the listener, with null data.
                // Case 10 does the same through d on a different listener type.
                purchaseListener.j(com.facebook.appevents.codeless.j_2.B(1009), null);
                return;
            case 10:
                com.lanrania.sdk.iap.g_2 consumeListener = (com.lanrania.sdk.iap.g_2) this.c_3;
                consumeListener.d(com.facebook.appevents.codeless.j_2.B(1009), null);
                return;
            case 11:
                ((zzaag) this.d).a.remove((zzaae) this.c_3);
                return;
            case 12:
                // Loads the package metadata from the assets once, then warns about unregistered config packages.
                Context context = ((zznm) this.c_3).b;
                v2 packages = zzrq.c;
                // Double-checked initialisation. The static cache zzrq.c is read without a lock,
                // then read again while holding zzrq.b, so only the first thread to find it empty
                // scans the assets.
                if (packages == null) {
                    synchronized (zzrq.b) {
                        packages = zzrq.c;
                        if (packages == null) {
                            androidx.compose.runtime.snapshots.y builder = com.google.common.collect.k0.p();
                            try {
                                String[] names = context.getAssets().list("phenotype");
                                // list may return null, in which case nothing is added and an
                                // empty map is cached.
                                if (names != null) {
                                    for (String name : names) {
                                        if (name.endsWith("_package_metadata.binarypb")) {
                                            try (InputStream stream = context.getAssets().open("phenotype/" + name)) {
                                                // A metadata file that fails to parse is logged and
                                                // skipped, and the rest still load.
                                                zzrq metadata = new zzrq(context, zzrs.C(stream, zzafg.c));
                                                builder.n(metadata.a, metadata);
                                            } catch (zzagl e) {
                                                Log.e("PackageInfo", "Unable to read Phenotype PackageMetadata for " + name, e);
                                            }
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                // An IOException from listing or opening stops the scan, but
                                // anything already added is still cached below, so the scan is
                                // never repeated.
                                Log.e("PackageInfo", "Unable to read Phenotype PackageMetadata from assets.", e);
                            }
                            packages = builder.h(true);
                            zzrq.c = packages;
                        }
                    }
                }
                String configPackage = (String) this.d;
                // A missing package only produces a log line. The run has no other effect.
                if (!packages.containsKey(configPackage)) {
                    Log.e("FilePhenotypeFlags", "Config package " + configPackage + " cannot use FILE backing without declarative registration. See go/phenotype-android-integration#phenotype for more information. This will lead to stale flags.");
                    return;
                }
                return;
            case 13:
                com.google.android.gms.measurement.internal.t component = (com.google.android.gms.measurement.internal.t) this.c_3;
                component.a();
                // When zzae.a() is true, this same runnable is handed to component.d().p and
                // returns at once. The check runs again when it is next executed.
                if (zzae.a()) {
                    component.d().p(this);
                    return;
                }
                zzar delayedTask = (zzar) this.d;
                // c() is read before c is set to 0, so its earlier value decides whether a() runs.
                boolean scheduled = delayedTask.c();
                delayedTask.c = 0L;
                if (scheduled) {
                    delayedTask.a();
                    return;
                }
                return;
            case 14:
                zzmz serviceClient = ((AppMeasurementDynamiteService) this.d).b.o();
                zzcs resultCallback = (zzcs) this.c_3;
                // f and g are called before w(false). Its app info and the result callback go into
                // the l_2 task queued through u.
                serviceClient.f();
                serviceClient.g();
                zzt appInfo = serviceClient.w(false);
                serviceClient.u(new androidx.core.provider.l_2(serviceClient, appInfo, resultCallback, (byte) 11));
                return;
            case 15:
                zzof uploader = ((zzjj) this.d).b;
                uploader.X();
                zzah conditional = (zzah) this.c_3;
                // The result of d.zza() picks the path: null leads to c0 and non-null to b0.
                // checkNotNull throws when b is null, and nothing is sent when R finds no app info
                // for that id.
                if (conditional.d.zza() == null) {
                    zzt target = uploader.R(Preconditions.checkNotNull(conditional.b));
                    if (target != null) {
                        uploader.c0(conditional, target);
                    }
                } else {
                    zzt target = uploader.R(Preconditions.checkNotNull(conditional.b));
                    if (target != null) {
                        uploader.b0(conditional, target);
                    }
                }
                return;
            case 16:
                zzcs sessionCallback = (zzcs) this.c_3;
                zzjk sessionOwner = (zzli) this.d;
                zzgv sessionState = sessionOwner.a.h;
                zzii.l(sessionState);
                zzii measurement = sessionState.a;
                zzhs storage = measurement.e;
                zzii.k(storage);
                Long sessionId;
                // The session id stays null if analytics storage consent is denied, if storage.o
                // returns true for the current time, or if the stored value p is 0. Only a
                // non-zero stored id is sent through utils.W.
                if (!storage.m().i(zzfg.ANALYTICS_STORAGE)) {
                    zzhf deniedLog = measurement.f;
                    zzii.m(deniedLog);
                    deniedLog.k.a("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    zzii.k(storage);
                    if (!storage.o(measurement.k.currentTimeMillis())) {
                        zzii.k(storage);
                        if (storage.p.a() != 0L) {
                            zzii.k(storage);
                            sessionId = storage.p.a();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    zzop utils = sessionOwner.a.i;
                    zzii.k(utils);
                    utils.W(sessionCallback, sessionId);
                    return;
                }
                // Without an id the callback still receives null, so the caller gets an answer on
                // both branches. A RemoteException here is logged, not thrown.
                try {
                    sessionCallback.Y0(null);
                    return;
                } catch (RemoteException e) {
                    zzhf failureLog = sessionOwner.a.f;
                    zzii.m(failureLog);
                    failureLog.f.b(e, "getSessionId failed with exception");
                    return;
                }
            case 17:
                zzii consentOwner = ((zzli) this.d).a;
                zzhs consentStorage = consentOwner.e;
                zzhf consentLog = consentOwner.f;
                zzii.k(consentStorage);
                consentStorage.f();
                consentStorage.f();
                // The stored setting is read with null as the default and parsed by zzfd.b. The
                // two f() calls come before any access to the preferences.
                zzfd storedConsent = zzfd.b(consentStorage.k().getString("dma_consent_settings", null));
                zzfd proposedConsent = (zzfd) this.c_3;
                int consentSource = proposedConsent.a;
                // zzfh.l compares the proposed source with the stored one. Only a true result
                // writes the new value and notifies the service. Otherwise the proposed source
                // number is logged and the stored value is kept.
                if (zzfh.l(consentSource, storedConsent.a)) {
                    SharedPreferences.Editor edit = consentStorage.k().edit();
                    edit.putString("dma_consent_settings", proposedConsent.b);
                    // apply writes to disk in the background, while the in-memory preferences
                    // already hold the new value.
                    edit.apply();
                    zzii.m(consentLog);
                    consentLog.n.b(proposedConsent, "Setting DMA consent(FE)");
                    // When q() is true, task m0 is queued. Otherwise i0 is queued only if o() is
                    // true, carrying fresh app info from w(false).
                    if (consentOwner.o().q()) {
                        zzmz consentClient = consentOwner.o();
                        consentClient.f();
                        consentClient.g();
                        consentClient.u(new com.google.android.gms.measurement.internal.m0(consentClient, (byte) 1));
                    } else {
                        zzmz consentClient = consentOwner.o();
                        consentClient.f();
                        consentClient.g();
                        if (consentClient.o()) {
                            zzt consentAppInfo = consentClient.w(false);
                            consentClient.u(new com.google.android.gms.measurement.internal.i0(consentClient, consentAppInfo));
                        }
                    }
                } else {
                    zzii.m(consentLog);
                    consentLog.l.b(consentSource, "Lower precedence consent source ignored, proposed source");
                }
                return;
            case 18:
                zzmz screenClient = (zzmz) this.d;
                zzgr remoteService = screenClient.d;
                zzii screenOwner = screenClient.a;
                // Without a bound remote service d, the current screen is dropped and the failure
                // is logged.
                if (remoteService == null) {
                    zzhf missingLog = screenOwner.f;
                    zzii.m(missingLog);
                    missingLog.f.a("Failed to send current screen to service");
                    return;
                }
                try {
                    zzgl screen = (zzgl) this.c_3;
                    // A null screen sends 0 and nulls, but still includes the package name.
                    if (screen == null) {
                        remoteService.P0(0L, null, null, screenOwner.a.getPackageName());
                    } else {
                        remoteService.P0(screen.c, screen.a, screen.b, screenOwner.a.getPackageName());
                    }
                    // t() runs only after P0 returns without a RemoteException.
                    screenClient.t();
                    return;
                } catch (RemoteException e) {
                    zzhf sendLog = screenOwner.f;
                    zzii.m(sendLog);
                    sendLog.f.b(e, "Failed to send current screen to the service");
                    return;
                }
            case 19:
                ((zzmt) this.d).d.r((ComponentName) this.c_3);
                return;
            case 20:
                zzmz disconnectedClient = ((zzmt) this.d).d;
                // The service reference is cleared first, so later code sees the client as not
                // bound whichever branch runs.
                disconnectedClient.d = null;
                // Error code 7777 schedules an h0 task that wraps this runnable, delayed by the
                // zzgo.j0 value in milliseconds. The single-thread executor is created on first
                // use and kept in g. Any other code calls v instead.
                if (((ConnectionResult) this.c_3).getErrorCode() == 7777) {
                    ScheduledExecutorService executor = disconnectedClient.g;
                    if (executor == null) {
                        executor = Executors.newScheduledThreadPool(1);
                        disconnectedClient.g = executor;
                    }
                    executor.schedule(new androidx.appcompat.app.h0(this, (byte) 25), ((Long) zzgo.j0.a(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                }
                disconnectedClient.v();
                return;
            case 21:
                zzof queueOwner = (zzof) this.c_3;
                queueOwner.X();
                Runnable pendingTask = (Runnable) this.d;
                // X and d().f() run before the queue is touched. The list r is created on first
                // use, the task is appended, and then r() is called.
                queueOwner.d().f();
                if (queueOwner.r == null) {
                    queueOwner.r = new ArrayList();
                }
                queueOwner.r.add(pendingTask);
                queueOwner.r();
                return;
            case 22:
                zzof bundler = (zzof) this.c_3;
                String appId = (String) this.d;
                zzns registry = bundler.j;
                registry.f();
                // Only an app whose registry entry reports SGTM_CLIENT is handled. Any other app
                // returns without doing anything.
                if (registry.h(appId).c == zzhc.SGTM_CLIENT) {
                    bundler.b().n.b(appId, "[sgtm] bundling and queuing sgtm events on retrieving. appId");
                    int batchLimit = bundler.g0().n(appId, zzgo.r0);
                    // Calls H until the limit from zzgo.r0 is reached or H returns false. With a
                    // limit of 3, where H returns true twice and then false, H runs three times. A
                    // limit of 0 or less skips the loop.
                    for (int attempt = 0; attempt < batchLimit && bundler.H(0L, appId); attempt++) {
                    }
                    // s then runs with the current time, whatever the loop did.
                    bundler.s(bundler.c().currentTimeMillis(), appId);
                    return;
                }
                return;
            case 23:
                try {
                    ((zzcv) this.d).zze();
                    return;
                } catch (RemoteException e) {
                    zzhf uploadLog = Preconditions.checkNotNull(((AppMeasurementDynamiteService) this.c_3).b).f;
                    zzii.m(uploadLog);
                    uploadLog.i.b(e, "Failed to call IDynamiteUploadBatchesCallback");
                    return;
                }
            case 24:
                com.google.android.play.core.assetpacks.r_2 assetPackService = (com.google.android.play.core.assetpacks.r_2) this.c_3;
                Bundle bundle = (Bundle) this.d;
                a1 packState = assetPackService.g;
                // b runs the n0 task against the pack state with the bundle and returns its result
                // as a Boolean. Only true leads to h.a().
                if ((Boolean) packState.b(new com.tappx.a.n0(packState, bundle, false, (byte) 22))) {
                    assetPackService.h.a();
                    return;
                }
                return;
            case 25:
                a1 stateHolder = (a1) this.c_3;
                // Passes the session id from the x0 object into an f1 task run through the state
                // holder's b.
                int packSessionId = ((com.google.android.play.core.assetpacks.x0) this.d).a;
                stateHolder.b(new f1(stateHolder, packSessionId, (byte) 8));
                return;
            case 26:
                j1 taskRunner = (j1) this.c_3;
                i1 packInfo = (i1) this.d;
                com.google.android.play.core.assetpacks.u extractor = taskRunner.a;
                String packName = (String) packInfo.c;
                // Calls a on the extractor with packInfo's d, its e, and the name from c, in that
                // argument order.
                extractor.a(packInfo.d, packInfo.e, packName);
                return;
            case 27:
                ((com.google.android.play.core.hsdp.service.e_2) ((com.google.android.play.core.hsdp.service.d_2) this.c_3).d).c.remove((String) this.d);
                return;
            case 28:
                com.bumptech.glide.util.pool.b_2 panel = (com.bumptech.glide.util.pool.b_2) this.c_3;
                View loadingView = (View) this.d;
                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    // Only a view that still has a parent is removed. A RuntimeException from the
                    // window manager is logged, so panel.e is still cleared afterwards.
                    if (loadingView.getParent() != null) {
                        ((WindowManager) panel.d).removeView(loadingView);
                    }
                } catch (RuntimeException e) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                }
                panel.e = null;
                return;
            default:
                // Service bound: store the interface, notify clients, watch for death and run queued work.
                com.google.android.play.core.assetpacks.internal.p_2 serviceConnection = (com.google.android.play.core.assetpacks.internal.p_2) this.c_3;
                // c_3.c holds the connection manager, whose fields are updated below.
                com.google.android.play.core.hsdp.service.p_2 connectionManager = (com.google.android.play.core.hsdp.service.p_2) serviceConnection.c;
                // h.b turns the binder in d into the interface stored as k. The death link below
                // depends on this assignment.
                connectionManager.k = (IInterface) connectionManager.h.b((IBinder) this.d);
                Log.i("ServiceConnMgrImpl", "notifyOnConnected");
                // Each registered client only produces a log line. The loop makes no call into the
                // clients.
                for (com.google.android.play.core.hsdp.service.e_2 client : (CopyOnWriteArrayList<com.google.android.play.core.hsdp.service.e_2>) connectionManager.e) {
                    Log.i("HsdpClientImpl", "HSDP bound service connected");
                }
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "linkToDeath");
                }
                try {
                    // Links death recipient i to the new binder. A failure is logged, and the
                    // queued work still runs.
                    connectionManager.k.asBinder().linkToDeath(connectionManager.i, 0);
                } catch (RemoteException e) {
                    Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
                }
                // f is cleared before the queue is drained. The queued runnables in d then run in
                // insertion order while d's lock is held, and the list is emptied afterwards.
                connectionManager.f = false;
                synchronized (connectionManager.d) {
                    ArrayList pending = connectionManager.d;
                    int size = pending.size();
                    // The size is read once before the loop, so only runnables already queued when
                    // the drain started are run.
                    for (int index = 0; index < size; index++) {
                        ((Runnable) pending.get(index)).run();
                    }
                    connectionManager.d.clear();
                }
                return;
        }
    }
}
