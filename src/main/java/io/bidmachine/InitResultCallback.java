/*
 * Holds several unrelated behaviours in one class, chosen by the byte type set in each
 * constructor. Kind 0 is a string-keyed map guarded by a lock object. Kind 2 is a callback for a
 * URL tracking request, kind 3 is a callback for an init request tied to an InitManager and a
 * session id, and kind 4 holds targeting and data-restriction parameters. The fields value and
 * data hold different types for each kind, so every method casts them and only works on the kind
 * it was written for. getInstance lazily creates the shared kind-0 instance, and a successful
 * kind-3 callback stores the init response and passes it on to boot info, extras and the network
 * registry.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import io.bidmachine.core.Logger;
import io.bidmachine.core.RequestCallback;
import io.bidmachine.models.DataRestrictions;
import io.bidmachine.models.TargetingInfo;
import io.bidmachine.protobuf.AdNetwork;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.tracking.TrackEventInfo;
import io.bidmachine.util.SdkUtils;
import io.bidmachine.utils.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class InitResultCallback implements RequestCallback, InitializationParams {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile InitResultCallback instance;
    /**
     * The preference keys that loadConsentValue recognises; each string here is also a case label
     * there.
     */
    public static final String[] CONSENT_KEYS = new String[]{
            "IABConsent_SubjectToGDPR",
            "IABTCF_gdprApplies",
            "IABConsent_ConsentString",
            "IABTCF_TCString",
            "IABUSPrivacy_String",
            "IABGPP_HDR_GppString",
            "IABGPP_GppSID"
    };

    // Selects which of the behaviors below this instance performs
    public final byte type;
    /**
     * Per kind this is the lock object (0), the URL list (2), the session id string (3) or a
     * TargetingInfoImpl (4), fixed once the constructor returns.
     */
    public final Object value;

    /**
     * Per kind this is the map (0), the TrackEventInfo (2), the InitManager (3) or the
     * DataRestrictionsImpl (4), and it stays null for kind 1; it is not final because
     * loadConsentValue can replace it with a list of GPP section ids or null.
     */
    public Object data;

    public InitResultCallback(byte kind) {
        this.type = kind;
        // Any byte other than 1 falls through to the kind-0 setup, so an unknown kind still gets a
        // lock and a map while its type field keeps the byte it was given.
        switch (kind) {
            case 0:
            default:
                this.value = new Object();
                this.data = new HashMap();
                return;
            case 1:
                this.value = new com.google.android.gms.measurement.internal.m1(this, (byte) 3);
                return;
        }
    }

    /**
     * The same URL list and event info are passed to the tracking-error report if the request
     * fails.
     */
    public InitResultCallback(ArrayList urls, TrackEventInfo trackEventInfo) {
        this.type = (byte) 2;
        this.value = urls;
        this.data = trackEventInfo;
    }

    /**
     * str is the session id that is written beside the init response when the request succeeds.
     */
    public InitResultCallback(InitManager initManager, String str) {
        this.type = (byte) 3;
        this.data = initManager;
        this.value = str;
    }

    /**
     * Wraps the targeting params once, so getTargetingInfo returns the same object on every call.
     */
    public InitResultCallback(TargetingParams targetingParams, DataRestrictionsImpl dataRestrictionsImpl) {
        this.type = (byte) 4;
        this.value = new TargetingInfoImpl(targetingParams);
        this.data = dataRestrictionsImpl;
    }

    /**
     * The unlocked read skips synchronizing once the instance exists, and the second read inside
     * the lock stops two threads from both creating one.
     */
    public static InitResultCallback getInstance() {
        InitResultCallback obj = instance;
        if (obj == null) {
            synchronized (InitResultCallback.class) {
                obj = instance;
                if (obj == null) {
                    obj = new InitResultCallback((byte) 0);
                    instance = obj;
                }
            }
        }
        return obj;
    }

    /**
     * Reads the consent preference named by str; a null or empty key, or a key outside
     * CONSENT_KEYS, returns without reading anything, and only the GPP section id key changes
     * state.
     */
    public final void loadConsentValue(SharedPreferences sharedPreferences, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        switch (str) {
            case "IABConsent_SubjectToGDPR":
                str = SdkUtils.getString(sharedPreferences, "IABConsent_SubjectToGDPR");
                if (str != null) {
                    str.equals("1");
                    return;
                }
                return;
            case "IABTCF_gdprApplies":
                SdkUtils.getInt(sharedPreferences, "IABTCF_gdprApplies", -1);
                return;
            case "IABTCF_TCString":
                SdkUtils.getString(sharedPreferences, "IABTCF_TCString");
                return;
            case "IABUSPrivacy_String":
                SdkUtils.getString(sharedPreferences, "IABUSPrivacy_String");
                return;
            case "IABConsent_ConsentString":
                SdkUtils.getString(sharedPreferences, "IABConsent_ConsentString");
                return;
            case "IABGPP_GppSID":
                // The section id string is split on underscores and every numeric piece is kept in
                // order; for example "2_7" gives [2, 7], and "2_x_7" also gives [2, 7] because x
                // fails to parse.
                String gppSid = SdkUtils.getString(sharedPreferences, "IABGPP_GppSID");
                if (TextUtils.isEmpty(gppSid)) {
                    this.data = null;
                    return;
                }
                try {
                    String[] parts = gppSid.split("_");
                    // String.split drops trailing empty strings, so a value made only of
                    // underscores, such as "__", yields no parts and sets data to null.
                    if (parts.length == 0) {
                        this.data = null;
                        return;
                    }
                    this.data = new ArrayList();
                    for (String part : parts) {
                        // Unparsable section ids are skipped
                        Integer sectionId;
                        if (!TextUtils.isEmpty(part)) {
                            try {
                                sectionId = Integer.parseInt(part);
                            } catch (Throwable e) {
                                sectionId = null;
                            }
                        } else {
                            sectionId = null;
                        }
                        if (sectionId != null) {
                            ((ArrayList) this.data).add(sectionId);
                        }
                    }
                    return;
                } catch (Throwable th) {
                    Logger.log(th);
                    this.data = null;
                    return;
                }
            case "IABGPP_HDR_GppString":
                SdkUtils.getString(sharedPreferences, "IABGPP_HDR_GppString");
                return;
            default:
                return;
        }
    }

    /**
     * Synchronizes on the kind-0 lock object so that removals do not race other users of the map;
     * it is meant for kind 0 only.
     */
    public final void removeRequest(String str) {
        synchronized (this.value) {
            ((HashMap) this.data).remove(str);
        }
    }

    @Override
    public DataRestrictions getDataRestrictions() {
        // Meaningful only on kind 4; on other kinds the cast either fails or returns null.
        return (DataRestrictionsImpl) this.data;
    }

    @Override
    public TargetingInfo getTargetingInfo() {
        return (TargetingInfoImpl) this.value;
    }

    @Override
    public boolean isTestMode() {
        // Reads the global boot info rather than any field of this instance.
        return BootInfoProvider.get().testMode;
    }

    @Override
    public void onFailure(Object obj) {
        ErrorInfo error = (ErrorInfo) obj;
        // Kind 2 reports a tracking error; every other kind is treated as the init callback and
        // retries the init load.
        switch (this.type) {
            case 2:
                if (error == null) {
                    // A null error is replaced with a default one, so the tracking report always
                    // carries an ErrorInfo.
                    error = ErrorInfo.create("Failed to track URL");
                }
                TrackingHelper.sendTrackingError((ArrayList) this.value, (TrackEventInfo) this.data, TrackEventType.Error.getActionValue(), error);
                return;
            default:
                InitManager initManager = (InitManager) this.data;
                com.mbridge.msdk.nativex.view.mbfullview.c fullViewHolder = initManager.fullViewHolder;
                // Throws NullPointerException if the InitManager has no holder, before any
                // InitTask is built from it.
                Objects.requireNonNull(fullViewHolder);
                initManager.loadInitData(new InitTask(fullViewHolder, (byte) 1));
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            // A successful tracking request needs no further work.
            case 2:
                return;
            default:
                InitResponse initResponse = (InitResponse) obj;
                String str = (String) this.value;
                InitManager initManager = (InitManager) this.data;
                // The pending init request is cancelled first, whether or not a response arrived;
                // a null response ends the method here.
                initManager.cancelInitRequest();
                if (initResponse != null) {
                    Context context = initManager.context;
                    try {
                        // Stores the response as Base64 text (flag 0 is Android's DEFAULT
                        // encoding) under initData, with the session id beside it; any exception
                        // while writing is swallowed, so the in-memory update below still runs.
                        String encodeToString = Base64.encodeToString(initResponse.toByteArray(), 0);
                        SdkUtils.putString(com.mbridge.msdk.internal.e5.b_2.a(context), "initData", encodeToString);
                        SdkUtils.putString(com.mbridge.msdk.internal.e5.b_2.a(context), "init_data_session_id", str);
                    } catch (Exception unused) {
                    }
                    com.mbridge.msdk.nativex.view.mbfullview.c fullViewHolder = initManager.fullViewHolder;
                    BootInfoProvider bootInfoProvider = (BootInfoProvider) fullViewHolder.c_3;
                    // Hands the response to the BootInfoProvider held by the InitManager's holder,
                    // keyed by the current session id from SessionManager.
                    bootInfoProvider.storeInitResponse(SessionManager.get().getSessionId(), initResponse, str);
                    // With no context, the extras and ad networks are skipped even though the
                    // response has already been stored.
                    if (bootInfoProvider.context != null) {
                        ExtraParamsManager.get().setExtras(bootInfoProvider.context, initResponse.getExtras());
                        Context networkContext = bootInfoProvider.context;
                        List<AdNetwork> adNetworksList = initResponse.getAdNetworksList();
                        // Every ad network listed in the response is registered, in list order.
                        if (adNetworksList != null) {
                            for (AdNetwork network : adNetworksList) {
                                NetworkRegistry.registerInitNetwork(networkContext, network);
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
