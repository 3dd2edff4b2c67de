// The rest of CommonUtils: its helpers other than the BJNP ones, left out of the build because their SDK classes are absent.
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import androidx.compose.animation.core.f;
import androidx.media3.common.f0;
import androidx.media3.common.util.s;
import androidx.room.x0;
import androidx.webkit.internal.r_2;

import com.explorestack.protobuf.BoolValue;
import com.explorestack.protobuf.StringValue;
import com.facebook.appevents.codeless.j_2;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.internal.ads.ka;
import com.google.android.gms.internal.ads.nf;
import com.inmobi.media.lq0;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.y;

import io.bidmachine.ads.networks.adaptiverendering.e_2;
import io.bidmachine.internal.u0;
import io.bidmachine.internal.v0;
import io.bidmachine.protobuf.sdk.MaskedSignals;
import io.bidmachine.protobuf.sdk.Regs;
import io.bidmachine.protobuf.sdk.RestrictionKind;
import io.bidmachine.protobuf.sdk.RestrictionMode;
import io.ktor.http.m0;
import io.ktor.http.x;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.q_2;
import kotlin.jvm.functions.l_2;

import kotlinx.serialization.json.g_2;
import kotlinx.serialization.json.h_2;
import kotlinx.serialization.json.o_2;
import kotlinx.serialization.modules.d_2;
    public static Context context;
    public static Integer cachedValue;
    public static boolean initialized;
    public static boolean enabled;
    public static Field cachedField;
    public static o_2 createJson(l_2 builderAction) {
        kotlinx.serialization.json.c defaultJson = kotlinx.serialization.json.c.d;
        defaultJson.getClass();
        builderAction.getClass();
        g_2 jsonBuilder = new g_2();
        h_2 defaults = defaultJson.a;
        jsonBuilder.a = defaults.a;
        jsonBuilder.b = defaults.f;
        jsonBuilder.c = defaults.b;
        jsonBuilder.d = defaults.c;
        jsonBuilder.e = defaults.e;
        String indent = defaults.g;
        jsonBuilder.f = indent;
        jsonBuilder.g = defaults.h;
        jsonBuilder.h = defaults.j;
        jsonBuilder.i = defaults.i;
        jsonBuilder.j = defaults.d;
        jsonBuilder.k = defaultJson.b;
        builderAction.invoke(jsonBuilder);
        if (!jsonBuilder.e) {
            if (!indent.equals("    ")) {
                io.bidmachine.media3.extractor.ts.o_2.x("Indent should not be specified when default printing mode is used");
                return null;
            }
        } else if (!indent.equals("    ")) {
            for (int i = 0; i < indent.length(); i++) {
                char symbol = indent.charAt(i);
                if (symbol != ' ' && symbol != '\t' && symbol != '\r' && symbol != '\n') {
                    io.bidmachine.media3.extractor.ts.o_2.p("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had "
                            .concat(indent));
                    return null;
                }
            }
        }
        // The constructor's argument order differs from the builder's field order. Each argument
        // must stay paired with the field it came from, not its position.
        h_2 configuration = new h_2(jsonBuilder.a, jsonBuilder.c, jsonBuilder.d, jsonBuilder.j, jsonBuilder.e,
                jsonBuilder.b, jsonBuilder.f, jsonBuilder.g, jsonBuilder.i, jsonBuilder.h);
        d_2 serializersModule;
        o_2 json = new o_2(configuration, Objects.requireNonNull(serializersModule = jsonBuilder.k));
        // The configuration is applied to the module only when it is not the h_2.a module.
        if (serializersModule != kotlinx.serialization.modules.h_2.a) {
            serializersModule.b(new x0(configuration));
        }
        return json;
    }

    public static int readMetaDataInt(Context context, String packageName, String key) {
        PackageManager packageManager = context.getPackageManager();
        int value;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // -1 stands for a missing package, missing meta-data, an absent key or any lookup
            // error. It cannot be told apart from a stored -1.
            if (applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey(key)) {
                value = -1;
            } else {
                // Bundle.getInt returns 0 when the key holds a non-int value.
                value = applicationInfo.metaData.getInt(key);
            }
        } catch (Exception e) {
            _COROUTINE.c.c("PackageUtils", "getAgMetaData " + key + ": " + e.toString());
            value = -1;
        }
        return value;
    }

    /**
     * With no extra arguments, first is returned unchanged.
     */
    public static int maxOfAll(int first, int... others) {
        for (int other : others) {
            first = Math.max(first, other);
        }
        return first;
    }

    public static m_2 createDefaultVastRenderer(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2 rendererData,
            androidx.media3.exoplayer.mediacodec.g_2 mediaCodecRenderer,
            Context context,
            com.moloco.sdk.internal.services.events.c tracker,
            boolean isAllowedToSkip,
            Boolean isRewardGranted,
            int adActivityId,
            int requestMode,
            int onCloseWaitTime,
            boolean isOutsideTap,
            boolean isBackPress,
            k_2 downloadTracker) {
        return createVastRenderer(
                rendererData,
                mediaCodecRenderer,
                context,
                tracker,
                isAllowedToSkip,
                isRewardGranted,
                adActivityId,
                requestMode,
                onCloseWaitTime,
                isOutsideTap,
                isBackPress,
                new i_2(),
                downloadTracker);
    }

    public static final m_2 createVastRenderer(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2 rendererData,
            androidx.media3.exoplayer.mediacodec.g_2 mediaCodecRenderer,
            Context context,
            com.moloco.sdk.internal.services.events.c tracker,
            boolean isAllowedToSkip,
            Boolean isRewardGranted,
            int adActivityId,
            int requestMode,
            int onCloseWaitTime,
            boolean isOutsideTap,
            boolean isBackPress,
            i_2 skipHandler,
            k_2 downloadTracker) {
        rendererData.getClass();
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i_2 linear = rendererData.a;
        mediaCodecRenderer.getClass();
        context.getClass();
        tracker.getClass();

        // Linear renderer - setup
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2 linearRenderer =
                new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2(
                        linear, isAllowedToSkip, isRewardGranted, adActivityId, isOutsideTap, isBackPress,
                        context, tracker, mediaCodecRenderer, downloadTracker, skipHandler);
        w linearVastRenderer = new w(linearRenderer);

        // Static renderer - setup
        u staticRenderer = null;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.b_2 staticRendererData = rendererData.b;

        if (staticRendererData != null) {
            ka companionRenderer = new ka(
                    staticRendererData,
                    requestMode >= 0 ? requestMode : 0,
                    context,
                    tracker,
                    mediaCodecRenderer,
                    isAllowedToSkip,
                    downloadTracker);
            staticRenderer = new u(companionRenderer);
        }

        // CompanionAd renderer - setup
        v companionVastRenderer = null;
        s0 companionData = rendererData.e;

        if (companionData != null) {
            // The companion renderer takes its display settings from the linear data, so linear
            // data is required even when only the companion is shown.
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.h_2 displayConfig = linear.g;
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2 companionRenderer =
                    new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2(
                            companionData,
                            displayConfig,
                            onCloseWaitTime >= 0 ? onCloseWaitTime : 0,
                            context,
                            tracker,
                            mediaCodecRenderer,
                            downloadTracker);
            companionVastRenderer = new v(companionRenderer);
        }

        List<y> renderers = kotlin.collections.m_2.R(new y[]{linearVastRenderer, staticRenderer, companionVastRenderer});
        List clickThroughUrls = rendererData.c;
        List clickTrackingUrls = linear.f.n;
        List customClickUrls = rendererData.d;
        nf clickUrls = new nf(
                clickThroughUrls,
                clickTrackingUrls,
                customClickUrls);
        return new m_2(renderers, clickUrls);
    }

    public static String getSplitName(File file) {
        String fileName = file.getName();
        // A name without the .apk suffix is reported and yields null, which is distinct from the
        // empty string returned for the base master split.
        if (!fileName.endsWith(".apk")) {
            io.bidmachine.media3.extractor.ts.o_2.x("Non-apk found in splits directory.");
            return null;
        }
        fileName = file.getName();
        // The optional _digits suffix and the .apk extension are dropped first. For example,
        // "base-master.apk" gives "", "base-xxhdpi.apk" gives "config.xxhdpi", "feature_2.apk"
        // gives "feature", "feature-xxhdpi.apk" gives "feature.config.xxhdpi", and
        // "feature-master.apk" gives "feature".
        String newName = fileName.replaceFirst("(_\\d+)?\\.apk", "");
        if (!newName.equals("base-master") && !newName.equals("base-main")) {
            return newName.startsWith("base-") ?
                    newName.replace("base-", "config.") :
                    newName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
        } else {
            return "";
        }
    }

    public static void captureViewBitmap(
            View view,
            Handler handler,
            Bitmap.Config config,
            io.bidmachine.ads.networks.mraid.d_2 callback) {
        view.getClass();
        config.getClass();
        Context context = null;
        View rootView = io.bidmachine.util.o_2.p(view);
        if (rootView != null) {
            context = rootView.getContext();
        }
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            activity = io.bidmachine.util.o_2.m((ContextWrapper) context, 0);
        }
        // Capture needs an Activity window. A view whose root context does not lead to an Activity
        // fails right away.
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            callback.a();
            return;
        }
        Rect windowRect = io.bidmachine.util.o_2.w(view);
        Bitmap outBitmap;
        try {
            // A zero-width or zero-height rect makes createBitmap throw, and that is reported as
            // failure through the callback.
            outBitmap = Bitmap.createBitmap(windowRect.width(), windowRect.height(), config);
            outBitmap.getClass();
        } catch (Throwable th) {
            callback.a();
            return;
        }
        // The result is delivered later on the given handler through this listener, which holds
        // both the callback and the bitmap.
        lq0 listener = new lq0(callback, outBitmap, (byte) 2);
        try {
            PixelCopy.request(window, windowRect, outBitmap, listener, handler);
        } catch (Throwable th) {
            callback.a();
        }
    }
    public static PackageInfo getPackageInfoOrDefault(Context context, String pkgNameStr) {
        PackageManager pkgMan = context.getPackageManager();
        PackageInfo pkgInfo = null;

        try {
            pkgInfo = pkgMan.getPackageInfo(pkgNameStr, PackageManager.GET_SIGNATURES);
        } catch (Exception exception) {
        }
        if (pkgInfo == null) {
            pkgInfo = new PackageInfo();
            pkgInfo.packageName = pkgNameStr;
            pkgInfo.versionName = "1.0";
            pkgInfo.versionCode = 1;
            pkgInfo.applicationInfo = new ApplicationInfo();
            pkgInfo.applicationInfo.targetSdkVersion = 19;
        }
        PackageInfoHandler.instance.handle(pkgInfo);
        return pkgInfo;
    }

    /*
     * Get the version code for a package
     */
    public static int getVersionCode(Context context, String packageName) {
        // 0 covers an empty name, an unknown package and any lookup error alike.
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        int res = 0;
        PackageInfo manager;
        try {
            manager = context.getPackageManager().getPackageInfo(packageName, 0);
            _COROUTINE.c.e("PackageUtils", "pkgName: " + packageName + ", versionCode: " + manager.versionCode + ", versionName: " + manager.versionName);
            res = manager.versionCode;
        } catch (Exception e) {
            e.getMessage();
        }

        return res;
    }

    public static final void appendHeaders(m0 builder, io.ktor.util.o_2 values) {
        for (String name : (Set<String>) values.names()) {
            List valueList = values.a(name);
            // A name with no value list is still written, with an empty list.
            if (valueList == null) {
                valueList = kotlin.collections.w.b;
            }
            // Names and values are encoded differently, with the second argument false for names
            // and true for values. Swapping the flags changes the header text.
            String encodedName = io.ktor.http.a_2.e(name, false);
            Iterable items = (Iterable) valueList;
            ArrayList encodedValues = new ArrayList<>(q_2.N(items, 10));
            for (String item : (Iterable<String>) items) {
                item.getClass();
                encodedValues.add(io.ktor.http.a_2.e(item, true));
            }
            builder.h(encodedValues, encodedName);
        }
    }

    public void onSnapshotChanged(androidx.compose.runtime.snapshots.y snapshot) {
    }

    public void onUploadResult(com.google.uploader.client.j_2 result) {
    }

    public void logHeapUploadProgress(com.google.uploader.client.i_2 httpResponse) {
        String message = String.format("Still uploading heap dump; so far: %d", Long.valueOf(httpResponse.c()));
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public static final void fillRegulations(Regs.Builder builder, MaskedSignals.Builder masked, v0 sdkdevkit) {
        builder.getClass();
        masked.getClass();

        // Public regulation values
        io.bidmachine.internal.a_2 pubData = sdkdevkit.c;
        pubData.getClass();
        Regs.Pub.Builder pubBuilder = Regs.Pub.newBuilder();
        String consentString = pubData.a;
        // Each wrapper field is set only for a non-null source, so an unknown value stays absent
        // on the wire rather than being sent as false or empty.
        if (consentString != null) {
            StringValue value = j_2.z(consentString);
            pubBuilder.setConsentString(value);
        }
        Boolean gdprZone = pubData.b;
        if (gdprZone != null) {
            BoolValue value = j_2.y(gdprZone);
            pubBuilder.setGdprZone(value);
        }
        Boolean gdprConsent = pubData.c;
        if (gdprConsent != null) {
            BoolValue value = j_2.y(gdprConsent);
            pubBuilder.setGdprConsent(value);
        }
        Boolean coppa = pubData.d;
        if (coppa != null) {
            BoolValue value = j_2.y(coppa);
            pubBuilder.setCoppa(value);
        }
        String ccpa = pubData.e;
        if (ccpa != null) {
            StringValue value = j_2.z(ccpa);
            pubBuilder.setCcpa(value);
        }
        String gpp = pubData.f;
        if (gpp != null) {
            StringValue value = j_2.z(gpp);
            pubBuilder.setGpp(value);
        }
        Boolean nonPersonalized = pubData.h;
        if (nonPersonalized != null) {
            BoolValue value = j_2.y(nonPersonalized);
            pubBuilder.setNonPersonalized(value);
        }
        List gppSids = pubData.g;
        if (gppSids != null) {
            // An empty sid list is treated like a missing one and adds nothing.
            if (gppSids.isEmpty()) {
                gppSids = null;
            }
            if (gppSids != null) {
                Iterator iterator = gppSids.iterator();
                while (iterator.hasNext()) {
                    pubBuilder.addGppSid(((Number) iterator.next()).intValue());
                }
            }
        }
        builder.setPub(pubBuilder);

        // Consent management platform values
        u0 cmpData = sdkdevkit.d;
        Regs.CMP.Builder cmpBuilder = Regs.CMP.newBuilder();
        String tcfV1String = cmpData.a;
        if (tcfV1String != null) {
            StringValue value = j_2.z(tcfV1String);
            cmpBuilder.setTcfV1String(value);
        }
        Boolean tcfV1Zone = cmpData.b;
        if (tcfV1Zone != null) {
            BoolValue value = j_2.y(tcfV1Zone);
            cmpBuilder.setTcfV1Zone(value);
        }
        String tcfV2String = cmpData.c;
        if (tcfV2String != null) {
            StringValue value = j_2.z(tcfV2String);
            cmpBuilder.setTcfV2String(value);
        }
        Boolean tcfV2Zone = cmpData.d;
        if (tcfV2Zone != null) {
            BoolValue value = j_2.y(tcfV2Zone);
            cmpBuilder.setTcfV2Zone(value);
        }
        String cmpCcpa = cmpData.e;
        if (cmpCcpa != null) {
            StringValue value = j_2.z(cmpCcpa);
            cmpBuilder.setCcpa(value);
        }
        String cmpGpp = cmpData.f;
        if (cmpGpp != null) {
            StringValue value = j_2.z(cmpGpp);
            cmpBuilder.setGpp(value);
        }
        ArrayList cmpGppSids = cmpData.g;
        if (cmpGppSids != null) {
            if (cmpGppSids.isEmpty()) {
                cmpGppSids = null;
            }
            if (cmpGppSids != null) {
                int size = cmpGppSids.size();
                for (int i = 0; i < size; i++) {
                    cmpBuilder.addGppSid(((Number) cmpGppSids.get(i)).intValue());
                }
            }
        }
        builder.setCmp(cmpBuilder);

        // A mode of 0 is rejected by throwing a NullPointerException before any mapping is
        // attempted.
        int persistedMode = sdkdevkit.b;
        if (persistedMode == 0) {
            throw null;
        }
        RestrictionMode mode;
        switch (io.bidmachine.internal.c.b[f.e(persistedMode)]) {
            case 1:
                mode = RestrictionMode.RESTRICTION_MODE_STRICT;
                break;
            case 2:
                mode = RestrictionMode.RESTRICTION_MODE_MODERATE;
                break;
            case 3:
                mode = RestrictionMode.RESTRICTION_MODE_OPEN;
                break;
            // By this point the Pub and CMP messages are already on the builder, but the persisted
            // mode, masked signals and restriction kinds are not. An unmapped mode leaves the
            // builder half filled.
            default:
                e_2.e();
                return;
        }
        builder.setPersistedMode(mode);
        builder.setMaskedSignals(masked);

        List restrictionList = sdkdevkit.e;
        Iterable restrictions = null;
        if (!restrictionList.isEmpty()) {
            restrictions = restrictionList;
        }
        if (restrictions != null) {
            // Every kind is mapped before any is added. An unmapped ordinal therefore returns
            // without adding any restriction kinds, though the mode and masked signals are already
            // set.
            ArrayList kinds = new ArrayList<>(q_2.N(restrictions, 10));
            for (io.bidmachine.internal.b_2 restriction : (Iterable<io.bidmachine.internal.b_2>) restrictions) {
                restriction.getClass();
                // The mapping follows declaration order of the restriction enum. Reordering its
                // constants changes which proto kind each value becomes.
                int ordinal = restriction.ordinal();
                RestrictionKind kind;
                if (ordinal == 0) {
                    kind = RestrictionKind.RESTRICTION_KIND_COPPA;
                } else if (ordinal == 1) {
                    kind = RestrictionKind.RESTRICTION_KIND_NON_PERSONALIZED;
                } else if (ordinal == 2) {
                    kind = RestrictionKind.RESTRICTION_KIND_GDPR_NO_CONSENT;
                } else if (ordinal == 3) {
                    kind = RestrictionKind.RESTRICTION_KIND_CCPA_OPT_OUT;
                } else if (ordinal == 4) {
                    kind = RestrictionKind.RESTRICTION_KIND_NONE;
                } else {
                    e_2.e();
                    return;
                }
                kinds.add(kind);
            }
            int size = kinds.size();
            for (int i = 0; i < size; i++) {
                builder.addRestrictionKinds((RestrictionKind) kinds.get(i));
            }
        }
    }

    public static final void addUserAgentHeader(x request, MediationInfo mediationInfo) {
        String osVersion = Build.VERSION.RELEASE;
        StringBuilder sb = new StringBuilder();
        // The value follows the pattern name/version; Mediator/name; Android/release;, with every
        // part ending in a semicolon. For example, mediator M on release 14 ends in
        // ";Mediator/M;Android/14;". The mediator and OS parts are left out when unknown.
        sb.append("MolocoSDK/");
        sb.append("4.14.1");
        sb.append(";");
        if (mediationInfo != null) {
            sb.append("Mediator/" + mediationInfo.getName() + ";");
        }
        if (osVersion != null) {
            sb.append("Android/" + osVersion + ";");
        }
        request.f("X-Moloco-User-Agent", sb.toString());
    }

    public static final int extractBits(int value, int shift) {
        // Returns a 5-bit field. For example, 992 shifted by 5 gives 31. The mask also removes
        // sign bits brought in by the arithmetic shift.
        return (value >> shift) & 31;
    }

    public static int compareNullable(Comparable first, Comparable second) {
        // Null sorts before any value, and two nulls compare equal.
        if (first == null) {
            return second == null ? 0 : -1;
        } else if (second == null) {
            return 1;
        } else {
            return first.compareTo(second);
        }
    }

    public static boolean isWavFile(androidx.media3.extractor.m_2 input) throws IOException {
        s scratch = new s(8);
        int riffId = androidx.media3.extractor.wav.f.g(input, scratch).b;
        // Only these two container ids are accepted. Anything else is rejected without reading
        // further.
        if (riffId != 1380533830 && riffId != 1380333108) {
            return false;
        }
        // The peek reads the form type without moving the read position.
        input.peekFully(scratch.a, 0, 4, false);
        scratch.F(0);
        int formType = scratch.g();
        if (formType == 1463899717) {
            return true;
        }
        androidx.media3.common.util.c.o("WavHeaderReader", "Unsupported form type: " + formType);
        return false;
    }

    public static long computeBufferSize(int primaryTargetSize, int customTargetSize, int customLowerLimit, int customUpperLimit) {
        int tsTargetLow;
        int tsTargetHigh;
        int tsLimit;
        int tsLowerLimit;
        int tsUpperLimit;
        // Both targets are capped at 262142, and Integer.MAX_VALUE marks the custom target as
        // unset, so the primary target is used. For example, primary 500000 with custom unset
        // gives a size of 262142 and a limit of 8190. Primary 10000 gives a limit of 65534.
        tsTargetLow = Math.min(primaryTargetSize, 262142);
        tsTargetHigh = customTargetSize == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.min(customTargetSize, 262142);
        int sizeToUse = tsTargetHigh == Integer.MAX_VALUE ? tsTargetLow : tsTargetHigh;
        // Larger targets get a smaller limit. The limit then caps the custom lower limit, and caps
        // the custom upper limit unless that is unset.
        if (sizeToUse < 8191) {
            tsLimit = 262142;
        } else if (sizeToUse < 32767) {
            tsLimit = 65534;
        } else if (sizeToUse < 65535) {
            tsLimit = 32766;
        } else if (sizeToUse < 262143) {
            tsLimit = 8190;
        } else {
            androidx.compose.ui.unit.b_2.j(sizeToUse);
            com.google.firebase.crashlytics.b_2.f();
            return 0L;
        }
        // A custom lower limit below the computed limit is kept as is, including negative values.
        tsLowerLimit = Math.min(tsLimit, customLowerLimit);
        tsUpperLimit = customUpperLimit != Integer.MAX_VALUE ? Math.min(tsLimit, customUpperLimit) : Integer.MAX_VALUE;
        return androidx.compose.ui.unit.b_2.a(tsTargetLow, tsTargetHigh, tsLowerLimit, tsUpperLimit);
    }

    public static androidx.webkit.e_2 buildUserAgentData(Map brandDataMap) {
        ArrayList brandList = new ArrayList<>();
        ArrayList formFactors = new ArrayList<>();
        Object brandVersions = brandDataMap.get("BRAND_VERSION_LIST");
        if (brandVersions != null) {
            String[][] entries = (String[][]) brandVersions;
            brandList = new ArrayList<>();
            int length = entries.length;
            int index = 0;
            while (index < length) {
                String[] entry = entries[index];
                // Each entry must have at least three elements: brand, major version and full
                // version. Any of them blank rejects the whole map with null, and a shorter entry
                // throws.
                String brand = entry[0];
                if (!brand.trim().isEmpty()) {
                    String majorVersion = entry[1];
                    if (!majorVersion.trim().isEmpty()) {
                        String fullVersion = entry[2];
                        if (!fullVersion.trim().isEmpty()) {
                            if (!brand.trim().isEmpty() && !majorVersion.trim().isEmpty() && !fullVersion.trim().isEmpty()) {
                                brandList.add(new androidx.webkit.d_2(brand, majorVersion, fullVersion));
                                index++;
                                continue;
                            }
                            io.bidmachine.media3.extractor.ts.o_2.y("Brand name, major version and full version should not be null or blank.");
                            return null;
                        }
                        io.bidmachine.media3.extractor.ts.o_2.x("FullVersion should not be blank.");
                        return null;
                    }
                    io.bidmachine.media3.extractor.ts.o_2.x("MajorVersion should not be blank.");
                    return null;
                }
                io.bidmachine.media3.extractor.ts.o_2.x("Brand should not be blank.");
                return null;
            }
        }

        String fullVersion = (String) brandDataMap.get("FULL_VERSION");
        // FULL_VERSION and PLATFORM may be absent but not blank.
        if (fullVersion != null && fullVersion.trim().isEmpty()) {
            io.bidmachine.media3.extractor.ts.o_2.x("Full version should not be blank.");
            return null;
        }
        String platform = (String) brandDataMap.get("PLATFORM");
        if (platform != null && platform.trim().isEmpty()) {
            io.bidmachine.media3.extractor.ts.o_2.x("Platform should not be blank.");
            return null;
        }
        String platformVersion = (String) brandDataMap.get("PLATFORM_VERSION");
        String architecture = (String) brandDataMap.get("ARCHITECTURE");
        String model = (String) brandDataMap.get("MODEL");
        Boolean mobileValue = (Boolean) brandDataMap.get("MOBILE");
        // MOBILE defaults to true when absent, while BITNESS defaults to 0 and WOW64 to false.
        boolean mobile = mobileValue != null ? mobileValue.booleanValue() : true;
        Integer bitnessValue = (Integer) brandDataMap.get("BITNESS");
        int bitness = bitnessValue != null ? bitnessValue.intValue() : 0;
        Boolean wow64Value = (Boolean) brandDataMap.get("WOW64");
        boolean wow64 = wow64Value != null ? wow64Value.booleanValue() : false;
        String[] formFactorArray = (String[]) brandDataMap.get("FORM_FACTORS");
        if (formFactorArray != null) {
            formFactors = new ArrayList<>();
            for (String formFactor : formFactorArray) {
                formFactors.add(formFactor);
            }
            // This check runs only when FORM_FACTORS is present, so maps without form factors
            // never reach it.
            if (!r_2.h.b()) {
                throw r_2.a();
            }
            int size = formFactors.size();
            for (int i = 0; i < size; i++) {
                String formFactor = (String) formFactors.get(i);
                // One unknown form factor rejects the whole map with null.
                if (!androidx.webkit.e_2.k.contains(formFactor)) {
                    io.bidmachine.media3.extractor.ts.o_2.x("Invalid form factor: " + formFactor);
                    return null;
                }
            }
        }
        return new androidx.webkit.e_2(brandList, fullVersion, platform, platformVersion, architecture, model,
                mobile, bitness, wow64, formFactors);
    }

    public static Comparable minComparable(io.bidmachine.internal.x0 spec1, io.bidmachine.internal.x0 spec2) {
        spec1.getClass();
        spec2.getClass();
        // Ties return spec1. The argument's class must implement Comparable, or the cast throws.
        if (((Comparable) spec1).compareTo((Object) spec2) <= 0) {
            return spec1;
        }
        return spec2;
    }

    public static androidx.media3.extractor.wav.f findWavChunk(int format, androidx.media3.extractor.m_2 input, s buffer) throws IOException {
        androidx.media3.extractor.wav.f currentDataInfo = androidx.media3.extractor.wav.f.g(input, buffer);
        while (true) {
            int type = currentDataInfo.b;
            if (type == format) {
                return currentDataInfo;
            }
            androidx.datastore.preferences.protobuf.e_2.t(type, "Ignoring unknown WAV chunk: ", "WavHeaderReader");
            // A chunk's size excludes its 8-byte header, and odd sizes carry one pad byte. A chunk
            // of size 11 is skipped as 8 + 11 + 1 = 20 bytes.
            long currentSkipBytes = 8 + currentDataInfo.c;
            // Chunks are padded to an even size
            if (currentDataInfo.c % 2 != 0) {
                currentSkipBytes += 1;
            }
            // skipFully takes an int, so a skip that does not fit ends the loop and throws instead
            // of wrapping negative.
            if (!(currentSkipBytes <= 2147483647L)) {
                break;
            }
            input.skipFully((int) currentSkipBytes);
            androidx.media3.extractor.wav.f newDataInfo = androidx.media3.extractor.wav.f.g(input, buffer);
            currentDataInfo = newDataInfo;
        }
        int currentType = currentDataInfo.b;
        throw f0.f("Chunk is too large (~2GB+) to skip; id: " + currentType);
    }

    public static void applyMuteSetting(Bundle extras) {
        // The global mute setting changes only when the key is present. Without it, the previous
        // setting stays.
        if ((extras != null) && extras.containsKey("muteVideo")) {
            boolean muteVideo = extras.getBoolean("muteVideo", false);
            InneractiveAdManager.setMuteVideo(muteVideo);
        }
    }

