// The rest of TypedHolder: its roles other than the Bluetooth printer socket, left out of the build because their SDK classes are absent.
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.internal.ads.jo1;
import com.google.android.gms.internal.ads.xx1;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.mbridge.msdk.video.module.MBridgeClickCTAView;
import com.lanletra.ActivityRoot;
import com.lanletra.InterstitialCallback;
import com.lanletra.MultiPurposeHandler;
import com.tappx.ads.c;
import com.tappx.ads.k2;
import com.tappx.ads.o7;
import com.tappx.ads.x1;

import io.bidmachine.AdProcessCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
public final class TypedHolder implements androidx.compose.runtime.changelist.i0, androidx.media3.extractor.ts.b0, com.google.android.datatransport.runtime.dagger.internal.b_2, com.google.android.exoplayer2.text.g_2, com.google.android.gms.internal.measurement.f6, com.google.android.play.core.assetpacks.x0, SuccessContinuation, com.iap.common.listener.a_2, com.mbridge.msdk.internal.d9.a_2, com.mbridge.msdk.internal.k4.k0, OnPaidEventListener, io.bidmachine.rendering.ad.a_2, io.bidmachine.media3.exoplayer.mediacodec.f {
    public static volatile TypedHolder instance;

    /**
     * Billing success callback. The purchase token stored in first is passed back with response
     * code 0 and a fixed success message. The incoming value is not used; the result always
     * reflects the token captured when the holder was built.
     */
    @Override
    public final void a(String value) {
        com.iap.common.model.f billingClient = (com.iap.common.model.f) this.second;
        String purchaseToken = (String) this.first;
        billingClient.i(billingClient.r.setResponseCode(0).setDebugMessage("consume purchase success").build(), purchaseToken);
    }

    /**
     * Forwards the code to a static handler. Neither slot is read, so this works on a holder of
     * any kind.
     */
    @Override
    public final void a(int code) {
        com.inmobi.ads.rendering.a_2.f(code);
        int stateCode = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public final void a(String message, boolean success) {
        if (!success) {
            com.mbridge.msdk.internal.v7.f.d((com.mbridge.msdk.internal.v7.f) this.second, (com.mbridge.msdk.foundation.entity.g_2) this.first, message, true, "");
        }
    }

    @Override
    public final void a(int responseCode, String debugMessage) {
        com.iap.common.model.f billingClient = (com.iap.common.model.f) this.second;
        billingClient.i(billingClient.r.setResponseCode(responseCode).setDebugMessage(debugMessage).build(), "");
    }

    /**
     * Builds two pools. second gets a priority pool with threadCount core threads, twice that as
     * maximum and a 15 s keep-alive. first gets a single-thread pool with an unbounded FIFO queue
     * and a 10 s keep-alive, so its tasks run one at a time in submission order. Both use
     * DiscardPolicy, so a task the executor rejects, for example after shutdown, is dropped
     * without an exception.
     */
    public TypedHolder(int threadCount) {
        this.kind = 16;
        // Zero or negative counts fall back to 10, giving 10 core threads and a maximum of 20.
        if (threadCount <= 0) {
            threadCount = 10;
        }
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        androidx.core.provider.l_2 threadFactory = new androidx.core.provider.l_2((byte) 7);
        PriorityBlockingQueue priorityBlockingQueue = new PriorityBlockingQueue();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // threadCount << 1 doubles the core size for the maximum. With the default of 10 this
        // gives a maximum of 20.
        ThreadPoolExecutor priorityExecutor = new io.bidmachine.e1(threadCount, threadCount << 1, 15L, timeUnit, priorityBlockingQueue, threadFactory, discardPolicy, (byte) 2);
        this.second = priorityExecutor;
        // Lets even core threads exit after 15 s idle, so a pool with no work holds no threads.
        priorityExecutor.allowCoreThreadTimeOut(true);
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
        androidx.core.provider.l_2 threadFactory2 = new androidx.core.provider.l_2((byte) 7);
        ThreadPoolExecutor.DiscardPolicy discardPolicy2 = new ThreadPoolExecutor.DiscardPolicy();
        ThreadPoolExecutor serialExecutor = new ThreadPoolExecutor(1, 1, 10L, timeUnit, linkedBlockingQueue, threadFactory2, discardPolicy2);
        this.first = serialExecutor;
        // Same for the serial pool: its only thread ends after 10 s without tasks and is recreated
        // on the next submission.
        serialExecutor.allowCoreThreadTimeOut(true);
    }
    public TypedHolder(androidx.media3.extractor.ts.d0 tsReader) {
        this.kind = 4;
        this.second = tsReader;
        this.first = new androidx.media3.common.util.q_2(new byte[4], 4, (byte) 0);
    }

    /**
     * Two-stop gradient: startColor at position 0 and endColor at position 1.
     */
    public TypedHolder(int startColor, int endColor) {
        this.kind = 2;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Builds parallel color and position arrays of colors.size() length. positions must hold at
     * least as many elements, or get throws IndexOutOfBoundsException. A null element fails when
     * unboxed.
     */
    public TypedHolder(ArrayList colors, ArrayList positions) {
        this.kind = 2;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = (Integer) colors.get(i);
            ((float[]) this.second)[i] = (Float) positions.get(i);
        }
    }

    /**
     * Only second is set; first stays null for this kind.
     */
    public TypedHolder(com.google.firebase.crashlytics.internal.network.a_2 networkAdapter) {
        this.kind = 17;
        this.second = networkAdapter;
    }

    /**
     * Three evenly spaced stops: start at 0, center at 0.5 and end at 1.
     */
    public TypedHolder(int startColor, int centerColor, int endColor) {
        this.kind = 2;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Ad-callback role. The application context is stored instead of the caller's context, so an
     * Activity passed in is not retained. getClass() throws NullPointerException early if the
     * context has none. The connector in second receives the load, show, click, expiry and
     * viewability events forwarded below.
     */
    public TypedHolder(Context context, io.bidmachine.unified.h_2 connector) {
        this.kind = 26;
        this.second = connector;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.first = applicationContext;
    }

    /**
     * first holds the recorder and second a flag that starts false, shared with whatever code
     * reads this holder's slots.
     */
    public TypedHolder(com.moloco.sdk.acm.recorder.c recorder) {
        this.kind = 20;
        this.first = recorder;
        this.second = new AtomicBoolean(false);
    }

    /**
     * Holds the application context in first, used by l to resolve a context for rewards, and the
     * controller in second, used by sendPermissionRequest for logging.
     */
    public TypedHolder(io.bidmachine.rendering.internal.controller.y controller, Context context) {
        this.kind = 29;
        this.second = controller;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.first = applicationContext;
    }

    /**
     * The flag is ignored and both slots stay null; only the kind is set.
     */
    public TypedHolder(byte kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * General form that stores both slots as given, in first-then-second order.
     */
    public TypedHolder(Object firstValue, Object secondValue, byte kind) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Same as the previous constructor but takes the slots in second-then-first order. The boolean
     * only gives it a distinct signature and is not stored.
     */
    public TypedHolder(Object secondValue, Object firstValue, boolean flag, byte kind) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Kind 25 keeps a Handler bound to the main looper in first. Every other kind builds the
     * grouped-map state: first becomes a sentinel list head created with a null key, and second
     * the key-to-entry map used by getGrouped, putGrouped, removeEvicted and the kind-5 toString.
     */
    public TypedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                this.first = new Handler(Looper.getMainLooper());
                return;
            default:
                this.first = new com.bumptech.glide.load.engine.bitmap_recycle.c(null);
                this.second = new HashMap<>();
                return;
        }
    }

    /**
     * second starts as an empty insertion-ordered set. trackClientMetric uses it to report each
     * distinct metric only once.
     */
    public TypedHolder(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h0 eventTracker) {
        this.kind = 21;
        this.first = eventTracker;
        this.second = new LinkedHashSet<>();
    }

    /**
     * Kind 3 computes a map of initial estimates from the device country. Kind 6 opens a
     * preferences store. Any other kind wraps the context in an info provider for
     * collectAdvertisingInfo.
     */
    public TypedHolder(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3: {
                // A null context is tolerated here. first becomes null and the telephony lookup is
                // skipped, so the country comes from the default locale.
                this.first = context == null ? null : context.getApplicationContext();
                int sdkVersion = androidx.media3.common.util.z.a;
                TelephonyManager telephonyManager;
                String networkCountryIso;
                String countryCode;
                // The network's country code is preferred when a TelephonyManager exists and
                // reports a non-empty code. Otherwise the default Locale's country is used. The
                // switch below only matches uppercase two-letter codes, so any other form falls to
                // the default group.
                if (context != null && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                        && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                    countryCode = androidx.datastore.preferences.protobuf.m1.x(networkCountryIso);
                } else {
                    countryCode = androidx.datastore.preferences.protobuf.m1.x(Locale.getDefault().getCountry());
                }
                // The list indexed by groups[0]. It feeds two of the map entries built below.
                com.google.common.collect.q2 wifiEstimates = androidx.media3.exoplayer.upstream.f.n;
                // Map the country code to the index of its estimate groups.
                int groupIndex;
                // Codes not listed, including an empty locale country, yield -1 and end in the
                // default groups array.
                switch (countryCode) {
                    case "AD": groupIndex = 0; break;
                    case "AE": groupIndex = 1; break;
                    case "AF": groupIndex = 2; break;
                    case "AG": groupIndex = 3; break;
                    case "AI": groupIndex = 4; break;
                    case "AL": groupIndex = 5; break;
                    case "AM": groupIndex = 6; break;
                    case "AO": groupIndex = 7; break;
                    case "AQ": groupIndex = 8; break;
                    case "AR": groupIndex = 9; break;
                    case "AS": groupIndex = 10; break;
                    case "AT": groupIndex = 11; break;
                    case "AU": groupIndex = 12; break;
                    case "AW": groupIndex = 13; break;
                    case "AX": groupIndex = 14; break;
                    case "AZ": groupIndex = 15; break;
                    case "BA": groupIndex = 16; break;
                    case "BB": groupIndex = 17; break;
                    case "BD": groupIndex = 18; break;
                    case "BE": groupIndex = 19; break;
                    case "BF": groupIndex = 20; break;
                    case "BG": groupIndex = 21; break;
                    case "BH": groupIndex = 22; break;
                    case "BI": groupIndex = 23; break;
                    case "BJ": groupIndex = 24; break;
                    case "BL": groupIndex = 25; break;
                    case "BM": groupIndex = 26; break;
                    case "BN": groupIndex = 27; break;
                    case "BO": groupIndex = 28; break;
                    case "BQ": groupIndex = 29; break;
                    case "BR": groupIndex = 30; break;
                    case "BS": groupIndex = 31; break;
                    case "BT": groupIndex = 32; break;
                    case "BW": groupIndex = 33; break;
                    case "BY": groupIndex = 34; break;
                    case "BZ": groupIndex = 35; break;
                    case "CA": groupIndex = 36; break;
                    case "CD": groupIndex = 37; break;
                    case "CF": groupIndex = 38; break;
                    case "CG": groupIndex = 39; break;
                    case "CH": groupIndex = 40; break;
                    case "CI": groupIndex = 41; break;
                    case "CK": groupIndex = 42; break;
                    case "CL": groupIndex = 43; break;
                    case "CM": groupIndex = 44; break;
                    case "CN": groupIndex = 45; break;
                    case "CO": groupIndex = 46; break;
                    case "CR": groupIndex = 47; break;
                    case "CU": groupIndex = 48; break;
                    case "CV": groupIndex = 49; break;
                    case "CW": groupIndex = 50; break;
                    case "CX": groupIndex = 51; break;
                    case "CY": groupIndex = 52; break;
                    case "CZ": groupIndex = 53; break;
                    case "DE": groupIndex = 54; break;
                    case "DJ": groupIndex = 55; break;
                    case "DK": groupIndex = 56; break;
                    case "DM": groupIndex = 57; break;
                    case "DO": groupIndex = 58; break;
                    case "DZ": groupIndex = 59; break;
                    case "EC": groupIndex = 60; break;
                    case "EE": groupIndex = 61; break;
                    case "EG": groupIndex = 62; break;
                    case "ER": groupIndex = 63; break;
                    case "ES": groupIndex = 64; break;
                    case "ET": groupIndex = 65; break;
                    case "FI": groupIndex = 66; break;
                    case "FJ": groupIndex = 67; break;
                    case "FK": groupIndex = 68; break;
                    case "FM": groupIndex = 69; break;
                    case "FO": groupIndex = 70; break;
                    case "FR": groupIndex = 71; break;
                    case "GA": groupIndex = 72; break;
                    case "GB": groupIndex = 73; break;
                    case "GD": groupIndex = 74; break;
                    case "GE": groupIndex = 75; break;
                    case "GF": groupIndex = 76; break;
                    case "GG": groupIndex = 77; break;
                    case "GH": groupIndex = 78; break;
                    case "GI": groupIndex = 79; break;
                    case "GL": groupIndex = 80; break;
                    case "GM": groupIndex = 81; break;
                    case "GN": groupIndex = 82; break;
                    case "GP": groupIndex = 83; break;
                    case "GQ": groupIndex = 84; break;
                    case "GR": groupIndex = 85; break;
                    case "GT": groupIndex = 86; break;
                    case "GU": groupIndex = 87; break;
                    case "GW": groupIndex = 88; break;
                    case "GY": groupIndex = 89; break;
                    case "HK": groupIndex = 90; break;
                    case "HR": groupIndex = 91; break;
                    case "HT": groupIndex = 92; break;
                    case "HU": groupIndex = 93; break;
                    case "ID": groupIndex = 94; break;
                    case "IE": groupIndex = 95; break;
                    case "IL": groupIndex = 96; break;
                    case "IM": groupIndex = 97; break;
                    case "IN": groupIndex = 98; break;
                    case "IO": groupIndex = 99; break;
                    case "IQ": groupIndex = 100; break;
                    case "IR": groupIndex = 101; break;
                    case "IS": groupIndex = 102; break;
                    case "IT": groupIndex = 103; break;
                    case "JE": groupIndex = 104; break;
                    case "JM": groupIndex = 105; break;
                    case "JO": groupIndex = 106; break;
                    case "JP": groupIndex = 107; break;
                    case "KE": groupIndex = 108; break;
                    case "KG": groupIndex = 109; break;
                    case "KH": groupIndex = 110; break;
                    case "KI": groupIndex = 111; break;
                    case "KM": groupIndex = 112; break;
                    case "KN": groupIndex = 113; break;
                    case "KR": groupIndex = 114; break;
                    case "KW": groupIndex = 115; break;
                    case "KY": groupIndex = 116; break;
                    case "KZ": groupIndex = 117; break;
                    case "LA": groupIndex = 118; break;
                    case "LB": groupIndex = 119; break;
                    case "LC": groupIndex = 120; break;
                    case "LI": groupIndex = 121; break;
                    case "LK": groupIndex = 122; break;
                    case "LR": groupIndex = 123; break;
                    case "LS": groupIndex = 124; break;
                    case "LT": groupIndex = 125; break;
                    case "LU": groupIndex = 126; break;
                    case "LV": groupIndex = 127; break;
                    case "LY": groupIndex = 128; break;
                    case "MA": groupIndex = 129; break;
                    case "MC": groupIndex = 130; break;
                    case "MD": groupIndex = 131; break;
                    case "ME": groupIndex = 132; break;
                    case "MF": groupIndex = 133; break;
                    case "MG": groupIndex = 134; break;
                    case "MH": groupIndex = 135; break;
                    case "MK": groupIndex = 136; break;
                    case "ML": groupIndex = 137; break;
                    case "MM": groupIndex = 138; break;
                    case "MN": groupIndex = 139; break;
                    case "MO": groupIndex = 140; break;
                    case "MP": groupIndex = 141; break;
                    case "MQ": groupIndex = 142; break;
                    case "MR": groupIndex = 143; break;
                    case "MS": groupIndex = 144; break;
                    case "MT": groupIndex = 145; break;
                    case "MU": groupIndex = 146; break;
                    case "MV": groupIndex = 147; break;
                    case "MW": groupIndex = 148; break;
                    case "MX": groupIndex = 149; break;
                    case "MY": groupIndex = 150; break;
                    case "MZ": groupIndex = 151; break;
                    case "NA": groupIndex = 152; break;
                    case "NC": groupIndex = 153; break;
                    case "NE": groupIndex = 154; break;
                    case "NF": groupIndex = 155; break;
                    case "NG": groupIndex = 156; break;
                    case "NI": groupIndex = 157; break;
                    case "NL": groupIndex = 158; break;
                    case "NO": groupIndex = 159; break;
                    case "NP": groupIndex = 160; break;
                    case "NR": groupIndex = 161; break;
                    case "NU": groupIndex = 162; break;
                    case "NZ": groupIndex = 163; break;
                    case "OM": groupIndex = 164; break;
                    case "PA": groupIndex = 165; break;
                    case "PE": groupIndex = 166; break;
                    case "PF": groupIndex = 167; break;
                    case "PG": groupIndex = 168; break;
                    case "PH": groupIndex = 169; break;
                    case "PK": groupIndex = 170; break;
                    case "PL": groupIndex = 171; break;
                    case "PM": groupIndex = 172; break;
                    case "PR": groupIndex = 173; break;
                    case "PS": groupIndex = 174; break;
                    case "PT": groupIndex = 175; break;
                    case "PW": groupIndex = 176; break;
                    case "PY": groupIndex = 177; break;
                    case "QA": groupIndex = 178; break;
                    case "RE": groupIndex = 179; break;
                    case "RO": groupIndex = 180; break;
                    case "RS": groupIndex = 181; break;
                    case "RU": groupIndex = 182; break;
                    case "RW": groupIndex = 183; break;
                    case "SA": groupIndex = 184; break;
                    case "SB": groupIndex = 185; break;
                    case "SC": groupIndex = 186; break;
                    case "SD": groupIndex = 187; break;
                    case "SE": groupIndex = 188; break;
                    case "SG": groupIndex = 189; break;
                    case "SH": groupIndex = 190; break;
                    case "SI": groupIndex = 191; break;
                    case "SJ": groupIndex = 192; break;
                    case "SK": groupIndex = 193; break;
                    case "SL": groupIndex = 194; break;
                    case "SM": groupIndex = 195; break;
                    case "SN": groupIndex = 196; break;
                    case "SO": groupIndex = 197; break;
                    case "SR": groupIndex = 198; break;
                    case "SS": groupIndex = 199; break;
                    case "ST": groupIndex = 200; break;
                    case "SV": groupIndex = 201; break;
                    case "SX": groupIndex = 202; break;
                    case "SY": groupIndex = 203; break;
                    case "SZ": groupIndex = 204; break;
                    case "TC": groupIndex = 205; break;
                    case "TD": groupIndex = 206; break;
                    case "TG": groupIndex = 207; break;
                    case "TH": groupIndex = 208; break;
                    case "TJ": groupIndex = 209; break;
                    case "TL": groupIndex = 210; break;
                    case "TM": groupIndex = 211; break;
                    case "TN": groupIndex = 212; break;
                    case "TO": groupIndex = 213; break;
                    case "TR": groupIndex = 214; break;
                    case "TT": groupIndex = 215; break;
                    case "TV": groupIndex = 216; break;
                    case "TW": groupIndex = 217; break;
                    case "TZ": groupIndex = 218; break;
                    case "UA": groupIndex = 219; break;
                    case "UG": groupIndex = 220; break;
                    case "US": groupIndex = 221; break;
                    case "UY": groupIndex = 222; break;
                    case "UZ": groupIndex = 223; break;
                    case "VA": groupIndex = 224; break;
                    case "VC": groupIndex = 225; break;
                    case "VE": groupIndex = 226; break;
                    case "VG": groupIndex = 227; break;
                    case "VI": groupIndex = 228; break;
                    case "VN": groupIndex = 229; break;
                    case "VU": groupIndex = 230; break;
                    case "WF": groupIndex = 231; break;
                    case "WS": groupIndex = 232; break;
                    case "XK": groupIndex = 233; break;
                    case "YE": groupIndex = 234; break;
                    case "YT": groupIndex = 235; break;
                    case "ZA": groupIndex = 236; break;
                    case "ZM": groupIndex = 237; break;
                    case "ZW": groupIndex = 238; break;
                    default: groupIndex = -1; break;
                }
                int[] groups;
                // Each index selects six group numbers, each from 0 to 4, one per estimate list in
                // the order the map is filled. Countries sharing a case share all six. For example
                // "AD" maps to index 0 and gets {1, 2, 0, 0, 2, 2}.
                switch (groupIndex) {
                    case 0: case 4: case 17: case 29: case 50: case 57: case 113: case 116: case 202: case 225:
                        groups = new int[]{1, 2, 0, 0, 2, 2};
                        break;
                    case 1:
                        groups = new int[]{1, 4, 2, 3, 4, 1};
                        break;
                    case 2: case 204:
                        groups = new int[]{4, 4, 3, 4, 2, 2};
                        break;
                    case 3: case 41:
                        groups = new int[]{2, 4, 3, 4, 2, 2};
                        break;
                    case 5:
                        groups = new int[]{1, 1, 1, 2, 2, 2};
                        break;
                    case 6: case 165:
                        groups = new int[]{2, 3, 2, 3, 2, 2};
                        break;
                    case 7:
                        groups = new int[]{3, 4, 4, 3, 2, 2};
                        break;
                    case 8: case 63: case 162: case 186: case 190:
                        groups = new int[]{4, 2, 2, 2, 2, 2};
                        break;
                    case 9:
                        groups = new int[]{2, 2, 2, 2, 1, 2};
                        break;
                    case 10:
                        groups = new int[]{2, 2, 3, 3, 2, 2};
                        break;
                    case 11: case 61: case 93: case 102: case 127: case 145: case 188:
                        groups = new int[]{0, 0, 0, 0, 0, 2};
                        break;
                    case 12:
                        groups = new int[]{0, 3, 1, 1, 3, 0};
                        break;
                    case 13:
                        groups = new int[]{2, 2, 3, 4, 2, 2};
                        break;
                    case 14: case 51: case 121: case 144: case 172: case 195: case 224:
                        groups = new int[]{0, 2, 2, 2, 2, 2};
                        break;
                    case 15: case 55: case 128: case 194:
                        groups = new int[]{4, 2, 3, 3, 2, 2};
                        break;
                    case 16: case 106: case 214:
                        groups = new int[]{1, 1, 1, 1, 2, 2};
                        break;
                    case 18:
                        groups = new int[]{2, 1, 3, 2, 4, 2};
                        break;
                    case 19:
                        groups = new int[]{0, 0, 1, 0, 1, 2};
                        break;
                    case 20: case 187: case 203: case 206:
                        groups = new int[]{4, 3, 4, 4, 2, 2};
                        break;
                    case 21: case 175: case 191:
                        groups = new int[]{0, 0, 0, 0, 1, 2};
                        break;
                    case 22:
                        groups = new int[]{1, 3, 1, 3, 4, 2};
                        break;
                    case 23: case 84: case 92: case 154: case 226: case 234:
                        groups = new int[]{4, 4, 4, 4, 2, 2};
                        break;
                    case 24:
                        groups = new int[]{4, 4, 2, 3, 2, 2};
                        break;
                    case 25: case 141: case 177:
                        groups = new int[]{1, 2, 2, 2, 2, 2};
                        break;
                    case 26:
                        groups = new int[]{0, 2, 0, 0, 2, 2};
                        break;
                    case 27:
                        groups = new int[]{3, 2, 0, 0, 2, 2};
                        break;
                    case 28:
                        groups = new int[]{1, 2, 4, 4, 2, 2};
                        break;
                    case 30:
                        groups = new int[]{1, 1, 1, 1, 2, 4};
                        break;
                    case 31:
                        groups = new int[]{3, 2, 1, 1, 2, 2};
                        break;
                    case 32:
                        groups = new int[]{3, 1, 2, 2, 3, 2};
                        break;
                    case 33:
                        groups = new int[]{3, 2, 1, 0, 2, 2};
                        break;
                    case 34:
                        groups = new int[]{1, 2, 3, 3, 2, 2};
                        break;
                    case 35: case 42:
                        groups = new int[]{2, 2, 2, 1, 2, 2};
                        break;
                    case 36: case 219:
                        groups = new int[]{0, 2, 1, 2, 3, 3};
                        break;
                    case 37: case 137:
                        groups = new int[]{3, 3, 2, 2, 2, 2};
                        break;
                    case 38:
                        groups = new int[]{4, 2, 4, 2, 2, 2};
                        break;
                    case 39: case 62: case 134:
                        groups = new int[]{3, 4, 3, 3, 2, 2};
                        break;
                    case 40:
                        groups = new int[]{0, 1, 0, 0, 0, 2};
                        break;
                    case 43: case 208:
                        groups = new int[]{0, 1, 2, 2, 2, 2};
                        break;
                    case 44: case 143:
                        groups = new int[]{4, 3, 3, 4, 2, 2};
                        break;
                    case 45:
                        groups = new int[]{2, 0, 1, 1, 3, 1};
                        break;
                    case 46:
                        groups = new int[]{2, 3, 3, 2, 2, 2};
                        break;
                    case 47: case 157:
                        groups = new int[]{2, 4, 4, 4, 2, 2};
                        break;
                    case 48: case 111: case 161: case 210:
                        groups = new int[]{4, 2, 4, 4, 2, 2};
                        break;
                    case 49:
                        groups = new int[]{2, 3, 0, 1, 2, 2};
                        break;
                    case 52:
                        groups = new int[]{1, 0, 1, 0, 0, 2};
                        break;
                    case 53:
                        groups = new int[]{0, 0, 2, 0, 1, 2};
                        break;
                    case 54:
                        groups = new int[]{0, 1, 4, 2, 2, 1};
                        break;
                    case 56:
                        groups = new int[]{0, 0, 2, 0, 0, 2};
                        break;
                    case 58: case 123:
                        groups = new int[]{3, 4, 4, 4, 2, 2};
                        break;
                    case 59: case 209:
                        groups = new int[]{3, 3, 4, 4, 2, 2};
                        break;
                    case 60:
                        groups = new int[]{1, 3, 2, 1, 2, 2};
                        break;
                    case 64:
                        groups = new int[]{0, 0, 0, 0, 1, 0};
                        break;
                    case 65:
                        groups = new int[]{4, 3, 4, 4, 4, 2};
                        break;
                    case 66:
                        groups = new int[]{0, 0, 0, 1, 0, 2};
                        break;
                    case 67:
                        groups = new int[]{3, 2, 2, 3, 2, 2};
                        break;
                    case 68: case 155: case 192:
                        groups = new int[]{3, 2, 2, 2, 2, 2};
                        break;
                    case 69:
                        groups = new int[]{4, 2, 4, 0, 2, 2};
                        break;
                    case 70:
                        groups = new int[]{0, 2, 2, 0, 2, 2};
                        break;
                    case 71:
                        groups = new int[]{1, 1, 1, 1, 0, 2};
                        break;
                    case 72:
                        groups = new int[]{3, 4, 0, 0, 2, 2};
                        break;
                    case 73:
                        groups = new int[]{1, 1, 3, 2, 2, 2};
                        break;
                    case 74:
                        groups = new int[]{2, 2, 0, 0, 2, 2};
                        break;
                    case 75:
                        groups = new int[]{1, 1, 0, 2, 2, 2};
                        break;
                    case 76:
                        groups = new int[]{3, 2, 3, 3, 2, 2};
                        break;
                    case 77:
                        groups = new int[]{0, 2, 1, 1, 2, 2};
                        break;
                    case 78:
                        groups = new int[]{3, 3, 3, 2, 2, 2};
                        break;
                    case 79: case 97: case 104:
                        groups = new int[]{0, 2, 0, 1, 2, 2};
                        break;
                    case 80: case 130:
                        groups = new int[]{1, 2, 2, 0, 2, 2};
                        break;
                    case 81: case 199:
                        groups = new int[]{4, 3, 2, 4, 2, 2};
                        break;
                    case 82:
                        groups = new int[]{3, 4, 4, 2, 2, 2};
                        break;
                    case 83:
                        groups = new int[]{2, 1, 1, 3, 2, 2};
                        break;
                    case 85:
                        groups = new int[]{1, 0, 0, 0, 1, 2};
                        break;
                    case 86:
                        groups = new int[]{2, 1, 2, 1, 2, 2};
                        break;
                    case 87:
                        groups = new int[]{2, 2, 4, 3, 3, 2};
                        break;
                    case 88:
                        groups = new int[]{4, 4, 1, 2, 2, 2};
                        break;
                    case 89:
                        groups = new int[]{3, 1, 1, 3, 2, 2};
                        break;
                    case 90:
                        groups = new int[]{0, 1, 0, 1, 1, 0};
                        break;
                    case 91: case 115:
                        groups = new int[]{1, 0, 0, 0, 0, 2};
                        break;
                    case 94:
                        groups = new int[]{3, 1, 3, 3, 2, 4};
                        break;
                    case 95:
                        groups = new int[]{1, 1, 1, 1, 1, 2};
                        break;
                    case 96:
                        groups = new int[]{1, 2, 2, 3, 4, 2};
                        break;
                    case 98:
                        groups = new int[]{1, 1, 3, 2, 2, 3};
                        break;
                    case 99:
                        groups = new int[]{3, 2, 2, 0, 2, 2};
                        break;
                    case 100:
                        groups = new int[]{3, 2, 3, 2, 2, 2};
                        break;
                    case 101:
                        groups = new int[]{4, 2, 3, 3, 4, 3};
                        break;
                    case 103:
                        groups = new int[]{0, 1, 1, 2, 1, 2};
                        break;
                    case 105:
                        groups = new int[]{2, 4, 3, 1, 2, 2};
                        break;
                    case 107:
                        groups = new int[]{0, 3, 2, 3, 4, 2};
                        break;
                    case 108:
                        groups = new int[]{3, 2, 1, 1, 1, 2};
                        break;
                    case 109:
                        groups = new int[]{2, 1, 1, 2, 2, 2};
                        break;
                    case 110:
                        groups = new int[]{1, 0, 4, 2, 2, 2};
                        break;
                    case 112: case 230:
                        groups = new int[]{4, 3, 3, 2, 2, 2};
                        break;
                    case 114:
                        groups = new int[]{0, 2, 2, 4, 4, 4};
                        break;
                    case 117:
                        groups = new int[]{2, 1, 2, 2, 3, 2};
                        break;
                    case 118:
                        groups = new int[]{1, 2, 1, 3, 2, 2};
                        break;
                    case 119:
                        groups = new int[]{3, 1, 1, 2, 2, 2};
                        break;
                    case 120:
                        groups = new int[]{2, 2, 1, 1, 2, 2};
                        break;
                    case 122: case 138:
                        groups = new int[]{3, 2, 3, 3, 4, 2};
                        break;
                    case 124: case 168:
                        groups = new int[]{4, 3, 3, 3, 2, 2};
                        break;
                    case 125:
                        groups = new int[]{0, 1, 0, 1, 0, 2};
                        break;
                    case 126:
                        groups = new int[]{4, 0, 3, 2, 1, 3};
                        break;
                    case 129:
                        groups = new int[]{3, 3, 1, 1, 2, 2};
                        break;
                    case 131:
                        groups = new int[]{1, 0, 0, 0, 2, 2};
                        break;
                    case 132:
                        groups = new int[]{2, 0, 0, 1, 3, 2};
                        break;
                    case 133:
                        groups = new int[]{1, 2, 2, 3, 2, 2};
                        break;
                    case 135: case 211: case 216: case 231:
                        groups = new int[]{4, 2, 2, 4, 2, 2};
                        break;
                    case 136:
                        groups = new int[]{1, 0, 0, 1, 3, 2};
                        break;
                    case 139:
                        groups = new int[]{2, 0, 2, 2, 2, 2};
                        break;
                    case 140:
                        groups = new int[]{0, 2, 4, 4, 3, 1};
                        break;
                    case 142:
                        groups = new int[]{2, 1, 2, 3, 2, 2};
                        break;
                    case 146:
                        groups = new int[]{3, 1, 0, 2, 2, 2};
                        break;
                    case 147:
                        groups = new int[]{3, 2, 1, 3, 4, 2};
                        break;
                    case 148:
                        groups = new int[]{3, 2, 2, 1, 2, 2};
                        break;
                    case 149:
                        groups = new int[]{2, 4, 4, 4, 3, 2};
                        break;
                    case 150:
                        groups = new int[]{1, 0, 4, 1, 1, 0};
                        break;
                    case 151: case 232:
                        groups = new int[]{3, 1, 2, 2, 2, 2};
                        break;
                    case 152:
                        groups = new int[]{3, 4, 3, 2, 2, 2};
                        break;
                    case 153: case 235:
                        groups = new int[]{2, 3, 3, 4, 2, 2};
                        break;
                    case 156:
                        groups = new int[]{3, 4, 2, 1, 2, 2};
                        break;
                    case 158:
                        groups = new int[]{2, 1, 4, 3, 0, 4};
                        break;
                    case 159:
                        groups = new int[]{0, 0, 3, 0, 0, 2};
                        break;
                    case 160:
                        groups = new int[]{2, 2, 4, 3, 2, 2};
                        break;
                    case 163:
                        groups = new int[]{0, 0, 1, 2, 4, 2};
                        break;
                    case 164:
                        groups = new int[]{2, 3, 1, 2, 4, 2};
                        break;
                    case 166:
                        groups = new int[]{1, 2, 4, 4, 3, 2};
                        break;
                    case 167:
                        groups = new int[]{2, 2, 3, 1, 2, 2};
                        break;
                    case 169:
                        groups = new int[]{2, 1, 2, 3, 2, 1};
                        break;
                    case 170:
                        groups = new int[]{3, 3, 3, 3, 2, 2};
                        break;
                    case 171:
                        groups = new int[]{1, 0, 2, 2, 4, 4};
                        break;
                    case 173:
                        groups = new int[]{2, 0, 2, 1, 2, 0};
                        break;
                    case 174:
                        groups = new int[]{3, 4, 1, 3, 2, 2};
                        break;
                    case 176:
                        groups = new int[]{2, 2, 4, 1, 2, 2};
                        break;
                    case 178:
                        groups = new int[]{1, 4, 4, 4, 4, 2};
                        break;
                    case 179:
                        groups = new int[]{0, 3, 2, 3, 1, 2};
                        break;
                    case 180:
                        groups = new int[]{0, 0, 1, 1, 3, 2};
                        break;
                    case 181:
                        groups = new int[]{1, 0, 0, 1, 2, 2};
                        break;
                    case 182:
                        groups = new int[]{1, 0, 0, 1, 3, 3};
                        break;
                    case 183:
                        groups = new int[]{3, 3, 2, 0, 2, 2};
                        break;
                    case 184:
                        groups = new int[]{3, 1, 1, 2, 2, 0};
                        break;
                    case 185: case 238:
                        groups = new int[]{4, 2, 4, 3, 2, 2};
                        break;
                    case 189:
                        groups = new int[]{2, 3, 3, 3, 1, 1};
                        break;
                    case 193:
                        groups = new int[]{0, 1, 1, 1, 2, 2};
                        break;
                    case 196:
                        groups = new int[]{4, 4, 3, 2, 2, 2};
                        break;
                    case 197:
                        groups = new int[]{2, 2, 3, 4, 4, 2};
                        break;
                    case 198:
                        groups = new int[]{2, 4, 4, 1, 2, 2};
                        break;
                    case 200:
                        groups = new int[]{2, 2, 1, 2, 2, 2};
                        break;
                    case 201:
                        groups = new int[]{2, 3, 2, 1, 2, 2};
                        break;
                    case 205:
                        groups = new int[]{3, 2, 1, 2, 2, 2};
                        break;
                    case 207:
                        groups = new int[]{3, 4, 1, 0, 2, 2};
                        break;
                    case 212:
                        groups = new int[]{3, 1, 1, 1, 2, 2};
                        break;
                    case 213:
                        groups = new int[]{3, 2, 4, 3, 2, 2};
                        break;
                    case 215:
                        groups = new int[]{2, 4, 1, 0, 2, 2};
                        break;
                    case 217:
                        groups = new int[]{0, 0, 0, 0, 0, 0};
                        break;
                    case 218:
                        groups = new int[]{3, 4, 2, 1, 3, 2};
                        break;
                    case 220:
                        groups = new int[]{3, 3, 2, 3, 4, 2};
                        break;
                    case 221:
                        groups = new int[]{2, 2, 4, 1, 3, 1};
                        break;
                    case 222:
                        groups = new int[]{2, 1, 1, 2, 1, 2};
                        break;
                    case 223:
                        groups = new int[]{1, 2, 3, 4, 3, 2};
                        break;
                    case 227:
                        groups = new int[]{2, 2, 1, 1, 2, 4};
                        break;
                    case 228:
                        groups = new int[]{0, 2, 1, 2, 2, 2};
                        break;
                    case 229:
                        groups = new int[]{0, 0, 1, 2, 2, 2};
                        break;
                    case 233:
                        groups = new int[]{1, 2, 1, 1, 2, 2};
                        break;
                    case 236:
                        groups = new int[]{2, 4, 2, 1, 1, 2};
                        break;
                    case 237:
                        groups = new int[]{4, 4, 4, 3, 2, 2};
                        break;
                    default:
                        // Reached for index -1 and any index without its own case. Every list then
                        // uses group 2.
                        groups = new int[]{2, 2, 2, 2, 2, 2};
                        break;
                }
                // Eight entries are stored. Key 0 is the fixed value 1000000. Keys 2, 3, 4, 5, 10
                // and 9 take groups[0] to groups[5] from six different lists. For "AD"
                // ({1,2,0,0,2,2}), key 2 gets wifiEstimates.get(1), key 3 gets o.get(2) and key 4
                // gets p.get(0).
                HashMap<Integer, Long> initialEstimates = new HashMap<>(8);
                initialEstimates.put(0, 1000000L);
                initialEstimates.put(2, (Long) wifiEstimates.get(groups[0]));
                initialEstimates.put(3, (Long) androidx.media3.exoplayer.upstream.f.o.get(groups[1]));
                initialEstimates.put(4, (Long) androidx.media3.exoplayer.upstream.f.p.get(groups[2]));
                initialEstimates.put(5, (Long) androidx.media3.exoplayer.upstream.f.q.get(groups[3]));
                initialEstimates.put(10, (Long) androidx.media3.exoplayer.upstream.f.r.get(groups[4]));
                initialEstimates.put(9, (Long) androidx.media3.exoplayer.upstream.f.s.get(groups[5]));
                // Key 7 reads the same list at the same group as key 2, so the two entries always
                // hold equal values.
                initialEstimates.put(7, (Long) wifiEstimates.get(groups[0]));
                this.second = initialEstimates;
                return;
            }
            case 6:
                // Mode 0 opens the preferences file "odt_storage" as private to the app. second
                // gets a new helper alongside it.
                this.first = context.getSharedPreferences("odt_storage", 0);
                this.second = new com.mbridge.msdk.internal.c3.b_2((byte) 9);
                return;
            default: {
                // first keeps the context exactly as passed, not its application context. That is
                // the context collectAdvertisingInfo later uses for package and resource lookups.
                com.mbridge.msdk.internal.n0.b_2 infoProvider = new com.mbridge.msdk.internal.n0.b_2(context, (byte) 26);
                this.first = context;
                this.second = infoProvider;
                return;
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two racing threads from both constructing. Only the context from
     * the first successful call is kept; contexts passed afterwards are ignored. Kind 0 takes the
     * default branch of the context constructor.
     */
    public static final TypedHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (TypedHolder.class) {
                if (instance == null) {
                    instance = new TypedHolder(context, (byte) 0);
                }
            }
        }
        return instance;
    @Override
    public final androidx.media3.datasource.cache.d_2 p(c configuration) throws IOException {
        String name = ((io.bidmachine.media3.exoplayer.mediacodec.i_2) configuration.b).a;
        androidx.media3.datasource.cache.d_2 adapter = null;
        MediaCodec codec = null;
        try {
            Trace.beginSection("createCodec:" + name);
            codec = MediaCodec.createByCodecName(name);
            io.bidmachine.media3.exoplayer.mediacodec.c callback = new io.bidmachine.media3.exoplayer.mediacodec.c(codec, (HandlerThread) ((androidx.media3.exoplayer.mediacodec.b_2) this.second).get());
            HandlerThread queueingThread = (HandlerThread) ((androidx.media3.exoplayer.mediacodec.b_2) this.first).get();
            xx1 listener = (xx1) configuration.g;
            androidx.media3.datasource.cache.d_2 created = new androidx.media3.datasource.cache.d_2();
            created.d = codec;
            created.e = new androidx.media3.exoplayer.mediacodec.e_2(queueingThread, (byte) 2);
            created.f = callback;
            created.g = listener;
            // A fresh adapter starts in state 0 before E configures it.
            created.c_3 = 0;
            adapter = created;
            Trace.endSection();
            Surface surface = (Surface) configuration.e;
            // Flag 8 is passed only when there is no output surface, the codec info's h flag is
            // set and the platform level is at least 35. Otherwise flags stay 0.
            int flags = surface == null && ((io.bidmachine.media3.exoplayer.mediacodec.i_2) configuration.b).h && io.bidmachine.media3.common.util.s.a >= 35 ? 8 : 0;
            adapter.E((MediaFormat) configuration.c, surface, (MediaCrypto) configuration.f, flags);
            return adapter;
        } catch (Exception e) {
            // Release order depends on progress: once the adapter exists it owns the codec and is
            // released itself; before that only the raw codec is released.
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    /**
     * Looks up or creates the group for key, moves it to the front of the recency list, and
     * removes and returns the group's newest value, or null if it has none. A lookup miss still
     * creates and links an empty group, so the key now counts as recently used. The list runs from
     * the sentinel head through c (next) and back through d (previous).
     */
    public final Object getGrouped(com.bumptech.glide.load.engine.bitmap_recycle.h_2 key) {
        HashMap groups = (HashMap) this.second;
        com.bumptech.glide.load.engine.bitmap_recycle.c entry = (com.bumptech.glide.load.engine.bitmap_recycle.c) groups.get(key);
        if (entry == null) {
            entry = new com.bumptech.glide.load.engine.bitmap_recycle.c(key);
            groups.put(key, entry);
        } else {
            // The incoming key is handed to a() only when an equal key is already stored, so the
            // map never holds the argument in that case.
            key.a();
        }
        // Unlink the entry and move it to the front of the list.
        com.bumptech.glide.load.engine.bitmap_recycle.c previous = entry.d;
        previous.c = entry.c;
        entry.c.d = previous;
        // Reinsert right after the head, which is the most recently used end that toString walks
        // first.
        entry.d = (com.bumptech.glide.load.engine.bitmap_recycle.c) this.first;
        entry.c = entry.d.c;
        entry.c.d = entry;
        entry.d.c = entry;
        ArrayList values = entry.b;
        int size = values != null ? values.size() : 0;
        if (size > 0) {
            // Values come off the end of the group's list, so the last value put for a key is the
            // first one returned. For example, put(k, A) then put(k, B) makes getGrouped(k) return
            // B, then A, then null.
            return entry.b.remove(size - 1);
        }
        return null;
    }

    /**
     * Appends value to key's group. A new group is linked just before the head, the least recently
     * used end, and an existing group keeps its place, since only getGrouped promotes. Values are
     * never replaced; duplicates simply accumulate in the list.
     */
    public final void putGrouped(com.bumptech.glide.load.engine.bitmap_recycle.h_2 key, Object value) {
        HashMap groups = (HashMap) this.second;
        com.bumptech.glide.load.engine.bitmap_recycle.c entry = (com.bumptech.glide.load.engine.bitmap_recycle.c) groups.get(key);
        if (entry == null) {
            entry = new com.bumptech.glide.load.engine.bitmap_recycle.c(key);
            entry.d = entry;
            // Link the new entry at the end of the list.
            com.bumptech.glide.load.engine.bitmap_recycle.c head = (com.bumptech.glide.load.engine.bitmap_recycle.c) this.first;
            // head.d is the last entry, so this splices the new group between the old last entry
            // and the head.
            entry.d = head.d;
            entry.c = head;
            head.d = entry;
            entry.d.c = entry;
            groups.put(key, entry);
        } else {
            key.a();
        }
        ArrayList values = entry.b;
        if (values == null) {
            values = new ArrayList<>();
            entry.b = values;
        }
        values.add(value);
    }

    /**
     * Evicts from the least recently used end by walking backwards through d. Each group's newest
     * value is tried, and the first non-null value found is returned. Groups found empty along the
     * way are unlinked and dropped from the map. Returns null once the walk gets back to the head.
     * For example, with groups [k1: X] then [k2: empty] from front to back, k2 is dropped and X is
     * returned.
     */
    public final Object removeEvicted() {
        com.bumptech.glide.load.engine.bitmap_recycle.c head = (com.bumptech.glide.load.engine.bitmap_recycle.c) this.first;
        com.bumptech.glide.load.engine.bitmap_recycle.c entry = head;
        while (true) {
            entry = entry.d;
            com.bumptech.glide.load.engine.bitmap_recycle.h_2 key = entry.a;
            if (entry.equals(head)) {
                return null;
            }
            Object removed = null;
            ArrayList values = entry.b;
            int size = values != null ? values.size() : 0;
            if (size > 0) {
                removed = entry.b.remove(size - 1);
            }
            if (removed != null) {
                return removed;
            }
            // The group is empty: drop it from the list and the map.
            com.bumptech.glide.load.engine.bitmap_recycle.c previous = entry.d;
            previous.c = entry.c;
            entry.c.d = previous;
            ((HashMap) this.second).remove(key);
            // After removal from the map the stored key is handed to a(), just as getGrouped and
            // putGrouped do with surplus keys.
            key.a();
        }
    }

    /**
     * Builds a rollouts state from the container's metadata array. For each rollout it takes the
     * id, the variant and the first affected parameter key. The value is resolved from the active
     * container in first, then from the defaults container in second, then as an empty string.
     * Every entry carries the container's template version. Any JSONException, such as a missing
     * rolloutId, variantId or affectedParameterKeys, aborts the whole parse with a remote-config
     * exception.
     */
    public final com.google.firebase.remoteconfig.interop.rollouts.d_2 parseRolloutsState(com.google.firebase.remoteconfig.internal.c container) throws com.google.firebase.remoteconfig.c {
        JSONArray rolloutsMetadata = container.g;
        long templateVersion = container.f;
        HashSet hashSet = new HashSet<>();
        int i = 0;
        while (i < rolloutsMetadata.length()) {
            try {
                JSONObject rollout = rolloutsMetadata.getJSONObject(i);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray affectedKeys = rollout.getJSONArray("affectedParameterKeys");
                if (affectedKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedKeys));
                }
                // An empty affectedParameterKeys array yields the key "", which normally finds no
                // value and so ends with the value "".
                String parameterKey = affectedKeys.optString(0, "");
                // The active container is fetched again for every rollout. A value missing there,
                // or present but not readable as a string, falls through to the defaults.
                com.google.firebase.remoteconfig.internal.c activeContainer = ((com.google.firebase.remoteconfig.internal.b_2) this.first).c();
                String parameterValue = null;
                if (activeContainer != null) {
                    try {
                        parameterValue = activeContainer.b.getString(parameterKey);
                    } catch (JSONException ignored) {
                    }
                }
                if (parameterValue == null) {
                    com.google.firebase.remoteconfig.internal.c defaultsContainer = ((com.google.firebase.remoteconfig.internal.b_2) this.second).c();
                    if (defaultsContainer != null) {
                        try {
                            parameterValue = defaultsContainer.b.getString(parameterKey);
                        } catch (JSONException ignored) {
                        }
                    }
                    if (parameterValue == null) {
                        parameterValue = "";
                    }
                }
                int assignmentFlag = com.google.firebase.remoteconfig.interop.rollouts.e_2.a;
                com.google.firebase.remoteconfig.interop.rollouts.b_2 builder = new com.google.firebase.remoteconfig.interop.rollouts.b_2();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.c = rolloutId;
                String variantId = rollout.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.d = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.e = parameterKey;
                builder.f = parameterValue;
                builder.b = templateVersion;
                builder.a |= 1;
                hashSet.add(builder.h());
                i++;
            } catch (JSONException e) {
                throw new com.google.firebase.remoteconfig.c("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new com.google.firebase.remoteconfig.interop.rollouts.d_2(hashSet);
    }

    /**
     * Decides whether a status bundle should be passed on. TRUE is returned for session id 0 or a
     * session not tracked in the map, and FALSE once the tracked session's state is 6. Otherwise
     * the first pack's status is compared with the session's current state through p0.d and the
     * result inverted. A bundle with no pack names throws.
     */
    @Override
    public final Object a() {
        com.google.android.play.core.assetpacks.y0 sessionManager = (com.google.android.play.core.assetpacks.y0) this.first;
        Bundle bundle = (Bundle) this.second;
        int sessionId = bundle.getInt("session_id");
        if (sessionId == 0) {
            return Boolean.TRUE;
        }
        HashMap sessions = sessionManager.c;
        Integer sessionKey = sessionId;
        if (!sessions.containsKey(sessionKey)) {
            return Boolean.TRUE;
        }
        com.google.android.play.core.assetpacks.v0 session = (com.google.android.play.core.assetpacks.v0) sessionManager.c.get(sessionKey);
        if (session.c.d == 6) {
            return Boolean.FALSE;
        }
        List packNames = bundle.getStringArrayList("pack_names");
        if (packNames != null && !packNames.isEmpty()) {
            // The status is stored under a key built from "status" and the pack name. A missing
            // key reads as 0.
            int status = bundle.getInt(com.facebook.appevents.j_2.e("status", (String) packNames.get(0)));
            return !com.google.android.play.core.assetpacks.p0.d(session.c.d, status);
        }
        throw new com.google.android.play.core.assetpacks.o0("Session without pack received.");
    }

    @Override
    public final void b(String message, com.mbridge.msdk.foundation.db.c failure) {
        try {
            String errorMessage = failure != null ? ((Exception) failure.b).getMessage() : "";
            com.mbridge.msdk.internal.v7.f.d((com.mbridge.msdk.internal.v7.f) this.second, (com.mbridge.msdk.foundation.entity.g_2) this.first, message, false, errorMessage);
        } catch (Exception e) {
            if (com.mbridge.msdk.b_2.a) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                StringBuilder sb = new StringBuilder();
                sb.append("GroupedLinkedMap( ");
                com.bumptech.glide.load.engine.bitmap_recycle.c head = (com.bumptech.glide.load.engine.bitmap_recycle.c) this.first;
                com.bumptech.glide.load.engine.bitmap_recycle.c entry = head;
                boolean hasEntries = false;
                while (!(entry = entry.c).equals(head)) {
                    hasEntries = true;
                    sb.append('{');
                    sb.append(entry.a);
                    sb.append(':');
                    ArrayList values = entry.b;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                }
                if (hasEntries) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Gathers the advertising id, the limit-tracking flag, the installed services versionCode and
     * the bundled services version into one result. The advertising info is cached in the provider
     * with the time it was fetched.
     */
    public final androidx.compose.runtime.b1 collectAdvertisingInfo() {
        com.mbridge.msdk.internal.n0.b_2 infoProvider = (com.mbridge.msdk.internal.n0.b_2) this.second;
        androidx.media3.extractor.jpeg.d_2 cache = (androidx.media3.extractor.jpeg.d_2) infoProvider.d;
        k2 adInfo;
        long cachedAt;
        // Both fields are read under the cache's lock so the info and its timestamp come from the
        // same update.
        synchronized (cache) {
            adInfo = (k2) cache.d;
            cachedAt = cache.c_3;
        }
        // The cached advertising info is valid for five minutes.
        if (adInfo == null || cachedAt == 0L || Math.abs(System.currentTimeMillis() - cachedAt) > 300000L) {
            // Math.abs also invalidates the cache when the clock has moved backwards by more than
            // the window. A zero timestamp marks a cache that was never filled.
            adInfo = null;
        }
        // On a miss the info is fetched and stored with the current time. The two lock sections
        // are separate, so concurrent callers may both fetch, and the last one to finish wins the
        // cache.
        if (adInfo == null) {
            try {
                adInfo = x1.a((Context) infoProvider.c_3);
                androidx.media3.extractor.jpeg.d_2 updatedCache = (androidx.media3.extractor.jpeg.d_2) infoProvider.d;
                synchronized (updatedCache) {
                    updatedCache.d = adInfo;
                    updatedCache.c_3 = System.currentTimeMillis();
                }
            } catch (Exception | LinkageError e) {
                // A failed fetch is logged but not cached, so the next call tries again. Meanwhile
                // the result carries a null id and limitAdTracking false.
                o7.a("Tappx", "GAID not found");
                adInfo = null;
            }
        }
        boolean limitAdTracking;
        String advertisingId;
        if (adInfo != null) {
            limitAdTracking = adInfo.b;
            advertisingId = adInfo.a;
        } else {
            limitAdTracking = false;
            advertisingId = null;
        }
        String servicesVersion = null;
        try {
            // Left null when the services package is not installed.
            servicesVersion = String.valueOf(((Context) this.first).getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // getIdentifier returns 0 when the app has no such resource, and the bundled version then
        // stays null.
        int identifier = ((Context) this.first).getResources().getIdentifier("google_play_services_version", "string", ((Context) this.first).getPackageName());
        String bundledServicesVersion = identifier != 0 ? String.valueOf(((Context) this.first).getResources().getInteger(identifier)) : null;
        androidx.compose.runtime.b1 info = new androidx.compose.runtime.b1();
        info.e = advertisingId;
        info.c = servicesVersion;
        info.d = bundledServicesVersion;
        info.b = limitAdTracking;
        return info;
    }
    @Override
    public final List c(Integer groupIndex) {
        List list = ((androidx.compose.runtime.changelist.i0) this.first).c(null);
        androidx.compose.runtime.n2 reader = (androidx.compose.runtime.n2) this.second;
        int group = reader.v_3;
        if (group < 0) {
            return list;
        }
        Collection collection = (Collection) com.mbridge.msdk.internal.q8.j_2.p(reader, groupIndex, group, reader.B(group, reader.b));
        return kotlin.collections.p_2.s0((Iterable) list, collection);
    }

    @Override
    public final void w(Object ad, io.bidmachine.util.d_2 error) {
        io.bidmachine.rendering.ad.fullscreen.f fullscreenAd = (io.bidmachine.rendering.ad.fullscreen.f) ad;
        error.getClass();
        io.bidmachine.unified.h_2 connector = (io.bidmachine.unified.h_2) this.second;
        io.bidmachine.utils.a_2 showFailError = io.bidmachine.utils.a_2.q;
        showFailError.getClass();
        io.bidmachine.utils.a_2 failure = com.unity3d.ads.core.domain.capability.c.A(error, showFailError);
        ((AdProcessCallback) ((jo1) connector).b).processShowFail(failure);
    }

    @Override
    public final void r(Object ad, io.bidmachine.rendering.model.n_2 report) {
        io.bidmachine.rendering.ad.fullscreen.f fullscreenAd = (io.bidmachine.rendering.ad.fullscreen.f) ad;
        io.bidmachine.unified.h_2 connector = (io.bidmachine.unified.h_2) this.second;
        HashMap fullReportInfoMap = com.unity3d.ads.core.domain.capability.c.D(report);
        ((AdProcessCallback) ((jo1) connector).b).onBrokenCreativeEvent(fullReportInfoMap);
    }

    @Override
    public final Object get() {
        com.mbridge.msdk.internal.s3.b_2 wallClock = new com.mbridge.msdk.internal.s3.b_2((byte) 10);
        com.mbridge.msdk.internal.o7.m_2 monotonicClock = new com.mbridge.msdk.internal.o7.m_2((byte) 10);
        Object schemaManager = ((com.mbridge.msdk.dycreator.bus.d_2) this.first).get();
        com.google.android.datatransport.runtime.dagger.internal.b_2 packageNameProvider = (com.google.android.datatransport.runtime.dagger.internal.b_2) this.second;
        return new com.google.android.datatransport.runtime.scheduling.persistence.h_2(wallClock, monotonicClock, com.google.android.datatransport.runtime.scheduling.persistence.a_2.f, (com.google.android.datatransport.runtime.scheduling.persistence.j_2) schemaManager, packageNameProvider);
    }

    @Override
    public final void d(androidx.media3.common.util.x timestampAdjuster, androidx.media3.extractor.s extractorOutput, androidx.media3.extractor.ts.g0 idGenerator) {
    }

    @Override
    public final void g(androidx.media3.common.util.r_2 data) {
        androidx.media3.extractor.ts.d0 tsReader = (androidx.media3.extractor.ts.d0) this.second;
        SparseArray readers = tsReader.g;
        androidx.media3.common.util.q_2 scratch = (androidx.media3.common.util.q_2) this.first;
        if (data.t() == 0 && (data.t() & 0x80) != 0) {
            data.G(6);
            // Whole entries only. For example, 10 remaining bytes give 2 entries and the last 2
            // bytes are ignored.
            int entryCount = data.a() / 4;
            for (int i = 0; i < entryCount; i++) {
                data.e(0, 4, scratch.b);
                scratch.K(0);
                int programNumber = scratch.C(16);
                scratch.N(3);
                if (programNumber == 0) {
                    scratch.N(13);
                } else {
                    int pid = scratch.C(13);
                    // A PID that already has a reader keeps it, so a repeated PID neither replaces
                    // it nor increments the counter.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new androidx.media3.extractor.ts.c0(new androidx.media3.common.util.f(tsReader, pid)));
                        tsReader.m++;
                    }
                }
            }
            readers.remove(0);
        }
    }

    @Override
    public final void h(Object ad) {
        throw null;
    }

    @Override
    public final void j(Object ad) {
        throw null;
    }

    @Override
    public final void k(Object ad) {
        throw null;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        ActivityRoot activity = (ActivityRoot) this.first;
        InterstitialCallback callback = (InterstitialCallback) this.second;
        callback.interstitialAd.getAdUnitId();
        callback.interstitialAd.getResponseInfo();
        String[] adUnitIds = ActivityRoot.adUnitIds;
        activity.onAdRevenue("interstitial", adValue);
    }

    @Override
    public final void q(com.bumptech.glide.manager.o_2 holder) {
        ((MBridgeClickCTAView) this.first).addView((View) holder.d);
        // The holder's view is first added to the container in first. The CTA view in second then
        // recomputes g, looks up its description TextView by resource name and runs V.
        MBridgeClickCTAView ctaView = (MBridgeClickCTAView) this.second;
        int layoutFlag = MBridgeClickCTAView.u;
        ctaView.g = ctaView.T();
        ctaView.r = (TextView) ctaView.findViewById(ctaView.a("mbridge_tv_desc"));
        ctaView.V();
    }

    @Override
    public final int m(long timeUs) {
        ArrayList times = (ArrayList) this.second;
        Long key = timeUs;
        int sdkVersion = com.google.android.exoplayer2.util.v.a;
        int index = Collections.binarySearch(times, key);
        if (index < 0) {
            index = ~index;
        } else {
            int size = times.size();
            // Skip past all entries equal to the searched time.
            while (++index < size && ((Comparable) times.get(index)).compareTo(key) == 0) {
            }
        }
        if (index < times.size()) {
            return index;
        }
        return -1;
    }

    @Override
    public final Task then(Object result) {
        Boolean send = (Boolean) result;
        com.google.firebase.crashlytics.internal.common.m_2 controller = (com.google.firebase.crashlytics.internal.common.m_2) this.second;
        if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            com.google.firebase.crashlytics.internal.persistence.d_2 fileStore = controller.g;
            com.facebook.internal.z reportFilter = com.google.firebase.crashlytics.internal.common.m_2.u;
            for (File file : (List<File>) com.google.firebase.crashlytics.internal.persistence.d_2.G(((File) fileStore.e).listFiles(reportFilter))) {
                file.delete();
            }
            com.google.firebase.crashlytics.internal.persistence.d_2 reportStore = ((com.google.firebase.crashlytics.internal.persistence.b_2) controller.m.c_3).b;
            com.google.firebase.crashlytics.internal.persistence.b_2.b(com.google.firebase.crashlytics.internal.persistence.d_2.G(((File) reportStore.g).listFiles()));
            com.google.firebase.crashlytics.internal.persistence.b_2.b(com.google.firebase.crashlytics.internal.persistence.d_2.G(((File) reportStore.h).listFiles()));
            com.google.firebase.crashlytics.internal.persistence.b_2.b(com.google.firebase.crashlytics.internal.persistence.d_2.G(((File) reportStore.i).listFiles()));
            controller.r.trySetResult(null);
            return Tasks.forResult(null);
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }
        boolean dataCollectionToken = send;
        androidx.media3.exoplayer.audio.c0 dataCollection = controller.b;
        if (dataCollectionToken) {
            ((TaskCompletionSource) dataCollection.h).trySetResult(null);
            // Follow-up work runs only after the Task in first succeeds. Its failure propagates
            // through the returned task.
            return ((Task) this.first).onSuccessTask(controller.e.a, new com.mbridge.msdk.internal.l9.b_2(this, (byte) 14));
        }
        io.ktor.http.m_2.z("An invalid data collection token was used.");
        return null;
    }

    @Override
    public final List o(long timeUs) {
        int index = com.google.android.exoplayer2.util.v.d((ArrayList) this.second, timeUs, false);
        if (index == -1) {
            return Collections.EMPTY_LIST;
        }
        return (List) ((ArrayList) this.first).get(index);
    }

    @Override
    public final long e(int index) {
        ArrayList times = (ArrayList) this.second;
        com.google.android.exoplayer2.util.a_2.e(index >= 0);
        com.google.android.exoplayer2.util.a_2.e(index < times.size());
        return (Long) times.get(index);
    }

    @Override
    public final void i(Object ad, io.bidmachine.util.d_2 error) {
        io.bidmachine.rendering.ad.fullscreen.f fullscreenAd = (io.bidmachine.rendering.ad.fullscreen.f) ad;
        error.getClass();
        io.bidmachine.unified.h_2 connector = (io.bidmachine.unified.h_2) this.second;
        io.bidmachine.utils.a_2 loadFailError = io.bidmachine.utils.a_2.p;
        loadFailError.getClass();
        io.bidmachine.utils.a_2 failure = com.unity3d.ads.core.domain.capability.c.A(error, loadFailError);
        ((AdProcessCallback) ((jo1) connector).b).processLoadFail(failure);
    }

    @Override
    public final void onAdExpired(Object ad) {
        io.bidmachine.rendering.ad.fullscreen.f fullscreenAd = (io.bidmachine.rendering.ad.fullscreen.f) ad;
        ((jo1) (io.bidmachine.unified.h_2) this.second).c2();
    }

    @Override
    public final void s(Object ad) {
        io.bidmachine.rendering.ad.fullscreen.f fullscreenAd = (io.bidmachine.rendering.ad.fullscreen.f) ad;
        io.bidmachine.unified.h_2 connector = (io.bidmachine.unified.h_2) this.second;
        if (fullscreenAd.b.g.o.get()) {
            ((AdProcessCallback) ((io.bidmachine.s0) connector).b).processFinished();
        }
        ((AdProcessCallback) ((io.bidmachine.s0) connector).b).processClosed();
    }

    @Override
    public final int f() {
        return ((ArrayList) this.second).size();
    }

    @Override
    public final void onAdLoaded(Object ad) {
        io.bidmachine.rendering.ad.fullscreen.f fullscreenAd = (io.bidmachine.rendering.ad.fullscreen.f) ad;
        ((AdProcessCallback) ((io.bidmachine.s0) (io.bidmachine.unified.h_2) this.second).b).processLoadSuccess();
    }

    @Override
    public final com.mbridge.msdk.internal.u8.b_2 t(com.google.android.gms.internal.measurement.y5 value) {
        com.mbridge.msdk.internal.u8.b_2 builder = ((com.mbridge.msdk.internal.u8.b_2) this.first).Y();
        builder.b0((String) this.second, value);
        return builder;
    }

    @Override
    public final void l(Object ad, io.bidmachine.rendering.model.r0 reward) {
        io.bidmachine.rendering.ad.fullscreen.f fullscreenAd = (io.bidmachine.rendering.ad.fullscreen.f) ad;
        WeakReference activityReference = io.bidmachine.rendering.view.c.d;
        Context context = io.bidmachine.core.l_2.c((Context) this.first, null);
        context.getClass();
        com.unity3d.services.e_2.F(context, reward);
    }

    @Override
    public final void n(Object ad, io.bidmachine.util.l_2 clickInfo, io.bidmachine.rendering.model.q_2 clickParams) {
        io.bidmachine.rendering.ad.fullscreen.f fullscreenAd = (io.bidmachine.rendering.ad.fullscreen.f) ad;
        ((AdProcessCallback) ((jo1) (io.bidmachine.unified.h_2) this.second).b).processClicked(clickInfo, clickParams);
    }

    @Override
    public final void v(Object ad, io.bidmachine.util.viewabilitytracker.model.a_2 viewabilityEvent, io.bidmachine.util.d_2 error) {
        io.bidmachine.rendering.ad.fullscreen.f fullscreenAd = (io.bidmachine.rendering.ad.fullscreen.f) ad;
        viewabilityEvent.getClass();
        io.bidmachine.unified.h_2 connector = (io.bidmachine.unified.h_2) this.second;
        io.bidmachine.utils.a_2 failure = error != null ? new io.bidmachine.utils.a_2(108, error.a) : null;
        ((AdProcessCallback) ((jo1) connector).b).onNetworkViewabilityEvent(viewabilityEvent, failure);
    }

    /**
     * Reports each distinct metric at most once per holder: add returns false for a metric already
     * in the set, which skips the report. The metric is recorded before reporting, so one whose
     * report throws is not retried. Any throwable is passed to i0.o rather than propagated. With a
     * null tracker, nothing is recorded or reported.
     */
    public final void trackClientMetric(com.moloco.sdk.internal.client_metrics_data.a_2 metric) {
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h0 eventTracker = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h0) this.first;
        if (eventTracker != null) {
            try {
                if (((LinkedHashSet) this.second).add(metric)) {
                    kotlin.l_2[] reasonPairs = new kotlin.l_2[1];
                    reasonPairs[0] = new kotlin.l_2("reason", metric.b);
                    eventTracker.a(80, reasonPairs);
                }
            } catch (Throwable th) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.o(th);
            }
        }
    }

    /**
     * id, request, paths and url must be non-null, checked via getClass(); description may be
     * null. Without a network request builder the error is logged through the controller and the
     * callback receives null at once. Otherwise a request to url is built with empty headers and
     * parameters and run on the shared executor f.u, and its response reaches the callback through
     * the listener.
     */
    public final void sendPermissionRequest(String id, io.bidmachine.rendering.model.y request, String description, List paths, String url, io.bidmachine.rendering.internal.event.b_2 callback) {
        id.getClass();
        request.getClass();
        paths.getClass();
        url.getClass();
        if (io.bidmachine.rendering.b_2.c == null) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.m(((io.bidmachine.rendering.internal.controller.y) this.second).b, "Can't request PermissionRequest. NetworkRequestBuilder is null", true);
            callback.invoke(null);
            return;
        }
        HashMap headers = new HashMap<>();
        HashMap parameters = new HashMap<>();
        MultiPurposeHandler requestData = new MultiPurposeHandler(request, id, description, paths);
        com.mbridge.msdk.thrid.okhttp.t responseConverter = new com.mbridge.msdk.thrid.okhttp.t();
        androidx.appcompat.view.menu.p_2 responseListener = new androidx.appcompat.view.menu.p_2(callback, (byte) 25);
        new io.bidmachine.util.network.f(url, 2, headers, parameters, 3, null, requestData, responseConverter, responseListener, null).e(io.bidmachine.util.network.f.u);
    }

