/*
 * Serves as one class for several unrelated roles, chosen by the tag b that each constructor sets.
 * With tag 3 it reads a real-time config-update stream from an HTTP connection, schedules delayed
 * fetches of newer template versions and stores a backoff end time. With tags 1 and 5 it tracks
 * the routed audio output device and pushes recomputed audio capabilities to an audio sink on its
 * playback looper. With tag 2 it builds and shows an ad overlay as a zzdoz. The byte constructor
 * fills provider and looper fields for b(), which may build one h0.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.zzbqv;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzcly;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdoo;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzeaw;
import com.google.android.gms.internal.ads.zzemc;
import com.google.android.gms.internal.ads.zzflq;
import com.google.android.gms.internal.ads.zzflv;
import com.google.android.gms.internal.ads.zzfmj;
import com.google.android.gms.internal.ads.zzheh;
import com.lanletra.ListenerAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose holder; {@link #b} selects which role the instance plays and how the generic
 * fields are interpreted.
 */
public final class q_2 implements zzdoz {
    /**
     * Role tag: 3 for the config stream, 1 and 5 for audio capability tracking, 2 for the ad
     * overlay, and 4 or any other value for the byte constructor. h() only tells 1 apart from
     * everything else.
     */
    public final byte b;
    /**
     * Holds the Context in every role except 3, where it holds the listener set that g() notifies
     * and c() checks for emptiness.
     */
    public final Object c_3;
    public final Object e;
    public final Object f;
    public final Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    /**
     * Its meaning depends on the role. For tag 3 it starts false and only controls whether d()
     * logs a closed connection. For tag 2 it decides whether zza queries the app state. For the
     * builder roles it is set by b() to allow only one build. e() and f() do nothing while it is
     * false.
     */
    public boolean d;

    /**
     * Role 3 constructor: j gets its own Random for retry delays, k the default wall clock for
     * backoff times, i the executor used by a(), and h the callback run when the server reports
     * the feature disabled.
     */
    public q_2(HttpURLConnection connection, com.google.firebase.remoteconfig.internal.g_2 fetchSource,
            com.google.firebase.remoteconfig.internal.c configCache, CopyOnWriteArraySet listeners,
            com.google.firebase.remoteconfig.internal.i_2 callback, ScheduledExecutorService executor,
            com.google.firebase.remoteconfig.internal.l_2 metadataClient) {
        b = (byte) 3;
        e = connection;
        f = fetchSource;
        g = configCache;
        c_3 = listeners;
        h = callback;
        i = executor;
        j = new Random();
        d = false;
        l = metadataClient;
        k = DefaultClock.getInstance();
    }

    /**
     * Role 1 constructor. It keeps the application context, the listener in e, the audio
     * attributes in l and the current routed device in k, which h() later compares against and
     * replaces.
     */
    public q_2(Context context, androidx.activity.c0 listener, androidx.media3.common.e_2 audioAttributes, androidx.media3.exoplayer.audio.i_2 routedDevice) {
        b = (byte) 1;
        this.c_3 = context.getApplicationContext();
        e = listener;
        l = audioAttributes;
        k = routedDevice;
        int sdkInt = androidx.media3.common.util.a0.a;
        Looper myLooper = Looper.myLooper();
        // Falls back to the main looper when the calling thread has none, so the Handler is always
        // given a non-null looper.
        myLooper = myLooper == null ? Looper.getMainLooper() : myLooper;
        f = new Handler(myLooper, null);
        // g is created only from SDK level 23 and h only from level 21; on older levels they stay
        // null.
        g = androidx.media3.common.util.a0.a >= 23 ? new androidx.media3.exoplayer.audio.g_2(this, (byte) 0) : null;
        h = androidx.media3.common.util.a0.a >= 21 ? new com.facebook.internal.d_2(this, (byte) 3) : null;
        androidx.media3.exoplayer.audio.e_2 defaultCapabilities = androidx.media3.exoplayer.audio.e_2.c_3;
        String manufacturer = androidx.media3.common.util.a0.c_3;
        // The global settings URI is looked up only for two specific manufacturers. On any other
        // device uriFor is null, so i stays null and no object is built on the content resolver.
        Uri uriFor = "Amazon".equals(manufacturer) || "Xiaomi".equals(manufacturer) ? Settings.Global.getUriFor("external_surround_sound_enabled") : null;
        // The object built here is given this holder's Handler, so anything it posts runs on the
        // looper chosen above.
        i = uriFor != null ? new androidx.media3.exoplayer.audio.h_2(this, (Handler) f, ((Context) this.c_3).getContentResolver(), uriFor, (byte) 0) : null;
    }

    /**
     * Role 5 constructor, mirroring role 1 with the other library's types. The differences: h is
     * built with no SDK-level check, and the manufacturer is read directly from
     * Build.MANUFACTURER.
     */
    public q_2(Context context, com.smaato.sdk.ng.utils.json.a_2 listener, io.bidmachine.media3.common.c audioAttributes, ListenerAdapter routedDevice) {
        b = (byte) 5;
        this.c_3 = context.getApplicationContext();
        e = listener;
        l = audioAttributes;
        k = routedDevice;
        int sdkInt = io.bidmachine.media3.common.util.r_2.a;
        Looper myLooper = Looper.myLooper();
        myLooper = myLooper == null ? Looper.getMainLooper() : myLooper;
        f = new Handler(myLooper, null);
        g = io.bidmachine.media3.common.util.r_2.a >= 23 ? new androidx.media3.exoplayer.audio.g_2(this, (byte) 1) : null;
        h = new com.facebook.internal.d_2(this, (byte) 17);
        io.bidmachine.media3.exoplayer.audio.b_2 defaultCapabilities = io.bidmachine.media3.exoplayer.audio.b_2.c_3;
        String manufacturer = Build.MANUFACTURER;
        Uri uriFor = manufacturer.equals("Amazon") || manufacturer.equals("Xiaomi") ? Settings.Global.getUriFor("external_surround_sound_enabled") : null;
        i = uriFor != null ? new androidx.media3.exoplayer.audio.h_2(this, (Handler) f, ((Context) this.c_3).getContentResolver(), uriFor, (byte) 1) : null;
    }

    /**
     * Role 2 constructor. It keeps the context as given rather than its application context.
     * stateEnabled goes to d, so zza reads appState only when it is true.
     */
    public q_2(Context context, VersionInfoParcel versionInfo, zzcha componentProvider, zzflq adConfig, zzcly adWebView, zzfmj requestInfo, boolean stateEnabled, zzbqv appState, zzemc adMonitor, zzeaw overlayTracker) {
        b = (byte) 2;
        this.c_3 = context;
        e = versionInfo;
        f = componentProvider;
        g = adConfig;
        h = adWebView;
        i = requestInfo;
        j = appState;
        d = stateEnabled;
        k = adMonitor;
        l = overlayTracker;
    }

    /**
     * Tag 4 and any other tag take different branches. Tag 4 puts four providers (n_2 kinds 9 to
     * 12) in e to h and a default value in i. Every other tag puts n_2 kinds 0 to 2 in e to g, an
     * o_2 in h and a fifth n_2 provider in i. Code that reads i must therefore know which branch
     * ran.
     */
    public q_2(Context context, byte kind) {
        b = kind;
        switch (kind) {
            case 4: {
                n_2 firstProvider = new n_2(context, (byte) 9);
                n_2 secondProvider = new n_2(context, (byte) 10);
                n_2 thirdProvider = new n_2(context, (byte) 11);
                n_2 fourthProvider = new n_2(context, (byte) 12);
                this.c_3 = context;
                e = firstProvider;
                f = secondProvider;
                g = thirdProvider;
                h = fourthProvider;
                int sdkInt = io.bidmachine.media3.common.util.r_2.a;
                Looper myLooper = Looper.myLooper();
                // j holds the current thread's looper, or the main looper when the constructing
                // thread has none.
                j = myLooper == null ? Looper.getMainLooper() : myLooper;
                i = io.bidmachine.media3.common.c.c;
                k = io.bidmachine.media3.exoplayer.o0.c;
                long shortTimeUs = io.bidmachine.media3.common.util.r_2.K(20L);
                long longTimeUs = io.bidmachine.media3.common.util.r_2.K(500L);
                // l pairs the values derived from 20 and 500 by the utility's conversion, tagged 2
                // here and 0 in the other branch.
                l = new h_2((byte) 2, shortTimeUs, longTimeUs);
                new io.bidmachine.media3.exoplayer.i_2();
                return;
            }
            default: {
                n_2 firstProvider = new n_2(context, (byte) 0);
                n_2 secondProvider = new n_2(context, (byte) 1);
                n_2 thirdProvider = new n_2(context, (byte) 2);
                o_2 fourthProvider = new o_2((byte) 0);
                n_2 fifthProvider = new n_2(context, (byte) 3);
                this.c_3 = context;
                e = firstProvider;
                f = secondProvider;
                g = thirdProvider;
                h = fourthProvider;
                i = fifthProvider;
                int sdkInt = androidx.media3.common.util.a0.a;
                Looper myLooper = Looper.myLooper();
                j = myLooper == null ? Looper.getMainLooper() : myLooper;
                androidx.media3.common.e_2 defaultAttributes = androidx.media3.common.e_2.b;
                k = j1.c_3;
                long shortTimeUs = androidx.media3.common.util.a0.F(20L);
                long longTimeUs = androidx.media3.common.util.a0.F(500L);
                l = new h_2((byte) 0, shortTimeUs, longTimeUs);
                return;
            }
        }
    }

    /** Schedules a fetch of the given template version after a random delay of up to three seconds. */
    public final void a(int retriesRemaining, long templateVersion) {
        // Only exactly zero counts as exhausted. Then every listener is notified through g() and
        // nothing is scheduled. A negative count is not zero, so it still schedules.
        if (retriesRemaining == 0) {
            new com.google.firebase.remoteconfig.f("Unable to fetch the latest version of the template.");
            g();
            return;
        }
        // The task receives the remaining count, the version and this holder. For example, a(3, 7)
        // runs it after 0, 1, 2 or 3 seconds on executor i.
        int nextInt = ((Random) this.j).nextInt(4);
        ((ScheduledExecutorService) this.i).schedule(new com.google.android.gms.internal.ads.i0((byte) 2, retriesRemaining, templateVersion, this), nextInt, TimeUnit.SECONDS);
    }

    /**
     * Builder role only. The check receives false once d is set, so a holder is meant to produce a
     * single h0. The h0 is given this holder and so sees the fields set by the byte constructor.
     */
    public final h0 b() {
        androidx.media3.common.util.c.j(!this.d);
        this.d = true;
        return new h0(this);
    }

    /** Reads config update messages, each a JSON object possibly spread over several lines. */
    public final void c(InputStream inputStream) throws IOException {
        String message;
        // Collects lines until one holds a closing brace. readLine strips line breaks, so a
        // message split over lines is joined without them.
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine == null) {
                break;
            }
            sb.append(readLine);
            if (readLine.contains("}")) {
                // Takes everything from the first '{' to the last '}' inclusive. For example, the
                // lines "{", "\"retryIntervalSeconds\":30" and "}" build
                // "{\"retryIntervalSeconds\":30}" on the third line.
                int indexOf = sb.indexOf("{");
                int lastIndexOf = sb.lastIndexOf("}");
                // With no opening brace, or a closing brace before it, the message is empty and
                // the buffer is reset below. Text without a matching '{' is dropped rather than
                // carried to the next line.
                if (indexOf < 0 || lastIndexOf < 0 || indexOf >= lastIndexOf) {
                    message = "";
                } else {
                    message = sb.substring(indexOf, lastIndexOf + 1);
                }
                sb = new StringBuilder(message);
                // An empty message parses nothing and leaves the buffer empty, so reading simply
                // goes on with the next line.
                if (!message.isEmpty()) {
                    try {
                        JSONObject json = new JSONObject(message);
                        // A true featureDisabled flag runs the stored callback and ends reading
                        // for good, skipping the buffer reset and any remaining lines.
                        if (json.has("featureDisabled") && json.getBoolean("featureDisabled")) {
                            com.google.firebase.remoteconfig.internal.i_2 callback = (com.google.firebase.remoteconfig.internal.i_2) this.h;
                            new com.google.firebase.remoteconfig.f("The server is temporarily unavailable. Try again in a few minutes.");
                            callback.a();
                            break;
                        }
                        boolean isEmpty;
                        // The emptiness check takes the same monitor as the synchronized g() and
                        // i(). Once no listeners remain, reading stops.
                        synchronized (this) {
                            isEmpty = ((CopyOnWriteArraySet) this.c_3).isEmpty();
                        }
                        if (isEmpty) {
                            break;
                        }
                        if (json.has("latestTemplateVersionNumber")) {
                            // The stored version defaults to 0 when none is saved. Only a strictly
                            // newer version triggers a fetch. For example, stored 5 and received 7
                            // leads to a(3, 7) with three retries, while receiving 5 does nothing.
                            long lastKnownTemplateVersion = ((com.google.firebase.remoteconfig.internal.g_2) this.f).h.a.getLong("last_template_version", 0L);
                            long latestVersion = json.getLong("latestTemplateVersionNumber");
                            if (latestVersion > lastKnownTemplateVersion) {
                                a(3, latestVersion);
                            }
                        }
                        if (json.has("retryIntervalSeconds")) {
                            // The server-supplied interval becomes a stored backoff end time
                            // through i().
                            i(json.getInt("retryIntervalSeconds"));
                        }
                    } catch (JSONException exception) {
                        new com.google.firebase.remoteconfig.c("Unable to parse config update message.", exception.getCause());
                        g();
                        Log.e("FirebaseRemoteConfig", "Unable to parse latest config update message.", exception);
                    }
                    sb = new StringBuilder();
                }
            }
        }
        // Runs only when the loop ends normally, whether at end of stream, on feature disabled or
        // with no listeners. When readLine throws, this is skipped, and the stream is closed by
        // d() instead.
        bufferedReader.close();
    }

    /**
     * Role 3 entry point: with a null connection nothing happens. Otherwise it reads the
     * connection's whole update stream on the calling thread through c().
     */
    public final void d() {
        HttpURLConnection httpURLConnection = (HttpURLConnection) this.e;
        if (httpURLConnection != null) {
            InputStream inputStream = null;
            try {
                try {
                    inputStream = httpURLConnection.getInputStream();
                    c(inputStream);
                } catch (IOException exception) {
                    // While d is false, an I/O failure is logged as the connection closing on an
                    // exception; once d is true it is not logged.
                    if (!this.d) {
                        Log.d("FirebaseRemoteConfig", "Real-time connection was closed due to an exception.", exception);
                    }
                }
            } finally {
                // The stream is closed whether reading ended normally or threw. A failure to close
                // is only logged and never propagates.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException exception) {
                        Log.d("FirebaseRemoteConfig", "Exception thrown when closing connection stream. Retrying connection...", exception);
                    }
                }
            }
        }
    }

    /**
     * Role 1 only, and only while d is true. j remembers the last capabilities seen, so a repeat
     * with an equal value returns at once.
     */
    public final void e(androidx.media3.exoplayer.audio.e_2 capabilities) {
        if (this.d) {
            if (capabilities.equals((androidx.media3.exoplayer.audio.e_2) this.j)) {
                return;
            }
            // j is updated before the looper check, so a later call with the same capabilities
            // returns early even when this call stops at that check.
            this.j = capabilities;
            androidx.media3.exoplayer.audio.l0 audioSink = (androidx.media3.exoplayer.audio.l0) ((androidx.activity.c0) this.e).c;
            Looper myLooper = Looper.myLooper();
            Looper playbackLooper = audioSink.i0;
            // The sink may be changed only on its playback looper. From any other thread a message
            // naming both threads is reported and the sink is left untouched.
            if (playbackLooper != myLooper) {
                String playbackThread = playbackLooper == null ? "null" : playbackLooper.getThread().getName();
                String currentThread = myLooper == null ? "null" : myLooper.getThread().getName();
                io.bidmachine.media3.extractor.ts.o_2.y(androidx.compose.runtime.tooling.a_2.n("Current looper (", currentThread, ") is not the playback looper (", playbackThread, ")"));
                return;
            }
            // The sink is updated only when the value differs from the one it already holds. The
            // track selector is read under the renderer's lock, then its g field is touched under
            // the selector's own lock; getClass() throws NullPointerException if g is null.
            if (!capabilities.equals(audioSink.x_2)) {
                audioSink.x_2 = capabilities;
                com.google.firebase.platforminfo.c sinkListener = audioSink.s;
                if (sinkListener != null) {
                    e_2 renderer = (androidx.media3.exoplayer.audio.o0) sinkListener.b;
                    androidx.media3.exoplayer.trackselection.p_2 trackSelector;
                    synchronized (renderer.b) {
                        trackSelector = renderer.r;
                    }
                    if (trackSelector != null) {
                        synchronized (trackSelector.c_3) {
                            trackSelector.g.getClass();
                        }
                    }
                }
            }
        }
    }

    /**
     * Role 5 counterpart of e(), with the same dedupe and playback-looper rule.
     */
    public final void f(io.bidmachine.media3.exoplayer.audio.b_2 capabilities) {
        if (this.d) {
            if (capabilities.equals((io.bidmachine.media3.exoplayer.audio.b_2) this.j)) {
                return;
            }
            this.j = capabilities;
            io.bidmachine.media3.exoplayer.audio.m_2 audioSink = (io.bidmachine.media3.exoplayer.audio.m_2) ((com.smaato.sdk.ng.utils.json.a_2) this.e).c_3;
            Looper myLooper = Looper.myLooper();
            Looper playbackLooper = audioSink.f0;
            if (playbackLooper != myLooper) {
                String playbackThread = playbackLooper == null ? "null" : playbackLooper.getThread().getName();
                String currentThread = myLooper == null ? "null" : myLooper.getThread().getName();
                io.bidmachine.media3.extractor.ts.o_2.y(androidx.compose.runtime.tooling.a_2.n("Current looper (", currentThread, ") is not the playback looper (", playbackThread, ")"));
                return;
            }
            io.bidmachine.media3.exoplayer.audio.b_2 currentCapabilities = audioSink.w;
            // Unlike e(), this returns when the sink has no capabilities yet (w is null), so the
            // first value is never pushed from here.
            if (currentCapabilities == null || capabilities.equals(currentCapabilities)) {
                return;
            }
            audioSink.w = capabilities;
            ListenerAdapter listenerAdapter = audioSink.r;
            if (listenerAdapter != null) {
                io.bidmachine.media3.exoplayer.b_2 renderer = (io.bidmachine.media3.exoplayer.audio.o_2) listenerAdapter.target;
                io.bidmachine.media3.exoplayer.trackselection.o_2 trackSelector;
                synchronized (renderer.b) {
                    trackSelector = renderer.r;
                }
                if (trackSelector != null) {
                    synchronized (trackSelector.c_3) {
                        trackSelector.f.getClass();
                    }
                }
            }
        }
    }

    /**
     * Synchronized on this holder, the same monitor c() uses for its emptiness check. The
     * copy-on-write set lets this loop run over a snapshot even if listeners are added meanwhile.
     */
    public final synchronized void g() {
        for (com.google.firebase.remoteconfig.internal.i_2 listener : (CopyOnWriteArraySet<com.google.firebase.remoteconfig.internal.i_2>) this.c_3) {
            listener.a();
        }
    }

    /**
     * Tag 1 takes the first branch. Every other tag takes the default branch, which assumes the
     * role 5 field types in k, c_3 and l.
     */
    public final void h(AudioDeviceInfo audioDeviceInfo) {
        switch (this.b) {
            case 1: {
                androidx.media3.exoplayer.audio.i_2 routedDevice = (androidx.media3.exoplayer.audio.i_2) this.k;
                // When the device matches the stored one, nothing is recomputed. Otherwise the new
                // device, or null when none is routed, is stored in k before the capabilities are
                // rebuilt from context, attributes and device.
                if (!androidx.media3.common.util.a0.a(audioDeviceInfo, routedDevice == null ? null : routedDevice.a)) {
                    androidx.media3.exoplayer.audio.i_2 newDevice = audioDeviceInfo != null ? new androidx.media3.exoplayer.audio.i_2(audioDeviceInfo) : null;
                    this.k = newDevice;
                    e(androidx.media3.exoplayer.audio.e_2.c((Context) this.c_3, (androidx.media3.common.e_2) this.l, newDevice));
                }
                return;
            }
            default: {
                ListenerAdapter routedDevice = (ListenerAdapter) this.k;
                // Objects.equals treats two nulls as equal, so repeated null routing does not
                // trigger a recompute.
                if (!Objects.equals(audioDeviceInfo, routedDevice == null ? null : (AudioDeviceInfo) routedDevice.target)) {
                    ListenerAdapter listenerAdapter = audioDeviceInfo != null ? new ListenerAdapter(audioDeviceInfo, (byte) 18) : null;
                    this.k = listenerAdapter;
                    f(io.bidmachine.media3.exoplayer.audio.b_2.c((Context) this.c_3, (io.bidmachine.media3.common.c) this.l, listenerAdapter));
                }
                return;
            }
        }
    }

    /** Stores the time until which real-time connections back off. */
    public final synchronized void i(int retryIntervalSeconds) {
        Date date;
        Clock clock = (Clock) this.k;
        long currentTimeMillis = clock.currentTimeMillis();
        date = new Date(currentTimeMillis);
        // The seconds are widened to long before multiplying, so large intervals cannot overflow
        // int. For example, 60 at clock time 1,000,000 gives 1,060,000 ms. A negative interval
        // gives an end time already in the past.
        long time = date.getTime() + (retryIntervalSeconds * 1000L);
        date = new Date(time);
        com.google.firebase.remoteconfig.internal.l_2 metadataClient = (com.google.firebase.remoteconfig.internal.l_2) this.l;
        // The write is made under the metadata client's own lock as well as this holder's monitor,
        // so other holders of that lock see a consistent value.
        synchronized (metadataClient.d) {
            metadataClient.a.edit().putLong("realtime_backoff_end_time_in_millis", date.getTime()).apply();
        }
    }

    @Override // com.google.android.gms.internal.ads.zzdoz
    public final void zza(boolean overlayFlag, Context context, zzdep eventListener) {
        boolean checked;
        boolean contextResult;
        float level;
        zzbqv appState = (zzbqv) this.j;
        zzdnl component = (zzdnl) zzheh.zzu((zzcha) this.f);
        zzcly adWebView = (zzcly) this.h;
        // The web view is flagged before the settings are built, whether or not the overlay launch
        // later succeeds.
        adWebView.zzag(true);
        // While d is false, appState is never queried: the three values fall back to false, false
        // and 0.0f.
        if (this.d) {
            checked = appState.zzc(false);
        } else {
            checked = false;
        }
        boolean stateChecked = checked;
        zzt.zzc();
        contextResult = zzs.zzL((Context) this.c_3);
        boolean enabled = this.d ? appState.zzd() : false;
        if (this.d) {
            level = appState.zze();
        } else {
            level = 0.0f;
        }
        zzflq adConfig = (zzflq) this.g;
        zzl overlaySettings = new zzl(stateChecked, contextResult, enabled, level, -1, overlayFlag, adConfig.zzO, false);
        // The event listener is optional; when it is present, it is called before the overlay
        // parcel is built and then passed into that parcel.
        if (eventListener != null) {
            eventListener.zzb();
        }
        zzt.zzb();
        Object creator = AdOverlayInfoParcel.CREATOR;
        zzdoo overlayListener = component.zzj();
        int mode = adConfig.zzQ;
        VersionInfoParcel versionInfoParcel = (VersionInfoParcel) this.e;
        String adConfigText = adConfig.zzB;
        zzflv configDetails = adConfig.zzs;
        String detailText = configDetails.zzb;
        String detailId = configDetails.zza;
        zzfmj requestInfo = (zzfmj) this.i;
        zzemc adMonitor = null;
        // The monitor from the constructor is attached only when the ad config's check passes;
        // otherwise the parcel gets null.
        if (adConfig.zzb()) {
            adMonitor = (zzemc) this.k;
        }
        AdOverlayInfoParcel adOverlayInfoParcel = new AdOverlayInfoParcel(null, overlayListener, null, adWebView, mode, versionInfoParcel, adConfigText, overlaySettings, detailText, detailId, requestInfo.zzg, eventListener, adMonitor, adWebView.zzn());
        zzeaw overlayTracker = (zzeaw) this.l;
        zzn.zza(context, adOverlayInfoParcel, true, overlayTracker);
    }

    @Override // com.google.android.gms.internal.ads.zzdoz
    public final zzflq zzb() {
        return (zzflq) this.g;
    }
}
