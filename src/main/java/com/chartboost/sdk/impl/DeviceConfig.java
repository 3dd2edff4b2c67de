/*
 * Gathers, once at construction, a snapshot of app, device, locale, session and ad request
 * details. Most come straight from the constructor arguments; others come from android.os.Build,
 * the default Locale, the user agent provider and the device and network info objects. Values
 * worked out in the constructor stay fixed for the object's life, while the platform code and
 * banner type are read from their sources on each call. A missing ad request or banner info is
 * accepted and replaced by an empty id, an empty JSON object or -1.
 */
package com.chartboost.sdk.impl;

import android.os.Build;

import java.util.Locale;

import org.json.JSONObject;

public class DeviceConfig {
    public final String appId;
    public final String appSignature;
    public final AdRequest2 adRequest;
    public final BannerInfo bannerInfo;
    public final CacheInfo cacheInfo;
    public final ConfigStore configStore;
    public final ConnectionInfo connectionInfo;
    public final DeviceInfo2 deviceInfo;
    public final String deviceModel;
    public final MediationBodyFields eventQueue;
    public final NetworkInfo networkInfo;
    public final JSONObject requestParams;
    public final SdkSettings sdkSettings;
    public final String sessionId;
    public final String userAgent;
    public final Integer batteryLevel;
    public final String deviceDescription;
    public final String osVersion;
    public final String countryCode;
    public final String languageCode;
    public final String sdkVersion;
    public final String bundleId;
    public final String packageName;
    public final String requestId;
    public final String manufacturer;

    public DeviceConfig(String appId, String appSignature, ConfigStore configStore, NetworkInfo networkInfo, AdRequest2 adRequest, BannerInfo bannerInfo, CacheInfo cacheInfo, ConnectionInfo connectionInfo, SdkSettings sdkSettings, DeviceInfo2 deviceInfo, MediationBodyFields mediationBodyFields) {
        this.configStore = configStore;
        this.networkInfo = networkInfo;
        this.adRequest = adRequest;
        this.bannerInfo = bannerInfo;
        this.cacheInfo = cacheInfo;
        this.connectionInfo = connectionInfo;
        this.appId = appId;
        this.appSignature = appSignature;
        this.sdkSettings = sdkSettings;
        this.deviceInfo = deviceInfo;
        this.eventQueue = mediationBodyFields;
        // All three emulator cases report the same model name. The null check stops contains from
        // being called on a missing manufacturer.
        if ("sdk".equals(Build.PRODUCT) || "google_sdk".equals(Build.PRODUCT) || (Build.MANUFACTURER != null && Build.MANUFACTURER.contains("Genymotion"))) {
            this.deviceModel = "Android Simulator";
        } else {
            this.deviceModel = Build.MODEL;
        }
        this.manufacturer = Build.MANUFACTURER == null ? "unknown" : Build.MANUFACTURER;
        // Uses the raw Build values, not the fallback above, so a null manufacturer appears here
        // as the text null followed by the model.
        this.deviceDescription = Build.MANUFACTURER + ' ' + Build.MODEL;
        this.sessionId = deviceInfo.getSessionId();
        this.osVersion = "Android " + Build.VERSION.RELEASE;
        // Country and language come from the default locale at construction time and do not follow
        // later locale changes.
        this.countryCode = Locale.getDefault().getCountry();
        this.languageCode = Locale.getDefault().getLanguage();
        this.sdkVersion = "9.14.1";
        this.bundleId = deviceInfo.getBundleId();
        this.packageName = deviceInfo.getPackageName();
        // Without an ad request the id is an empty string and the params are an empty JSON object,
        // so neither field is null.
        this.requestId = getRequestId(adRequest);
        this.requestParams = getRequestParams(adRequest);
        this.userAgent = UserAgentProvider.getUserAgent();
        this.batteryLevel = networkInfo.getBatteryLevel();
    }

    public final String getRequestId(AdRequest2 adRequest2) {
        return adRequest2 != null ? adRequest2.getRequestId() : "";
    }

    public final JSONObject getRequestParams(AdRequest2 adRequest2) {
        if (adRequest2 != null) {
            return buildRequestJson(adRequest2, new RequestEncoder());
        }
        return new JSONObject();
    }

    /**
     * Can be overridden. With no encoder it returns an empty object, but getRequestParams always
     * passes a new encoder.
     */
    public JSONObject buildRequestJson(AdRequest2 adRequest2, RequestEncoder requestEncoder) {
        return requestEncoder != null ? requestEncoder.toJson(adRequest2) : new JSONObject();
    }

    public ConfigStore getConfigStore() {
        return this.configStore;
    }

    public DeviceInfo2 getDeviceInfo() {
        return this.deviceInfo;
    }

    public MediationBodyFields getEventQueue() {
        return this.eventQueue;
    }

    /**
     * Asks deviceInfo on every call, unlike the session id and bundle id, which are copied at
     * construction.
     */
    public Integer getPlatformCode() {
        return this.deviceInfo.getPlatformCode();
    }

    public ConnectionInfo getConnectionInfo() {
        return this.connectionInfo;
    }

    public NetworkInfo getNetworkInfo() {
        return this.networkInfo;
    }

    public BannerInfo getBannerInfo() {
        return this.bannerInfo;
    }

    /**
     * Returns -1 to mean no banner when no banner info was given.
     */
    public int getBannerType() {
        BannerInfo bannerInfo = this.bannerInfo;
        if (bannerInfo != null) {
            return bannerInfo.getBannerType();
        }
        return -1;
    }

    public CacheInfo getCacheInfo() {
        return this.cacheInfo;
    }

    public SdkSettings getSdkSettings() {
        return this.sdkSettings;
    }
}
