/*
 * Holds the parameters of a VAST generator request and starts its load. The constructor fixes
 * loader, host, key, position and size and fills defaults for everything else; each setter changes
 * one field and returns this so calls chain, and each getter reads a field back. loadAd checks the
 * lower-cased host against the loader's two host patterns, then either hands this same object and
 * the callback to a VastLoadTask on the background executor or fails the callback with
 * DEVELOPER_ERROR and logs.
 */
package com.tappx.core;

import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.vastgenerator.InstreamAdUrlCallback;
import com.tappx.sdk.android.vastgenerator.TappxVPAIDVersionSupport;
import com.tappx.sdk.android.vastgenerator.TappxVastGeneratorRequest;
import com.tappx.sdk.android.vastgenerator.TappxVideoFormat;
import com.tappx.sdk.android.vastgenerator.TappxVideoPosition;

import java.util.Locale;

public final class VastRequest implements TappxVastGeneratorRequest {
    /**
     * Null until setAppCategory is called; no default is applied.
     */
    public String appCategory;
    public boolean autoplaySound;
    public boolean coppaApplies;
    public boolean gdprApplies;
    /**
     * Null until set, as are omsdkPartner, omsdkVersion and usPrivacyString, and their getters
     * then return null.
     */
    public String gdprConsentString;
    /**
     * Defaults to 90 and minVideoDuration to 10; the setters accept any int, so min can end up
     * above max.
     */
    public int maxVideoDuration;
    /**
     * Defaults to 2.
     */
    public int minVastVersion;
    public int minVideoDuration;
    public String omsdkPartner;
    public String omsdkVersion;
    public String usPrivacyString;
    public boolean useTestAds;
    public TappxVideoFormat videoFormat;
    public boolean vpaidSupported;
    public TappxVPAIDVersionSupport vpaidVersionSupport;
    public boolean omsdkSupported;
    /**
     * Width and height are fixed at construction, have no setters and are not checked for positive
     * values.
     */
    public final int height;
    public final int width;
    /**
     * Supplies the host validator used in loadAd and is passed on to the VastLoadTask.
     */
    public final VastAdLoader loader;
    /**
     * Checked only in loadAd, not at construction, so a bad host shows up when loading starts.
     */
    public final String hostUrl;
    public final String appKey;
    public final TappxVideoPosition videoPosition;

    /**
     * Defaults: durations 10 to 90, MP4 format, GDPR applies, minimum VAST version 2, VPAID off
     * with any version accepted, autoplay sound on, and OMSDK, COPPA and test ads off; the five
     * string settings stay null.
     */
    public VastRequest(VastAdLoader loader, String hostUrl, String appKey, TappxVideoPosition videoPosition, int width, int height) {
        this.minVideoDuration = 10;
        this.maxVideoDuration = 90;
        this.videoFormat = VastDefaults.defaultVideoFormat;
        // GDPR starts as applying; setGdprApplies(false) is needed to report that it does not.
        this.gdprApplies = true;
        this.minVastVersion = 2;
        this.vpaidSupported = false;
        this.vpaidVersionSupport = VastDefaults.defaultVpaidSupport;
        this.autoplaySound = true;
        this.omsdkSupported = false;
        this.coppaApplies = false;
        this.useTestAds = false;
        this.loader = loader;
        this.hostUrl = hostUrl;
        this.appKey = appKey;
        this.videoPosition = videoPosition;
        this.width = width;
        this.height = height;

    }

    @Override
    public final boolean coppaApplies() {
        return this.coppaApplies;
    }

    @Override
    public final boolean gdprApplies() {
        return this.gdprApplies;
    }

    @Override
    public final String getAppCategory() {
        return this.appCategory;
    }

    @Override
    public final String getGdprConsentString() {
        return this.gdprConsentString;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final String getHostUrl() {
        return this.hostUrl;
    }

    @Override
    public final int getMaxVideoDuration() {
        return this.maxVideoDuration;
    }

    @Override
    public final int getMinVastVersion() {
        return this.minVastVersion;
    }

    @Override
    public final int getMinVideoDuration() {
        return this.minVideoDuration;
    }

    @Override
    public final String getOmsdkPartner() {
        return this.omsdkPartner;
    }

    @Override
    public final String getOmsdkVersion() {
        return this.omsdkVersion;
    }

    /**
     * Returns the app key given to the constructor, under the interface's key getter name.
     */
    @Override
    public final String getTappxKey() {
        return this.appKey;
    }

    @Override
    public final String getUsPrivacyString() {
        return this.usPrivacyString;
    }

    @Override
    public final TappxVideoFormat getVideoFormat() {
        return this.videoFormat;
    }

    @Override
    public final TappxVideoPosition getVideoPosition() {
        return this.videoPosition;
    }

    @Override
    public final TappxVPAIDVersionSupport getVpaidVersionSupport() {
        return this.vpaidVersionSupport;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final boolean isAutoplaySound() {
        return this.autoplaySound;
    }

    @Override
    public final boolean isOmsdkSupported() {
        return this.omsdkSupported;
    }

    @Override
    public final boolean isUseTestAds() {
        return this.useTestAds;
    }

    @Override
    public final boolean isVpaidSupported() {
        return this.vpaidSupported;
    }

    @Override
    public final void loadAd(InstreamAdUrlCallback callback) {
        VastAdLoader adLoader = this.loader;
        HostValidator validator = adLoader.hostValidator;
        String host = getHostUrl().toLowerCase(Locale.US);
        // matches() needs the whole host to fit a pattern; the fallback pattern is tried only when
        // the first one fails, and if both fail the else branch runs.
        if (validator.hostPattern.matcher(host).matches() || validator.fallbackHostPattern.matcher(host).matches()) {
            // The task receives this same request object rather than a copy, together with the
            // loader and callback.
            BackgroundExecutor.execute(new VastLoadTask(adLoader, this, callback));
        } else {
            // A rejected host is reported on the caller's thread, before the error is logged.
            callback.onInstreamAdLoadFailed(TappxAdError.DEVELOPER_ERROR);
            SdkLogger.error("Invalid host");
        }
    }

    /**
     * Setters store values unchecked and return this, e.g.
     * setMinVideoDuration(5).setMaxVideoDuration(30) leaves min 5 and max 30.
     */
    @Override
    public final TappxVastGeneratorRequest setAppCategory(String appCategory) {
        this.appCategory = appCategory;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setAutoplaySound(boolean autoplaySound) {
        this.autoplaySound = autoplaySound;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setCoppaApplies(boolean coppaApplies) {
        this.coppaApplies = coppaApplies;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setGdprApplies(boolean gdprApplies) {
        this.gdprApplies = gdprApplies;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setGdprConsentString(String gdprConsentString) {
        this.gdprConsentString = gdprConsentString;
        return this;
    }

    /**
     * Not compared with minVideoDuration; max 5 with the default min 10 is stored as given.
     */
    @Override
    public final TappxVastGeneratorRequest setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
        return this;
    }

    /**
     * Any int is accepted, including values below the default 2.
     */
    @Override
    public final TappxVastGeneratorRequest setMinVastVersion(int minVastVersion) {
        this.minVastVersion = minVastVersion;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setMinVideoDuration(int minVideoDuration) {
        this.minVideoDuration = minVideoDuration;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setOmsdkPartner(String omsdkPartner) {
        this.omsdkPartner = omsdkPartner;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setOmsdkSupported(boolean omsdkSupported) {
        this.omsdkSupported = omsdkSupported;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setOmsdkVersion(String omsdkVersion) {
        this.omsdkVersion = omsdkVersion;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setUsPrivacyString(String usPrivacyString) {
        this.usPrivacyString = usPrivacyString;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setUseTestAds(boolean useTestAds) {
        this.useTestAds = useTestAds;
        return this;
    }

    /**
     * A null format replaces the MP4 default, and getVideoFormat then returns null.
     */
    @Override
    public final TappxVastGeneratorRequest setVideoFormat(TappxVideoFormat videoFormat) {
        this.videoFormat = videoFormat;
        return this;
    }

    @Override
    public final TappxVastGeneratorRequest setVpaidSupported(boolean vpaidSupported) {
        this.vpaidSupported = vpaidSupported;
        return this;
    }

    /**
     * Likewise, null replaces the ANY default rather than restoring it.
     */
    @Override
    public final TappxVastGeneratorRequest setVpaidVersionSupport(TappxVPAIDVersionSupport vpaidVersionSupport) {
        this.vpaidVersionSupport = vpaidVersionSupport;
        return this;
    }
}
