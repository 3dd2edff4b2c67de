/*
 * Routes messages to one of many routines, chosen by the fixed byte `type`, each working on
 * whatever object is stored in `target`. handleMessage switches on the type: short routines run
 * inline and longer ones live in private handle* methods, while type 11 is driven from
 * dispatchMessage. For type 1, sendMessageAtTime stamps the caller's uid and pid onto the message
 * before it is queued, and the type-1 routine later reads them back. Every routine casts `target`
 * to the class it expects, so the type and target given to a constructor must match or the first
 * message fails with a ClassCastException. runOrPost runs a task at once when called on this
 * handler's looper thread and queues it otherwise.
 */
package androidx.localbroadcastmanager.content;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;

import androidx.core.app.BundleCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media3.exoplayer.audio.u;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.jo1;
import com.google.android.gms.internal.ads.tx1;
import com.google.android.gms.internal.ads.ux1;
import com.iab.omid.library.mmadbridge.adsession.AdEvents;
import com.iab.omid.library.mmadbridge.adsession.AdSession;
import com.mbridge.msdk.foundation.download.download.i_2;
import com.mbridge.msdk.foundation.download.download.j_2;
import com.mbridge.msdk.foundation.entity.g_2;
import com.mbridge.msdk.foundation.same.report.BatchReportMessage;
import com.mbridge.msdk.internal.a8.h_2;
import com.mbridge.msdk.internal.campaignload.v;
import com.mbridge.msdk.internal.codec2.e_2;
import com.mbridge.msdk.internal.codec2.l0;
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;
import com.mbridge.msdk.out.n_2;
import com.mbridge.msdk.out.o_2;
import com.mbridge.msdk.out.w;
import com.mbridge.msdk.splash.view.MBSplashView;
import com.mbridge.msdk.video.module.MBridgeH5EndCardView;
import com.smaato.sdk.ng.utils.NGSDKLocalBroadcastManager;
import com.smaato.sdk.ng.vpaid.helpers.CountDownTimer;
import com.smaato.sdk.ng.vpaid.helpers.TimerWithPause;
import com.squareup.picasso.a0;
import com.squareup.picasso.f;
import com.squareup.picasso.k_2;
import com.squareup.picasso.p_2;
import com.squareup.picasso.r_2;
import com.squareup.picasso.t;
import com.squareup.picasso.x;
import com.squareup.picasso.y;
import com.tappx.ads.m0;
import com.tappx.ads.q4;

import io.bidmachine.e1;
import io.ktor.http.m_2;

import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Handler shared by several components: {@code type} selects the message routine and
 * {@code target} is the component that routine works on.
 */
public final class a_2 extends Handler {

    /**
     * Read by handleMessage, dispatchMessage and sendMessageAtTime and set once by each
     * constructor. Values 0–10 and 12–22 select a handleMessage branch. Type 11 has no branch
     * there and does its work in dispatchMessage. Type 1 also stamps caller identity when a
     * message is sent. Any other value gets plain Handler behaviour.
     */
    public final byte type;
    /**
     * The object the selected routine casts and works on. It is public and not final, so it can be
     * replaced after construction. Only the type-1 routine checks it for null, and it reacts by
     * dropping every pending message.
     */
    public Object target;

    /**
     * Binds to the given looper, so every routine for this handler runs on that looper's thread.
     */
    public a_2(Looper looper, Object target, byte type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    /**
     * Handler's no-argument constructor binds to the calling thread's looper. The handler must
     * therefore be created on a thread that has called Looper.prepare, or the Handler constructor
     * throws.
     */
    public a_2(Object target, byte type) {
        super();
        this.type = type;
        this.target = target;
    }

    /**
     * Does the same as the looper-first constructor. Only the parameter order differs.
     */
    public a_2(Object target, Looper looper, byte type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    /**
     * Creates a type-1 handler with a null target on the current thread's looper. Until target is
     * set, every message that reaches the type-1 routine clears the queue instead of being
     * processed.
     */
    public a_2() {
        super();
        type = 1;
    }

    /**
     * Always binds to the main looper, so the type-7 listener and callback calls run on the main
     * thread no matter which thread sent the message.
     */
    public a_2(com.mbridge.msdk.internal.j7.b_2 loader) {
        super(Looper.getMainLooper());
        type = 7;
        target = loader;
    }

    /**
     * Branches on the fixed type, and each case returns on its own, so a message never reaches two
     * routines. Types 8, 12, 13, 14 and 16 call super.handleMessage before their own work. Types 0
     * and 17 call it only for what values they don't handle. Unknown types only call it.
     */
    @Override
    public final void handleMessage(Message message) {
        byte handlerType = type;
        // metrics is filled only by the type-7 branch. pending is shared across branches: type 2
        // keeps the codec parameter holder to recycle in it, and type 7 keeps the metrics found
        // for the message. A null pending tells each branch it found nothing.
        com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics = null;
        Object pending = null;
        switch (handlerType) {
            case 0:
                if (message.what == 1) {
                    // Deliver all queued broadcasts to the receivers that are still registered.
                    c manager = (c) target;
                    // The loop keeps draining the pending list until a pass finds it empty. A
                    // broadcast queued while receivers are running is therefore delivered in the
                    // next pass of this same message, not on a later message.
                    while (true) {
                        int size;
                        com.mbridge.msdk.internal.z9.a_2[] broadcasts;
                        int index;
                        // The copy and the clear happen together under manager.b. An entry added
                        // by code holding the same lock lands either in this copy or in the next
                        // pass. Receivers are then called after the lock is released.
                        synchronized (manager.b) {
                            size = manager.d.size();
                            if (size <= 0) {
                                // This return is the only way out of the drain loop. If the list
                                // is empty on the first pass, nothing is delivered.
                                return;
                            }
                            broadcasts = new com.mbridge.msdk.internal.z9.a_2[size];
                            manager.d.toArray(broadcasts);
                            manager.d.clear();
                            index = 0;
                        }
                        for (; index < size; index++) {
                            com.mbridge.msdk.internal.z9.a_2 record = broadcasts[index];
                            // record.d holds the receivers for one broadcast and record.c_3 its
                            // Intent. Every receiver in the record gets that same Intent, with
                            // manager.a as the context.
                            int receiverCount = ((ArrayList) record.d).size();
                            for (int position = 0; position < receiverCount; position++) {
                                b_2 receiver = (b_2) ((ArrayList) record.d).get(position);
                                // A receiver whose d flag is set is skipped. The flag is read at
                                // delivery time, so setting it after the snapshot still prevents
                                // the call.
                                if (!receiver.d) {
                                    receiver.b.onReceive(manager.a, (Intent) record.c_3);
                                }
                            }
                        }
                    }
                }
                // Messages with any what other than 1 go to Handler's default handleMessage.
                super.handleMessage(message);
                return;
            case 1:
                {
                    // Decodes client requests for the media service. All request fields come from
                    // message.getData(), which sendMessageAtTime has already stamped with the
                    // caller's uid and pid for this same type.
                    MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) target;
                    // A null target means the handler clears all of its pending messages and
                    // callbacks instead of handling this one.
                    if (service != null) {
                        com.mbridge.msdk.internal.e9.a_2 serviceImpl = service.c;
                        Bundle data = message.getData();
                        // The dispatch label lets the what-1 request leave the switch as soon as
                        // the package check passes, skipping the mismatch report that follows the
                        // loop.
                        dispatch: switch (message.what) {
                            // What 1 checks that the package name the client claims is one of the
                            // packages the platform lists for the calling uid. Only then does it
                            // queue an androidx.media.c work item carrying the package, pid, uid
                            // and root hints.
                            case 1:
                                {
                                    int index = 0;
                                    Bundle rootHints = data.getBundle("data_root_hints");
                                    android.support.v4.media.session.b_2.u(rootHints);
                                    String packageName = data.getString("data_package_name");
                                    int callingPid = data.getInt("data_calling_pid");
                                    int callingUid = data.getInt("data_calling_uid");
                                    // Every request wraps message.replyTo in a g3.a_2 of kind 4.
                                    // The queued work item is handed this wrapper along with
                                    // serviceImpl.
                                    com.mbridge.msdk.internal.g3.a_2 callbacks = new com.mbridge.msdk.internal.g3.a_2(message.replyTo,
                                            (byte) 4);
                                    // serviceImpl.c is read as the owning
                                    // MediaBrowserServiceCompat. Every work item in this routine
                                    // is handed to that service's f field through o(...).
                                    MediaBrowserServiceCompat owner = (MediaBrowserServiceCompat) serviceImpl.c;
                                    if (packageName != null) {
                                        // The lookup uses the uid written by sendMessageAtTime
                                        // from Binder.getCallingUid(). A client-supplied
                                        // data_calling_uid is overwritten before it gets here, so
                                        // the check does not depend on what the client wrote.
                                        String[] packagesForUid = owner.getPackageManager().getPackagesForUid(callingUid);
                                        int length = packagesForUid.length;
                                        for (; index < length; index++) {
                                            if (packagesForUid[index].equals(packageName)) {
                                                owner.f.o(new androidx.media.c(serviceImpl, callbacks, packageName, callingPid,
                                                        callingUid, rootHints));
                                                break dispatch;
                                            }
                                        }
                                    }
                                    // Reached when packageName is null or none of the uid's
                                    // packages equals it. The request is not queued; instead the
                                    // uid and package are formatted into a "Package/uid mismatch"
                                    // text and passed to m_2.B.
                                    m_2.B(androidx.core.provider.d_2.j(callingUid, "Package/uid mismatch: uid=", " package=",
                                            packageName));
                                    break;
                                }
                            // What 2 and what 7 read no data fields. Each queues a work item built
                            // only from serviceImpl and the reply callbacks, using different
                            // classes and kinds (2 and 3).
                            case 2:
                                {
                                    com.mbridge.msdk.internal.g3.a_2 callbacks = new com.mbridge.msdk.internal.g3.a_2(message.replyTo,
                                            (byte) 4);
                                    ((MediaBrowserServiceCompat) serviceImpl.c).f
                                            .o(new com.google.common.util.concurrent.y(serviceImpl, callbacks, false, (byte) 2));
                                    break;
                                }
                            case 3:
                                {
                                    // What 3 and what 4 both name a media item and carry the
                                    // binder stored under data_callback_token, read with
                                    // BundleCompat. Only what 3 also passes an options bundle to
                                    // its work item.
                                    Bundle options = data.getBundle("data_options");
                                    android.support.v4.media.session.b_2.u(options);
                                    String mediaId = data.getString("data_media_item_id");
                                    IBinder token = BundleCompat.getBinder(data, "data_callback_token");
                                    com.mbridge.msdk.internal.g3.a_2 callbacks = new com.mbridge.msdk.internal.g3.a_2(message.replyTo,
                                            (byte) 4);
                                    ((MediaBrowserServiceCompat) serviceImpl.c).f
                                            .o(new androidx.media.d_2(serviceImpl, callbacks, mediaId, token, options, (byte) 0));
                                    break;
                                }
                            case 4:
                                {
                                    String mediaId = data.getString("data_media_item_id");
                                    IBinder token = BundleCompat.getBinder(data, "data_callback_token");
                                    com.mbridge.msdk.internal.g3.a_2 callbacks = new com.mbridge.msdk.internal.g3.a_2(message.replyTo,
                                            (byte) 4);
                                    ((MediaBrowserServiceCompat) serviceImpl.c).f
                                            .o(new androidx.appcompat.view.menu.f(serviceImpl, callbacks, mediaId, token, (byte) 2));
                                    break;
                                }
                            case 5:
                                {
                                    String mediaId = data.getString("data_media_item_id");
                                    ResultReceiver resultReceiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                                    com.mbridge.msdk.internal.g3.a_2 callbacks = new com.mbridge.msdk.internal.g3.a_2(message.replyTo,
                                            (byte) 4);
                                    // When the media id is empty or no ResultReceiver was sent,
                                    // nothing is queued and the handler sends no reply of its own.
                                    if (!TextUtils.isEmpty(mediaId) && resultReceiver != null) {
                                        ((MediaBrowserServiceCompat) serviceImpl.c).f
                                                .o(new androidx.media.e_2(serviceImpl, callbacks, mediaId, resultReceiver));
                                    }
                                    break;
                                }
                            // What 6 reads the same identity keys as what 1 but queues its work
                            // without the package/uid check, using the androidx.media.c
                            // constructor that takes the uid before the package.
                            case 6:
                                {
                                    Bundle rootHints = data.getBundle("data_root_hints");
                                    android.support.v4.media.session.b_2.u(rootHints);
                                    com.mbridge.msdk.internal.g3.a_2 callbacks = new com.mbridge.msdk.internal.g3.a_2(message.replyTo,
                                            (byte) 4);
                                    String packageName = data.getString("data_package_name");
                                    int callingPid = data.getInt("data_calling_pid");
                                    int callingUid = data.getInt("data_calling_uid");
                                    ((MediaBrowserServiceCompat) serviceImpl.c).f
                                            .o(new androidx.media.c(serviceImpl, callbacks, callingUid, packageName, callingPid,
                                            rootHints));
                                    break;
                                }
                            case 7:
                                {
                                    com.mbridge.msdk.internal.g3.a_2 callbacks = new com.mbridge.msdk.internal.g3.a_2(message.replyTo,
                                            (byte) 4);
                                    ((MediaBrowserServiceCompat) serviceImpl.c).f
                                            .o(new com.google.android.gms.internal.play_billing.e1(serviceImpl, callbacks, false,
                                            (byte) 3));
                                    break;
                                }
                            case 8:
                                {
                                    Bundle searchExtras = data.getBundle("data_search_extras");
                                    android.support.v4.media.session.b_2.u(searchExtras);
                                    String query = data.getString("data_search_query");
                                    ResultReceiver resultReceiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                                    com.mbridge.msdk.internal.g3.a_2 callbacks = new com.mbridge.msdk.internal.g3.a_2(message.replyTo,
                                            (byte) 4);
                                    // What 8 needs a non-empty query and a ResultReceiver. The
                                    // search extras are forwarded even when the bundle is absent.
                                    if (!TextUtils.isEmpty(query) && resultReceiver != null) {
                                        ((MediaBrowserServiceCompat) serviceImpl.c).f
                                                .o(new androidx.media.e_2(serviceImpl, callbacks, query, searchExtras, resultReceiver));
                                    }
                                    break;
                                }
                            case 9:
                                {
                                    Bundle actionExtras = data.getBundle("data_custom_action_extras");
                                    android.support.v4.media.session.b_2.u(actionExtras);
                                    String action = data.getString("data_custom_action");
                                    ResultReceiver resultReceiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                                    com.mbridge.msdk.internal.g3.a_2 callbacks = new com.mbridge.msdk.internal.g3.a_2(message.replyTo,
                                            (byte) 4);
                                    // What 9 follows the same rule: an empty action or a missing
                                    // receiver drops the request, and the extras go along as read.
                                    if (!TextUtils.isEmpty(action) && resultReceiver != null) {
                                        ((MediaBrowserServiceCompat) serviceImpl.c).f
                                                .o(new androidx.media.d_2(serviceImpl, callbacks, action, actionExtras, resultReceiver));
                                    }
                                    break;
                                }
                            default:
                                {
                                    // Request codes this routine doesn't know are only logged.
                                    // arg1 is printed as the client version, next to the fixed
                                    // service version 2.
                                    Log.w("MBServiceCompat",
                                            "Unhandled message: " + message
                                            + "\n  Service version: 2\n  Client version: " + message.arg1);
                                    break;
                                }
                        }
                    } else {
                        removeCallbacksAndMessages(null);
                    }
                    return;
                }
            case 2:
                {
                    // Codec input routine. What 1 queues a plain input buffer, 2 a secure one, 3
                    // calls f.h() and 4 applies a parameter Bundle. Any other value records an
                    // IllegalStateException whose message is the what value, so what 9 gives "9".
                    // Codec failures are stored in codecAdapter.e rather than thrown on the
                    // handler thread.
                    androidx.media3.exoplayer.mediacodec.d_2 codecAdapter = (androidx.media3.exoplayer.mediacodec.d_2) target;
                    int what = message.what;
                    androidx.media3.exoplayer.mediacodec.c params;
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                if (what != 4) {
                                    // Only the first error is kept.
                                    AtomicReference pendingError = codecAdapter.e;
                                    IllegalStateException error = new IllegalStateException(String.valueOf(what));
                                    // The loop stores the error only while e holds null. It stops
                                    // once the compare-and-set succeeds or once another error is
                                    // already there, so e keeps the earliest failure and later
                                    // ones are discarded.
                                    while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {}
                                } else {
                                    Bundle parameters = (Bundle) message.obj;
                                    try {
                                        // A setParameters failure is recorded the same way. The
                                        // Bundle is not a pooled holder, so pending stays null and
                                        // nothing is returned to the pool for what 4.
                                        codecAdapter.b.setParameters(parameters);
                                    } catch (RuntimeException e) {
                                        AtomicReference pendingError = codecAdapter.e;
                                        while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                                    }
                                }
                            } else {
                                codecAdapter.f.h();
                            }
                        } else {
                            // The holder from message.obj carries the buffer index a, size b,
                            // CryptoInfo c, presentation time d and flags e. The offset passed to
                            // the codec is always 0.
                            params = (androidx.media3.exoplayer.mediacodec.c) message.obj;
                            int index = params.a;
                            MediaCodec.CryptoInfo cryptoInfo = params.c;
                            long presentationTimeUs = params.d;
                            int flags = params.e;
                            try {
                                // Secure queuing holds the static lock d_2.i, which every instance
                                // of that class shares, so at most one such call runs at a time
                                // across all adapters.
                                Object lock = androidx.media3.exoplayer.mediacodec.d_2.i;
                                synchronized (lock) {
                                    codecAdapter.b.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                                }
                            } catch (RuntimeException e) {
                                AtomicReference pendingError = codecAdapter.e;
                                while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                            }
                            // The holder is recycled even when queuing threw, because its values
                            // have already been passed on and any error is kept in e.
                            pending = params;
                        }
                    } else {
                        params = (androidx.media3.exoplayer.mediacodec.c) message.obj;
                        int index = params.a;
                        int size = params.b;
                        long presentationTimeUs = params.d;
                        int flags = params.e;
                        try {
                            codecAdapter.b.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                        } catch (RuntimeException e) {
                            AtomicReference pendingError = codecAdapter.e;
                            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                        }
                        pending = params;
                    }
                    if (pending != null) {
                        // Return the parameter holder to the shared pool.
                        ArrayDeque pool = androidx.media3.exoplayer.mediacodec.d_2.h;
                        // The pool is static, so each add locks the deque itself. Any code taking
                        // holders from it has to use the same lock.
                        synchronized (pool) {
                            pool.add(pending);
                        }
                    }
                    return;
                }
            case 3:
                // Type 3 uses the same queue-and-record scheme with what values 0–2 and no
                // parameter step.
                handleExoPlayerCodecMessage(message);
                return;
            case 4:
                // Type 4 is the ux1 variant of the type-2 scheme, with an API-level check on the
                // secure lock.
                handleAdsCodecMessage(message);
                return;
            case 5:
                {
                    // Report routine for c4.a_2. What 1 and 2 collect stored reports and forward
                    // them to reporter.g as a what-3 message, what 3 uploads them, and what 4
                    // turns them into "roas" events. Every branch except what 3 needs reporter.g,
                    // reporter.b and a data Bundle to be present.
                    com.mbridge.msdk.internal.c4.a_2 reporter = (com.mbridge.msdk.internal.c4.a_2) target;
                    int what = message.what;
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                if (what == 4) {
                                    // What 4 runs only while reporter.e is set. It first removes
                                    // pending what-4 messages from reporter.g, so several queued
                                    // triggers are covered by this one pass.
                                    Bundle data = message.getData();
                                    Handler workHandler = reporter.g;
                                    if (workHandler != null && reporter.b != null && data != null && reporter.e) {
                                        workHandler.removeMessages(4);
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // Every report H2 returns for the current time becomes one
                                        // event passed to reporter.i.d. This branch uploads
                                        // nothing, and when reporter.i is null the reports are
                                        // read but go nowhere.
                                        ArrayList reports = reporter.b.H2(currentTimeMillis);
                                        if (reports != null && reports.size() > 0) {
                                            for (int index = 0; index < reports.size(); index++) {
                                                BatchReportMessage report = (BatchReportMessage) reports.get(index);
                                                String content = report.b;
                                                long timestamp = report.c;
                                                if (reporter.i != null) {
                                                    com.mbridge.msdk.internal.s8.a_2 event = new com.mbridge.msdk.internal.s8.a_2("roas");
                                                    event.k = true;
                                                    // A timestamp of 0 leaves event.g at whatever value
                                                    // s8.a_2 gave it.
                                                    if (timestamp != 0L) {
                                                        event.g = timestamp;
                                                    }
                                                    event.d = 1;
                                                    try {
                                                        // The report content is a query string of key=value pairs.
                                                        JSONObject json = new JSONObject();
                                                        if (!TextUtils.isEmpty(content)) {
                                                            try {
                                                                // Parsing example: "a=1&b=2&c" gives
                                                                // {"a":"1","b":"2"}. "c" has no '=', and "k=v=w"
                                                                // splits into three parts, so both are dropped. "k="
                                                                // is dropped too, because String.split discards the
                                                                // trailing empty string. A repeated key keeps its
                                                                // last value, since JSONObject.put replaces.
                                                                String[] pairs = content.split("&");
                                                                for (String pair : pairs) {
                                                                    String[] keyValue = pair.split("=");
                                                                    if (keyValue.length == 2) {
                                                                        json.put(keyValue[0], keyValue[1]);
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        event.e = json;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    reporter.i.d(event);
                                                }
                                            }
                                        }
                                        if (reports != null) {
                                            reports.size();
                                        }
                                        int logLevel = e_2.a;
                                    }
                                }
                            } else {
                                // What 3 uploads the reports carried in the message, together with
                                // the last_report_time they were collected for.
                                Bundle data = message.getData();
                                if (data != null) {
                                    ArrayList reports = data.getParcelableArrayList("report_message");
                                    long lastReportTime = data.getLong("last_report_time");
                                    if (reports != null && reports.size() > 0) {
                                        reports.size();
                                        int logLevel = e_2.a;
                                        Context context = com.mbridge.msdk.foundation.controller.a_2.g().c;
                                        if (context != null) {
                                            m0 params = com.moloco.sdk.internal.publisher.m0.e(context);
                                            params.v("app_id", com.mbridge.msdk.foundation.controller.a_2.g().b());
                                            params.v("m_sdk", "msdk");
                                            params.v("lqswt", String.valueOf(1));
                                            String staticValue = l0.k;
                                            // screenLayout & 0xf is the size class under
                                            // Configuration.SCREENLAYOUT_SIZE_MASK. Large (3) and
                                            // xlarge (4) report "pad", while small and normal
                                            // report "phone".
                                            params.v("device_type",
                                                    (context.getResources().getConfiguration().screenLayout & 0xf) >= 3
                                                    ? "pad" : "phone");
                                            // The "f" parameter is added only when
                                            // j3.a_2.e().c("authority_other") returns true.
                                            if (com.mbridge.msdk.internal.j3.a_2.e().c("authority_other")) {
                                                params.v("f", l0.z0());
                                            }
                                            // Each report becomes "<content>&ts=<timestamp>", with
                                            // a newline after every index but the last. For
                                            // example, "a=1" at 100 and "b=2" at 200 give
                                            // "a=1&ts=100\nb=2&ts=200". A null entry adds nothing.
                                            StringBuilder builder = new StringBuilder();
                                            int count = reports.size();
                                            int index = 0;
                                            while (index < count) {
                                                try {
                                                    BatchReportMessage report = (BatchReportMessage) reports.get(index);
                                                    if (report != null) {
                                                        builder.append(report.b + "&ts=" + report.c);
                                                        if (index >= 0 && index < count - 1) {
                                                            builder.append("\n");
                                                        }
                                                    }
                                                    index++;
                                                    continue;
                                                } catch (Throwable e) {
                                                    e.getMessage();
                                                    int loopLevel = e_2.a;
                                                }
                                                // A Throwable while reading an entry ends the loop.
                                                // The text built so far is still encoded and sent.
                                                break;
                                            }
                                            try {
                                                // URLEncoder with UTF-8 turns '&', '=' and the
                                                // newline into %26, %3D and %0A, so the whole batch
                                                // travels as the single "data" value.
                                                params.v("data", URLEncoder.encode(builder.toString(), "utf-8"));
                                                int sendLevel = e_2.a;
                                                com.mbridge.msdk.internal.s0.a_2 request = new com.mbridge.msdk.internal.g4.a_2(com.mbridge.msdk.foundation.controller.a_2.g().c,
                                                        (byte) 15);
                                                com.mbridge.msdk.internal.c4.a_2.a(0, "");
                                                // The request goes to reporter.c_3 with the
                                                // parameter map, the "roas" tag and 60000L. The
                                                // c4.b_2 callback receives lastReportTime, the
                                                // reporter and the same report list.
                                                request.L(0, reporter.c_3, params,
                                                        new com.mbridge.msdk.internal.c4.b_2(lastReportTime, reporter,
                                                        reports), "roas", 60000L);
                                                return;
                                            } catch (Exception e) {
                                                e.getMessage();
                                                int failLevel = e_2.a;
                                                // An exception while encoding or sending ends the
                                                // branch. The reports are not put back on any queue
                                                // here.
                                                return;
                                            }
                                        }
                                    } else {
                                        int logLevel = e_2.a;
                                    }
                                }
                            }
                        } else {
                            // What 2 collects reports from the time stored in the message. A
                            // missing key reads as 0, Bundle.getLong's default. It also cancels
                            // pending what-1 messages on reporter.g.
                            BaseBundle data = message.getData();
                            Handler workHandler = reporter.g;
                            if (workHandler != null && reporter.b != null && data != null) {
                                workHandler.removeMessages(1);
                                long lastReportTime = data.getLong("last_report_time");
                                ArrayList reports = reporter.b.H2(lastReportTime);
                                if (reports != null && reports.size() > 0) {
                                    Message sendMessage = Message.obtain();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelableArrayList("report_message", reports);
                                    bundle.putLong("last_report_time", lastReportTime);
                                    sendMessage.setData(bundle);
                                    // The forwarded Bundle uses the same "report_message" and
                                    // "last_report_time" keys that the what-3 branch reads.
                                    sendMessage.what = 3;
                                    reporter.g.sendMessage(sendMessage);
                                }
                                if (reports != null) {
                                    reports.size();
                                }
                                int logLevel = e_2.a;
                            }
                        }
                    } else {
                        // What 1 collects up to the current time, cancels pending what-2 messages
                        // and stamps the batch with that time. Afterwards it always sets
                        // reporter.a to 0, even when H2 found nothing.
                        Bundle data = message.getData();
                        Handler workHandler = reporter.g;
                        if (workHandler != null && reporter.b != null && data != null) {
                            workHandler.removeMessages(2);
                            long currentTimeMillis = System.currentTimeMillis();
                            ArrayList reports = reporter.b.H2(currentTimeMillis);
                            if (reports != null && reports.size() > 0) {
                                Message sendMessage = Message.obtain();
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("report_message", reports);
                                bundle.putLong("last_report_time", currentTimeMillis);
                                sendMessage.setData(bundle);
                                sendMessage.what = 3;
                                reporter.g.sendMessage(sendMessage);
                            }
                            reporter.a.set(0);
                            if (reports != null) {
                                reports.size();
                            }
                            int logLevel = e_2.a;
                        }
                    }
                    return;
                }
            case 6:
                handleCampaignLoadMessage(message);
                return;
            case 7:
                {
                    // Reports load outcomes of the j7.b_2 target to its callback e and its
                    // listener holder d. The what value selects which outcome is reported.
                    int what = message.what;
                    Object obj = message.obj;
                    try {
                        BaseBundle data = message.getData();
                        if (data != null) {
                            // The metrics object is looked up by the "metrics_data_lrid" id in the
                            // data. A missing id, a failed lookup or a null result all fall back
                            // to a fresh metrics object, so metrics is never null below.
                            metrics = com.mbridge.msdk.internal.f4.a_2.p().a(data.getString("metrics_data_lrid"));
                            pending = metrics;
                        }
                    } catch (Exception e) {
                        if (com.mbridge.msdk.b_2.a) {
                            e.printStackTrace();
                        }
                    }
                    if (pending == null) {
                        metrics = new com.mbridge.msdk.foundation.same.report.metrics.a_2();
                        pending = metrics;
                    }
                    com.mbridge.msdk.internal.j7.b_2 loader = (com.mbridge.msdk.internal.j7.b_2) target;
                    // Loader fields are read once, before the switch. Changes made by callbacks
                    // during this message, such as through s(), are not seen later in the same
                    // message.
                    CopyOnWriteArrayList campaigns = loader.I;
                    ArrayList backupCampaigns = loader.J;
                    v campaignLoader = loader.b;
                    boolean isActive = loader.p;
                    String placementId = loader.k;
                    com.mbridge.msdk.internal.j7.b_2 current = (com.mbridge.msdk.internal.j7.b_2) target;
                    String unitId = current.g;
                    com.mbridge.msdk.foundation.download.core.j_2 callback = current.e;
                    com.mbridge.msdk.internal.r5.a_2 listenerHolder = ((com.mbridge.msdk.internal.j7.b_2) target).d;
                    com.mbridge.msdk.internal.j7.b_2 latest = (com.mbridge.msdk.internal.j7.b_2) target;
                    boolean autoRelease = latest.o;
                    o_2 ids = latest.h;
                    boolean useAltReport = latest.n;
                    switch (what) {
                        // What 8 does nothing when there are no campaigns. Otherwise o(...)
                        // decides from the campaign list, whether the first backup campaign has a
                        // non-empty y, and the first campaign's n1. If it returns true and the
                        // loader is active, success is reported through callback.e.
                        case 8:
                            if (campaigns != null && campaigns.size() > 0) {
                                boolean hasEntry = backupCampaigns != null && backupCampaigns.size() > 0
                                        ? !TextUtils.isEmpty(((g_2) backupCampaigns.get(0)).y) : false;
                                int nscpt = ((g_2) campaigns.get(0)).n1;
                                if (campaignLoader != null && campaignLoader.o(campaigns, hasEntry, nscpt, false, false)) {
                                    if (callback != null && isActive) {
                                        callback.e(placementId, unitId, metrics);
                                    }
                                    break;
                                }
                                // When o(...) returns false and the loader is active, the cached
                                // entries are purged. Error 880010 "load timeout" is then stored
                                // in metrics.g and passed to callback.d together with the metrics.
                                if (callback != null && isActive) {
                                    ConcurrentHashMap cacheMap = com.mbridge.msdk.internal.x9.b_2.a;
                                    // Drop cached entries that belong to this unit, or all of them without a unit.
                                    if (!TextUtils.isEmpty(unitId)) {
                                        // A key belongs to the unit when it starts with unitId:
                                        // with unitId "123", "123_x" is removed and "456_x" is
                                        // kept. Maps h, i and j are then cleared for every unit.
                                        for (Iterator iterator = ((AbstractMap) com.mbridge.msdk.internal.x9.b_2.g)
                                                .keySet().iterator(); iterator.hasNext();) {
                                            String key = (String) iterator.next();
                                            if (!TextUtils.isEmpty(key) && key.startsWith(unitId)) {
                                                com.mbridge.msdk.internal.x9.b_2.g.remove(key);
                                            }
                                        }
                                    } else {
                                        com.mbridge.msdk.internal.x9.b_2.g.clear();
                                    }
                                    com.mbridge.msdk.internal.x9.b_2.h.clear();
                                    com.mbridge.msdk.internal.x9.b_2.i.clear();
                                    com.mbridge.msdk.internal.x9.b_2.j.clear();
                                    SparseArray errors = com.mbridge.msdk.internal.p3.a_2.a;
                                    callback.d(metrics.g = new com.mbridge.msdk.foundation.error.a_2(880010, "load timeout"), metrics);
                                }
                            }
                            break;
                        // What 9 and 17 report success and 16/18 report failure. Each needs a
                        // listener holder and an active loader, releases the loader through s()
                        // first when o is set, and picks the listener by holder.a: 0 uses the
                        // newinterstitial listener, any other value uses w.
                        case 9:
                            if (listenerHolder != null && isActive) {
                                if (autoRelease) {
                                    latest.s();
                                }
                                switch (listenerHolder.a) {
                                    case 0:
                                        {
                                            com.mbridge.msdk.newinterstitial.out.c listener = (com.mbridge.msdk.newinterstitial.out.c) listenerHolder.b;
                                            if (listener != null) {
                                                listener.onResourceLoadSuccess(ids);
                                            }
                                            break;
                                        }
                                    default:
                                        {
                                            w listener = (w) listenerHolder.b;
                                            if (listener != null) {
                                                listener.onVideoLoadSuccess(ids);
                                            }
                                            break;
                                        }
                                }
                            }
                            break;
                        case 16:
                        case 18:
                            // The failure text starts empty and takes message.obj when that is a
                            // String. metrics.g.p() replaces it whenever metrics already holds an
                            // error. For example, obj "net" with no stored error reports "net".
                            if (listenerHolder != null && isActive) {
                                String errorMessage = "";
                                if (obj instanceof String) {
                                    errorMessage = obj.toString();
                                }
                                com.mbridge.msdk.foundation.error.a_2 error = metrics.g;
                                if (error != null) {
                                    errorMessage = error.p();
                                }
                                // The same purge as the what-8 timeout runs before the listener is
                                // told, so its cached entries are already gone when the failure
                                // arrives.
                                ConcurrentHashMap cacheMap = com.mbridge.msdk.internal.x9.b_2.a;
                                if (!TextUtils.isEmpty(unitId)) {
                                    for (Iterator iterator = ((AbstractMap) com.mbridge.msdk.internal.x9.b_2.g)
                                            .keySet().iterator(); iterator.hasNext();) {
                                        String key = (String) iterator.next();
                                        if (!TextUtils.isEmpty(key) && key.startsWith(unitId)) {
                                            com.mbridge.msdk.internal.x9.b_2.g.remove(key);
                                        }
                                    }
                                } else {
                                    com.mbridge.msdk.internal.x9.b_2.g.clear();
                                }
                                com.mbridge.msdk.internal.x9.b_2.h.clear();
                                com.mbridge.msdk.internal.x9.b_2.i.clear();
                                com.mbridge.msdk.internal.x9.b_2.j.clear();
                                if (autoRelease) {
                                    ((com.mbridge.msdk.internal.j7.b_2) target).s();
                                }
                                switch (listenerHolder.a) {
                                    case 0:
                                        {
                                            com.mbridge.msdk.newinterstitial.out.c listener = (com.mbridge.msdk.newinterstitial.out.c) listenerHolder.b;
                                            if (listener != null) {
                                                listener.onResourceLoadFail(ids, errorMessage);
                                            }
                                            break;
                                        }
                                    default:
                                        {
                                            w listener = (w) listenerHolder.b;
                                            if (listener != null) {
                                                listener.onVideoLoadFail(ids, errorMessage);
                                            }
                                            break;
                                        }
                                }
                            }
                            break;
                        case 17:
                            // What 17 reports that the campaign itself loaded, through
                            // onLoadCampaignSuccess or onLoadSuccess. This is separate from what
                            // 9, which reports resource readiness.
                            if (listenerHolder != null && isActive) {
                                if (autoRelease) {
                                    latest.s();
                                }
                                switch (listenerHolder.a) {
                                    case 0:
                                        {
                                            com.mbridge.msdk.newinterstitial.out.c listener = (com.mbridge.msdk.newinterstitial.out.c) listenerHolder.b;
                                            if (listener != null) {
                                                listener.onLoadCampaignSuccess(ids);
                                            }
                                            break;
                                        }
                                    default:
                                        {
                                            w listener = (w) listenerHolder.b;
                                            if (listener != null) {
                                                listener.onLoadSuccess(ids);
                                            }
                                            break;
                                        }
                                }
                            }
                            break;
                        case 1001001:
                            {
                                com.mbridge.msdk.internal.f4.a_2.p();
                                // What 1001001 builds a report with code 287 when n is set and 94
                                // otherwise, then passes it to q(false, "", report).
                                com.mbridge.msdk.foundation.same.report.metrics.b_2 report = com.mbridge.msdk.internal.f4.a_2.c(unitId,
                                        0, useAltReport ? 287 : 94, 1, true);
                                ((com.mbridge.msdk.internal.j7.b_2) target).q(false, "", report);
                                break;
                            }
                        // What 1001002 first tries p(false). If t(false) returns true, it tries
                        // p(false) again, then u(false), t(true) and p(false). If t(false) returns
                        // false, only t(true) and p(false) are tried. Each success hands the ready
                        // list to m, a and G, then to callback.f. When the last p(false) fails,
                        // u(true) follows.
                        case 1001002:
                            if (campaignLoader != null) {
                                if (campaignLoader.p(false)) {
                                    if (callback != null) {
                                        // The delivered list is s, or L when s is empty. A null s
                                        // is passed on unchanged.
                                        CopyOnWriteArrayList ready = campaignLoader.s;
                                        if (ready != null && ready.size() == 0) {
                                            ready = campaignLoader.L;
                                        }
                                        ((com.mbridge.msdk.internal.j7.b_2) target).m(ready);
                                        com.mbridge.msdk.foundation.same.report.metrics.a_2 readyMetrics = ((com.mbridge.msdk.internal.j7.b_2) target)
                                                .a(ready, metrics);
                                        readyMetrics.G(ready);
                                        callback.f(placementId, unitId, readyMetrics);
                                    }
                                    break;
                                }
                                if (campaignLoader.t(false)) {
                                    if (campaignLoader.p(false)) {
                                        if (callback != null) {
                                            CopyOnWriteArrayList ready = campaignLoader.s;
                                            // Only on the path where t(false) succeeded are stored
                                            // rows reset. Each ready campaign gets readyState 0 in
                                            // table "campaign", matched on the loader's b, the
                                            // campaign id j and the request id.
                                            if (ready != null && ready.size() > 0) {
                                                com.mbridge.msdk.internal.y9.a_2 campaignStore = com.mbridge.msdk.internal.y9.a_2.t();
                                                String loaderUnitId = campaignLoader.b;
                                                CopyOnWriteArrayList readyList = campaignLoader.s;
                                                if (!TextUtils.isEmpty(loaderUnitId) && readyList != null && readyList.size() > 0) {
                                                    jo1 dao = (com.mbridge.msdk.internal.k3.d_2) campaignStore.c_3;
                                                    if (dao != null) {
                                                        // The updates run under the dao's monitor. A row
                                                        // whose update throws is skipped, and the remaining
                                                        // campaigns are still reset.
                                                        synchronized (dao) {
                                                            if (readyList.size() > 0) {
                                                                // Reset the stored ready state of every ready campaign.
                                                                for (g_2 campaign : (CopyOnWriteArrayList<g_2>) readyList) {
                                                                    try {
                                                                        ContentValues values = new ContentValues();
                                                                        values.put("readyState", Integer.valueOf(0));
                                                                        SQLiteDatabase database = dao.a2();
                                                                        if (database != null) {
                                                                            database.update("campaign", values,
                                                                                    "unitid = ? AND id = ? AND request_id = ? ",
                                                                                    new String[]{loaderUnitId, campaign.j,
                                                                                    campaign.getRequestId()});
                                                                        }
                                                                    } catch (Exception e) {
                                                                        if (com.mbridge.msdk.b_2.a) {
                                                                            e.getLocalizedMessage();
                                                                            int logLevel = e_2.a;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            CopyOnWriteArrayList readyCampaigns = campaignLoader.s;
                                            if (readyCampaigns != null && readyCampaigns.size() == 0) {
                                                readyCampaigns = campaignLoader.L;
                                            }
                                            ((com.mbridge.msdk.internal.j7.b_2) target).m(readyCampaigns);
                                            com.mbridge.msdk.foundation.same.report.metrics.a_2 readyMetrics = ((com.mbridge.msdk.internal.j7.b_2) target)
                                                    .a(readyCampaigns, metrics);
                                            readyMetrics.G(readyCampaigns);
                                            callback.f(placementId, unitId, readyMetrics);
                                        }
                                        break;
                                    }
                                    // The second round passes true to t. If p(false) still fails
                                    // after it, u(true) is the final step for this message.
                                    campaignLoader.u(false);
                                    if (campaignLoader.t(true)) {
                                        if (campaignLoader.p(false)) {
                                            if (callback != null) {
                                                CopyOnWriteArrayList ready = campaignLoader.s;
                                                if (ready != null && ready.size() == 0) {
                                                    ready = campaignLoader.L;
                                                }
                                                ((com.mbridge.msdk.internal.j7.b_2) target).m(ready);
                                                com.mbridge.msdk.foundation.same.report.metrics.a_2 readyMetrics = ((com.mbridge.msdk.internal.j7.b_2) target)
                                                        .a(ready, metrics);
                                                readyMetrics.G(ready);
                                                callback.f(placementId, unitId, readyMetrics);
                                            }
                                            break;
                                        }
                                        campaignLoader.u(true);
                                    }
                                    break;
                                }
                                if (campaignLoader.t(true)) {
                                    if (campaignLoader.p(false)) {
                                        if (callback != null) {
                                            CopyOnWriteArrayList ready = campaignLoader.s;
                                            if (ready != null && ready.size() == 0) {
                                                ready = campaignLoader.L;
                                            }
                                            ((com.mbridge.msdk.internal.j7.b_2) target).m(ready);
                                            com.mbridge.msdk.foundation.same.report.metrics.a_2 readyMetrics = ((com.mbridge.msdk.internal.j7.b_2) target)
                                                    .a(ready, metrics);
                                            readyMetrics.G(ready);
                                            callback.f(placementId, unitId, readyMetrics);
                                        }
                                        break;
                                    }
                                    campaignLoader.u(true);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    return;
                }
            case 8:
                {
                    // On what 1, creates AdEvents for the session held in adView.z, stores them in
                    // adView.A, and sends loaded() before impressionOccurred(). A null session
                    // skips both calls, and any Throwable is swallowed.
                    com.mbridge.msdk.internal.p4.f adView = (com.mbridge.msdk.internal.p4.f) target;
                    super.handleMessage(message);
                    if (message.what == 1) {
                        try {
                            AdSession session = adView.z;
                            if (session != null) {
                                AdEvents events = AdEvents.createAdEvents(session);
                                adView.A = events;
                                if (events != null) {
                                    events.loaded();
                                    adView.A.impressionOccurred();
                                }
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                            int logLevel = e_2.a;
                        }
                    }
                    return;
                }
            case 9:
                {
                    // What 1 calls Q() on the media view. What 3 calls v(...) only when obj is a
                    // View for which r(mediaView, view) returns true. Other values and any
                    // exception are ignored.
                    LegacyBaseMBMediaView mediaView = (LegacyBaseMBMediaView) target;
                    if (message != null) {
                        try {
                            int what = message.what;
                            if (what != 1) {
                                if (what == 3) {
                                    Object obj = message.obj;
                                    if (obj != null && obj instanceof View && LegacyBaseMBMediaView.r(mediaView, (View) obj)) {
                                        LegacyBaseMBMediaView.v(mediaView);
                                    }
                                }
                            } else {
                                int staticValue = LegacyBaseMBMediaView.m0;
                                mediaView.Q();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            int logLevel = e_2.a;
                        }
                    }
                    return;
                }
            case 10:
                handleRepeatingTaskMessage(message);
                return;
            case 12:
                {
                    // Each what 1 runs poller.b() and then re-arms what 1 on poller.e after
                    // poller.c ms. Any pending what 1 is removed first, so only one tick is
                    // queued. If b() throws, no new tick is scheduled.
                    com.mbridge.msdk.internal.s8.i_2 poller = (com.mbridge.msdk.internal.s8.i_2) target;
                    Handler pollHandler = poller.e;
                    super.handleMessage(message);
                    if (message.what == 1) {
                        try {
                            poller.b();
                            pollHandler.removeMessages(1);
                            try {
                                pollHandler.sendEmptyMessageDelayed(1, poller.c);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            case 13:
                handleSplashMessage(message);
                return;
            case 14:
                {
                    // What 1 starts a download for a campaign, what 2 reports a failure described
                    // by a Bundle, and what 3 passes a campaign to a(...). All three pass 1 or 0
                    // from loader.m as the first argument.
                    com.mbridge.msdk.internal.v7.f loader = (com.mbridge.msdk.internal.v7.f) target;
                    super.handleMessage(message);
                    int what = message.what;
                    if (what != 1) {
                        if (what != 2) {
                            if (what == 3) {
                                Object obj = message.obj;
                                if (obj instanceof g_2) {
                                    g_2 campaign = (g_2) obj;
                                    loader.a(loader.m ? 1 : 0, campaign);
                                }
                            }
                        } else {
                            Object obj = message.obj;
                            try {
                                if (obj instanceof Bundle) {
                                    int failureType = ((Bundle) obj).getInt("type");
                                    String errorMessage = ((Bundle) obj).getString("msg");
                                    g_2 campaign = (g_2) ((Bundle) obj).getSerializable("campaignex");
                                    // The Bundle's "type" maps to error 880004 for 1, 880006 for 2
                                    // and 880027 for anything else, including a missing key, which
                                    // reads as 0. "msg" becomes error.d. For example, type 2 with
                                    // msg "io" gives 880006 with d "io".
                                    int errorCode = failureType == 1 ? 880004 : failureType == 2 ? 880006 : 880027;
                                    com.mbridge.msdk.foundation.error.a_2 error = new com.mbridge.msdk.foundation.error.a_2(errorCode);
                                    error.d = errorMessage;
                                    String unitId = loader.l;
                                    loader.b(loader.m ? 1 : 0, campaign, error, unitId);
                                }
                            } catch (Exception e) {
                                // An exception while reading the Bundle, such as a "campaignex"
                                // value that is not a g_2, is reported as 880024 with the
                                // exception attached and a null campaign.
                                com.mbridge.msdk.foundation.error.a_2 error = new com.mbridge.msdk.foundation.error.a_2(880024);
                                error.e = e;
                                String unitId = loader.l;
                                loader.b(loader.m ? 1 : 0, null, error, unitId);
                            }
                        }
                    } else {
                        Object obj = message.obj;
                        int arg1 = message.arg1;
                        if (obj instanceof g_2) {
                            g_2 campaign = (g_2) obj;
                            // The request carries loader a, b, h and i, the campaign, and the path
                            // q returns for campaign.E. The v7.d_2 callback keeps arg1 from the
                            // message so the result can be reported with it.
                            String resourcePath = com.mbridge.msdk.foundation.download.download.g_2.r().q(campaign.E);
                            androidx.media3.datasource.cache.d_2 request = new androidx.media3.datasource.cache.d_2();
                            request.e = loader.a;
                            request.d = loader.b;
                            request.f = campaign;
                            request.g = resourcePath;
                            request.b = loader.h;
                            request.c_3 = loader.i;
                            com.mbridge.msdk.internal.v7.d_2 resultCallback = new com.mbridge.msdk.internal.v7.d_2(loader, campaign, arg1);
                            com.mbridge.msdk.internal.v7.k_2.a.a(loader.f, request, resultCallback);
                        }
                    }
                    return;
                }
            case 15:
                handlePlayerMessage(message);
                return;
            case 16:
                {
                    // On what 100, event 122 is sent first when E is set, then event 103 always
                    // follows. Both go through endCardView.f.e with empty text.
                    MBridgeH5EndCardView endCardView = (MBridgeH5EndCardView) target;
                    super.handleMessage(message);
                    if (message.what == 100) {
                        if (endCardView.E) {
                            endCardView.f.e(122, "");
                        }
                        endCardView.f.e(103, "");
                    }
                    return;
                }
            case 17:
                handleBroadcastMessage(message);
                return;
            case 18:
                handleCountDownMessage(message);
                return;
            case 19:
                handleTimerWithPauseMessage(message);
                return;
            case 20:
                handleDispatcherMessage(message);
                return;
            case 21:
                handleStatsMessage(message);
                return;
            case 22:
                handleBidMachineCodecMessage(message);
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }

    /**
     * For type 11, each message first goes through the normal dispatch: a posted Runnable, or
     * handleMessage, which has no type-11 branch. Its what value then drives event flushing for
     * the s8.h_2 target. Other types dispatch normally.
     */
    @Override
    public final void dispatchMessage(Message message) {
        switch (type) {
            case 11:
                {
                    super.dispatchMessage(message);
                    int what = message.what;
                    // What 1, 2, 3 and any value other than 5, 6 and 7 reschedule and flush
                    // immediately. scheduleFlush posts a new what 1, so each flush arms the next
                    // one and the cycle repeats until flushing is switched off.
                    if (what != 2 && what != 3) {
                        SQLiteDatabase database = null;
                        com.mbridge.msdk.internal.s8.a_2 event = null;
                        if (what != 5) {
                            if (what != 6) {
                                // What 7 calls c() on the reporter before the usual reschedule and
                                // flush.
                                if (what != 7) {
                                    scheduleFlush();
                                    flushEvents();
                                } else {
                                    ((com.mbridge.msdk.internal.s8.h_2) target).c();
                                    scheduleFlush();
                                    flushEvents();
                                }
                            } else {
                                // What 6 is a threshold check. Unless obj is an s8.a_2 whose d is
                                // 1, it returns while reporter.g is below reporter.b: with b 10, a
                                // count of 3 returns and a count of 10 flushes. addAndGet(0) reads
                                // the atomic count without changing it.
                                Object obj = message.obj;
                                if (obj instanceof com.mbridge.msdk.internal.s8.a_2) {
                                    event = (com.mbridge.msdk.internal.s8.a_2) obj;
                                }
                                if (event == null || event.d != 1) {
                                    com.mbridge.msdk.internal.s8.h_2 reporter = (com.mbridge.msdk.internal.s8.h_2) target;
                                    if (reporter.g.addAndGet(0) < reporter.b) {
                                        return;
                                    }
                                }
                                scheduleFlush();
                                flushEvents();
                            }
                        } else {
                            // Purge events in state -1 or 2 and repeat every two minutes.
                            com.mbridge.msdk.internal.n0.b_2 store = ((com.mbridge.msdk.internal.s8.h_2) target).a;
                            // The purge runs under store.d. If getWritableDatabase throws,
                            // database stays null and p(database) decides whether to skip. j and u
                            // wrap the delete, m always runs in finally, and delete errors are
                            // discarded.
                            synchronized (store.d) {
                                SQLiteOpenHelper helper = (com.bytedance.gmm.gmm.f) store.c_3;
                                try {
                                    database = helper.getWritableDatabase();
                                } catch (Exception e) {}
                                if (!com.mbridge.msdk.internal.n0.b_2.p(database)) {
                                    try {
                                        com.mbridge.msdk.internal.n0.b_2.j(database);
                                        database.delete("event_table", "state = ? OR state = ?",
                                                new String[]{String.valueOf(-1), String.valueOf(2)});
                                        com.mbridge.msdk.internal.n0.b_2.u(database);
                                    } catch (Exception e) {} finally {
                                        com.mbridge.msdk.internal.n0.b_2.m(database);
                                    }
                                }
                            }
                            // What 5 is re-armed whatever the purge did, so the purge keeps
                            // recurring for as long as the looper runs.
                            sendMessageDelayed(Message.obtain(this, 5), 120000L);
                        }
                    } else {
                        scheduleFlush();
                        flushEvents();
                    }
                    return;
                }
            default:
                super.dispatchMessage(message);
                return;
        }
    }

    /**
     * Synchronized on this handler, so two flushes never overlap even when called from different
     * threads. Exceptions from h_2.a are discarded, and a failed flush simply waits for the next
     * scheduled one.
     */
    public final synchronized void flushEvents() {
        try {
            com.mbridge.msdk.internal.s8.h_2.a((com.mbridge.msdk.internal.s8.h_2) target);
        } catch (Exception e) {}
    }

    /**
     * Removes pending what 1, 6, 2 and 3 so that at most one flush timer is queued, then posts a
     * new what 1. When eventReporter.k is set, nothing is re-armed and the periodic cycle stops.
     */
    public final void scheduleFlush() {
        com.mbridge.msdk.internal.s8.h_2 eventReporter = (com.mbridge.msdk.internal.s8.h_2) target;
        try {
            removeMessages(1);
            removeMessages(6);
            removeMessages(2);
            removeMessages(3);
        } catch (Exception e) {}
        if (!eventReporter.k) {
            try {
                // Backoff applies only with more than 10 counted errors and a non-zero last error
                // time. 11–20 errors wait 60000 ms, 21–30 wait 120000, 31–40 wait 180000, 41–50
                // wait 240000 and more than 50 wait 300000. For example, 25 errors give 120000 ms,
                // and 8 errors use c.
                int errorCount = eventReporter.f_3.get();
                long lastErrorTime = eventReporter.l;
                long defaultDelay = eventReporter.c;
                // The delay grows with the error count, up to five minutes.
                long delay = errorCount > 0 && lastErrorTime != 0L && errorCount > 10
                        ? errorCount <= 20 ? 60000L : errorCount <= 30 ? 120000L : errorCount <= 40 ? 180000L : errorCount <= 50 ? 240000L : 300000L
                        : defaultDelay;
                sendMessageDelayed(Message.obtain(this, 1), delay);
            } catch (Exception e) {}
        }
    }

    /**
     * sendMessage, sendMessageDelayed and post all reach this method. For type 1, messages sent
     * through them carry the caller's identity before they reach handleMessage.
     */
    @Override
    public final boolean sendMessageAtTime(Message message, long uptimeMillis) {
        switch (type) {
            case 1:
                {
                    Bundle data = message.getData();
                    // Setting the class loader lets parcelables in the data, such as the
                    // ResultReceiver read later, be unmarshalled when the Bundle is unpacked.
                    data.setClassLoader(android.support.v4.media.b_2.class.getClassLoader());
                    // The uid from Binder always replaces any value the client supplied. The pid
                    // is written only when Binder reports a positive one. Otherwise an existing
                    // value stays, and a missing key gets -1, so a pid of 0 with no key stores -1.
                    data.putInt("data_calling_uid", Binder.getCallingUid());
                    int pid = Binder.getCallingPid();
                    if (pid > 0) {
                        data.putInt("data_calling_pid", pid);
                    } else if (!data.containsKey("data_calling_pid")) {
                        data.putInt("data_calling_pid", -1);
                    }
                    return super.sendMessageAtTime(message, uptimeMillis);
                }
            default:
                return super.sendMessageAtTime(message, uptimeMillis);
        }
    }

    /**
     * Type-3 routine with the same queue-and-record scheme as type 2. What 0 queues a plain
     * buffer, 1 a secure one and 2 calls e.v(); there is no parameter step. Errors go to d, the
     * secure lock is c.h and recycled holders go back to pool c.g.
     */
    private final void handleExoPlayerCodecMessage(Message message) {
        com.google.android.exoplayer2.mediacodec.c codecAdapter = (com.google.android.exoplayer2.mediacodec.c) target;
        int what = message.what;
        com.google.android.exoplayer2.mediacodec.b_2 params = null;
        if (what != 0) {
            if (what != 1) {
                if (what != 2) {
                    // Only the first error is kept.
                    AtomicReference pendingError = codecAdapter.d;
                    IllegalStateException error = new IllegalStateException(String.valueOf(what));
                    while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {}
                } else {
                    codecAdapter.e.v();
                }
            } else {
                params = (com.google.android.exoplayer2.mediacodec.b_2) message.obj;
                int index = params.a;
                MediaCodec.CryptoInfo cryptoInfo = params.c;
                long presentationTimeUs = params.d;
                // Flags are held as a byte here and widened to int for the codec call.
                byte flags = params.e;
                try {
                    Object lock = com.google.android.exoplayer2.mediacodec.c.h;
                    synchronized (lock) {
                        codecAdapter.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                    }
                } catch (RuntimeException e) {
                    AtomicReference pendingError = codecAdapter.d;
                    while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                }
            }
        } else {
            params = (com.google.android.exoplayer2.mediacodec.b_2) message.obj;
            int index = params.a;
            int size = params.b;
            long presentationTimeUs = params.d;
            byte flags = params.e;
            try {
                codecAdapter.a.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
            } catch (RuntimeException e) {
                AtomicReference pendingError = codecAdapter.d;
                while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
            }
        }
        if (params != null) {
            ArrayDeque pool = com.google.android.exoplayer2.mediacodec.c.g;
            synchronized (pool) {
                pool.add(params);
            }
        }
    }

    /**
     * Type-4 routine laid out like type 2: what 1 and 2 queue buffers, 3 calls f.a() and 4 applies
     * parameters. Errors are recorded in e and holders go back to pool ux1.h.
     */
    private final void handleAdsCodecMessage(Message message) {
        ux1 codecAdapter = (ux1) target;
        int what = message.what;
        tx1 params = null;
        if (what != 1) {
            if (what != 2) {
                if (what != 3) {
                    if (what != 4) {
                        AtomicReference pendingError = codecAdapter.e;
                        IllegalStateException error = new IllegalStateException(String.valueOf(what));
                        while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {}
                    } else {
                        Bundle parameters = (Bundle) message.obj;
                        try {
                            codecAdapter.b.setParameters(parameters);
                        } catch (RuntimeException e) {
                            AtomicReference pendingError = codecAdapter.e;
                            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                        }
                    }
                } else {
                    codecAdapter.f.a();
                }
            } else {
                params = (tx1) message.obj;
                int index = params.a;
                MediaCodec.CryptoInfo cryptoInfo = params.c;
                long presentationTimeUs = params.d;
                int flags = params.e;
                try {
                    // From API level 31 the secure call runs without the static ux1.i lock. Older
                    // levels still serialize it on that lock.
                    if (Build.VERSION.SDK_INT >= 31) {
                        codecAdapter.b.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                    } else {
                        Object lock = ux1.i;
                        synchronized (lock) {
                            codecAdapter.b.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                        }
                    }
                } catch (RuntimeException e) {
                    AtomicReference pendingError = codecAdapter.e;
                    while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                }
            }
        } else {
            params = (tx1) message.obj;
            int index = params.a;
            int size = params.b;
            long presentationTimeUs = params.d;
            int flags = params.e;
            try {
                codecAdapter.b.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
            } catch (RuntimeException e) {
                AtomicReference pendingError = codecAdapter.e;
                while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
            }
        }
        if (params != null) {
            ArrayDeque pool = ux1.h;
            synchronized (pool) {
                pool.add(params);
            }
        }
    }

    /**
     * Type-6 routine for a v target. What 1/2 pass text to q, 3 arms a what-5 timeout, 4 reports
     * failure, 5 handles the timeout, 6 handles readiness, 8 handles one campaign and 18 forwards
     * to j.F. The metrics come from v.a(target, message) and may be null.
     */
    private final void handleCampaignLoadMessage(Message message) {
        com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics = v.a((v) target, message);
        try {
            int what = message.what;
            if (what != 8) {
                // What 18 only forwards the metrics and u to j.F, and does so only when j is set.
                if (what != 18) {
                    switch (what) {
                        case 1:
                        case 2:
                            {
                                // For what 1 and 2, obj is taken as the text handed to q together
                                // with the metrics.
                                String text = (String) message.obj;
                                ((v) target).q(metrics, text);
                                return;
                            }
                        case 3:
                            {
                                if (((v) target).i != null) {
                                    ((v) target).i.w(metrics);
                                }
                                // The timeout message stores metrics.h under "metrics_data_lrid",
                                // the same key the type-7 routine uses to find its metrics. It is
                                // posted on this handler after s3.a_2.A ms.
                                Message timeoutMessage = new Message();
                                timeoutMessage.what = 5;
                                if (metrics != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("metrics_data_lrid", metrics.h);
                                    timeoutMessage.setData(bundle);
                                }
                                sendMessageDelayed(timeoutMessage, com.mbridge.msdk.internal.s3.a_2.A);
                                return;
                            }
                        case 4:
                            if (((v) target).i != null) {
                                v loader = (v) target;
                                // Before the error is built, v.j(...) is called with the loader's
                                // b, K and o.
                                v.j(loader, loader.b, loader.K, loader.o, "");
                                try {
                                    com.mbridge.msdk.internal.p3.a_2.a(880002, "unknow error in load failed");
                                    Object obj = message.obj;
                                    com.mbridge.msdk.foundation.error.a_2 error;
                                    // Error choice: a null obj gives 880002 with the 3506 text,
                                    // and an empty string gives 880002 with "errorMsg null". arg1
                                    // 880021 gives 880021. arg1 880003, 6 or 7 gives 880003, and
                                    // anything else gives 880002, both appending the text. Every
                                    // path cancels what 5 on C and what 6 here.
                                    if (obj == null) {
                                        Handler handler = ((v) target).C;
                                        if (handler != null) {
                                            handler.removeMessages(5);
                                        }
                                        removeMessages(6);
                                        int logLevel = e_2.a;
                                        error = com.mbridge.msdk.internal.p3.a_2.a(880002,
                                                "errorCode: 3506 errorMessage: data load failed");
                                    } else {
                                        String errorMessage = (String) obj;
                                        int errorCode = message.arg1;
                                        boolean empty = TextUtils.isEmpty(errorMessage);
                                        Handler handler = ((v) target).C;
                                        if (empty) {
                                            if (handler != null) {
                                                handler.removeMessages(5);
                                            }
                                            removeMessages(6);
                                            int logLevel = e_2.a;
                                            error = com.mbridge.msdk.internal.p3.a_2.a(880002,
                                                    "errorCode: 3507 errorMessage: data load failed, errorMsg null");
                                        } else {
                                            if (handler != null) {
                                                handler.removeMessages(5);
                                            }
                                            removeMessages(6);
                                            if (errorCode == 880021) {
                                                error = com.mbridge.msdk.internal.p3.a_2.a(880021,
                                                        "errorCode: 3507 errorMessage: data load failed, errorMsg is APP ALREADY INSTALLED");
                                            } else if (errorCode != 880003 && errorCode != 6 && errorCode != 7) {
                                                error = com.mbridge.msdk.internal.p3.a_2.a(880002,
                                                        "errorCode: 3507 errorMessage: data load failed, errorMsg is "
                                                        .concat(errorMessage));
                                            } else {
                                                error = com.mbridge.msdk.internal.p3.a_2.a(880003,
                                                        "errorCode: 3507 errorMessage: data load failed, errorMsg is "
                                                        .concat(errorMessage));
                                            }
                                        }
                                    }
                                    v owner = (v) target;
                                    if (metrics != null) {
                                        metrics.G(owner.K);
                                        // An error already recorded in the metrics wins.
                                        com.mbridge.msdk.foundation.error.a_2 previousError = metrics.g;
                                        if (previousError == null) {
                                            metrics.g = error;
                                        } else {
                                            error = previousError;
                                        }
                                    }
                                    ((v) target).i.c(((v) target).K, error, metrics);
                                    return;
                                } catch (Exception e) {
                                    // If failure handling throws, the pending checks are cancelled
                                    // again. A 3508 error carrying the exception text then
                                    // overwrites any error already stored in the metrics, unlike
                                    // the normal path.
                                    Handler handler = ((v) target).C;
                                    if (handler != null) {
                                        handler.removeMessages(5);
                                    }
                                    removeMessages(6);
                                    v current = (v) target;
                                    v.j(current, current.b, current.K, current.o, "");
                                    com.mbridge.msdk.foundation.error.a_2 loadError = com.mbridge.msdk.internal.p3.a_2.a(880002,
                                            "errorCode: 3508 errorMessage: data load failed, exception is: "
                                            + e.getMessage());
                                    if (metrics != null) {
                                        metrics.G(((v) target).K);
                                        metrics.g = loadError;
                                    }
                                    ((v) target).i.c(((v) target).K, loadError, metrics);
                                }
                            }
                            break;
                        case 5:
                            // What 5 is the timeout. If o(...) finds the campaigns in s ready,
                            // given the first campaign's entry URL and nscpt, it acts like what 6
                            // and queues a what 6. Otherwise it reports error 880010 with the 3401
                            // text.
                            if (((v) target).i != null) {
                                List campaigns = ((v) target).K;
                                if (campaigns != null && campaigns.size() > 0) {
                                    g_2 campaign = (g_2) ((v) target).K.get(0);
                                    boolean hasEntryUrl = !TextUtils.isEmpty(campaign.getCMPTEntryUrl());
                                    int nscpt = campaign.getNscpt();
                                    v loader = (v) target;
                                    if (loader.o(loader.s, hasEntryUrl, nscpt, true, false)) {
                                        v readyLoader = (v) target;
                                        v.i(readyLoader, readyLoader.b, readyLoader.K, readyLoader.M, readyLoader.o);
                                        sendEmptyMessage(6);
                                        removeMessages(5);
                                        // H makes sure the i.v ready notice is sent at most once
                                        // across what 5 and what 6.
                                        if (!((v) target).H) {
                                            ((v) target).H = true;
                                            ((v) target).i.v(((v) target).s, metrics);
                                            return;
                                        }
                                        break;
                                    }
                                }
                                v loader = (v) target;
                                v.j(loader, loader.b, loader.K, loader.o, "");
                                Handler handler = ((v) target).C;
                                if (handler != null) {
                                    handler.removeMessages(5);
                                    ((v) target).C.removeMessages(6);
                                }
                                List loadedCampaigns = ((v) target).K;
                                if ((loadedCampaigns != null && loadedCampaigns.size() > 0 ? (g_2) ((v) target).K.get(0) : null) == null) {
                                    CopyOnWriteArrayList fallbackCampaigns = ((v) target).L;
                                    if (fallbackCampaigns != null && fallbackCampaigns.size() > 0) {
                                        g_2 fallbackCampaign = (g_2) ((v) target).L.get(0);
                                    }
                                }
                                com.mbridge.msdk.foundation.error.a_2 timeoutError = com.mbridge.msdk.internal.p3.a_2.a(880010,
                                        "errorCode: 3401 errorMessage: resource load timeout");
                                v timedOutLoader = (v) target;
                                if (metrics != null) {
                                    metrics.g = timeoutError;
                                }
                                timedOutLoader.i.c(((v) target).K, timeoutError, metrics);
                                CopyOnWriteArrayList readyCampaigns = ((v) target).s;
                                if (readyCampaigns != null && readyCampaigns.size() > 0) {
                                    // After the timeout is reported, each ready campaign is
                                    // checked. resourceMissing becomes 1 when i_2.a.b rejects its
                                    // video URL, or i_2.a.c rejects its end-card or entry URL.
                                    // templateMissing is set once, for the first such fully
                                    // present item whose "b_requestId_entryUrl" key has no x9.b_2
                                    // entry.
                                    Iterator iterator = ((v) target).s.iterator();
                                    int templateMissing = 0;
                                    while (iterator.hasNext()) {
                                        g_2 item = (g_2) iterator.next();
                                        try {
                                            int resourceMissing;
                                            if (item != null && !TextUtils.isEmpty(item.getVideoUrlEncode())) {
                                                ConcurrentHashMap tasks = j_2.e;
                                                if (!i_2.a.b(item.getVideoUrlEncode())) {
                                                    resourceMissing = 1;
                                                } else {
                                                    resourceMissing = 0;
                                                }
                                            } else {
                                                resourceMissing = 0;
                                            }
                                            if (item != null && !TextUtils.isEmpty(item.getendcard_url())) {
                                                ConcurrentHashMap tasks = j_2.e;
                                                if (!i_2.a.c(item.getendcard_url())) {
                                                    resourceMissing = 1;
                                                }
                                            }
                                            if (item != null && !TextUtils.isEmpty(item.getCMPTEntryUrl())) {
                                                ConcurrentHashMap tasks = j_2.e;
                                                if (!i_2.a.c(item.getCMPTEntryUrl())) {
                                                    resourceMissing = 1;
                                                } else if (templateMissing == 0 && resourceMissing == 0
                                                        && com.mbridge.msdk.internal.x9.b_2.b(((v) target).b + "_"
                                                        + item.getRequestId() + "_" + item.getCMPTEntryUrl()) == null) {
                                                    templateMissing = 1;
                                                }
                                            }
                                            // A reward template URL without "cmpt=1" is registered
                                            // through x9.b_2.a(adType, item) only when i_2.a.c
                                            // accepts it, the item has no entry URL and none of
                                            // its other resources was rejected.
                                            if (item != null && item.getRewardTemplateMode() != null
                                                    && !TextUtils.isEmpty(item.getRewardTemplateMode().f)
                                                    && !item.getRewardTemplateMode().f.contains("cmpt=1")) {
                                                ConcurrentHashMap tasks = j_2.e;
                                                if (i_2.a.c(item.getRewardTemplateMode().f)
                                                        && TextUtils.isEmpty(item.getCMPTEntryUrl()) && resourceMissing == 0) {
                                                    com.mbridge.msdk.internal.x9.b_2.a(item.getAdType(), item);
                                                }
                                            }
                                        } catch (Exception e) {
                                            if (com.mbridge.msdk.b_2.a) {
                                                e.getMessage();
                                                int logLevel = e_2.a;
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 6:
                            {
                                // What 6 always calls v.i(...) first. With a listener present, it
                                // then cancels pending what 6 here and what 5 on C, and sends the
                                // single ready notice guarded by H.
                                v loader = (v) target;
                                v.i(loader, loader.b, loader.K, loader.M, loader.o);
                                if (((v) target).i != null) {
                                    removeMessages(6);
                                    Handler handler = ((v) target).C;
                                    if (handler != null) {
                                        handler.removeMessages(5);
                                    }
                                    if (((v) target).i != null && !((v) target).H) {
                                        ((v) target).H = true;
                                        ((v) target).i.v(((v) target).s, metrics);
                                        return;
                                    }
                                }
                                break;
                            }
                        default:
                            break;
                    }
                } else if (((v) target).j != null) {
                    ((v) target).j.F(metrics, ((v) target).u);
                    return;
                }
            } else if (((v) target).i != null) {
                // What 8 treats obj as a campaign. With a listener, a non-null campaign and a
                // non-empty b, it calls d_2.b with the loader's a and b, then calls v().
                g_2 campaign = (g_2) message.obj;
                if (campaign != null && !TextUtils.isEmpty(((v) target).b)) {
                    v loader = (v) target;
                    d_2.b(loader.a, campaign, loader.b);
                    ((v) target).v();
                    return;
                }
            }
        } catch (Exception e) {
            // Exceptions print their stack trace and other Throwables are only read. No message is
            // re-sent, so a failed step is not retried.
            e.printStackTrace();
        } catch (Throwable e) {
            e.getMessage();
            int logLevel = e_2.a;
        }
    }

    /**
     * The whole step runs under the target's monitor. What 1 runs r8.b_2.a(target) and re-posts
     * what 1 after target.a ms, so ticks repeat until that message is removed. What 2 runs
     * f(target) once.
     */
    private final void handleRepeatingTaskMessage(Message message) {
        synchronized ((com.mbridge.msdk.internal.r8.b_2) target) {
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    com.mbridge.msdk.internal.r8.b_2.f((com.mbridge.msdk.internal.r8.b_2) target);
                }
            } else {
                com.mbridge.msdk.internal.r8.b_2.a((com.mbridge.msdk.internal.r8.b_2) target);
                sendMessageDelayed(obtainMessage(1), ((com.mbridge.msdk.internal.r8.b_2) target).a);
            }
        }
    }

    /**
     * What 1 is a one-second countdown tick for the splash controller. What 2 starts open
     * measurement on the splash web view when the campaign has it active.
     */
    private final void handleSplashMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                g_2 campaign = ((com.mbridge.msdk.internal.v7.i_2) target).a;
                if (campaign != null && campaign.isActiveOm()) {
                    MBSplashView splashView = ((com.mbridge.msdk.internal.v7.i_2) target).b;
                    if (splashView != null) {
                        // The session taken from the web view is stored in r even when it is null.
                        // Fresh AdEvents then send loaded() followed by impressionOccurred().
                        h_2 splashWebview = splashView.getSplashWebview();
                        if (splashWebview != null) {
                            try {
                                ((com.mbridge.msdk.internal.v7.i_2) target).r = splashWebview.getAdSession();
                                AdSession session = ((com.mbridge.msdk.internal.v7.i_2) target).r;
                                if (session != null) {
                                    AdEvents events = AdEvents.createAdEvents(session);
                                    events.loaded();
                                    events.impressionOccurred();
                                }
                                int logLevel = e_2.a;
                                return;
                            } catch (Throwable e) {
                                // On failure, the request ids, campaign id j, unit g and the
                                // exception text are passed to e_2.i. Nothing is retried.
                                e.getMessage();
                                int logLevel = e_2.a;
                                g_2 current = ((com.mbridge.msdk.internal.v7.i_2) target).a;
                                if (current != null) {
                                    String requestId = current.getRequestId();
                                    String requestIdNotice = ((com.mbridge.msdk.internal.v7.i_2) target).a
                                            .getRequestIdNotice();
                                    String campaignId = ((com.mbridge.msdk.internal.v7.i_2) target).a.j;
                                    splashWebview.getContext().getApplicationContext();
                                    com.bumptech.glide.load.model.e_2.i(requestId, requestIdNotice, campaignId,
                                            ((com.mbridge.msdk.internal.v7.i_2) target).g,
                                            u.r(e, new StringBuilder("fetch OM failed, exception")));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            com.mbridge.msdk.internal.v7.i_2 controller = (com.mbridge.msdk.internal.v7.i_2) target;
            // n is set under the controller's monitor before anything is reported, so the show
            // notice and impression trackers run once per controller. While a is null, n stays
            // false and the next tick tries again.
            if (!controller.n) {
                // First tick: report the show and fire the impression trackers once.
                synchronized (controller) {
                    if (controller.a != null) {
                        controller.n = true;
                        if (controller.c_3 != null) {
                            View splashView = controller.b;
                            if (splashView != null) {
                                if (splashView.getContext() != null && controller.b.getContext() instanceof Activity
                                        && ((Activity) controller.b.getContext()).isFinishing()) {
                                    int logLevel = e_2.a;
                                }
                                // The listener is told x(ids) when the view is shown, and u(ids,
                                // ...) with the visibility text otherwise. A finishing Activity is
                                // only logged and does not change which call is made.
                                boolean shown = controller.b.isShown();
                                com.google.firebase.remoteconfig.internal.h_2 listener = controller.c_3;
                                o_2 ids = controller.i;
                                if (shown) {
                                    listener.x(ids);
                                } else {
                                    listener.u(ids, "SplashView or container is not visibility");
                                }
                            }
                        }
                        g_2 campaign = controller.a;
                        // O0 records that impressions were sent, so each campaign fires them once.
                        // With a view whose j is false, a set u0 skips them entirely. Otherwise
                        // the order is: impression URL (a thread plus m with 1), k1.b URLs when a
                        // unit id exists, O0 with the "splash" report, the only-impression URL (m
                        // with 2), then each B1 URL through l.
                        if (!campaign.O0) {
                            MBSplashView splashView = controller.b;
                            int index = 0;
                            if (splashView != null && !splashView.j) {
                                if (!campaign.u0) {
                                    Context context = com.mbridge.msdk.foundation.controller.a_2.g().c;
                                    String unitId = controller.g;
                                    com.mbridge.msdk.foundation.controller.a_2.g().i(context);
                                    if (!TextUtils.isEmpty(campaign.getImpressionURL())) {
                                        new Thread(new com.mbridge.msdk.internal.e5.a_2(context, campaign)).start();
                                        com.mbridge.msdk.click.a_2.m(context, campaign, unitId, campaign.getImpressionURL(), false, true, 1);
                                    }
                                    if (!TextUtils.isEmpty(unitId)) {
                                        com.mbridge.msdk.foundation.entity.j_2 extraTracking = campaign.k1;
                                        if (extraTracking != null) {
                                            String[] urls = extraTracking.b;
                                            if (urls != null) {
                                                com.mbridge.msdk.click.a_2.a(context, campaign, unitId, urls, false);
                                            }
                                        }
                                    }
                                    campaign.O0 = true;
                                    com.mbridge.msdk.internal.t3.b_2.e(campaign, controller.g, "splash");
                                    Context onlyImpressionContext = com.mbridge.msdk.foundation.controller.a_2.g().c;
                                    String onlyImpressionUnitId = controller.g;
                                    try {
                                        if (!TextUtils.isEmpty(campaign.getOnlyImpressionURL())) {
                                            com.mbridge.msdk.click.a_2.m(onlyImpressionContext, campaign, onlyImpressionUnitId,
                                                    campaign.getOnlyImpressionURL(), false, true, 2);
                                        }
                                    } catch (Throwable e) {
                                        e.getMessage();
                                        int logLevel = e_2.a;
                                    }
                                    Context trackingContext = com.mbridge.msdk.foundation.controller.a_2.g().c;
                                    String trackingUnitId = controller.g;
                                    try {
                                        ArrayList trackingUrls = campaign.B1;
                                        if (trackingUrls != null && trackingUrls.size() > 0) {
                                            int size = trackingUrls.size();
                                            while (index < size) {
                                                Object url = trackingUrls.get(index);
                                                index++;
                                                com.mbridge.msdk.click.a_2.l(trackingContext, campaign, trackingUnitId, (String) url, true);
                                            }
                                        }
                                    } catch (Throwable e) {
                                        e.getMessage();
                                        int logLevel = e_2.a;
                                    }
                                }
                            } else {
                                // With no view, or with j set, the same trackers fire, but the
                                // only-impression URL goes first and O0 is set last. Each tracker
                                // group swallows its own Throwable, so one failure does not stop
                                // the rest.
                                Context context = com.mbridge.msdk.foundation.controller.a_2.g().c;
                                String unitId = controller.g;
                                try {
                                    if (!TextUtils.isEmpty(campaign.getOnlyImpressionURL())) {
                                        com.mbridge.msdk.click.a_2.m(context, campaign, unitId, campaign.getOnlyImpressionURL(), false, true,
                                                2);
                                    }
                                } catch (Throwable e) {
                                    e.getMessage();
                                    int logLevel = e_2.a;
                                }
                                Context impressionContext = com.mbridge.msdk.foundation.controller.a_2.g().c;
                                String impressionUnitId = controller.g;
                                com.mbridge.msdk.foundation.controller.a_2.g().i(impressionContext);
                                if (!TextUtils.isEmpty(campaign.getImpressionURL())) {
                                    new Thread(new com.mbridge.msdk.internal.e5.a_2(impressionContext, campaign)).start();
                                    com.mbridge.msdk.click.a_2.m(impressionContext, campaign, impressionUnitId, campaign.getImpressionURL(), false, true, 1);
                                }
                                if (!TextUtils.isEmpty(impressionUnitId)) {
                                    com.mbridge.msdk.foundation.entity.j_2 extraTracking = campaign.k1;
                                    if (extraTracking != null) {
                                        String[] urls = extraTracking.b;
                                        if (urls != null) {
                                            com.mbridge.msdk.click.a_2.a(impressionContext, campaign, impressionUnitId, urls, false);
                                        }
                                    }
                                }
                                Context trackingContext = com.mbridge.msdk.foundation.controller.a_2.g().c;
                                String trackingUnitId = controller.g;
                                try {
                                    ArrayList trackingUrls = campaign.B1;
                                    if (trackingUrls != null && trackingUrls.size() > 0) {
                                        int size = trackingUrls.size();
                                        while (index < size) {
                                            Object url = trackingUrls.get(index);
                                            index++;
                                            com.mbridge.msdk.click.a_2.l(trackingContext, campaign, trackingUnitId, (String) url, true);
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.getMessage();
                                    int logLevel = e_2.a;
                                }
                                campaign.O0 = true;
                                com.mbridge.msdk.internal.t3.b_2.e(campaign, controller.g, "splash");
                            }
                            Context appContext = com.mbridge.msdk.foundation.controller.a_2.g().c;
                            g_2 reportCampaign = controller.a;
                            String reportUnitId = controller.g;
                            if (reportCampaign != null) {
                                try {
                                    // When M0 is set, an o3.i_2 report with the request ids,
                                    // campaign id j and M0 goes to c4.d_2.d for the unit.
                                    if (reportCampaign.M0) {
                                        com.mbridge.msdk.internal.o3.i_2 report = new com.mbridge.msdk.internal.o3.i_2();
                                        report.u = reportCampaign.getRequestId();
                                        report.v = reportCampaign.getRequestIdNotice();
                                        report.d = reportCampaign.j;
                                        report.p = reportCampaign.M0;
                                        appContext.getApplicationContext();
                                        com.mbridge.msdk.internal.c4.d_2.d(report, reportUnitId);
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                    int logLevel = e_2.a;
                                }
                            }
                        }
                    }
                }
            }
            com.mbridge.msdk.internal.v7.i_2 current = (com.mbridge.msdk.internal.v7.i_2) target;
            // While j is above 0, each tick decrements it and shows the new value, and the
            // listener hears the remaining time in ms; j 5 becomes 4 with onAdTick(ids, 4000).
            // When q3.b_2.b is set, c() is called and j is left unchanged. A tick that finds j at
            // 0 calls d(2) and posts no further tick.
            if (current.j > 0) {
                boolean tickDisabled = com.mbridge.msdk.internal.q3.b_2.b;
                com.mbridge.msdk.internal.v7.i_2 state = (com.mbridge.msdk.internal.v7.i_2) target;
                if (!tickDisabled) {
                    int remaining = state.j - 1;
                    state.j = remaining;
                    MBSplashView splashView = state.b;
                    if (splashView != null) {
                        splashView.a(remaining);
                        if (state.b.getSplashSignalCommunicationImpl() != null) {
                            state.b.getSplashSignalCommunicationImpl().h = remaining;
                        }
                    }
                    if (remaining < 0) {
                        state.j = remaining;
                    } else {
                        com.google.firebase.remoteconfig.internal.h_2 listener = state.c_3;
                        if (listener != null) {
                            o_2 ids = state.i;
                            long remainingMillis = remaining * 1000;
                            n_2 tickListener = (n_2) listener.c_3;
                            if (tickListener != null) {
                                tickListener.onAdTick(ids, remainingMillis);
                            }
                        }
                        // The label is k, j and l joined when e is set, and otherwise j followed
                        // by m.
                        String text = state.e ? state.k + state.j + state.l : state.j + state.m;
                        state.f.setText(text);
                    }
                    com.mbridge.msdk.internal.v7.i_2 latest = (com.mbridge.msdk.internal.v7.i_2) target;
                    // e() runs on every counting tick while o is false.
                    if (!latest.o) {
                        latest.e();
                    }
                } else {
                    state.c();
                }
                ((com.mbridge.msdk.internal.v7.i_2) target).t.removeMessages(1);
                // Pending what 1 on t is cleared before the next tick is posted one second later.
                // With q3.b_2.b set, ticks keep arriving every second without counting down.
                sendEmptyMessageDelayed(1, 1000L);
            } else {
                current.d(2);
            }
        }
    }

    /**
     * Player event routine. Listeners come from player.f_3, and the loops read the copy-on-write
     * set, so listeners added during a call are not seen by it.
     */
    private final void handlePlayerMessage(Message message) {
        com.mbridge.msdk.playercommon.exoplayer2.h_2 player = (com.mbridge.msdk.playercommon.exoplayer2.h_2) target;
        CopyOnWriteArraySet listeners = player.f_3;
        int what = message.what;
        boolean positionChanged = true;
        if (what != 0) {
            if (what != 1) {
                if (what != 2) {
                    q4.b();
                    return;
                }
                // What 2 hands the error to every listener's o. Values other than 0–2 go to
                // q4.b().
                com.mbridge.msdk.playercommon.exoplayer2.a_2 error = (com.mbridge.msdk.playercommon.exoplayer2.a_2) message.obj;
                for (com.mbridge.msdk.playercommon.exoplayer2.c listener : (CopyOnWriteArraySet<com.mbridge.msdk.playercommon.exoplayer2.c>) listeners) {
                    listener.o(error);
                }
            } else {
                // What 1 compares the new parameters with player.o using equals. Only when they
                // differ are they stored and passed to every listener's x, so listeners read the
                // new value from player.o.
                com.mbridge.msdk.playercommon.exoplayer2.b_2 parameters = (com.mbridge.msdk.playercommon.exoplayer2.b_2) message.obj;
                if (!player.o.equals(parameters)) {
                    player.o = parameters;
                    for (com.mbridge.msdk.playercommon.exoplayer2.c listener : (CopyOnWriteArraySet<com.mbridge.msdk.playercommon.exoplayer2.c>) listeners) {
                        listener.x(parameters);
                    }
                }
            }
        } else {
            // What 0 reduces player.l by arg1, and the info is applied only when l reaches 0, so
            // an update arriving while operations are outstanding is dropped. For example, l 3
            // with arg1 1 leaves 2 and nothing is applied; a later arg1 2 reaches 0 and applies.
            // arg2 of -1 clears the position-changed flag.
            com.mbridge.msdk.internal.y5.g_2 playbackInfo = (com.mbridge.msdk.internal.y5.g_2) message.obj;
            int acknowledged = message.arg1;
            int reason = message.arg2;
            if (reason == -1) {
                positionChanged = false;
            }
            if ((player.l -= acknowledged) == 0) {
                // When c equals -9223372036854775807, the info is rebuilt through a(b, 0L, d)
                // before it is used.
                com.mbridge.msdk.internal.y5.g_2 info = playbackInfo.c == -9223372036854775807L ? playbackInfo.a(playbackInfo.b, 0L, playbackInfo.d) : playbackInfo;
                // Counters r, q and s are zeroed when the new info's a.k() is true and either the
                // previous p.a.k() was false or m is set.
                if ((!player.p.a.k() || player.m) && info.a.k()) {
                    player.r = 0;
                    player.q = 0;
                    player.s = 0L;
                }
                // m and n are consumed here. m selects 0 instead of 2 for the value passed to c,
                // and n is passed through as is. Both are cleared so the next update starts fresh.
                int seekReason = player.m ? 0 : 2;
                boolean seekDone = player.n;
                player.m = false;
                player.n = false;
                player.c(info, positionChanged, reason, seekReason, seekDone, false);
            }
        }
    }

    /**
     * What 1 calls NGSDKLocalBroadcastManager.a on the target. Other values go to the default
     * handleMessage.
     */
    private final void handleBroadcastMessage(Message message) {
        if (message.what == 1) {
            NGSDKLocalBroadcastManager.a((NGSDKLocalBroadcastManager) target);
            return;
        }
        super.handleMessage(message);
    }

    /**
     * The whole step holds the timer's monitor, so a concurrent call on the timer that takes the
     * same monitor waits for this tick to finish.
     */
    private final void handleCountDownMessage(Message message) {
        synchronized ((CountDownTimer) target) {
            // When CountDownTimer.a returns true, the message is ignored and nothing is
            // rescheduled.
            if (!CountDownTimer.a((CountDownTimer) target)) {
                // b(timer) is compared with elapsedRealtime, so it is in that time base. With time
                // left at or below 0, onFinish runs and nothing is rescheduled. With less than one
                // interval c left, a single message is sent after exactly the time left.
                long millisLeft = CountDownTimer.b((CountDownTimer) target) - SystemClock.elapsedRealtime();
                CountDownTimer timer = (CountDownTimer) target;
                if (millisLeft <= 0L) {
                    timer.onFinish();
                } else if (millisLeft >= CountDownTimer.c(timer)) {
                    long tickStart = SystemClock.elapsedRealtime();
                    ((CountDownTimer) target).onTick(millisLeft);
                    // Example: with an interval of 1000 and an onTick that took 2500 ms, the delay
                    // starts at -1500. It then becomes -500 and finally 500, so the next tick
                    // lands on the interval grid.
                    long delay = tickStart + CountDownTimer.c((CountDownTimer) target) - SystemClock.elapsedRealtime();
                    CountDownTimer current;
                    // Skip whole intervals when onTick took longer than one interval.
                    while (true) {
                        current = (CountDownTimer) target;
                        if (delay >= 0L) {
                            break;
                        }
                        delay += CountDownTimer.c(current);
                    }
                    // When d(current) returns true, no further tick is posted.
                    if (!CountDownTimer.d(current)) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                } else {
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                }
            }
        }
    }

    /**
     * Ignores what and forwards every message to TimerWithPause.a.
     */
    private final void handleTimerWithPauseMessage(Message message) {
        TimerWithPause.a((TimerWithPause) target);
    }

    /**
     * Dispatcher routine that keeps its work in maps on the k_2 target. e maps keys to hunters, h
     * holds paused tags, g holds paused actions and f_3 holds failed actions.
     */
    private final void handleDispatcherMessage(Message message) {
        k_2 dispatcher = (k_2) target;
        int what = message.what;
        ArrayList resumed = null;
        NetworkInfo networkInfo = null;
        int index = 0;
        switch (what) {
            case 1:
                // What 1 submits an action through d(action, true). Replays after a network change
                // use false instead.
                dispatcher.d((com.squareup.picasso.b_2) message.obj, true);
                return;
            case 2:
                {
                    // What 2 detaches the action from the hunter stored under its key field d, and
                    // drops the hunter when b() reports it empty. The action's target d() is then
                    // removed from g when its tag is paused, and from f_3.
                    com.squareup.picasso.b_2 action = (com.squareup.picasso.b_2) message.obj;
                    LinkedHashMap hunters = dispatcher.e;
                    String key = action.d;
                    f hunter = (f) hunters.get(key);
                    if (hunter != null) {
                        hunter.c(action);
                        if (hunter.b()) {
                            hunters.remove(key);
                        }
                    }
                    if (dispatcher.h.contains(action.e)) {
                        dispatcher.g.remove(action.d());
                    }
                    com.squareup.picasso.b_2 removed = (com.squareup.picasso.b_2) dispatcher.f_3.remove(action.d());
                    return;
                }
            case 4:
                {
                    // What 4 caches the bitmap with its getAllocationByteCount size. A bitmap
                    // larger than the cache's maxSize evicts any old entry under the key instead.
                    // The hunter is then removed from e and handed to a(...).
                    f hunter = (f) message.obj;
                    String key = hunter.g;
                    com.mbridge.msdk.internal.t8.d_2 memoryCache = dispatcher.k;
                    Bitmap bitmap = hunter.m;
                    LruCache cache = (com.smaato.sdk.ng.utils.k_2) memoryCache.c_3;
                    if (key != null && bitmap != null) {
                        StringBuilder sharedBuilder = a0.a;
                        int allocationByteCount = bitmap.getAllocationByteCount();
                        if (allocationByteCount >= 0) {
                            if (allocationByteCount > cache.maxSize()) {
                                cache.remove(key);
                            } else {
                                cache.put(key, new com.squareup.picasso.n_2(bitmap, allocationByteCount));
                            }
                            dispatcher.e.remove(key);
                            dispatcher.a(hunter);
                            return;
                        }
                        // A negative size goes to m_2.h and returns before the hunter is removed
                        // or handed on.
                        m_2.h(bitmap, "Negative size: ");
                        return;
                    }
                    // A null key or bitmap goes to n(...) and returns without touching e.
                    com.mbridge.msdk.config.component.log.a_2.n("key == null || bitmap == null");
                    return;
                }
            case 5:
                {
                    f hunter = (f) message.obj;
                    WeakHashMap failedActions = dispatcher.f_3;
                    boolean scanNetwork = dispatcher.o;
                    e1 service = dispatcher.c;
                    Future future = hunter.n;
                    x requestHandler = hunter.j;
                    // A cancelled future ends the retry attempt silently. A shut-down service
                    // finishes the hunter through c(hunter, false).
                    if (future != null && future.isCancelled()) {
                        return;
                    }
                    if (service.isShutdown()) {
                        dispatcher.c(hunter, false);
                        return;
                    }
                    if (scanNetwork) {
                        Context context = dispatcher.b;
                        StringBuilder sharedBuilder = a0.a;
                        networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                    }
                    // Retries count down hunter.r. With r at 2, the first two failures may retry
                    // if d(networkInfo) agrees, and the third cannot. networkInfo stays null
                    // unless o is set.
                    int retryCount = hunter.r;
                    boolean shouldRetry;
                    if (retryCount > 0) {
                        hunter.r = retryCount - 1;
                        shouldRetry = requestHandler.d(networkInfo);
                    } else {
                        shouldRetry = false;
                    }
                    if (shouldRetry) {
                        // Before resubmitting, bit 1 of i is set when p is a p_2. The new future
                        // replaces n.
                        if (hunter.p instanceof p_2) {
                            hunter.i |= 1;
                        }
                        hunter.n = service.submit(hunter);
                        return;
                    }
                    boolean willReplay;
                    // Replay is chosen only when o is set and the handler is an r_2. The hunter's
                    // actions are then marked f and stored in f_3 by target, for what 9 to
                    // resubmit.
                    if (scanNetwork) {
                        if (requestHandler instanceof r_2) {
                            willReplay = true;
                        } else {
                            willReplay = false;
                        }
                    } else {
                        willReplay = false;
                    }
                    dispatcher.c(hunter, willReplay);
                    if (willReplay) {
                        // Keep the actions so they can be replayed once the network is back.
                        com.squareup.picasso.b_2 single = hunter.k;
                        if (single != null) {
                            Object actionTarget = single.d();
                            if (actionTarget != null) {
                                single.f = true;
                                failedActions.put(actionTarget, single);
                            }
                        }
                        ArrayList actions = hunter.l;
                        if (actions != null) {
                            int size = actions.size();
                            for (; index < size; index++) {
                                com.squareup.picasso.b_2 action = (com.squareup.picasso.b_2) actions.get(index);
                                Object actionTarget = action.d();
                                if (actionTarget != null) {
                                    action.f = true;
                                    failedActions.put(actionTarget, action);
                                }
                            }
                        }
                    }
                    break;
                }
            case 6:
                dispatcher.c((f) message.obj, false);
                return;
            case 7:
                {
                    // What 7 sends a copy of m and clears m, so the message owns its list while
                    // new items collect in m. The what-8 message is sent even when the copy is
                    // empty.
                    ArrayList batch = dispatcher.m;
                    ArrayList copy = new ArrayList<>(batch);
                    batch.clear();
                    Handler mainHandler = dispatcher.j;
                    mainHandler.sendMessage(mainHandler.obtainMessage(8, copy));
                    if (!copy.isEmpty()) {
                        t picasso = ((f) copy.get(0)).c_3;
                        return;
                    }
                    break;
                }
            case 9:
                {
                    // service.a(n) gets 1 for type 0 (ConnectivityManager.TYPE_MOBILE) subtypes
                    // 1–2. It gets 2 for subtypes 3–6 and 12, and 3 for every other mobile
                    // subtype; for example, subtype 13 gives 3. Types 1, 6 and 9 give 4, and other
                    // types, no network or a disconnected one give 3. A null service skips this
                    // step.
                    NetworkInfo info = (NetworkInfo) message.obj;
                    e1 service = dispatcher.c;
                    WeakHashMap failedActions = dispatcher.f_3;
                    // Pick the thread count from the network type.
                    adjustThreads: {
                        if (service != null) {
                            if (info != null && info.isConnectedOrConnecting()) {
                                int networkType = info.getType();
                                if (networkType != 0) {
                                    if (networkType != 1 && networkType != 6 && networkType != 9) {
                                        service.a(3);
                                    } else {
                                        service.a(4);
                                    }
                                } else {
                                    int subtype = info.getSubtype();
                                    subtypes: switch (subtype) {
                                        case 1:
                                        case 2:
                                            service.a(1);
                                            break adjustThreads;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                            break;
                                        default:
                                            switch (subtype) {
                                                case 12:
                                                    break subtypes;
                                                case 13:
                                                case 14:
                                                case 15:
                                                    service.a(3);
                                                    break;
                                                default:
                                                    service.a(3);
                                                    break;
                                            }
                                            break adjustThreads;
                                    }
                                    service.a(2);
                                }
                            } else {
                                service.a(3);
                            }
                        }
                    }
                    // Once the network is connected, every failed action is removed from f_3 and
                    // resubmitted through d(action, false).
                    if (info != null && info.isConnected() && !failedActions.isEmpty()) {
                        Iterator iterator = failedActions.values().iterator();
                        while (iterator.hasNext()) {
                            com.squareup.picasso.b_2 action = (com.squareup.picasso.b_2) iterator.next();
                            iterator.remove();
                            t picasso = action.a;
                            dispatcher.d(action, false);
                        }
                    }
                    break;
                }
            // What 10 is accepted and ignored.
            case 10:
                return;
            case 11:
                {
                    // What 11 pauses a tag, and only its first pause does any work. Each hunter
                    // loses the actions with that tag, checking the single action first and then
                    // the list from last to first. Those actions are stored in g by target, and
                    // hunters b() reports empty are removed.
                    Object tag = message.obj;
                    Set pausedTags = dispatcher.h;
                    WeakHashMap pausedActions = dispatcher.g;
                    if (pausedTags.add(tag)) {
                        Iterator iterator = dispatcher.e.values().iterator();
                        while (iterator.hasNext()) {
                            f hunter = (f) iterator.next();
                            t picasso = hunter.c_3;
                            com.squareup.picasso.b_2 single = hunter.k;
                            ArrayList actions = hunter.l;
                            int hasActions;
                            if (actions != null && !actions.isEmpty()) {
                                hasActions = 1;
                            } else {
                                hasActions = 0;
                            }
                            if (single == null) {
                                if (hasActions == 0) {
                                    continue;
                                }
                            } else if (single.e.equals(tag)) {
                                hunter.c(single);
                                pausedActions.put(single.d(), single);
                            }
                            if (hasActions != 0) {
                                for (int position = actions.size() - 1; position >= 0; position--) {
                                    com.squareup.picasso.b_2 action = (com.squareup.picasso.b_2) actions.get(position);
                                    if (action.e.equals(tag)) {
                                        hunter.c(action);
                                        pausedActions.put(action.d(), action);
                                    }
                                }
                            }
                            if (hunter.b()) {
                                iterator.remove();
                            }
                        }
                    }
                    break;
                }
            case 12:
                {
                    // What 12 resumes a tag, but only when it was paused. Matching actions are
                    // taken out of g and sent as one list in a what-13 message on j. When none
                    // match, nothing is sent.
                    Object tag = message.obj;
                    if (dispatcher.h.remove(tag)) {
                        Iterator iterator = dispatcher.g.values().iterator();
                        while (iterator.hasNext()) {
                            com.squareup.picasso.b_2 action = (com.squareup.picasso.b_2) iterator.next();
                            if (action.e.equals(tag)) {
                                if (resumed == null) {
                                    resumed = new ArrayList<>();
                                }
                                resumed.add(action);
                                iterator.remove();
                            }
                        }
                        if (resumed != null) {
                            Handler mainHandler = dispatcher.j;
                            mainHandler.sendMessage(mainHandler.obtainMessage(13, resumed));
                            return;
                        }
                    }
                    break;
                }
            default:
                {
                    // Any other what posts an i_2 wrapping the message, with kind 0, to t.k.
                    t.k.post(new com.squareup.picasso.i_2(message, (byte) 0));
                    return;
                }
        }
    }

    /**
     * Keeps running counts and averages on the y target. What 0 and 1 only increment d and e. What
     * 2, 3 and 4 add a size to a total and recompute the average. Unknown values post an i_2 of
     * kind 1 to t.k.
     */
    private final void handleStatsMessage(Message message) {
        y stats = (y) target;
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                if (what != 2) {
                    if (what != 3) {
                        if (what != 4) {
                            t.k.post(new com.squareup.picasso.i_2(message, (byte) 1));
                            return;
                        }
                        Long downloadSize = (Long) message.obj;
                        stats.l++;
                        long downloadTotal = stats.f;
                        stats.i = (stats.f = downloadSize + downloadTotal) / stats.l;
                        return;
                    }
                    long transformedSize = message.arg1;
                    stats.n++;
                    stats.k = (stats.h += transformedSize) / stats.n;
                    return;
                }
                // Averages use long division. For example, g 3000 over m 2, plus a size of 1000,
                // gives m 3, g 4000 and j 1333. Sizes for what 2 and 3 come from the int arg1,
                // while what 4 takes a Long from obj.
                long originalSize = message.arg1;
                int originalCount = ++stats.m;
                stats.j = (stats.g += originalSize) / originalCount;
                return;
            }
            stats.e += 1L;
            return;
        }
        stats.d += 1L;
    }

    /**
     * Type-22 routine with the same layout as type 2: what 1 and 2 queue buffers, 3 calls e.h()
     * and 4 applies parameters. Errors are recorded in d, the secure lock is c.h and holders go
     * back to pool c.g.
     */
    private final void handleBidMachineCodecMessage(Message message) {
        io.bidmachine.media3.exoplayer.mediacodec.c codecAdapter = (io.bidmachine.media3.exoplayer.mediacodec.c) target;
        int what = message.what;
        io.bidmachine.media3.exoplayer.mediacodec.b_2 params = null;
        if (what != 1) {
            if (what != 2) {
                if (what != 3) {
                    if (what != 4) {
                        AtomicReference pendingError = codecAdapter.d;
                        IllegalStateException error = new IllegalStateException(String.valueOf(what));
                        while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {}
                    } else {
                        Bundle parameters = (Bundle) message.obj;
                        try {
                            codecAdapter.a.setParameters(parameters);
                        } catch (RuntimeException e) {
                            AtomicReference pendingError = codecAdapter.d;
                            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                        }
                    }
                } else {
                    codecAdapter.e.h();
                }
            } else {
                params = (io.bidmachine.media3.exoplayer.mediacodec.b_2) message.obj;
                int index = params.a;
                MediaCodec.CryptoInfo cryptoInfo = params.c;
                long presentationTimeUs = params.d;
                int flags = params.e;
                try {
                    Object lock = io.bidmachine.media3.exoplayer.mediacodec.c.h;
                    synchronized (lock) {
                        codecAdapter.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                    }
                } catch (RuntimeException e) {
                    AtomicReference pendingError = codecAdapter.d;
                    while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                }
            }
        } else {
            params = (io.bidmachine.media3.exoplayer.mediacodec.b_2) message.obj;
            int index = params.a;
            int size = params.b;
            long presentationTimeUs = params.d;
            int flags = params.e;
            try {
                codecAdapter.a.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
            } catch (RuntimeException e) {
                AtomicReference pendingError = codecAdapter.d;
                while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
            }
        }
        if (params != null) {
            ArrayDeque pool = io.bidmachine.media3.exoplayer.mediacodec.c.g;
            synchronized (pool) {
                pool.add(params);
            }
        }
    }

    /**
     * On the looper's own thread the task runs at once, before this method returns and ahead of
     * any queued message. From any other thread it is posted to the queue instead.
     */
    public final void runOrPost(Runnable runnable) {
        if (Thread.currentThread() == getLooper().getThread()) {
            runnable.run();
            return;
        }
        post(runnable);
    }
}
