/*
 * Runs one of three deferred actions on an AdController, chosen by the action byte and using the
 * host's fields as they are at run time. Action 0 finishes the nested WebAdController, if one is
 * present. Action 1 readies the primary bridge: it gathers device capabilities and state, pushes
 * them into the page, sets the placement type and fires the ready event, then starts screen and
 * settings monitoring. Any other value readies the second bridge the same way, but first attaches
 * it to the host's container, and it skips screen monitoring and the pending-load step.
 */
package com.tappx.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.lang.ref.Reference;
import java.util.Locale;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class PendingActionRunnable implements Runnable {
    /**
     * 0 finishes the web ad, 1 readies the primary bridge, and any other value readies the second
     * bridge.
     */
    public final byte action;
    public final AdController host;

    public PendingActionRunnable(AdController host, byte action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0: {
                // Nothing happens if the host has no web controller yet.
                WebAdController controller = this.host.webAdController;
                if(controller != null) {
                    Logger logger = AdLog.logger;
                    WebAdController v = (WebAdController) ((androidx.compose.ui.text.android.d_2) controller.target).d;
                    if(v != null) {
                        // Reached only when the nested controller is non-null.
                        v.onFinish();
                    }
                }
                break;
            }
            case 1: {
                MraidBridge adView = this.host.bridge;
                DeviceInfoHolder deviceInfo = this.host.deviceInfo;
                // The holder returned here carries, in its secondary slot, the DeviceState that is
                // later passed to notifyDeviceState.
                DeviceInfoHolder info = deviceInfo.buildDeviceInfo();
                StoreFinder storeFinder = this.host.storeFinder;
                Context context = this.host.context;
                storeFinder.getClass();
                // This sms: VIEW intent is never started. It only checks whether some installed
                // app can handle texting.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("sms:"));
                boolean canSendSms = AdSizeMapper.canHandleIntent(context, intent);
                storeFinder.getClass();
                // The same check for a dialer, using an empty tel: URI.
                Intent dialIntent = new Intent("android.intent.action.DIAL");
                dialIntent.setData(Uri.parse("tel:"));
                boolean canDial = AdSizeMapper.canHandleIntent(context, dialIntent);
                storeFinder.getClass();
                boolean canAddCalendarEvent = StoreFinder.hasCalendarApp(context);
                storeFinder.getClass();
                // Storage support needs mounted external storage and the write permission; if
                // either is missing, the result is false.
                boolean canStore = "mounted".equals(Environment.getExternalStorageState())
                        && AdSizeMapper.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                Reference activityRef = this.host.activityRef;
                MraidBridge secondBridge = this.host.secondBridge;
                Activity activity = (Activity) activityRef.get();
                boolean hardwareAccelerated;
                // The second web view is checked while the second bridge is attached, otherwise
                // the primary one. If there is no live activity or the chosen view is null,
                // hardware acceleration is reported as false.
                if(activity != null && (secondBridge.isAttached() ? this.host.secondWebView : this.host.webView) != null) {
                    AdWebView webView = secondBridge.isAttached() ? this.host.secondWebView : this.host.webView;
                    storeFinder.getClass();
                    hardwareAccelerated = StoreFinder.isWindowHardwareAccelerated(activity, webView);
                } else {
                    hardwareAccelerated = false;
                }
                // The device info's secondary slot holds a StoreFinder that wraps
                // SharedPreferences. Its primary slot holds the Context used for the permission
                // checks.
                StoreFinder preferences = (StoreFinder) deviceInfo.secondary;
                Context primary = (Context) deviceInfo.primary;
                // If the flag is absent it reads as false.
                boolean locationAllowed = ((SharedPreferences) preferences.payload).getBoolean("lpm_CqTMzoSbpAZNwvelQJVh", false);
                // 1 when either fine or coarse location permission is granted, and 0 only when
                // both are missing.
                int hasLocationPermission = !AdSizeMapper.hasPermission(primary, "android.permission.ACCESS_FINE_LOCATION")
                        && !AdSizeMapper.hasPermission(primary, "android.permission.ACCESS_COARSE_LOCATION") ? 0 : 1;
                // Location is advertised only when the stored flag is set and at least one
                // location permission is held.
                boolean isLatLongEnabled = locationAllowed && hasLocationPermission != 0;
                storeFinder.getClass();
                // Capabilities and device state are pushed before the placement type and the ready
                // event.
                adView.notifySupports(canSendSms, canDial, canAddCalendarEvent, canStore, hardwareAccelerated, isLatLongEnabled);
                adView.notifyDeviceState((DeviceState) info.secondary);
                byte placementType = this.host.placementType;
                adView.getClass();
                String placement;
                // Only placement values 1 and 2 produce a name; any other value makes run throw.
                if(placementType != 1) {
                    if(placementType != 2) {
                        throw null;
                    }
                    placement = "INTERSTITIAL";
                } else {
                    placement = "INLINE";
                }
                // The name is lower-cased and JSON-quoted. For example, placement 2 injects
                // mraidbridge.setPlacementType("interstitial").
                adView.injectJavaScript("mraidbridge.setPlacementType(" + JSONObject.quote(placement.toLowerCase(Locale.US)) + ")");
                EventCallback state = adView.state;
                // Viewable is reported false when the bridge has no state callback or when that
                // callback is disabled.
                adView.notifyViewable(state != null && state.enabled);
                adView.injectJavaScript("mraidbridge.notifyReadyEvent();");
                ScreenMonitor screenMonitor = adView.screenMonitor;
                // Screen monitoring starts only in this branch. The started flag is set and any
                // pending value is cleared before the first update.
                screenMonitor.started = true;
                screenMonitor.pending = null;
                screenMonitor.update(false);
                SettingsObserver settingsObserver = adView.settingsObserver;
                // The registered flag keeps repeated runs from registering the observer a second
                // time. lastValue is reset before the first refresh.
                if(!settingsObserver.registered) {
                    settingsObserver.registered = true;
                    settingsObserver.lastValue = null;
                    // The true argument also observes every descendant URI of the system settings
                    // tree.
                    settingsObserver.resolver.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver.observer);
                    settingsObserver.refresh();
                }
                // onLoaded fires here only when the host's loadPending flag is set.
                if(this.host.loadPending) {
                    adView.onLoaded();
                }
                break;
            }
            default: {
                // Same as action 1, but for the second bridge. The hardware-acceleration check
                // here depends on whether this same bridge is attached.
                MraidBridge adView = this.host.secondBridge;
                DeviceInfoHolder deviceInfo = this.host.deviceInfo;
                DeviceInfoHolder info = deviceInfo.buildDeviceInfo();
                StoreFinder storeFinder = this.host.storeFinder;
                Context context = this.host.context;
                storeFinder.getClass();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("sms:"));
                boolean canSendSms = AdSizeMapper.canHandleIntent(context, intent);
                storeFinder.getClass();
                Intent dialIntent = new Intent("android.intent.action.DIAL");
                dialIntent.setData(Uri.parse("tel:"));
                boolean canDial = AdSizeMapper.canHandleIntent(context, dialIntent);
                storeFinder.getClass();
                boolean canAddCalendarEvent = StoreFinder.hasCalendarApp(context);
                storeFinder.getClass();
                boolean canStore = "mounted".equals(Environment.getExternalStorageState())
                        && AdSizeMapper.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                Activity activity = (Activity) this.host.activityRef.get();
                boolean hardwareAccelerated;
                if(activity != null && (adView.isAttached() ? this.host.secondWebView : this.host.webView) != null) {
                    AdWebView webView = adView.isAttached() ? this.host.secondWebView : this.host.webView;
                    storeFinder.getClass();
                    hardwareAccelerated = StoreFinder.isWindowHardwareAccelerated(activity, webView);
                } else {
                    hardwareAccelerated = false;
                }
                StoreFinder preferences = (StoreFinder) deviceInfo.secondary;
                Context primary = (Context) deviceInfo.primary;
                boolean locationAllowed = ((SharedPreferences) preferences.payload).getBoolean("lpm_CqTMzoSbpAZNwvelQJVh", false);
                int hasLocationPermission = !AdSizeMapper.hasPermission(primary, "android.permission.ACCESS_FINE_LOCATION")
                        && !AdSizeMapper.hasPermission(primary, "android.permission.ACCESS_COARSE_LOCATION") ? 0 : 1;
                boolean isLatLongEnabled = locationAllowed && hasLocationPermission != 0;
                storeFinder.getClass();
                adView.notifySupports(canSendSms, canDial, canAddCalendarEvent, canStore, hardwareAccelerated, isLatLongEnabled);
                adView.notifyDeviceState((DeviceState) info.secondary);
                // Unlike action 1, this branch attaches the bridge to the host's container before
                // the placement and ready notifications. No screen monitoring or pending-load step
                // follows.
                adView.attach(this.host.container);
                byte placementType = this.host.placementType;
                adView.getClass();
                String placement;
                if(placementType != 1) {
                    if(placementType != 2) {
                        throw null;
                    }
                    placement = "INTERSTITIAL";
                } else {
                    placement = "INLINE";
                }
                adView.injectJavaScript("mraidbridge.setPlacementType(" + JSONObject.quote(placement.toLowerCase(Locale.US)) + ")");
                EventCallback state = adView.state;
                adView.notifyViewable(state != null && state.enabled);
                adView.injectJavaScript("mraidbridge.notifyReadyEvent();");
                SettingsObserver settingsObserver = adView.settingsObserver;
                if(!settingsObserver.registered) {
                    settingsObserver.registered = true;
                    settingsObserver.lastValue = null;
                    settingsObserver.resolver.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver.observer);
                    settingsObserver.refresh();
                }
                break;
            }
        }
    }
}
