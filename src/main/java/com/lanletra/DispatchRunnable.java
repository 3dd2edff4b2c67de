/*
 * Runs one of many small UI, store-launch and ad actions, chosen by the kind byte given at
 * construction and applied to a target whose type depends on that kind. Each case casts target to
 * the type it expects, so pairing a kind with the wrong target fails with a ClassCastException.
 * Callers hand it to runOnUiThread, schedule or similar. Some cases create a further
 * DispatchRunnable or listener that wraps this one, so the next step can reach back through the
 * chain of targets. Cases that call into ads or other outside code catch exceptions and report
 * them through App.logToCrashlytics.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanletra.core.CommandQueue;
import com.lanletra.core.QueueCallback;
import com.smaato.sdk.ng.NextGenError;
import com.smaato.sdk.ng.NextGenErrorCode;
import com.smaato.sdk.ng.utils.NGSDKBitmapDownloader;
import com.smaato.sdk.ng.utils.NGSDKBitmapLruCache;

public final class DispatchRunnable implements Runnable {
    public final byte kind;
    /**
     * Held as Object because its real type depends on kind; for example, kind 11 expects an
     * ActivityPrint and kind 19 a ProgressBar.
     */
    public final Object target;

    public DispatchRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 logs any failure in the purchase callback instead of throwing, so the
                // thread that posted it is not disturbed.
                try {
                    ((PurchaseSaver) target).activity.onPurchased();
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logToCrashlytics(null, e);
                }
                return;
            case 1:
                ((CloseHandler) target).activity.finish();
                return;
            case 2:
                {
                    UpdateCheck check = (UpdateCheck) target;
                    ActivityBase activity = check.activity;
                    // The prompt needs window focus and a non-busy activity; otherwise only
                    // updatePending is set and the check result is not looked at.
                    if (activity.hasWindowFocus() && !activity.busy) {
                        if (check.success == Boolean.TRUE && check.result != null && !activity.updateDismissed) {
                            // The dialog appears only when success is Boolean.TRUE, a result
                            // exists and the user has not dismissed an update. It cannot be
                            // cancelled, and its positive button wraps this runnable in a
                            // DispatchClickListener of kind 1.
                            new DialogBuilder(activity).setCancelable(false).setTitle(R.string.dialog_update_title)
                                    .setMessage(R.string.dialog_update_message)
                                    .setPositiveButton(R.string.button_update, new DispatchClickListener(this, (byte) 1))
                                    .setNegativeButton(R.string.button_skip, new SimpleClickListener((byte) 0)).show();
                        }
                    } else {
                        activity.updatePending = true;
                    }
                    return;
                }
            case 3:
                {
                    // Progress is hidden before the refresh so the refreshed screen is not left
                    // covered.
                    ActivityRoot activity = (ActivityCore) target;
                    activity.hideProgress();
                    activity.refreshUi();
                    return;
                }
            case 4:
                {
                    ActivityBase activity = ((ProgressAction) target).activity;
                    activity.showProgress(activity.getResources().getString(R.string.message_processing));
                    return;
                }
            // Kind 5 is created by kind 6 with that runnable as its target, so it unwraps two
            // levels, first the outer DispatchRunnable and then the TaskThread, to reach the
            // validator's error dialog.
            case 5:
                ((AddressValidator) ((androidx.media3.datasource.cache.TaskThread) ((DispatchRunnable) target).target).target).activity.errorDialog.show();
                return;
            case 6:
                {
                    AddressValidator validator = (AddressValidator) ((androidx.media3.datasource.cache.TaskThread) target).target;
                    validator.activity.hideProgress();
                    ActivityRoot activity = validator.activity;
                    // The message is set on the activity before kind 5 is scheduled, so it is in
                    // place when that step shows errorDialog.
                    activity.errorMessage = "Error: Empty or invalid network address";
                    activity.schedule(new DispatchRunnable(this, (byte) 5));
                    return;
                }
            // Kind 7 reaches the devices activity through a chain of four holders and then
            // finishes it.
            case 7:
                ((ActivityDevices) ((ActionRunnable) ((DeviceRefreshRunnable) ((AuthPositiveClickListener) target).host).task).holder.activity).finish();
                return;
            case 8:
                {
                    // Kinds 8 and 9 show the same processing message and differ only in the path
                    // they take to the devices activity.
                    ActivityDevices activity = ((DevicesDialogHost) ((AuthPositiveClickListener) target).host).holder.activity;
                    activity.showProgress(activity.getResources().getString(R.string.message_processing));
                    return;
                }
            case 9:
                {
                    ActivityDevices activity = ((DeviceDialogClick) target).devices.holder.activity;
                    activity.showProgress(activity.getResources().getString(R.string.message_processing));
                    return;
                }
            case 10:
                {
                    // Kinds 10 and 14 read their activity from the c field of an i_2 target.
                    ActivityDrivers activity = (ActivityDrivers) ((androidx.media3.decoder.i_2) target).c;
                    activity.driverList.update(null);
                    activity.hideProgress();
                    return;
                }
            case 11:
                ((ActivityPrint) target).updatePreview();
                return;
            case 12:
                {
                    ActivityPrint activity = ((PrintJobThread) target).activity;
                    activity.hideProgress();
                    // The preview builder is replaced by a new one, and both flags are set before
                    // refreshUi so the refresh sees them.
                    activity.previewBuilder = new PreviewBuilder(activity, false);
                    activity.needsRebuild = false;
                    activity.needsRedraw = true;
                    activity.refreshUi();
                    return;
                }
            case 13:
                ((ActivityPrint) ((androidx.media3.datasource.cache.TaskThread) target).target).hideProgress();
                return;
            case 14:
                {
                    ActivityPrintPhotos activity = (ActivityPrintPhotos) ((androidx.media3.decoder.i_2) target).c;
                    activity.hideProgress();
                    activity.needsRebuild = true;
                    activity.refreshUi();
                    return;
                }
            case 15:
                // Kind 15 acts only if it is still the activity's pendingTask. Clearing that field
                // first turns any later run of the same instance into a no-op. adNetwork 1 or 2
                // picks the loader, and any other value loads nothing.
                if (((ActivityRoot) target).pendingTask == this) {
                    ((ActivityRoot) target).pendingTask = null;
                    try {
                        if (ActivityRoot.adNetwork == 1) {
                            new PrimaryAdLoader((ActivityRoot) target).run();
                        } else if (ActivityRoot.adNetwork == 2) {
                            new SecondaryAdLoader((ActivityRoot) target).run();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.logToCrashlytics(null, e);
                    }
                }
                return;
            case 16:
                try {
                    // Kinds 16 and 18 do the same thing for two native ad view types: they mark
                    // the body view as selected if the layout has one, and skip it if it is
                    // missing.
                    View view = ((NativeAdView) target).findViewById(R.id.native_ad_body);
                    if (view != null) {
                        view.setSelected(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logToCrashlytics(null, e);
                }
                return;
            case 17:
                {
                    ActivityRoot activity = ((AdRefreshTask) target).activity;
                    // Kind 17 reloads ads on the activity that owns the refresh task, passing
                    // null.
                    activity.loadAds(null);
                    return;
                }
            case 18:
                try {
                    View view = ((MaxNativeAdView) target).findViewById(R.id.native_ad_body);
                    if (view != null) {
                        view.setSelected(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logToCrashlytics(null, e);
                }
                return;
            // 8 is View.GONE, so the bar is hidden and takes no layout space.
            case 19:
                ((ProgressBar) target).setVisibility(8);
                return;
            case 20:
                {
                    ActivityWeb activity = (ActivityWeb) target;
                    try {
                        // "input_method" is the input method service name, and flag 1 is
                        // SHOW_IMPLICIT. A missing service is skipped.
                        InputMethodManager systemService = (InputMethodManager) activity.getSystemService("input_method");
                        if (systemService != null) {
                            systemService.showSoftInput(activity.webView, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.logToCrashlytics(null, e);
                    }
                    return;
                }
            // Kind 21 opens a fixed web page. It has no catch, so if nothing can handle the
            // intent, ActivityNotFoundException reaches the caller.
            case 21:
                ((StoreLauncher) target).context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.printapp.example/?utm_source=update")));
                return;
            case 22:
                {
                    Context context = ((PlayStoreLauncher) target).context;
                    try {
                        // Kinds 22 to 26 follow one pattern: try a store-specific URI first and,
                        // if no app handles it, open a web page in its place. Only the first
                        // attempt is guarded. Setting the package here limits the intent to that
                        // one app.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.printapp"));
                        intent.setPackage("com.android.vending");
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.printapp")));
                    }
                    return;
                }
            case 23:
                {
                    Context context = ((StoreLauncher) target).context;
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("oppomarket://details?packagename=com.example.printapp")));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.printapp")));
                    }
                    return;
                }
            case 24:
                {
                    Context context = ((StoreLauncher) target).context;
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("utd://com.example.printapp")));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://printapp.uptodown.com/android")));
                    }
                    return;
                }
            case 25:
                {
                    Context context = ((StoreLauncher) target).context;
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("vivomarket://details?id=com.example.printapp")));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.printapp")));
                    }
                    return;
                }
            case 26:
                {
                    Context context = ((MiStoreLauncher) target).context;
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mimarket://details?id=com.example.printapp")));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://global.app.mi.com/details?id=com.example.printapp")));
                    }
                    return;
                }
            case 27:
                {
                    // Clearing current before calling next lets the queue move on to its following
                    // command.
                    CommandQueue queue = ((QueueCallback) target).queue;
                    queue.current = null;
                    queue.next();
                    return;
                }
            case 28:
                {
                    NGSDKBitmapDownloader downloader = (NGSDKBitmapDownloader) target;
                    try {
                        // The same string from the downloader serves as the file URI and as the
                        // cache key, and the decoded bitmap is handed back to the downloader.
                        // Failures are handed back as a NextGenError. OutOfMemoryError is an
                        // Error, not an Exception, so it needs its own catch and maps to
                        // RESOURCE_EXHAUSTION; other failures map to INTERNAL_ERROR.
                        Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(NGSDKBitmapDownloader.a(downloader)).getEncodedPath(),
                                NGSDKBitmapDownloader.a(downloader, false));
                        NGSDKBitmapLruCache.addBitmapToMemoryCache(NGSDKBitmapDownloader.a(downloader), bitmap);
                        downloader.a(bitmap);
                    } catch (RuntimeException e) {
                        downloader.a(new NextGenError(NextGenErrorCode.INTERNAL_ERROR, e));
                    } catch (OutOfMemoryError e) {
                        downloader.a(new NextGenError(NextGenErrorCode.RESOURCE_EXHAUSTION, e));
                    } catch (Exception e) {
                        downloader.a(new NextGenError(NextGenErrorCode.INTERNAL_ERROR, e));
                    }
                    return;
                }
            default:
                // Every kind above 28 lands here and renders the ad through the target view's a
                // field.
                com.smaato.sdk.ng.views.e_2 view = (com.smaato.sdk.ng.views.e_2) target;
                view.a.renderAd();
                return;
        }
    }
}
