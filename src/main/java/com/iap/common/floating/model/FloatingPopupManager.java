/*
 * Decides which floating popup cards to show over the current activity and schedules them one at a
 * time. filterPopups checks each card's popFrequency rule against a recorded history and hands the
 * first eligible card to showPopup. showPopup marks that card's type as scheduled and posts it,
 * after its delay, to the holder for that type: FloatWindowHolder, FloatImageController or
 * FloatToastHolder. Cards that arrive while any type is scheduled are re-posted after their delay
 * or queued. showNextPopup drains the queue only while the manager is not paused, not showing a
 * web page and not dismissed. dismissFloatView2 cancels everything and calls into every holder.
 */
package com.iap.common.floating.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.k0;

import com.applovin.impl.l9;
import com.facebook.appevents.m_2;
import com.google.android.gms.internal.ads.wk0;
import com.iap.common.floating.FloatImageController;
import com.iap.common.floating.FloatBallController;
import com.iap.common.floating.FloatPanelController;
import com.iap.common.floating.FloatPanelHolder;
import com.iap.common.floating.FloatPopupSession;
import com.iap.common.floating.FloatToastHolder;
import com.iap.common.floating.FloatWindowHolder;
import com.iap.common.floating.WebActivity;
import com.iap.common.util.DisplayUtils;
import com.iap.common.util.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FloatingPopupManager {
    public final String tag = FloatingPopupManager.class.getSimpleName();
    /**
     * Delayed re-posts of busy cards go on this handler, so the null-token
     * removeCallbacksAndMessages in dismissFloatView2 cancels them all at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * FIFO of cards with no delay that arrived while another popup was scheduled; showNextPopup
     * takes one card per call.
     */
    public final LinkedList<FloatCardItem> popupQueue = new LinkedList();
    /**
     * When set, its e field supplies the card list that BillingResponseTask passes to filterPopups
     * after a SKU details answer.
     */
    public com.mbridge.msdk.internal.c3.b_2 popupPendingCallback;
    public Application application;
    /**
     * Once true, showNextPopup stops draining and BillingResponseTask skips filtering; nothing in
     * this class sets it back to false.
     */
    public boolean isDismissed;
    /**
     * Set by openWebPopup; while true, showNextPopup returns without polling the queue.
     */
    public boolean isWebPageOpen = false;
    public boolean isPaused = false;
    /**
     * There is one flag per popupType; while any of them is true, showPopup defers new cards
     * instead of scheduling them.
     */
    public boolean isTypeOneScheduled = false;
    public boolean isTypeTwoScheduled = false;
    public boolean isTypeThreeScheduled = false;
    /**
     * Only read in this class; null means no orientation was recorded, and in that case
     * onScreenOrientationChanged never dismisses.
     */
    public Boolean isScreenHorizontal;
    public com.facebook.internal.d_2 cacheHelper;
    /**
     * Weak so a finished activity can be collected; once it is, getActivity returns null and the
     * show, web and intent paths do nothing.
     */
    public WeakReference activityRef;

    /**
     * Sets isDismissed first so that no later showNextPopup or billing callback starts a card. It
     * then cancels every pending post on mainHandler, drops queued cards and calls into each popup
     * holder in turn.
     */
    public final void dismissFloatView2() {
        Log.d(tag, "dismissFloatView()");
        isDismissed = true;
        mainHandler.removeCallbacksAndMessages((Object) null);
        popupQueue.clear();
        FloatPanelHolder.holder.c(true);
        FloatWindowHolder.floatCloser.l();
        FloatImageController.session.dismiss();
        FloatToastHolder.holder.a();
    }

    /**
     * Dismisses all popups when the current orientation differs from the recorded one. For
     * example, a stored false with the activity now in landscape gives true != false, so
     * dismissFloatView2 runs.
     */
    public final void onScreenOrientationChanged(final Activity activity) {
        boolean nowHorizontal = DisplayUtils.isScreenHorizontal(activity);
        int ballState = FloatBallController.state;
        FloatPanelController.instance.h();
        StringBuilder sb = new StringBuilder();
        sb.append("mIsScreenHorizontal = ");
        sb.append(this.isScreenHorizontal);
        Log.d(tag, sb.toString());
        Boolean bool = this.isScreenHorizontal;
        // bool is tested for null before the unboxing comparison, so a never-recorded orientation
        // cannot throw here.
        if (bool != null && nowHorizontal != bool) {
            Log.d(tag, "change different and update");
            dismissFloatView2();
        }
    }

    /**
     * Schedules one card, or defers it while any type is scheduled. A deferred card with delayTime
     * > 0 is posted back to mainHandler through p_2 after that delay. A card with delay 0 or less
     * waits in popupQueue for showNextPopup. A card whose popupType is not 1, 2 or 3, or any card
     * when no activity is available, is dropped without a trace.
     */
    public final void showPopup(final FloatCardItem popup) {
        Activity activity = getActivity();
        if (activity != null) {
            // While another popup is scheduled, retry later or wait in the queue
            if (isTypeOneScheduled || isTypeTwoScheduled || isTypeThreeScheduled) {
                if (popup.delayTime > 0) {
                    mainHandler.postDelayed(new com.google.android.play.core.hsdp.service.p_2(this, popup, false, (byte) 8),
                            popup.delayTime);
                    return;
                } else {
                    popupQueue.offer(popup);
                    return;
                }
            } else if (popup.popupType == 1) {
                // The flag is set before posting, so a card that arrives during the delay already
                // sees this type as busy.
                this.isTypeOneScheduled = true;
                // The wait runs on the handler in the holder's d field, with the activity
                // reference and onClosed handed along; delayTime is in milliseconds.
                com.google.firebase.crashlytics.internal.persistence.d_2 windowHolder = FloatWindowHolder.floatCloser;
                WeakReference ref = this.activityRef;
                com.mbridge.msdk.internal.g3.a_2 onClosed = new com.mbridge.msdk.internal.g3.a_2(this, (byte) 17);
                ((Handler) windowHolder.d).postDelayed(new l9(windowHolder, ref, popup, onClosed, (byte) 18),
                        popup.delayTime);
            } else if (popup.popupType == 2) {
                // Type 2 posts through the session's own handler after delayTime milliseconds.
                this.isTypeTwoScheduled = true;
                FloatPopupSession session = FloatImageController.session;
                WeakReference ref = this.activityRef;
                k0 onClosed = new k0(this, (byte) 14);
                session.handler.postDelayed(new l9(session, onClosed, ref, popup, (byte) 19), popup.delayTime);
            } else if (popup.popupType == 3) {
                // Type 3 posts through the handler in the toast holder's e field.
                this.isTypeThreeScheduled = true;
                wk0 toastHolder = FloatToastHolder.holder;
                WeakReference ref = this.activityRef;
                com.mbridge.msdk.internal.l9.b_2 onClosed = new com.mbridge.msdk.internal.l9.b_2(this, (byte) 16);
                ((Handler) toastHolder.e).postDelayed(new l9(toastHolder, ref, popup, onClosed, (byte) 20),
                        popup.delayTime);
            }
        }
    }

    /**
     * Starts WebActivity with the URL in the extra_url extra, then marks the shared
     * FloatingPopupHolder manager as having a web page open. An invalid activity or an empty URL
     * makes it a no-op.
     */
    public final void openWebPopup(String webUrl) {
        Activity activity = getActivity();
        if (!IntentUtils.isActivityInvalid(activity)) {
            if (!TextUtils.isEmpty(webUrl)) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("extra_url", webUrl);
                activity.startActivity(intent);
                FloatingPopupManager manager = FloatingPopupHolder.instance;
                manager.isWebPageOpen = true;
                manager.showNextPopup();
            }
        }
    }

    /**
     * Builds an action intent from str and orderId. The intent is started, with optString as its
     * userId extra, only if some component can resolve it; otherwise the action is logged. It does
     * nothing when there is no activity.
     */
    public final void sendIntentAction(String optString, String str, String orderId) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = IntentUtils.createActionIntent(str, orderId);
            if (IntentUtils.canResolveIntent(activity, intent)) {
                intent.putExtra("userId", optString);
                activity.startActivity(intent);
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Current client doesn't support. action = ");
            sb.append(str);
            Log.d(tag, sb.toString());
        }
    }

    /**
     * Walks the cards in order and shows only the first one its popFrequency rule allows. Rules 1
     * and 3 keep a JSON array of ids under once_only and once_per_game; a card passes only if its
     * id is absent, and the id is then added and handed to b_2.c. Rule 2 keeps {popUpId,
     * popUpTime} records under once_per_day. Any other value skips the card. The record is updated
     * before showPopup runs, even if showPopup then defers or drops the card.
     */
    public final void filterPopups(ArrayList<FloatCardItem> list) {
        String popups;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                FloatCardItem obj = (FloatCardItem) list.get(i);
                int frequency = obj.popFrequency;
                boolean popupShouldShow = false;
                if (frequency == 1) {
                    // An empty stored string means no ids are recorded yet, so a fresh one-element
                    // array is started.
                    popups = com.facebook.appevents.cloudbridge.b_2.a(getActivity(), "once_only");
                    if (TextUtils.isEmpty(popups)) {
                        ArrayList<String> popupIds = new ArrayList<>();
                        popupIds.add(obj.id);
                        com.facebook.appevents.cloudbridge.b_2.c(getActivity(), "once_only", new JSONArray(popupIds).toString());
                        popupShouldShow = true;
                    } else {
                        ArrayList<String> popupIds = m_2.f(popups);
                        if (!popupIds.contains(obj.id)) {
                            popupIds.add(obj.id);
                            com.facebook.appevents.cloudbridge.b_2.c(getActivity(), "once_only", new JSONArray(popupIds).toString());
                            popupShouldShow = true;
                        }
                    }
                } else if (frequency == 2) {
                    // Starts true so that a card with no matching record, or with a record at
                    // least a day old, shows; any JSON failure sets it back to false.
                    popupShouldShow = true;
                    popups = com.facebook.appevents.cloudbridge.b_2.a(getActivity(), "once_per_day");
                    if (TextUtils.isEmpty(popups)) {
                        try {
                            JSONArray jsonArray = new JSONArray();
                            JSONObject popupJson = new JSONObject();
                            popupJson.put("popUpId", obj.id);
                            popupJson.put("popUpTime", System.currentTimeMillis());
                            jsonArray.put(popupJson);
                            com.facebook.appevents.cloudbridge.b_2.c(getActivity(), "once_per_day", jsonArray.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            popupShouldShow = false;
                        }
                    } else {
                        try {
                            JSONArray jsonArray = new JSONArray(popups);
                            boolean flag = false;
                            int idx = 0;
                            while (true) {
                                if (idx >= jsonArray.length()) {
                                    break;
                                }
                                JSONObject popupJson = jsonArray.optJSONObject(idx);
                                String str2 = popupJson.optString("popUpId");
                                if (TextUtils.equals(obj.id, str2)) {
                                    // popUpTime is epoch milliseconds, and 86400000 ms is 24
                                    // hours, so a record stamped at 10:00 passes from 10:00 the
                                    // next day.
                                    long time = popupJson.optLong("popUpTime");
                                    // shown again only after one day has passed
                                    if (System.currentTimeMillis() - time >= 86400000) {
                                        popupShouldShow = true;
                                        popupJson.put("popUpTime", System.currentTimeMillis());
                                        com.facebook.appevents.cloudbridge.b_2.c(getActivity(), "once_per_day", jsonArray.toString());
                                    } else {
                                        popupShouldShow = false;
                                    }
                                    flag = true;
                                    break;
                                }
                                idx++;
                            }
                            // No record exists for this id yet, so one stamped now is appended and
                            // the card stays eligible.
                            if (!flag) {
                                JSONObject popupJson2 = new JSONObject();
                                popupJson2.put("popUpId", obj.id);
                                popupJson2.put("popUpTime", System.currentTimeMillis());
                                jsonArray.put(popupJson2);
                                com.facebook.appevents.cloudbridge.b_2.c(getActivity(), "once_per_day", jsonArray.toString());
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            popupShouldShow = false;
                        }
                    }
                } else if (frequency == 3) {
                    // Same id-set handling as rule 1, kept under its own key so that the two lists
                    // are independent.
                    popups = com.facebook.appevents.cloudbridge.b_2.a(getActivity(), "once_per_game");
                    if (TextUtils.isEmpty(popups)) {
                        ArrayList<String> popupIds = new ArrayList<>();
                        popupIds.add(obj.id);
                        com.facebook.appevents.cloudbridge.b_2.c(getActivity(), "once_per_game", new JSONArray(popupIds).toString());
                        popupShouldShow = true;
                    } else {
                        ArrayList<String> popupIds = m_2.f(popups);
                        if (!popupIds.contains(obj.id)) {
                            popupIds.add(obj.id);
                            com.facebook.appevents.cloudbridge.b_2.c(getActivity(), "once_per_game", new JSONArray(popupIds).toString());
                            popupShouldShow = true;
                        }
                    }
                } else {
                    popupShouldShow = false;
                }
                // Stops at the first eligible card; later cards are neither checked nor recorded
                // on this call.
                if (popupShouldShow) {
                    showPopup(obj);
                    return;
                }
            }
        }
    }

    /**
     * Returns null both when no reference was ever set and when the activity has been
     * garbage-collected.
     */
    public final Activity getActivity() {
        WeakReference<Activity> ref = this.activityRef;
        if (ref == null) {
            return null;
        }
        return (Activity) ref.get();
    }

    /**
     * Takes at most one queued card per call. That card goes back through showPopup, which may
     * defer it again if some type is still scheduled.
     */
    public final void showNextPopup() {
        if (!isPaused && !isWebPageOpen && !isDismissed) {
            FloatCardItem card = (FloatCardItem) popupQueue.poll();
            if (card != null) {
                showPopup(card);
            }
        }
    }
}
