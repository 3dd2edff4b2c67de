/*
 * Builds the JSON body of an ad request from device, SDK, screen, connection, location, consent
 * and session providers plus per-request RequestParams. buildPayload fills one shared JSONObject
 * through the put methods in a fixed order, then adds format version, media kind, request id and
 * optional extra JSON. A JSONException in any step abandons the remaining steps, and the partly
 * filled object is still returned as text. Most string values pass through ValueEncoder.encode,
 * while counts and measurements go in as raw numbers.
 */
package com.tappx.core;

import android.os.Build;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPayloadBuilder {
    public final ConsentLoader privacyProvider;
    public final SdkInfoProvider sdkInfoProvider;
    public final DeviceInfoProvider deviceInfoProvider;
    public final ScreenInfoProvider screenInfo;
    public final SessionStore sessionStore;
    public final ConnectionInfoProvider connectionInfo;
    public final LocationProvider locationProvider;

    public JsonPayloadBuilder(DeviceInfoProvider deviceInfoProvider, SdkInfoProvider sdkInfoProvider, ScreenInfoProvider screenInfoProvider,
                              ConnectionInfoProvider connectionInfoProvider, LocationProvider locationProvider, ConsentLoader consentLoader, SessionStore store) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.sdkInfoProvider = sdkInfoProvider;
        this.screenInfo = screenInfoProvider;
        this.connectionInfo = connectionInfoProvider;
        this.locationProvider = locationProvider;
        this.privacyProvider = consentLoader;
        this.sessionStore = store;
    }

    /**
     * Returns at least an empty JSON object's text, since the object is serialized even when
     * nothing could be written.
     */
    public final String buildPayload(RequestParams params) {
        JSONObject json = new JSONObject();
        // One try spans every step. If, say, putDeviceInfo throws JSONException, the SDK, screen,
        // connection, location, session and slot fields are all missing from the result.
        try {
            Logger logger = TappxLogger.logger;
            putPrivacyFlags(json);
            putDeviceInfo(json);
            putSdkInfo(json);
            putScreenInfo(json);
            putConnectionInfo(json);
            putLocation(json);
            putSessionInfo(json);
            putSlotFields(params, json);
            json.put(PayloadKeys.FORMAT_VERSION, ValueEncoder.encode("1"));
            // The media kind becomes MEDIA_KIND_FIRST only when IntUtils.toZeroBased(mediaKind)
            // returns 1. Every other result maps to MEDIA_KIND_OTHER.
            json.put(PayloadKeys.MEDIA_KIND, ValueEncoder.encode(IntUtils.toZeroBased(params.mediaKind) != 1 ? PayloadKeys.MEDIA_KIND_OTHER : PayloadKeys.MEDIA_KIND_FIRST));
            json.put(PayloadKeys.REQUEST_ID, ValueEncoder.encode(params.requestId));
            String str = params.extraJson;
            // Extra JSON is stored as a plain string without ValueEncoder, and is left out when
            // null or empty.
            if (str != null && !str.isEmpty()) {
                json.put(PayloadKeys.EXTRA, str);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /**
     * Static because it reads only the request parameters. Width and height are written only when
     * positive, so 0 or a negative size leaves those keys out.
     */
    public static void putSlotFields(RequestParams params, JSONObject json) throws JSONException {
        json.put(PayloadKeys.SLOT_ID, ValueEncoder.encode(params.slotId));
        json.put(PayloadKeys.SLOT_TYPE, ValueEncoder.encode(params.slotType));
        json.put(PayloadKeys.SLOT_SIZE, ValueEncoder.encode(params.slotSize));
        json.put(PayloadKeys.KEYWORDS, ValueEncoder.encode(params.keywords));
        json.put(PayloadKeys.CONTENT_URL, ValueEncoder.encode(params.contentUrl));
        int i = params.width;
        if (i > 0) {
            json.put(PayloadKeys.SLOT_WIDTH, i);
        }
        int i2 = params.height;
        if (i2 > 0) {
            json.put(PayloadKeys.SLOT_HEIGHT, i2);
        }
    }

    public final void putConnectionInfo(JSONObject json) throws JSONException {
        // One connection snapshot supplies every field written here, so all values describe the
        // same moment.
        SizeSpec spec = connectionInfo.getConnectionInfo();
        json.put(PayloadKeys.CARRIER_NAME, ValueEncoder.encode(spec.carrierName));
        json.put(PayloadKeys.CARRIER_CODE, ValueEncoder.encode(spec.carrierCode));
        json.put(PayloadKeys.COUNTRY_CODE, ValueEncoder.encode(spec.countryCode));
        json.put(PayloadKeys.NETWORK_CODE, ValueEncoder.encode(spec.networkCode));
        String str = PayloadKeys.CONNECTION_TYPE;
        int typeValue;
        // The connection type is shifted down by two: 1 becomes -1, 2 becomes 0, and so on up to
        // 10 becoming 8. The result is sent as an encoded string, so 5 is sent as "3". Any value
        // outside 1 to 10 reaches throw null, which raises NullPointerException. buildPayload
        // catches only JSONException, so that exception escapes to its caller.
        switch (spec.connectionType) {
            case 1: {
                typeValue = -1;
                break;
            }
            case 2: {
                typeValue = 0;
                break;
            }
            case 3: {
                typeValue = 1;
                break;
            }
            case 4: {
                typeValue = 2;
                break;
            }
            case 5: {
                typeValue = 3;
                break;
            }
            case 6: {
                typeValue = 4;
                break;
            }
            case 7: {
                typeValue = 5;
                break;
            }
            case 8: {
                typeValue = 6;
                break;
            }
            case 9: {
                typeValue = 7;
                break;
            }
            case 10: {
                typeValue = 8;
                break;
            }
            default: {
                throw null;
            }
        }
        json.put(str, ValueEncoder.encode(String.valueOf(typeValue)));
        String str2 = PayloadKeys.ROAMING;
        // Roaming and metered are sent as encoded "1" or "0" strings, not as JSON booleans.
        String flag = "0";
        if (spec.roaming) {
            flag = "1";
        }
        json.put(str2, ValueEncoder.encode(flag));
        json.put(PayloadKeys.METERED, ValueEncoder.encode(spec.metered ? "1" : "0"));
    }

    public final void putDeviceInfo(JSONObject json) throws JSONException {
        DeviceInfo deviceInfo = deviceInfoProvider.buildDeviceInfo();
        int networkValue = 2;
        json.put(PayloadKeys.DEVICE_VENDOR, ValueEncoder.encode(deviceInfo.vendor));
        json.put(PayloadKeys.DEVICE_MODEL, ValueEncoder.encode(Build.MODEL));
        json.put(PayloadKeys.DEVICE_PRODUCT, ValueEncoder.encode(Build.PRODUCT));
        json.put(PayloadKeys.OS_NAME, ValueEncoder.encode("android"));
        json.put(PayloadKeys.OS_VERSION, ValueEncoder.encode(Build.VERSION.RELEASE));
        json.put(PayloadKeys.DEVICE_HARDWARE, ValueEncoder.encode(deviceInfo.hardware));
        json.put(PayloadKeys.DEVICE_BOARD, ValueEncoder.encode(deviceInfo.board));
        json.put(PayloadKeys.SCREEN_WIDTH, deviceInfo.screenWidth);
        json.put(PayloadKeys.SCREEN_HEIGHT, deviceInfo.screenHeight);
        int orientation = deviceInfo.orientation;
        // Orientation 1 maps to "p", 2 to "l", and anything else to "u".
        json.put(PayloadKeys.ORIENTATION, ValueEncoder.encode(orientation != 1 ? orientation != 2 ? "u" : "l" : "p"));
        json.put(PayloadKeys.LOCALE, ValueEncoder.encode(deviceInfo.locale));
        float f = deviceInfo.batteryLevel;
        // Battery level is written only when above zero. It is divided by 100 and rounded half up
        // to two decimals, so 85 becomes 0.85.
        if (f > 0.0f) {
            json.put(PayloadKeys.BATTERY_LEVEL, BigDecimal.valueOf(f / 100.0f).setScale(2, RoundingMode.HALF_UP));
        }
        json.put(PayloadKeys.CHARGING, deviceInfo.charging ? 1 : 0);
        json.put(PayloadKeys.POWER_SAVING, deviceInfo.powerSaving ? 1 : 0);
        json.put(PayloadKeys.MAX_VOLUME, deviceInfo.maxVolume);
        json.put(PayloadKeys.VOLUME, deviceInfo.volume);
        String str = PayloadKeys.NETWORK_TYPE;
        // Zero-based network types 1 and 3 are both sent as 1, 2 as 2, 4 as 5, and every other
        // value as 0.
        switch (IntUtils.toZeroBased(deviceInfo.networkType)) {
            case 1: {
                networkValue = 1;
                break;
            }
            case 3: {
                networkValue = 1;
                break;
            }
            case 2: {
                networkValue = 2;
                break;
            }
            case 4: {
                networkValue = 5;
                break;
            }
            default: {
                networkValue = 0;
                break;
            }
        }
        json.put(str, networkValue);
        json.put(PayloadKeys.BRIGHTNESS, deviceInfo.brightness);
        json.put(PayloadKeys.RINGER_MODE, deviceInfo.ringerMode);
        float f2 = deviceInfo.density;
        // Density is written only when positive, so an unknown density of 0 leaves the key out.
        if (f2 > 0.0f) {
            json.put(PayloadKeys.DENSITY, f2);
        }
    }

    public final void putLocation(JSONObject json) throws JSONException {
        // The location source is always written. Coordinates, accuracy and time are written only
        // when a point exists; coordinates go in as one encoded "latitude,longitude" string, so
        // 40.4 and -3.7 give "40.4,-3.7".
        LocationInfo location = locationProvider.getLocation();
        json.put(PayloadKeys.LOCATION_SOURCE, ValueEncoder.encode(location.source));
        GeoPoint point = location.point;
        if (point != null) {
            json.put(PayloadKeys.LOCATION, ValueEncoder.encode(point.latitude + "," + point.longitude));
            json.put(PayloadKeys.LOCATION_ACCURACY, location.point.accuracy);
            json.put(PayloadKeys.LOCATION_TIME, location.point.timestamp);
        }
    }

    public final void putScreenInfo(JSONObject json) throws JSONException {
        ScreenInfo screenInfo = this.screenInfo.getScreenInfo();
        json.put(PayloadKeys.SCREEN_WIDTH_DP, ValueEncoder.encode(screenInfo.widthDp));
        json.put(PayloadKeys.SCREEN_HEIGHT_DP, ValueEncoder.encode(screenInfo.heightDp));
        json.put(PayloadKeys.SCREEN_DPI, ValueEncoder.encode(screenInfo.densityDpi));
        json.put(PayloadKeys.SCREEN_DENSITY_NAME, ValueEncoder.encode(screenInfo.densityName));
        json.put(PayloadKeys.SCREEN_SIZE_CATEGORY, ValueEncoder.encode(screenInfo.sizeCategory));
        json.put(PayloadKeys.SCREEN_REFRESH_RATE, ValueEncoder.encode(screenInfo.refreshRate));
        json.put(PayloadKeys.SCREEN_TEXT_SCALE, ValueEncoder.encode(screenInfo.textScale));
        json.put(PayloadKeys.SCREEN_DARK_MODE, ValueEncoder.encode(screenInfo.darkMode));
    }

    /**
     * Each nullable Boolean becomes 1 or 0. A null value is put as null, which org.json's put
     * treats as removing the key, so an unknown flag is absent rather than sent as false. The
     * other consent and privacy values are put raw without ValueEncoder, and any null object among
     * them likewise leaves its key out.
     */
    public final void putPrivacyFlags(JSONObject json) throws JSONException {
        ConsentState state = privacyProvider.load();
        ConsentFlags consentFlags = state.flags;
        String str = PayloadKeys.GDPR_APPLIES;
        Boolean bool = consentFlags.applies;
        if (bool == null) {
            json.put(str, (Object) null);
        } else {
            json.put(str, bool.booleanValue() ? 1 : 0);
        }
        json.put(PayloadKeys.GDPR_CONSENT, consentFlags.consentString);
        json.put(PayloadKeys.GDPR_PURPOSES, consentFlags.purposeConsents);
        json.put(PayloadKeys.GDPR_VENDORS, consentFlags.vendorConsents);
        json.put(PayloadKeys.GDPR_INTERESTS, consentFlags.legitimateInterests);
        json.put(PayloadKeys.GDPR_POLICY_VERSION, consentFlags.policyVersion);
        json.put(PayloadKeys.GDPR_CMP_ID, consentFlags.cmpId);
        PrivacyFlags privacyFlags = state.privacy;
        String str2 = PayloadKeys.PRIVACY_OPT_OUT;
        Boolean bool2 = privacyFlags.optedOut;
        if (bool2 == null) {
            json.put(str2, (Object) null);
        } else {
            json.put(str2, bool2.booleanValue() ? 1 : 0);
        }
        String str3 = PayloadKeys.PRIVACY_LIMITED;
        Boolean bool3 = privacyFlags.limitedUse;
        if (bool3 == null) {
            json.put(str3, (Object) null);
        } else {
            json.put(str3, bool3.booleanValue() ? 1 : 0);
        }
        json.put(PayloadKeys.US_PRIVACY, privacyFlags.usPrivacy);
        json.put(PayloadKeys.GPP_STRING, privacyFlags.gppString);
        json.put(PayloadKeys.GPP_SECTIONS, privacyFlags.gppSections);
        json.put(PayloadKeys.COPPA, privacyFlags.coppa);
        json.put(PayloadKeys.LGPD, privacyFlags.lgpd);
        json.put(PayloadKeys.PRIVACY_EXTRA, privacyFlags.extraSignals);
        json.put(PayloadKeys.PRIVACY_SOURCE, privacyFlags.signalSource);
    }

    public final void putSessionInfo(JSONObject json) throws JSONException {
        SessionStore store = this.sessionStore;
        // Duration is whole seconds since startTime, truncated, and 0 when no session is active. A
        // session started 90,500 ms ago reports 90.
        long duration = store.active ? (System.currentTimeMillis() - store.startTime) / 1000 : 0L;
        int i = store.sessionCount;
        int i2 = store.requestCount;
        // Last-session figures come from the store's prefs and default to 0 when a key is absent.
        long i3 = store.prefs.getLong("session_last_len", 0);
        int i4 = store.prefs.getInt("session_last_req", 0);
        int i5 = store.prefs.getInt("session_last_req", 0);
        json.put(PayloadKeys.SESSION_DURATION, duration);
        json.put(PayloadKeys.SESSION_COUNT, i);
        json.put(PayloadKeys.SESSION_REQUESTS, i2);
        json.put(PayloadKeys.LAST_SESSION_STATS, i3);
        json.put(PayloadKeys.LAST_SESSION_REQUESTS, i5);
    }

    public final void putSdkInfo(JSONObject json) throws JSONException {
        SdkInfo sdkInfo = sdkInfoProvider.getSdkInfo();
        // The SDK and API version strings are fixed in code. The test flag is sent as encoded "1"
        // or "0".
        json.put(PayloadKeys.SDK_VERSION, ValueEncoder.encode("4.2.1"));
        json.put(PayloadKeys.APP_PACKAGE, ValueEncoder.encode(sdkInfo.appPackage));
        json.put(PayloadKeys.APP_VERSION, ValueEncoder.encode(sdkInfo.appVersion));
        json.put(PayloadKeys.API_VERSION, ValueEncoder.encode("3.0"));
        json.put(PayloadKeys.PLUGIN, ValueEncoder.encode(sdkInfo.pluginName));
        json.put(PayloadKeys.TEST_MODE, ValueEncoder.encode(sdkInfo.testMode ? "1" : "0"));
    }

}
