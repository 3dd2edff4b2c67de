/*
 * Routes many unrelated broadcasts through one receiver class. Each constructor stores a kind code
 * in a and a target in b, and onReceive switches on a, casts b to the type that branch expects,
 * and passes the intent's data to it. Some branches turn connectivity into an integer network
 * code, turn stream volume into a percentage, relay screen or unlock changes, or parse a billing
 * result. finalize switches on the same code, and only kind 0 unregisters itself there. b is cast
 * without any check, so the constructor and kind code must match the branch or onReceive throws
 * ClassCastException.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.f0;

import com.chartboost.sdk.impl.bn;
import com.facebook.c0;
import com.facebook.internal.instrument.crashshield.a_2;
import com.google.android.exoplayer2.m1;
import com.google.android.gms.internal.ads.dh0;
import com.google.android.gms.internal.ads.e60;
import com.google.android.gms.internal.ads.eq0;
import com.google.android.gms.internal.ads.er;
import com.google.android.gms.internal.ads.il0;
import com.google.android.gms.internal.ads.lg;
import com.google.android.gms.internal.ads.lv;
import com.google.android.gms.internal.ads.md;
import com.google.android.gms.internal.ads.re;
import com.google.android.gms.internal.ads.wv0;
import com.google.android.gms.internal.ads.zv1;
import com.google.android.gms.internal.measurement.q8;
import com.google.android.gms.internal.measurement.r6;
import com.google.android.gms.measurement.internal.g0;
import com.google.android.gms.measurement.internal.r0;
import com.huawei.openalliance.ad.ppskit.activity.SafeIntent;
import com.huawei.openalliance.ad.ppskit.ny;
import com.iap.common.apiHelper.IPurchase;
import com.mbridge.msdk.out.LoadingActivity;
import com.mbridge.msdk.video.bt.module.MBTempContainer;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.tappx.ads.k1;
import com.xiaomi.billingclient.api.PurchasesUpdatedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

// Broadcast receiver whose handling is chosen by the kind code in a.
public final class d_2 extends BroadcastReceiver {

    /**
     * Shared instance returned by a(). It is null until some caller assigns it.
     */
    public static d_2 c_3;
    /**
     * Fixed at construction. Codes 0 through 26 each have their own branch in onReceive, and any
     * other value falls to the default branch. In finalize, only code 0 has its own branch.
     */
    public final byte a;
    /**
     * Its runtime type depends on a. Kind 0 holds the application Context and kind 19 holds a
     * WeakReference. Every other kind holds the object its branch casts to directly.
     */
    public final Object b;

    /**
     * The caller pairs the kind code with its target. Nothing checks that the target suits the
     * branch chosen by that code.
     */
    public d_2(Object obj, byte b) {
        this.a = b;
        this.b = obj;
    }

    /**
     * The boolean is neither stored nor read. Only the argument order differs from the other
     * generic constructor.
     */
    public d_2(byte b, Object obj, boolean z) {
        this.a = b;
        this.b = obj;
    }

    /**
     * Fixes the kind at 9. The source argument is dropped, and only eq0Var becomes the target that
     * hears about noisy audio.
     */
    public d_2(er source, eq0 eq0Var) {
        this.a = (byte) 9;
        this.b = eq0Var;
    }

    /**
     * Kind 19 holds the observer only weakly, so onReceive must cope with get() returning null
     * once the observer has been collected.
     */
    public d_2(com.mbridge.msdk.internal.l5.d_2 volumeObserver) {
        this.a = (byte) 19;
        this.b = new WeakReference<>(volumeObserver);
    }

    /**
     * Keeps the application context, not the context passed in, so the receiver does not hold on
     * to a shorter-lived context. finalize later uses this context.
     */
    public d_2(Context context) {
        this.a = (byte) 0;
        Context applicationContext = context.getApplicationContext();
        this.b = applicationContext;
    }

    /**
     * Only code 18 takes its target from f.d. Any other code gets wv0.d.
     */
    public d_2(byte b) {
        this.a = b;
        switch (b) {
            case 18:
                this.b = com.mbridge.msdk.internal.d.f.d;
                return;
            default:
                this.b = wv0.d;
                return;
        }
    }

    /**
     * Returns null without reading c_3 when this class is in the a_2.a set. Any Throwable is
     * passed to a_2.a with the class, and null is returned.
     */
    public static final d_2 a() {
        if (a_2.a.contains(d_2.class)) {
            return null;
        }
        try {
            return c_3;
        } catch (Throwable th) {
            a_2.a(d_2.class, th);
            return null;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Kind 0 removes this receiver from the local broadcast manager built from its stored
        // Context. Every other kind defers to the inherited finalize.
        switch (this.a) {
            case 0:
                if (a_2.a.contains(this)) {
                    return;
                }
                try {
                    // The same set is checked again inside the outer try. A failure in either step
                    // therefore goes to a_2.a with this instance and is never thrown out of
                    // finalize.
                    if (a_2.a.contains(this)) {
                        return;
                    }
                    try {
                        androidx.localbroadcastmanager.content.c.a((Context) this.b).d(this);
                        return;
                    } catch (Throwable th) {
                        a_2.a(this, th);
                        return;
                    }
                } catch (Throwable th2) {
                    a_2.a(this, th2);
                    return;
                }
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.a) {
            case 0:
                // The branch is skipped while this instance is in the a_2.a set. Any Throwable
                // below goes to a_2.a, so no exception from this branch leaves onReceive.
                if (a_2.a.contains(this)) {
                    return;
                }
                try {
                    Bundle eventArgs;
                    Set<String> keySet;
                    com.facebook.appevents.k_2 logger = new com.facebook.appevents.k_2(context, (String) null);
                    // String concatenation turns a null intent or a missing extra into the name
                    // "bf_null".
                    String eventName = "bf_" + (intent != null ? intent.getStringExtra("event_name") : null);
                    if (intent != null) {
                        eventArgs = intent.getBundleExtra("event_args");
                    } else {
                        eventArgs = null;
                    }
                    Bundle parameters = new Bundle();
                    if (eventArgs != null) {
                        keySet = eventArgs.keySet();
                    } else {
                        keySet = null;
                    }
                    if (keySet != null) {
                        // Sanitizes each key before copying its value.
                        for (String key : keySet) {
                            // Example: the key "  my.key!  " becomes "  my-key-  " here, then
                            // "my-key-  " after the leading trim, then "my-key" after the trailing
                            // trim. A key made only of such characters becomes "". Keys that
                            // sanitize to the same text overwrite each other in keySet order.
                            Pattern invalidChars = Pattern.compile("[^0-9a-zA-Z _-]");
                            String replaced = invalidChars.matcher(key).replaceAll("-");
                            Pattern leadingChars = Pattern.compile("^[ -]*");
                            String trimmedStart = leadingChars.matcher(replaced).replaceAll("");
                            Pattern trailingChars = Pattern.compile("[ -]*$");
                            String sanitizedKey = trailingChars.matcher(trimmedStart).replaceAll("");
                            // A value that is not a String throws ClassCastException. The outer
                            // catch hands it to a_2.a, and the whole event is dropped.
                            parameters.putString(sanitizedKey, (String) eventArgs.get(key));
                        }
                    }
                    com.facebook.l_2 sdk = com.facebook.l_2.a;
                    // The event is logged only when c0.b() returns true. Otherwise the parameters
                    // built above are discarded.
                    if (c0.b()) {
                        logger.d(parameters, eventName);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    a_2.a(this, th);
                    return;
                }
            case 1:
                ((androidx.appcompat.app.x) this.b).q();
                return;
            case 2:
                // The observer receives exactly one code per broadcast, either through c here or
                // through the telephony callback path below.
                androidx.media3.common.util.p_2 observer = (androidx.media3.common.util.p_2) this.b;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Maps the active connection to a network type code.
                int networkType;
                if (connectivityManager == null) {
                    networkType = 0;
                } else {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            // These are the platform ConnectivityManager types. Wi-Fi (1) maps to
                            // 2, WiMAX (6) to 5 and Ethernet (9) to 7. Mobile, mobile DUN and
                            // mobile HIPRI (0, 4, 5) are decided by subtype, and every other type
                            // maps to 8.
                            int type = activeNetworkInfo.getType();
                            if (type == 1) {
                                networkType = 2;
                            } else if (type == 6) {
                                networkType = 5;
                            } else if (type == 9) {
                                networkType = 7;
                            } else if (type != 0 && type != 4 && type != 5) {
                                networkType = 8;
                            } else {
                                // These are the platform TelephonyManager network subtypes.
                                // Example: a connected mobile network on LTE (subtype 13) yields
                                // 5, and IWLAN (18) yields 2 like Wi-Fi. Unknown subtypes yield 6.
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        // NR (subtype 20) reports 0 while z.a is below 29 and 9
                                        // otherwise.
                                        if (androidx.media3.common.util.z.a < 29) {
                                            networkType = 0;
                                            break;
                                        }
                                        networkType = 9;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            }
                        }
                    } catch (SecurityException e) {
                        networkType = 0;
                    }
                }
                // For code 5 when z.a is at least 31, c is not called here. A TelephonyCallback
                // built around the observer is registered on the main executor and removed right
                // away. Only if either call throws a RuntimeException is 5 reported directly.
                if (androidx.media3.common.util.z.a >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        androidx.media3.common.util.o_2 callback = new androidx.media3.common.util.o_2(observer, (byte) 0);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e2) {
                        observer.c(5);
                    }
                    return;
                }
                observer.c(networkType);
                return;
            case 3:
                // Skips the sticky broadcast replayed at registration. Later broadcasts recompute
                // a value from the context, the intent and the owner's l and k fields, and pass it
                // to f.
                if (!isInitialStickyBroadcast()) {
                    androidx.media3.exoplayer.q_2 owner = (androidx.media3.exoplayer.q_2) this.b;
                    owner.f(androidx.media3.exoplayer.audio.e_2.b(context, intent, (androidx.media3.common.e_2) owner.l, (androidx.media3.exoplayer.audio.i_2) owner.k));
                    return;
                }
                return;
            case 4:
                m1 handlerHolder = (m1) this.b;
                ((Handler) handlerHolder.e).post(new bn(handlerHolder, (byte) 13));
                return;
            case 5:
                // Like kind 3, this ignores the replayed sticky broadcast and reacts only to later
                // ones.
                if (!isInitialStickyBroadcast()) {
                    ((com.google.android.exoplayer2.scheduler.d_2) this.b).b();
                    return;
                }
                return;
            case 6:
                // Uses the same mapping as kind 2, but for a different observer type. v.a decides
                // the version thresholds, and the callback is built with mode byte 1.
                com.google.android.exoplayer2.util.o_2 observer2 = (com.google.android.exoplayer2.util.o_2) this.b;
                ConnectivityManager connectivityManager2 = (ConnectivityManager) context.getSystemService("connectivity");
                int networkType2;
                if (connectivityManager2 == null) {
                    networkType2 = 0;
                } else {
                    try {
                        NetworkInfo activeNetworkInfo2 = connectivityManager2.getActiveNetworkInfo();
                        if (activeNetworkInfo2 == null || !activeNetworkInfo2.isConnected()) {
                            networkType2 = 1;
                        } else {
                            int type2 = activeNetworkInfo2.getType();
                            if (type2 == 1) {
                                networkType2 = 2;
                            } else if (type2 == 6) {
                                networkType2 = 5;
                            } else if (type2 == 9) {
                                networkType2 = 7;
                            } else if (type2 != 0 && type2 != 4 && type2 != 5) {
                                networkType2 = 8;
                            } else {
                                switch (activeNetworkInfo2.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType2 = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType2 = 4;
                                        break;
                                    case 13:
                                        networkType2 = 5;
                                        break;
                                    case 18:
                                        networkType2 = 2;
                                        break;
                                    case 20:
                                        if (com.google.android.exoplayer2.util.v.a < 29) {
                                            networkType2 = 0;
                                            break;
                                        }
                                        networkType2 = 9;
                                        break;
                                    default:
                                        networkType2 = 6;
                                        break;
                                }
                            }
                        }
                    } catch (SecurityException e3) {
                        networkType2 = 0;
                    }
                }
                if (com.google.android.exoplayer2.util.v.a >= 31 && networkType2 == 5) {
                    try {
                        TelephonyManager telephonyManager2 = (TelephonyManager) context.getSystemService("phone");
                        androidx.media3.common.util.o_2 callback2 = new androidx.media3.common.util.o_2(observer2, (byte) 1);
                        telephonyManager2.registerTelephonyCallback(context.getMainExecutor(), callback2);
                        telephonyManager2.unregisterTelephonyCallback(callback2);
                    } catch (RuntimeException e4) {
                        observer2.c(5);
                    }
                    return;
                }
                observer2.c(networkType2);
                return;
            case 7:
                ((re) this.b).c();
                return;
            case 8:
                ((lg) this.b).d(3);
                return;
            case 9:
                // The intent must be non-null here. Actions other than becoming noisy are ignored.
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    ((eq0) this.b).g(new md((byte) 1));
                    return;
                }
                return;
            case 10:
                // The task gets this receiver and the context, and runs on the executor held in d.
                // onReceive returns without waiting for it.
                dh0 task = new dh0(this, context, (byte) 5);
                Executor executor = (Executor) ((il0) this.b).d;
                executor.execute(task);
                return;
            case 11:
                wv0 screenState = (wv0) this.b;
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    // a is called before the flag changes, so it still sees the previous screen
                    // state in b. Actions other than screen off and screen on change nothing.
                    screenState.a(true, screenState.c);
                    screenState.b = true;
                    return;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    screenState.a(false, screenState.c);
                    screenState.b = false;
                    return;
                } else {
                    return;
                }
            case 12:
                // Skips the replayed sticky broadcast. The recomputed value uses the tracker's l
                // and k fields and the result of j(), and is passed back through k(...).
                if (!isInitialStickyBroadcast()) {
                    lv audioTracker = (lv) this.b;
                    audioTracker.k(zv1.a(context, intent, (e60) audioTracker.l, (AudioDeviceInfo) audioTracker.k, audioTracker.j()));
                    return;
                }
                return;
            case 13:
                r0 service = (r0) this.b;
                // A null intent, a null action and an unknown action each log a message and
                // return. r0.h is called on the log object before every use.
                if (intent == null) {
                    g0 log = service.g;
                    r0.h(log);
                    log.j.a("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    g0 log2 = service.g;
                    r0.h(log2);
                    log2.j.a("App receiver called with null action");
                    return;
                } else if (action.hashCode() == 1279883384 && action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                    g0 log3 = service.g;
                    r0.h(log3);
                    log3.o.a("[sgtm] App Receiver notified batches are available");
                    q8 worker = service.h;
                    r0.h(worker);
                    worker.P2(new f0(this, (byte) 21));
                    return;
                } else {
                    g0 log4 = service.g;
                    r0.h(log4);
                    log4.j.a("App receiver called with unknown action");
                    return;
                }
            case 14:
                ((com.google.android.play.core.assetpacks.r_2) this.b).b(intent);
                return;
            case 15:
                // A null intent is ignored. Every failure after wrapping, including a data string
                // shorter than the 8-character prefix, is caught and logged by exception class
                // name only.
                if (intent != null) {
                    try {
                        SafeIntent safeIntent = new SafeIntent(intent);
                        String action2 = safeIntent.getAction();
                        String dataString = safeIntent.getDataString();
                        if (TextUtils.isEmpty(dataString)) {
                            ny.c("ATCOaidManager", "unInstallReceiver dataString is empty, " + action2);
                            return;
                        }
                        // Drops the "package:" scheme prefix.
                        String packageName = dataString.substring(8);
                        // Only package removal is acted on. Any other action returns after the
                        // empty-data check.
                        if ("android.intent.action.PACKAGE_REMOVED".equals(action2)) {
                            boolean replacing = safeIntent.getBooleanExtra("android.intent.extra.REPLACING", false);
                            ny.b("ATCOaidManager", "isReplacing %s", Boolean.valueOf(replacing));
                            // A removal flagged as replacing comes from a package update and is
                            // skipped. Only a real uninstall with a non-empty name is handed to
                            // v.d.
                            if (!replacing) {
                                com.huawei.opendevice.open.k_2 oaidManager = (com.huawei.opendevice.open.k_2) this.b;
                                if (!TextUtils.isEmpty(packageName)) {
                                    com.huawei.openalliance.ad.ppskit.utils.v.d(new com.google.android.play.core.hsdp.service.t(oaidManager, packageName, false, (byte) 5));
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        ny.d("ATCOaidManager", "unInstallReceiver exception, %s", th.getClass().getSimpleName());
                        return;
                    }
                }
                return;
            case 16:
                com.iap.common.floating.model.b_2 popupManager = (com.iap.common.floating.model.b_2) this.b;
                String popupTag = popupManager.a;
                Log.d(popupTag, "ChangeReceiver = ");
                Activity activity = popupManager.g();
                // With no activity from g(), every float view is dismissed and the receiver n is
                // unregistered from context b. n is then cleared so it is not unregistered twice.
                // Otherwise the activity is passed to b.
                if (activity == null) {
                    Log.d(popupTag, "dismissAllFloatView()");
                    popupManager.a();
                    int floatValue = com.iap.common.floating.l_2.n;
                    com.iap.common.floating.h_2.a.d();
                    d_2 receiver = popupManager.n;
                    if (receiver != null) {
                        popupManager.b.unregisterReceiver(receiver);
                        popupManager.n = null;
                    }
                    return;
                }
                popupManager.b(activity);
                return;
            case 17:
                com.iap.common.model.f billing = (com.iap.common.model.f) this.b;
                billing.d("cashier_process", com.iap.common.util.b_2.d(31));
                String billingTag = billing.a;
                Log.d(billingTag, "onReceive = ");
                if (billing.o != null) {
                    // Receiver o is unregistered from the local broadcast manager of context b
                    // before the result is read. This happens even when no listener is set.
                    androidx.localbroadcastmanager.content.c.a(billing.b).d(billing.o);
                }
                // Results are reported only when listener s is set and the intent is non-null.
                if (billing.s != null && intent != null) {
                    ArrayList purchases = new ArrayList();
                    // A missing "code" extra is read as 9.
                    int responseCode = intent.getIntExtra("code", 9);
                    if (responseCode == 0) {
                        // With code 0 the "purchases" extra must hold at least one element. Only
                        // the first is parsed.
                        String purchaseJson = intent.getStringArrayExtra("purchases")[0];
                        if (!com.iap.common.util.a_2.d(purchaseJson)) {
                            IPurchase purchase;
                            try {
                                // When parsing fails, null is still added, so the listener
                                // receives a one-element list holding null. Any code other than 0
                                // produces an empty list.
                                purchase = com.iap.common.model.h_2.a(purchaseJson);
                            } catch (InstantiationException | IllegalAccessException e5) {
                                Log.d("h", "parsePaymentPurchase fail ： " + e5.getMessage());
                                purchase = null;
                            }
                            purchases.add(purchase);
                        }
                    }
                    PurchasesUpdatedListener purchasesListener = billing.s;
                    String message = intent.getStringExtra("message");
                    // The shared builder r is reused, with this broadcast's code and message set
                    // on it before each build.
                    purchasesListener.onPurchasesUpdated(billing.r.setResponseCode(responseCode).setDebugMessage(message).build(), purchases);
                    Log.d(billingTag, "Purchases callback finish ===== ");
                    return;
                }
                return;
            case 18:
                com.mbridge.msdk.internal.d.f screenTracker = (com.mbridge.msdk.internal.d.f) this.b;
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    screenTracker.a(true, screenTracker.c_3);
                    screenTracker.b = true;
                    return;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    screenTracker.a(false, screenTracker.c_3);
                    screenTracker.b = false;
                    return;
                } else {
                    return;
                }
            case 19:
                if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                    int maxVolume = -1;
                    // Reacts only to AudioManager.STREAM_MUSIC (3). Other streams and actions are
                    // ignored.
                    if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == 3) {
                        com.mbridge.msdk.internal.l5.d_2 volumeObserver = (com.mbridge.msdk.internal.l5.d_2) ((WeakReference) this.b).get();
                        if (volumeObserver != null) {
                            AudioManager audioManager = volumeObserver.b;
                            com.mbridge.msdk.internal.e9.a_2 volumeListener = volumeObserver.d;
                            if (volumeListener != null) {
                                MBTempContainer container = (MBTempContainer) volumeListener.c;
                                int streamVolume;
                                if (audioManager != null) {
                                    maxVolume = audioManager.getStreamMaxVolume(3);
                                    streamVolume = audioManager.getStreamVolume(3);
                                } else {
                                    streamVolume = -1;
                                }
                                // Example: a stream volume of 7 out of a maximum of 15 gives about
                                // 46.67. The value is stored in the static f before the sign
                                // check.
                                double volume = streamVolume * 100.0d / maxVolume;
                                com.mbridge.msdk.internal.l5.d_2.f = volume;
                                // The script is sent only for a non-negative volume, when
                                // container.s.M0 is set and the end-card WebView exists. It calls
                                // window.mraidbridge.audioVolumeChange with the percentage.
                                if (volume >= 0.0d) {
                                    int containerState = MBTempContainer.t0;
                                    int logState = com.mbridge.msdk.internal.k4.e_2.a;
                                    try {
                                        if (container.s.M0) {
                                            MBridgeContainerView containerView = container.S;
                                            if (containerView != null && containerView.getH5EndCardView() != null) {
                                                WebView webView = container.S.getH5EndCardView().r;
                                                Locale locale = Locale.CHINA;
                                                String script = "javascript:window.mraidbridge.audioVolumeChange(" + volume + ");";
                                                if (webView != null) {
                                                    try {
                                                        webView.loadUrl(script);
                                                        return;
                                                    } catch (Throwable th) {
                                                        th.printStackTrace();
                                                        return;
                                                    }
                                                }
                                                return;
                                            }
                                        }
                                        return;
                                    } catch (Exception e6) {
                                        int containerState2 = MBTempContainer.t0;
                                        e6.getMessage();
                                        int logState2 = com.mbridge.msdk.internal.k4.e_2.a;
                                        return;
                                    }
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 20:
                // Reacts only to volume changes on the music stream.
                if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == 3) {
                    com.google.firebase.remoteconfig.internal.h_2 volumeMonitor = (com.google.firebase.remoteconfig.internal.h_2) this.b;
                    try {
                        com.mbridge.msdk.internal.b0.c event = new com.mbridge.msdk.internal.b0.c();
                        event.d = "916005";
                        HashMap hashMap = new HashMap();
                        String volumeKey = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("volume");
                        AudioManager audioManager2 = (AudioManager) volumeMonitor.c_3;
                        int streamMaxVolume2 = audioManager2 != null ? audioManager2.getStreamMaxVolume(3) : -1;
                        AudioManager audioManager3 = (AudioManager) volumeMonitor.c_3;
                        int streamVolume2 = audioManager3 != null ? audioManager3.getStreamVolume(3) : -1;
                        // A maximum of zero or less, or a negative current volume, yields -1.0.
                        // Otherwise, for example, 5 out of 10 is stored as "50.0".
                        hashMap.put(volumeKey, String.valueOf(streamMaxVolume2 <= 0 || streamVolume2 < 0 ? -1.0d : (((double) streamVolume2) * 100.0d) / ((double) streamMaxVolume2)));
                        event.e = hashMap;
                        // The listeners sit in a CopyOnWriteArrayList, so they can be added or
                        // removed during this loop without an exception. Each listener's failure
                        // is caught on its own, so the rest still get the event.
                        for (com.mbridge.msdk.internal.q1.a_2 changeListener : (CopyOnWriteArrayList<com.mbridge.msdk.internal.q1.a_2>) volumeMonitor.e) {
                            try {
                                changeListener.a(event);
                            } catch (Throwable th) {
                                th.getMessage();
                                int logState3 = com.mbridge.msdk.internal.k4.e_2.a;
                            }
                        }
                        return;
                    } catch (Throwable th2) {
                        th2.getMessage();
                        int logState4 = com.mbridge.msdk.internal.k4.e_2.a;
                        return;
                    }
                }
                return;
            case 21:
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    ((r6) ((com.mbridge.msdk.internal.c3.b_2) this.b).b).sendEmptyMessage(2);
                    return;
                }
                return;
            case 22:
                ((LoadingActivity) this.b).finish();
                return;
            case 23:
                com.squareup.picasso.k_2 dispatcher = (com.squareup.picasso.k_2) this.b;
                if (intent != null) {
                    String action3 = intent.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(action3)) {
                        // Without the "state" extra, airplane-mode broadcasts are ignored.
                        // Otherwise message 10 carries 1 for on and 0 for off in arg1.
                        if (intent.hasExtra("state")) {
                            int state = intent.getBooleanExtra("state", false) ? 1 : 0;
                            Handler handler = dispatcher.i;
                            handler.sendMessage(handler.obtainMessage(10, state, 0));
                            return;
                        }
                        return;
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action3)) {
                        StringBuilder builder = com.squareup.picasso.a0.a;
                        // Message 9 carries the current active NetworkInfo, which may be null, to
                        // the dispatcher's handler i.
                        NetworkInfo activeNetworkInfo3 = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                        Handler handler2 = dispatcher.i;
                        handler2.sendMessage(handler2.obtainMessage(9, activeNetworkInfo3));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 24:
                k1 visibilityTracker = (k1) this.b;
                if (intent != null) {
                    String action4 = intent.getAction();
                    // Unlocking (USER_PRESENT) reports true, and SCREEN_OFF reports false. Turning
                    // the screen on without unlocking reports nothing.
                    if ("android.intent.action.USER_PRESENT".equals(action4)) {
                        visibilityTracker.b(true);
                        return;
                    } else if ("android.intent.action.SCREEN_OFF".equals(action4)) {
                        visibilityTracker.b(false);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 25:
                Executor executor2 = (Executor) ((io.bidmachine.media3.common.util.l_2) this.b).e;
                // The task gets this receiver and the context, and runs on the executor held in
                // the target's e field.
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.g_2 task2 = new io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.g_2(this, context, (byte) 5);
                executor2.execute(task2);
                return;
            case 26:
                // Skips the replayed sticky broadcast. Later broadcasts pass a value built from
                // the owner's l and k fields, read as other types than in kind 3, to g.
                if (!isInitialStickyBroadcast()) {
                    androidx.media3.exoplayer.q_2 owner2 = (androidx.media3.exoplayer.q_2) this.b;
                    owner2.g(io.bidmachine.media3.exoplayer.audio.b_2.b(context, intent, (io.bidmachine.media3.common.c) owner2.l, (io.bidmachine.media3.exoplayer.audio.c) owner2.k));
                    return;
                }
                return;
            default:
                // The receiver unregisters itself before doing the work, so it handles at most one
                // broadcast. It then hands its target to m_2.b with g_2.c.
                context.unregisterReceiver(this);
                io.bidmachine.util.taskmanager.handler.a_2 taskHandler = io.bidmachine.util.m_2.a;
                io.bidmachine.util.m_2.b(io.bidmachine.util.g_2.c, (io.bidmachine.util.e_2) this.b);
                return;
        }
    }
}
