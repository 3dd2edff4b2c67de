/*
 * Runs once a purchase attempt finishes and acts on the inherited success flag. On success it
 * marks the home activity as purchased and saves the store name and the returned SKU in
 * preferences. It then posts the success runnable to the UI thread. When both price and currency
 * are known, it also reports the sale to Firebase (except for the "google" store), Facebook and
 * TikTok. An AppBrain conversion is sent on every success. Each report has its own try block, so
 * one failing SDK does not stop the others. On failure the retry dialog is shown instead.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.appbrain.AppBrain;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.contents.TTContentsEvent;
import com.tiktok.appevents.contents.TTPurchaseEvent;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Set;

public final class PurchaseSuccessHandler extends PurchaseCallback {

    public final AlertDialog dialog;
    public final String storeName;
    public final Runnable onSuccess;
    public final BasePurchase details;
    public final PurchaseButtonListener clickListener;

    public PurchaseSuccessHandler(final PurchaseButtonListener l, final String name,
                                  final Runnable success, final BasePurchase available,
                                  final AlertDialog retryDialog) {
        storeName = name;
        onSuccess = success;
        details = available;
        dialog = retryDialog;
        clickListener = l;
    }

    @Override
    public final void run() {
        final androidx.appcompat.view.menu.f activity = clickListener.activity;
        // A null success value counts as failure and goes to the else branch.
        if (Boolean.TRUE.equals(success)) {
            try {
                ((ActivityHome)((UiUpdateTask)activity.f_3).owner.activity).setPurchased(true);
                // If saving the flag or preferences fails, the error is only logged; the UI
                // callback and the analytics still run.
                final SharedPreferences.Editor editor = ((ActivityHome)((UiUpdateTask)activity.f_3).owner.activity).prefs.edit();
                editor.putString("purchase_store", storeName);
                // The result is cast to String and stored as the SKU. A null result is stored as
                // an empty string rather than leaving the key unset.
                editor.putString("purchase_sku", result != null ? (String)result : "");
                editor.apply();
            }
            catch (final Exception e) {
                e.printStackTrace();
                App.logToCrashlytics(null, e);
            }
            ((ActivityHome)((UiUpdateTask)activity.f_3).owner.activity).runOnUiThread(
                    new com.google.android.play.core.hsdp.service.q_2(this, onSuccess, false, (byte) 10));
            // The three analytics events below need both price and currency, so they are all
            // skipped if either is null. The AppBrain conversion further down still runs.
            if (details.price != null && details.currency != null) {
                // The "google" store gets no Firebase purchase event from here. The Facebook and
                // TikTok events are still sent for it.
                if (!"google".equals(storeName)) {
                    try {
                        final Bundle event = new Bundle();
                        event.putDouble("value", details.price);
                        event.putString("currency", details.currency);
                        FirebaseAnalytics.getInstance(((ActivityHome)((UiUpdateTask)activity.f_3).owner.activity)).a(event, "purchase");
                    }
                    catch (final Exception e) {
                        e.printStackTrace();
                        App.logToCrashlytics(null, e);
                    }
                }
                // Facebook purchase event, skipped while the crash shield has disabled the logger
                try {
                    final Bundle p = new Bundle();
                    p.putString("fb_content_id", details.productId);
                    final com.facebook.appevents.k_2 logger = new com.facebook.appevents.k_2(
                            ((ActivityHome)((UiUpdateTask)activity.f_3).owner.activity), null);
                    final BigDecimal value = BigDecimal.valueOf(details.price.doubleValue());
                    // Currency.getInstance throws IllegalArgumentException for an unknown currency
                    // code. The outer catch then logs it, and the Facebook event is skipped.
                    final Currency currency = Currency.getInstance(details.currency);
                    // The logger is called only if neither this logger instance nor the logger
                    // class is in the crash shield's set.
                    final Set<?> crashingObjects = com.facebook.internal.instrument.crashshield.a_2.a;
                    if (!crashingObjects.contains(logger)) {
                        try {
                            if (!crashingObjects.contains(logger)
                                    && !crashingObjects.contains(com.facebook.appevents.k_2.class)) {
                                try {
                                    logger.h(value, currency, null, false, null);
                                }
                                catch (Throwable t) {
                                    // A throwable from the log call is passed to the crash-shield
                                    // handler together with the logger class, and is not rethrown.
                                    com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.k_2.class, t);
                                }
                            }
                        }
                        catch (Throwable t) {
                            // A throwable from the guard itself is passed to the handler together
                            // with this logger instance instead.
                            com.facebook.internal.instrument.crashshield.a_2.a(logger, t);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    App.logToCrashlytics(null, e);
                }
                try {
                    // The TikTok event carries the product id, the price as its value, and the
                    // currency as an extra property.
                    final TTContentsEvent.Builder builder = TTPurchaseEvent.newBuilder();
                    builder.setContentId(details.productId);
                    builder.setValue(details.price);
                    builder.addProperty("currency", details.currency);
                    TikTokBusinessSdk.trackTTEvent(builder.build());
                }
                catch (final Exception e) {
                    e.printStackTrace();
                    App.logToCrashlytics(null, e);
                }
            }
            try {
                // This one is sent on every successful purchase, even when no price or currency
                // was known.
                AppBrain.getAdvertiserService().sendConversionEvent("purchase", 1);
            }
            catch (final Exception e) {
                e.printStackTrace();
                App.logToCrashlytics(null, e);
            }
        }
        else {
            // The retry dialog is skipped once the activity is finished, because Android cannot
            // show a dialog on a finished activity.
            if (!((ActivityHome)((UiUpdateTask)activity.f_3).owner.activity).finished) {
                dialog.show();
            }
        }
    }

}
