/*
 * Computes each capability from the device's state at run time. It pushes capabilities, location,
 * display info, placement type and viewability to the bridge in that order, and only then sends
 * the ready event. The settings observer is registered at most once, guarded by its registered
 * flag, so repeated runs only resend state.
 */
package com.tappx.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Sends the device capabilities, placement type and viewability to the MRAID bridge,
 * fires the ready event and starts observing system settings.
 */
public final class MraidStateUpdater implements Runnable {

    public final MraidController bridge;

    public MraidStateUpdater(final MraidController bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        final LocationInfo locationInfo = bridge.locationProvider.getInfo();
        final MraidBridge mraidBridge = bridge.mraidBridge;

        final Context context = bridge.context;
        // SMS counts as supported only when some app can handle a VIEW intent for an sms: URI.
        final Intent smsIntent = new Intent("android.intent.action.VIEW");
        smsIntent.setData(Uri.parse("sms:"));
        final boolean supportsSms = DeviceUtils.canHandleIntent(context, smsIntent);

        // Telephone support likewise needs a handler for a DIAL intent with a tel: URI.
        final Intent telIntent = new Intent("android.intent.action.DIAL");
        telIntent.setData(Uri.parse("tel:"));
        final boolean supportsTel = DeviceUtils.canHandleIntent(context, telIntent);

        final boolean supportsCalendar = MraidCommandHelper.supportsCalendar(context);

        // Storing pictures needs mounted external storage and the write permission. Either one
        // missing turns it off.
        final boolean supportsStorePicture = "mounted".equals(Environment.getExternalStorageState())
                && DeviceUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");

        final Activity activity = (Activity) bridge.activityRef.get();
        final boolean supportsInlineVideo;
        // Inline video is checked against the view for the current mode, secondary or primary. It
        // is false when the activity reference yields null or that view is absent.
        if (activity != null
                && (bridge.mraidBridge.isSecondary() ? bridge.secondaryView : bridge.primaryView) != null) {
            final MraidView view = bridge.mraidBridge.isSecondary() ? bridge.secondaryView : bridge.primaryView;
            supportsInlineVideo = MraidCommandHelper.supportsInlineVideo(activity, view);
        } else {
            supportsInlineVideo = false;
        }

        // location is reported only when the stored setting is on and a location permission is granted
        final LocationProvider locationProvider = bridge.locationProvider;
        // The flag defaults to false when the key was never stored.
        final boolean locationSetting = locationProvider.store.preferences.getBoolean("lpm_CqTMzoSbpAZNwvelQJVh", false);
        final boolean hasLocationPermission =
                DeviceUtils.hasPermission(locationProvider.context, "android.permission.ACCESS_FINE_LOCATION")
                        || DeviceUtils.hasPermission(locationProvider.context, "android.permission.ACCESS_COARSE_LOCATION");

        mraidBridge.setSupports(
                supportsSms,
                supportsTel,
                supportsCalendar,
                supportsStorePicture,
                supportsInlineVideo,
                locationSetting && hasLocationPermission
        );

        bridge.mraidBridge.setLocation(locationInfo.location);
        bridge.mraidBridge.setDisplayInfo(bridge.displayInfo);
        // Lowercasing with Locale.US keeps the name independent of the device locale.
        // JSONObject.quote turns it into a valid JavaScript string literal.
        bridge.mraidBridge.injectJavaScript("mraidbridge.setPlacementType("
                + JSONObject.quote(PlacementType.nameOf(bridge.placementType).toLowerCase(Locale.US)) + ")");

        final ViewState viewState = bridge.mraidBridge.viewState;
        // A missing view state is reported as not viewable.
        bridge.mraidBridge.setViewable(viewState != null && viewState.visible);

        final MraidBridge readyBridge = bridge.mraidBridge;
        // Sent after all state above, so the creative already sees capabilities and placement when
        // the ready event arrives.
        readyBridge.injectJavaScript("mraidbridge.notifyReadyEvent();");
        final SystemSettingsObserver observer = readyBridge.settingsObserver;
        // Returning here keeps repeated runs from registering the content observer twice.
        if (observer.registered) {
            return;
        }
        observer.registered = true;
        // lastValue is cleared before registering, and refresh() runs once immediately after
        // registration.
        observer.lastValue = null;
        observer.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer.observer);
        observer.refresh();
    }
}
