/*
 * Gathers several unrelated roles in one class. The mode byte set by each constructor picks the
 * role, and the six Object fields are reused differently for each. Mode 0, built by getInstance,
 * holds four view observers and ships static helpers that bind values and effects onto dynamically
 * built views. Mode 4 watches the app's default SharedPreferences for GPP data and records an
 * event when it changes. Modes 1 and 2 keep a cached-content index that maps string keys to
 * integer ids, backed by a primary and an optional secondary storage; mode 5 builds a
 * period-to-timeline map from a queue of period ids; mode 3 assembles an h1 from six providers.
 * Every method casts the fields to its own role's types, so callers may use only the methods that
 * match the constructor they used.
 */
package com.mbridge.msdk.internal.animationview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.x;
import androidx.compose.runtime.b1;
import androidx.media3.common.util.z;
import androidx.media3.datasource.cache.j_2;
import androidx.media3.datasource.cache.k_2;
import androidx.media3.datasource.cache.n_2;

import com.google.android.exoplayer2.upstream.cache.m_2;
import com.google.android.exoplayer2.util.v;
import com.google.android.gms.internal.measurement.c2;
import com.google.android.play.core.assetpacks.h1;
import com.google.android.play.core.assetpacks.j1;
import com.google.android.play.core.assetpacks.s0;
import com.google.android.play.core.assetpacks.u;
import com.google.android.play.core.assetpacks.y0;
import com.google.common.collect.d0;
import com.google.common.collect.h0;
import com.google.common.collect.q2;
import com.google.common.collect.v2;
import com.mbridge.msdk.dycreator.baseview.MBApkInfoView;
import com.mbridge.msdk.dycreator.baseview.MBFeedBack;
import com.mbridge.msdk.dycreator.baseview.MBLogoTextView;
import com.mbridge.msdk.dycreator.baseview.MBSplashClickView;
import com.mbridge.msdk.dycreator.baseview.MBSplashShakeView;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.internal.e3.TypedDelegate;
import com.mbridge.msdk.internal.feedback.FeedbackHolder;
import com.mbridge.msdk.internal.feedback.FeedbackManager;
import com.mbridge.msdk.internal.flags.FlagSource;
import com.mbridge.msdk.internal.image.ImageLoadCallback;
import com.mbridge.msdk.internal.moreoffer.LazyProvider;
import com.lanletra.bjnp.HandlerHolder;
import com.unity3d.services.core.device.p_2;

import io.bidmachine.media3.common.k0;
import io.bidmachine.media3.common.m0;
import io.bidmachine.media3.common.util.s;
import io.bidmachine.media3.exoplayer.q_2;
import io.bidmachine.media3.exoplayer.source.c0;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.w;
import kotlin.l_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class EffectCacheManager implements com.google.android.play.core.assetpacks.internal.f {
    /**
     * Created lazily by getInstance. It is volatile so other threads never see a partly built
     * object, and reset sets it back to null so the next getInstance builds a fresh mode-0
     * instance.
     */
    public static volatile EffectCacheManager instance;
    // Selects which role this instance plays; the Object fields below are used differently per mode.
    public final byte mode;
    /**
     * Holds a different object per mode. Mode 0: observer 1. Mode 4: the event recorder. Modes 1
     * and 2: the HashMap from key to content. Mode 5: the period object. Mode 3: the host
     * provider.
     */
    public Object cache;
    /**
     * Mode 0: observer 2. Mode 4: the monitor guarding prefs, lastState and indexStore. Modes 1
     * and 2: the SparseArray from id to key, where a null value marks an id removed but not yet
     * stored. Mode 5: the queue of period ids. Mode 3: the application info provider.
     */
    public Object lock;
    /**
     * Mode 0: observer 3. Mode 4: the SharedPreferences currently observed. Modes 1 and 2: the ids
     * removed since the last store. Mode 5: the period-to-timeline map last built. Mode 3: the
     * state provider.
     */
    public Object prefs;
    /**
     * Mode 0: observer 4. Mode 4: the last GPP data read, where null makes the next read count as
     * a change. Modes 1 and 2: the ids added since the last store. Mode 5: a period id that is
     * always included. Mode 3: the manifest data provider.
     */
    public Object lastState;
    /**
     * Mode 0: a view model dropped by reset. Mode 4: the latest decode result. Modes 1 and 2: the
     * primary storage. Mode 5: a period id. Mode 3: the extractor provider.
     */
    public Object indexStore;
    /**
     * Mode 0: the pending ShakeTask. Mode 4: the preference change listener. Modes 1 and 2: the
     * secondary storage, set to null once initialize has run. Mode 5: a period id. Mode 3: the
     * observer provider.
     */
    public Object listener;

    /**
     * Mode 4 wires up the GPP role and mode 6 leaves every field null. Any other byte, including
     * the 0 passed by getInstance, fetches four observers from FlagSource by index 1 to 4.
     */
    public EffectCacheManager(byte mode) {
        this.mode = mode;
        switch (mode) {
            case 4:
                {
                    // The getClass calls on singletons only force a null check; their result is
                    // unused.
                    com.moloco.sdk.acm.recorder.b_2.Companion.getClass();
                    com.moloco.sdk.acm.recorder.c recorder = com.moloco.sdk.acm.recorder.a_2.b();
                    this.cache = recorder;
                    this.lock = new Object();
                    // The decode result starts as an "absent" value, so getGppState returns a
                    // non-null result before any preferences are read.
                    this.indexStore = new com.moloco.sdk.internal.gpp.e_2("absent", null, false);
                    // The listener is built with this instance. observePreferences registers and
                    // unregisters this same object, so it must not be replaced.
                    this.listener = new com.moloco.sdk.internal.gpp.c(this);
                    return;
                }
            case 6:
                return;
            default:
                {
                    FlagSource.getInstance().getClass();
                    // Each cast must match the observer type FlagSource returns for that index,
                    // otherwise a ClassCastException is thrown here.
                    this.cache = (com.mbridge.msdk.dycreator.viewobserver.b_2) FlagSource.createObserver(1);
                    FlagSource.getInstance().getClass();
                    this.lock = (com.mbridge.msdk.dycreator.viewobserver.a_2) FlagSource.createObserver(2);
                    FlagSource.getInstance().getClass();
                    this.prefs = (com.mbridge.msdk.dycreator.viewobserver.c) FlagSource.createObserver(3);
                    FlagSource.getInstance().getClass();
                    this.lastState = (com.mbridge.msdk.dycreator.viewobserver.d_2) FlagSource.createObserver(4);
                    return;
                }
        }
    }

    public static EffectCacheManager getInstance() {
        // Double-checked locking: the first check skips the lock once the instance exists, and the
        // second check, inside the lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (EffectCacheManager.class) {
                if (instance == null) {
                    instance = new EffectCacheManager((byte) 0);
                }
            }
        }
        return instance;
    }

    /**
     * A TextView gets the value's string form, and an ImageView takes an Integer as a resource id
     * or a String as a URL handed to the loader with a callback holding viewData and view. Any
     * other view type is left untouched, and exceptions are printed instead of thrown.
     */
    public static void bindValue(View view, Object value, com.mbridge.msdk.dycreator.viewdata.base.a_2 viewData) {
        try {
            if (view instanceof TextView) {
                try {
                    TextView textView = (TextView) view;
                    // Literal backslash-n pairs become real line breaks, so "a\\nb" shows on two
                    // lines. A null value is shown as the text "null".
                    textView.setText(String.valueOf(value).replace("\\n", "\n"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view instanceof ImageView) {
                if (value instanceof Integer) {
                    ((ImageView) view).setImageResource((Integer) value);
                }
                if (value instanceof String) {
                    Context context1 = com.mbridge.msdk.foundation.controller.a_2.g().c;
                    p_2 loader = p_2.i();
                    String url = value.toString();
                    ImageLoadCallback callback = new ImageLoadCallback(viewData, view);
                    loader.getClass();
                    // The image is not set here; it is applied through the callback built from
                    // viewData and the view.
                    p_2.o(url, callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyEffect(View view, String effect, com.mbridge.msdk.dycreator.viewdata.base.a_2 viewData) {
        /* Se o efeito vier nulo, não mexo na view */
        if (effect != null) {
            // Only "countdown", "visible" and "anim" are recognised; any other effect string
            // leaves the view unchanged.
            if (effect.equals("countdown")) {
                /*
                Countdown apenas para TextView
                 */
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    String oldText = (String) textView.getText();
                    String newText = DeviceInfo2.getCountdownText(view.getContext());
                    // These defaults, no loop and a count of 5, apply when the view data carries
                    // no effect data.
                    boolean loop = false;
                    byte countdownValue = 5;
                    com.mbridge.msdk.dycreator.wrapper.b_2 effectData = viewData.getEffectData();
                    if (effectData != null) {
                        loop = effectData.f;
                        countdownValue = effectData.n;
                    }
                    // The shown text is derived from the count, the original text, the countdown
                    // text and the loop flag together.
                    textView.setText(_COROUTINE.b_2.e(countdownValue, oldText, newText, loop));
                    com.mbridge.msdk.dycreator.wrapper.b_2 effectData1 = viewData.getEffectData();
                    // The original text, the countdown text, the loop flag and the view are stored
                    // on the effect data, so code holding that effect data can reach them. Nothing
                    // is stored when there is no effect data.
                    b1 countdownState = new b1();
                    countdownState.b = loop;
                    countdownState.c = oldText;
                    countdownState.d = newText;
                    countdownState.e = view;
                    if (effectData1 != null) {
                        effectData1.p = countdownState;
                    }
                }
            }
            if (effect.equals("anim")) {

            }
            if (effect.equals("visible")) {
                if (view instanceof MBFeedBack) {
                    FeedbackHolder.INSTANCE.getClass();
                    // The feedback manager is reset before the feedback view is hidden with GONE,
                    // which also frees its layout space.
                    FeedbackManager.reset();
                    view.setVisibility(View.GONE);
                }
                if (view instanceof MBLogoTextView) {
                    // The logo's compound drawables are removed only when effect data exists and
                    // its j flag is false; with no effect data the drawables stay.
                    if (viewData.getEffectData() != null && !viewData.getEffectData().j) {
                        MBLogoTextView logoTextView = (MBLogoTextView) view;
                        logoTextView.setCompoundDrawables(null, null, null, null);
                    }
                }
            }
        }

    }

    /**
     * value must not be null, because toString is called on it. Between them the branches make the
     * click view and the shake view exclusive: when flag h is set the click view is hidden and the
     * shake view can show. The click view shows only with g set, h unset and non-empty text.
     * Example: with g true, h false and value "", neither branch runs and visibility stays as it
     * was.
     */
    public static void applySplashEffect(ViewGroup viewGroup, Object value, com.mbridge.msdk.dycreator.viewdata.base.a_2 viewData) {
        if (viewGroup instanceof MBSplashClickView) {
            if (viewData.getEffectData() != null && viewData.getEffectData().g) {
                if (viewData.getEffectData().h) {
                    viewGroup.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(value.toString())) {
                    viewGroup.setVisibility(View.VISIBLE);
                    MBSplashClickView bhClickView = (MBSplashClickView) viewGroup;
                    bhClickView.c(value.toString());
                }
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        }

        if (viewGroup instanceof MBSplashShakeView) {
            // The shake view is hidden when there is no effect data or h is false. With h true but
            // empty text, its visibility is left unchanged.
            if (viewData.getEffectData() != null && viewData.getEffectData().h) {
                if (!TextUtils.isEmpty(value.toString())) {
                    viewGroup.setVisibility(View.VISIBLE);
                    MBSplashShakeView bhShakeView = (MBSplashShakeView) viewGroup;
                    bhShakeView.a(value.toString());
                }
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A null id adds nothing. When the timeline's lookup for the id's uid does not return -1, the
     * id is paired with the current timeline. Otherwise the timeline stored for that id in the
     * previous map in prefs is reused, and if there is none the id is left out.
     */
    public final void addPeriodToBuilder(x builder, c0 periodId, m0 timeline) {
        if (periodId != null) {
            int periodIndex = timeline.b(periodId.a);
            if (periodIndex != -1) {
                builder.I(periodId, timeline);
            } else {
                m0 cachedTimeline = (m0) ((v2) this.prefs).get(periodId);
                if (cachedTimeline != null) {
                    builder.I(periodId, cachedTimeline);
                }
            }
        }
    }

    /**
     * Rebuilds the map in prefs from scratch. With a non-empty queue, every queued id is added in
     * order, plus lastState when it is not queued. With an empty queue, indexStore, listener and
     * lastState are added, each one skipped when it equals an earlier one, so no id is added
     * twice.
     */
    public final void updateTrackSelection(m0 timeline) {
        x builder = com.google.common.collect.k0.p();
        if (!((h0) this.lock).isEmpty()) {
            for (int i = 0; i < ((h0) this.lock).size(); i++) {
                addPeriodToBuilder(builder, (c0) ((h0) this.lock).get(i), timeline);
            }
            if (!((h0) this.lock).contains((c0) this.lastState)) {
                addPeriodToBuilder(builder, (c0) this.lastState, timeline);
            }
        } else {
            addPeriodToBuilder(builder, (c0) this.indexStore, timeline);
            if (!Objects.equals((c0) this.listener, (c0) this.indexStore)) {
                addPeriodToBuilder(builder, (c0) this.listener, timeline);
            }
            if (!Objects.equals((c0) this.lastState, (c0) this.indexStore) && !Objects.equals((c0) this.lastState, (c0) this.listener)) {
                addPeriodToBuilder(builder, (c0) this.lastState, timeline);
            }
        }
        // prefs is replaced only after every id has been added, because addPeriodToBuilder reads
        // the previous map from this field as its fallback.
        this.prefs = builder.C(true);
    }

    /**
     * Under the lock, reads GPP data from the current preferences. Only when that data differs
     * from lastState does it store the data and its decode result and take the result's c value.
     * The event is recorded after the lock is released. Null preferences or unchanged data record
     * nothing, and any failure while recording is swallowed.
     */
    public final void reportGppDecodeResult() {
        String gppSid;
        synchronized (this.lock) {
            SharedPreferences sharedPreferences = (SharedPreferences) this.prefs;
            if (sharedPreferences != null) {
                Set set = com.moloco.sdk.internal.gpp.b_2.e;
                com.moloco.sdk.internal.gpp.b_2 gppData = com.unity3d.services.e_2.c(sharedPreferences);
                // Comparing against lastState makes repeated calls with unchanged preferences
                // report only once. Clearing lastState to null, as observePreferences does, forces
                // the next call to report again.
                if (!gppData.equals((com.moloco.sdk.internal.gpp.b_2) this.lastState)) {
                    this.lastState = gppData;
                    com.moloco.sdk.internal.gpp.e_2 decodeResult = gppData.a();
                    this.indexStore = decodeResult;
                    gppSid = decodeResult.c;
                } else {
                    gppSid = null;
                }
            } else {
                gppSid = null;
            }
        }
        if (gppSid != null) {
            try {
                com.moloco.sdk.acm.recorder.b_2 recorder = (com.moloco.sdk.acm.recorder.b_2) this.cache;
                // The event is named gpp_decode_result and carries the c value as its result
                // attribute.
                com.moloco.sdk.acm.f event = new com.moloco.sdk.acm.f("gpp_decode_result");
                event.a("result", gppSid);
                ((com.moloco.sdk.acm.recorder.c) recorder).a(event);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Always targets the application's default preferences. Switching to a different preferences
     * object unregisters the listener from the old one and registers it on the new one; the same
     * object leaves all state alone. A synchronous call reads at once on every call, while an
     * asynchronous call launches a coroutine on the IO dispatcher only after a switch.
     */
    public final void observePreferences(Context context, boolean asynchronous) {
        // Throws NullPointerException on a null context before any state is touched.
        context.getClass();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        boolean initialUpdate;
        synchronized (this.lock) {
            SharedPreferences sharedPreferences = (SharedPreferences) this.prefs;
            if (sharedPreferences == preferences) {
                initialUpdate = false;
            } else {
                if (sharedPreferences != null) {
                    sharedPreferences.unregisterOnSharedPreferenceChangeListener((com.moloco.sdk.internal.gpp.c) this.listener);
                }
                // Clearing lastState makes the next reportGppDecodeResult treat the new
                // preferences as changed and record an event.
                this.lastState = null;
                this.prefs = preferences;
                preferences.registerOnSharedPreferenceChangeListener((com.moloco.sdk.internal.gpp.c) this.listener);
                initialUpdate = true;
            }
        }
        if (!asynchronous) {
            reportGppDecodeResult();
        } else if (initialUpdate) {
            DefaultScheduler defaultScheduler = Dispatchers.a;
            // The launched coroutine is given the preferences and this instance.
            BuildersKt.d(CoroutineScopeKt.a(DefaultIoScheduler.d), null, null,
                    new androidx.datastore.core.q_2(preferences, this, null, (byte) 6), 3);
        }
    }

    /**
     * "wobble" acts only on MBSplashShakeView and "visible" only on MBApkInfoView. Both read
     * getEffectData without a null check, so they require effect data to be present.
     */
    public final void applyShakeEffect(ViewGroup viewGroup, String effect, com.mbridge.msdk.dycreator.viewdata.base.a_2 viewData) {
        if (effect != null) {
            if (effect.equals("wobble")) {
                if (viewGroup instanceof MBSplashShakeView) {
                    boolean shakeVisible = viewData.getEffectData().h;
                    ShakeTask currentTask = (ShakeTask) this.listener;
                    com.mbridge.msdk.foundation.db.c handler = HandlerHolder.handler;
                    // While h is set, any existing task is passed to handler.B before the task in
                    // listener is passed to handler.D. A new ShakeTask is built only when none
                    // exists, so repeated calls reuse the same task object.
                    if (shakeVisible) {
                        if (currentTask != null) {
                            handler.B(currentTask);
                        }
                        com.mbridge.msdk.dycreator.bridge.a_2 bridgeData = (com.mbridge.msdk.dycreator.bridge.a_2) viewData;
                        try {
                            com.mbridge.msdk.dycreator.wrapper.b_2 effectData = bridgeData.a;
                            if (effectData.h && ((ShakeTask) this.listener) == null) {
                                // l is multiplied by 1000, so an l of 3 becomes 3000. The task
                                // also keeps this instance, the view and the bridge data.
                                this.listener = new ShakeTask(this, effectData.k, effectData.l * 1000, viewGroup, bridgeData);
                            }
                        } catch (Exception e) {
                            // An exception while building the task is swallowed, and the current
                            // listener value is still passed to handler.D below.
                            e.getMessage();
                            int triggerValue = Defaults.DEFAULT_VALUE;
                        }
                        handler.D((ShakeTask) this.listener);
                    } else if (currentTask != null) {
                        handler.B(currentTask);
                    }
                    
                }
            }

            if (effect.equals("visible")) {
                if (viewGroup instanceof MBApkInfoView) {
                    // INVISIBLE keeps the view's layout space when i is set; GONE removes the
                    // space as well.
                    if (viewData.getEffectData().i) {
                        viewGroup.setVisibility(View.INVISIBLE);
                    } else {
                        viewGroup.setVisibility(View.GONE);
                    }
                }
            }

            if (effect.equals("anim")) {

            }
        }

    }

    /**
     * Synchronized on this instance. It clears the three observer maps, each under that observer's
     * own monitor, then drops the view model and the shake task and clears the singleton so
     * getInstance builds a new one. The observer in lastState is not touched here.
     */
    public final synchronized void reset() {
        c2 lockObserver = (com.mbridge.msdk.dycreator.viewobserver.a_2) this.lock;
        if (lockObserver != null) {
            synchronized (lockObserver) {
                ((ConcurrentHashMap) lockObserver.b).clear();
            }
        }

        c2 cacheObserver = (com.mbridge.msdk.dycreator.viewobserver.b_2) this.cache;
        if (cacheObserver != null) {
            synchronized (cacheObserver) {
                ((ConcurrentHashMap) cacheObserver.b).clear();
            }
        }

        c2 prefsObserver = (com.mbridge.msdk.dycreator.viewobserver.c) this.prefs;
        if (prefsObserver != null) {
            synchronized (prefsObserver) {
                ((ConcurrentHashMap) prefsObserver.b).clear();
            }
        }

        if ((com.mbridge.msdk.dycreator.viewmodel.a_2) this.indexStore != null) {
            this.indexStore = null;
        }
        if ((ShakeTask) this.listener != null) {
            this.listener = null;
        }
        if (instance != null) {
            instance = null;
        }

    }

    /**
     * Mode 2: the database-backed storage is always primary. The file index
     * cached_content_index.exi is the secondary, and exists only when cacheDir is non-null.
     */
    public EffectCacheManager(com.google.android.exoplayer2.database.a_2 databaseProvider, File cacheDir) {
        this.mode = 2;
        this.cache = new HashMap<>();
        this.lock = new SparseArray<>();
        this.prefs = new SparseBooleanArray();
        this.lastState = new SparseBooleanArray();
        m_2 storage = new m_2(databaseProvider);
        com.mbridge.msdk.foundation.download.download.g_2 fileStorage = cacheDir != null
                ? new com.mbridge.msdk.foundation.download.download.g_2(new File(cacheDir, "cached_content_index.exi"), (byte) 6)
                : null;
        this.indexStore = storage;
        this.listener = fileStorage;
    }

    /**
     * Mode 1: the file index is always created. With a database provider the database storage is
     * primary and the file is secondary; without one the file becomes primary and the secondary
     * stays null.
     */
    public EffectCacheManager(androidx.media3.database.a_2 databaseProvider, File cacheDir) {
        this.mode = 1;
        this.cache = new HashMap<>();
        this.lock = new SparseArray<>();
        this.prefs = new SparseBooleanArray();
        this.lastState = new SparseBooleanArray();
        k_2 storage = databaseProvider != null ? new k_2(databaseProvider) : null;
        com.mbridge.msdk.foundation.download.download.g_2 fileStorage = new com.mbridge.msdk.foundation.download.download.g_2(
                new File(cacheDir, "cached_content_index.exi"), (byte) 5);
        if (storage != null) {
            this.indexStore = storage;
            this.listener = fileStorage;
        } else {
            int sdkInt = z.a;
            this.indexStore = fileStorage;
            this.listener = storage;
        }
    }

    /**
     * Mode 5 starts with an empty queue and an empty map. The three id fields start null, which
     * addPeriodToBuilder skips.
     */
    public EffectCacheManager(k0 period) {
        this.mode = 5;
        this.cache = period;
        d0 emptyList = h0.c;
        this.lock = q2.f_3;
        this.prefs = v2.h;
    }

    /**
     * Mode 3 only stores the six providers; nothing is resolved until a_9 is called.
     */
    public EffectCacheManager(com.google.android.play.core.assetpacks.internal.e_2 hostProvider,
            TypedDelegate applicationInfoProvider,
            com.google.android.play.core.assetpacks.internal.e_2 stateProvider,
            com.google.android.play.core.assetpacks.internal.e_2 manifestDataProvider,
            com.google.android.play.core.assetpacks.internal.e_2 extractorProvider,
            com.google.android.play.core.assetpacks.internal.e_2 observerProvider) {
        this.mode = 3;
        this.cache = hostProvider;
        this.lock = applicationInfoProvider;
        this.prefs = stateProvider;
        this.lastState = manifestDataProvider;
        this.indexStore = extractorProvider;
        this.listener = observerProvider;
    }

    @Override
    public final Object a_9() {
        // Each call builds a new h1. The host, state, extractor factory and observer are resolved
        // from their providers at once.
        Object host = ((com.google.android.play.core.assetpacks.internal.e_2) this.cache).a_9();
        TypedDelegate applicationInfoProvider = (TypedDelegate) this.lock;
        // The application info and the manifest data are wrapped in a LazyProvider and then in a
        // provider, so they reach h1 as providers and not as resolved values.
        LazyProvider applicationResourcesProvider = new LazyProvider(applicationInfoProvider, (byte) 12);
        com.google.android.play.core.assetpacks.internal.e_2 applicationResourcesProviderProvider = new com.google.android.play.core.assetpacks.internal.e_2(applicationResourcesProvider);
        Object state = ((com.google.android.play.core.assetpacks.internal.e_2) this.prefs).a_9();
        com.google.android.play.core.assetpacks.internal.e_2 manifestDataProvider = (com.google.android.play.core.assetpacks.internal.e_2) this.lastState;
        LazyProvider manifestDataProviderProvider = new LazyProvider(manifestDataProvider, (byte) 12);
        com.google.android.play.core.assetpacks.internal.e_2 manifestProvider = new com.google.android.play.core.assetpacks.internal.e_2(manifestDataProviderProvider);
        Object extractorFactory = ((com.google.android.play.core.assetpacks.internal.e_2) this.indexStore).a_9();
        Object observer = ((com.google.android.play.core.assetpacks.internal.e_2) this.listener).a_9();

        return new h1((u) host, applicationResourcesProviderProvider, (y0) state, manifestProvider, (s0) extractorFactory, (j1) observer);
    }

    /**
     * The period index comes from the player's playback info, or is 0 when the playback timeline
     * is empty. The uid is that period's uid in the player's current timeline, or null when that
     * timeline is empty. Returns the first queued id that matches, else playingPeriodId if the
     * queue is empty and it matches, else null.
     */
    public static c0 findCurrentPeriodId(q_2 player, h0 queue, c0 playingPeriodId, k0 period) {
        m0 timeline = player.k();
        player.R();
        boolean emptyPlaybackTimeline = player.h0_2.a.p();
        int periodIndex;
        if (emptyPlaybackTimeline) {
            periodIndex = 0;
        } else {
            io.bidmachine.media3.exoplayer.h0 playbackInfo = player.h0_2;
            periodIndex = playbackInfo.a.b(playbackInfo.b.a);
        }
        Object periodUid;
        if (timeline.p()) {
            periodUid = null;
        } else {
            periodUid = timeline.l(periodIndex);
        }
        // Outside an ad on a non-empty timeline, the period is looked up by the position from
        // player.i() after s.K, minus period.e. Otherwise the value is -1.
        int nextAdGroupIndex = !player.v() && !timeline.p()
                ? timeline.f(periodIndex, period, false).b(s.K(player.i()) - period.e) : -1;
        for (int i = 0; i < queue.size(); i++) {
            c0 periodId = (c0) queue.get(i);
            if (isMatchingPeriod(periodId, periodUid, player.v(), player.f(), player.g(), nextAdGroupIndex)) {
                return periodId;
            }
        }
        if (queue.isEmpty() && playingPeriodId != null
                && isMatchingPeriod(playingPeriodId, periodUid, player.v(), player.f(), player.g(), nextAdGroupIndex)) {
            return playingPeriodId;
        }
        return null;
    }

    /**
     * The uids must be equal, so a null periodUid never matches. During an ad, the id's group b
     * and index c must equal the player's current ones. Outside an ad, b must be -1 and e must
     * equal nextAdGroupIndex. Example: outside an ad, an id with b=-1 and e=2 matches when
     * nextAdGroupIndex is 2.
     */
    public static boolean isMatchingPeriod(c0 periodId, Object periodUid, boolean isPlayingAd, int adGroupIndex,
            int adIndexInAdGroup, int nextAdGroupIndex) {
        Object uid = periodId.a;
        int groupIndex = periodId.b;
        if (!uid.equals(periodUid)) {
            return false;
        }
        return isPlayingAd && groupIndex == adGroupIndex && periodId.c == adIndexInAdGroup
                || !isPlayingAd && groupIndex == -1 && periodId.e == nextAdGroupIndex;
    }

    /**
     * Reads an int entry count, then for each entry a UTF key, an int size and that many bytes, in
     * the same layout writeMedia3Metadata produces. A negative size is reported through g_2.f and
     * the whole read returns null. A later duplicate key replaces the earlier one.
     */
    public static n_2 readMedia3Metadata(DataInputStream stream) throws IOException {
        int entryCount = stream.readInt();
        HashMap map = new HashMap<>();
        for (int i = 0; i < entryCount; i++) {
            String key = stream.readUTF();
            int valueSize = stream.readInt();
            if (valueSize < 0) {
                com.smaato.sdk.ng.utils.g_2.f(androidx.privacysandbox.ads.adservices.java.internal.a_2.l(valueSize,
                        "Invalid value size: "));
                return null;
            }
            // Read in chunks of at most 10 MiB so a bogus size cannot force one huge allocation
            int chunk = Math.min(valueSize, 10485760);
            // Arrays.copyOf resizes the array to end on every pass, so the starting array's
            // contents are never kept past the bytes actually read.
            byte[] value = z.f;
            int end;
            // Trace for a 25 MiB value: chunks of 10, 10 and 5 MiB, with the array growing to 10,
            // 20 and 25 MiB. A size of 0 skips the loop and stores the starting array. A stream
            // that ends early throws EOFException from readFully.
            for (int offset = 0; offset != valueSize; offset = end) {
                end = offset + chunk;
                value = Arrays.copyOf(value, end);
                stream.readFully(value, offset, chunk);
                chunk = Math.min(valueSize - end, 10485760);
            }
            map.put(key, value);
        }
        return new n_2(map);
    }

    /**
     * Same layout, negative-size handling and chunked reading as readMedia3Metadata, for the
     * ExoPlayer metadata type.
     */
    public static com.google.android.exoplayer2.upstream.cache.p_2 readExoPlayerMetadata(DataInputStream stream) throws IOException {
        int entryCount = stream.readInt();
        HashMap map = new HashMap<>();
        for (int i = 0; i < entryCount; i++) {
            String key = stream.readUTF();
            int valueSize = stream.readInt();
            if (valueSize < 0) {
                com.smaato.sdk.ng.utils.g_2.f(androidx.privacysandbox.ads.adservices.java.internal.a_2.l(valueSize,
                        "Invalid value size: "));
                return null;
            }
            // Read in chunks of at most 10 MiB so a bogus size cannot force one huge allocation
            int chunk = Math.min(valueSize, 10485760);
            byte[] value = v.f;
            int end;
            for (int offset = 0; offset != valueSize; offset = end) {
                end = offset + chunk;
                value = Arrays.copyOf(value, end);
                stream.readFully(value, offset, chunk);
                chunk = Math.min(valueSize - end, 10485760);
            }
            map.put(key, value);
        }
        return new com.google.android.exoplayer2.upstream.cache.p_2(map);
    }

    /**
     * Writes the entry count, then for each entry its UTF key, byte length and bytes, exactly the
     * layout readMedia3Metadata expects. Entries come out in the map's iteration order.
     */
    public static void writeMedia3Metadata(n_2 metadata, DataOutputStream stream) throws IOException {
        Set set = metadata.b.entrySet();
        stream.writeInt(set.size());
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            stream.writeUTF((String) entry.getKey());
            byte[] value = (byte[]) entry.getValue();
            stream.writeInt(value.length);
            stream.write(value);
        }
    }

    /**
     * Same layout as writeMedia3Metadata, matching readExoPlayerMetadata.
     */
    public static void writeExoPlayerMetadata(com.google.android.exoplayer2.upstream.cache.p_2 metadata, DataOutputStream stream)
            throws IOException {
        Set set = metadata.b.entrySet();
        stream.writeInt(set.size());
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            stream.writeUTF((String) entry.getKey());
            byte[] value = (byte[]) entry.getValue();
            stream.writeInt(value.length);
            stream.write(value);
        }
    }

    /**
     * Refreshes from preferences first, then snapshots the data and decode result together under
     * the lock so the pair is consistent. When nothing has been read yet, a default data object
     * built from nulls, w.b and false stands in for lastState.
     */
    public final l_2 getGppState() {
        reportGppDecodeResult();
        l_2 state;
        synchronized (this.lock) {
            com.moloco.sdk.internal.gpp.b_2 lastData = (com.moloco.sdk.internal.gpp.b_2) this.lastState;
            com.moloco.sdk.internal.gpp.b_2 gppData = lastData == null
                    ? new com.moloco.sdk.internal.gpp.b_2(null, null, w.b, false) : lastData;
            com.moloco.sdk.internal.gpp.e_2 decodeResult = (com.moloco.sdk.internal.gpp.e_2) this.indexStore;
            state = new l_2(gppData, decodeResult);
        }
        return state;
    }

    /**
     * Returns null when the key has no content; nothing is created.
     */
    public final j_2 getMedia3Content(String key) {
        return (j_2) ((HashMap) this.cache).get(key);
    }

    public final com.google.android.exoplayer2.upstream.cache.l_2 getExoPlayerContent(String key) {
        return (com.google.android.exoplayer2.upstream.cache.l_2) ((HashMap) this.cache).get(key);
    }

    /**
     * Returns the existing content, or creates one with the largest id in use plus one.
     * SparseArray keeps its keys sorted, so keyAt(size - 1) is the largest: with keys 0, 1 and 4
     * the new id is 5. The new id is recorded in lastState so maybeRemove knows it was never
     * stored, and the new content is passed to the primary storage.
     */
    public final j_2 getOrAddMedia3Content(String key) {
        HashMap contents = (HashMap) this.cache;
        j_2 content = (j_2) contents.get(key);
        if (content == null) {
            SparseArray idToKey = (SparseArray) this.lock;
            int size = idToKey.size();
            int i = 0;
            int id;
            if (size == 0) {
                id = 0;
            } else {
                id = idToKey.keyAt(size - 1) + 1;
            }
            // On overflow, take the first unused id instead
            if (id < 0) {
                // Scans for the first gap in the sorted keys. With keys 0, 1 and 4, i stops at 2,
                // so the new id is 2.
                for (; i < size && i == idToKey.keyAt(i); i++) {}
                id = i;
            }
            j_2 newContent = new j_2(id, key, n_2.c);
            contents.put(key, newContent);
            idToKey.put(id, key);
            ((SparseBooleanArray) this.lastState).put(id, true);
            ((androidx.media3.datasource.cache.l_2) this.indexStore).i(newContent);
            return newContent;
        }
        return content;
    }

    /**
     * Same id choice and bookkeeping as getOrAddMedia3Content, using the ExoPlayer content and
     * storage types.
     */
    public final com.google.android.exoplayer2.upstream.cache.l_2 getOrAddExoPlayerContent(String key) {
        HashMap contents = (HashMap) this.cache;
        com.google.android.exoplayer2.upstream.cache.l_2 content = (com.google.android.exoplayer2.upstream.cache.l_2) contents.get(key);
        if (content == null) {
            SparseArray idToKey = (SparseArray) this.lock;
            int size = idToKey.size();
            int i = 0;
            int id;
            if (size == 0) {
                id = 0;
            } else {
                id = idToKey.keyAt(size - 1) + 1;
            }
            // On overflow, take the first unused id instead
            if (id < 0) {
                for (; i < size && i == idToKey.keyAt(i); i++) {}
                id = i;
            }
            com.google.android.exoplayer2.upstream.cache.l_2 newContent = new com.google.android.exoplayer2.upstream.cache.l_2(id,
                    key, com.google.android.exoplayer2.upstream.cache.p_2.c);
            contents.put(key, newContent);
            idToKey.put(id, key);
            ((SparseBooleanArray) this.lastState).put(id, true);
            ((com.google.android.exoplayer2.upstream.cache.n_2) this.indexStore).l(newContent);
            return newContent;
        }
        return content;
    }

    /**
     * Both storages receive the uid before any reads. Mode 1 uses the media3 storage types and
     * every other mode the ExoPlayer ones. Both maps are filled from whichever storage is chosen
     * below.
     */
    public final void initialize(long uid) throws IOException {
        switch (mode) {
            case 1:
                {
                    SparseArray idToKey = (SparseArray) this.lock;
                    HashMap contents = (HashMap) this.cache;
                    androidx.media3.datasource.cache.l_2 primary = (androidx.media3.datasource.cache.l_2) this.indexStore;
                    primary.a(uid);
                    androidx.media3.datasource.cache.l_2 secondary = (androidx.media3.datasource.cache.l_2) this.listener;
                    if (secondary != null) {
                        secondary.a(uid);
                    }
                    // Load from the secondary storage when only it holds data, then copy into the primary one
                    androidx.media3.datasource.cache.l_2 legacy;
                    if (!primary.c() && (legacy = (androidx.media3.datasource.cache.l_2) this.listener) != null && legacy.c()) {
                        ((androidx.media3.datasource.cache.l_2) this.listener).e(contents, idToKey);
                        // Writing the loaded contents into the primary storage means later loads
                        // can read them from there.
                        primary.b(contents);
                    } else {
                        primary.e(contents, idToKey);
                    }
                    androidx.media3.datasource.cache.l_2 remaining = (androidx.media3.datasource.cache.l_2) this.listener;
                    if (remaining != null) {
                        // The secondary storage is passed to f and then dropped, so it is used
                        // only by the first initialize; later calls, maybeRemove and store touch
                        // only the primary.
                        remaining.f();
                        this.listener = null;
                    }
                    return;
                }
            default:
                {
                    SparseArray idToKey = (SparseArray) this.lock;
                    HashMap contents = (HashMap) this.cache;
                    com.google.android.exoplayer2.upstream.cache.n_2 primary = (com.google.android.exoplayer2.upstream.cache.n_2) this.indexStore;
                    primary.a(uid);
                    com.google.android.exoplayer2.upstream.cache.n_2 secondary = (com.google.android.exoplayer2.upstream.cache.n_2) this.listener;
                    if (secondary != null) {
                        secondary.a(uid);
                    }
                    // Load from the secondary storage when only it holds data, then copy into the primary one
                    com.google.android.exoplayer2.upstream.cache.n_2 legacy;
                    if (!primary.c() && (legacy = (com.google.android.exoplayer2.upstream.cache.n_2) this.listener) != null && legacy.c()) {
                        ((com.google.android.exoplayer2.upstream.cache.n_2) this.listener).e(contents, idToKey);
                        primary.b(contents);
                    } else {
                        primary.e(contents, idToKey);
                    }
                    com.google.android.exoplayer2.upstream.cache.n_2 remaining = (com.google.android.exoplayer2.upstream.cache.n_2) this.listener;
                    if (remaining != null) {
                        remaining.f();
                        this.listener = null;
                    }
                    return;
                }
        }
    }

    /**
     * Content is removed only when both its c and d collections are empty; a missing key does
     * nothing. The storage is told whether the id was never stored.
     */
    public final void maybeRemove(String key) {
        switch (mode) {
            case 1:
                {
                    SparseBooleanArray newIds = (SparseBooleanArray) this.lastState;
                    HashMap contents = (HashMap) this.cache;
                    j_2 content = (j_2) contents.get(key);
                    if (content != null && content.c.isEmpty() && content.d.isEmpty()) {
                        contents.remove(key);
                        int id = content.a;
                        boolean neverStored = newIds.get(id);
                        ((androidx.media3.datasource.cache.l_2) this.indexStore).k(content, neverStored);
                        SparseArray idToKey = (SparseArray) this.lock;
                        // An id added since the last store can be forgotten at once. A stored id
                        // keeps its key with a null value and is marked in prefs until store, so
                        // the id-picking in getOrAdd cannot reuse it before the stored index is
                        // rewritten.
                        if (neverStored) {
                            idToKey.remove(id);
                            newIds.delete(id);
                        } else {
                            idToKey.put(id, null);
                            ((SparseBooleanArray) this.prefs).put(id, true);
                        }
                    }
                    return;
                }
            default:
                {
                    SparseBooleanArray newIds = (SparseBooleanArray) this.lastState;
                    HashMap contents = (HashMap) this.cache;
                    com.google.android.exoplayer2.upstream.cache.l_2 content = (com.google.android.exoplayer2.upstream.cache.l_2) contents.get(key);
                    if (content != null && content.c.isEmpty() && content.d.isEmpty()) {
                        contents.remove(key);
                        int id = content.a;
                        boolean neverStored = newIds.get(id);
                        ((com.google.android.exoplayer2.upstream.cache.n_2) this.indexStore).j(content, neverStored);
                        SparseArray idToKey = (SparseArray) this.lock;
                        if (neverStored) {
                            idToKey.remove(id);
                            newIds.delete(id);
                        } else {
                            idToKey.put(id, null);
                            ((SparseBooleanArray) this.prefs).put(id, true);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Writes all contents through the primary storage first, then frees the ids removed since the
     * last store and clears both pending sets. If the write throws IOException, the pending sets
     * are kept for the next attempt.
     */
    public final void store() throws IOException {
        byte currentMode = mode;
        int i = 0;
        switch (currentMode) {
            case 1:
                {
                    ((androidx.media3.datasource.cache.l_2) this.indexStore).d((HashMap) this.cache);
                    SparseBooleanArray removedIds = (SparseBooleanArray) this.prefs;
                    int size = removedIds.size();
                    for (; i < size; i++) {
                        ((SparseArray) this.lock).remove(removedIds.keyAt(i));
                    }
                    removedIds.clear();
                    ((SparseBooleanArray) this.lastState).clear();
                    return;
                }
            default:
                {
                    ((com.google.android.exoplayer2.upstream.cache.n_2) this.indexStore).d((HashMap) this.cache);
                    SparseBooleanArray removedIds = (SparseBooleanArray) this.prefs;
                    int size = removedIds.size();
                    for (; i < size; i++) {
                        ((SparseArray) this.lock).remove(removedIds.keyAt(i));
                    }
                    removedIds.clear();
                    ((SparseBooleanArray) this.lastState).clear();
                    return;
                }
        }
    }
}
