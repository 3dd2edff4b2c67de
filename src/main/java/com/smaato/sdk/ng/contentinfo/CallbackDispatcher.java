/*
 * Routes callbacks from many unrelated listener interfaces to one stored target object, choosing
 * the behaviour by a byte tag fixed at construction. Methods with a single behaviour ignore the
 * tag and cast the target straight to the type they expect. The methods get, invoke,
 * onExpandFailed, onSuccess and q switch on the tag, and a default branch catches every unlisted
 * tag. Nothing changes after construction, so each instance performs one routing for its whole
 * life. Callers must pair each tag with a target of the matching type, or the cast in the chosen
 * branch fails with ClassCastException.
 */
package com.smaato.sdk.ng.contentinfo;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.provider.d_2;
import androidx.core.view.f2;
import androidx.core.view.z;
import androidx.media3.exoplayer.f;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.moloco.sdk.internal.publisher.a0;
import com.smaato.sdk.ng.db.OnDatabaseResetListener;
import com.smaato.sdk.ng.mraid.MRAIDView;
import com.smaato.sdk.ng.prefs.SessionImpressionPrefs;
import com.smaato.sdk.ng.utils.browser.BrowserActivity;
import com.smaato.sdk.ng.views.TouchAreaDelegate;
import com.smaato.sdk.ng.vpaid.x;
import com.tappx.ads.g8;
import com.tappx.ads.j2;
import com.tappx.ads.j3;
import com.tappx.ads.j5;
import com.tappx.ads.k8;
import com.tappx.ads.k_2;
import com.tappx.ads.n9;
import com.tappx.ads.s;
import com.tappx.ads.v9;
import com.tappx.ads.y2;
import com.tappx.ads.y7;
import com.tappx.ads.z6;
import com.unity3d.ads.adplayer.b0;
import com.vungle.ads.internal.ui.view.m_2;

import io.bidmachine.media3.common.c0;
import io.bidmachine.media3.common.g0;
import io.bidmachine.media3.common.r0;
import io.bidmachine.media3.common.util.h_2;
import io.bidmachine.media3.exoplayer.analytics.l_2;
import io.bidmachine.media3.exoplayer.mediacodec.i_2;
import io.bidmachine.media3.exoplayer.mediacodec.p_2;
import io.bidmachine.media3.exoplayer.mediacodec.q_2;
import io.bidmachine.media3.exoplayer.n_2;
import io.bidmachine.media3.exoplayer.source.t;
import io.bidmachine.media3.exoplayer.source.y;
import io.bidmachine.protobuf.rendering.Rendering;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.u;
import kotlin.collections.w;

import kotlinx.coroutines.BuildersKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackDispatcher implements MRAIDView.OnExpandCreativeFailListener, OnDatabaseResetListener, BrowserActivity.WebViewCloseListener, com.smaato.sdk.ng.utils.json.c, TouchAreaDelegate.ClickStateProvider, OnUserEarnedRewardListener, y7, z, OnSuccessListener, com.vungle.ads.internal.ui.view.b_2, io.bidmachine.utils.lazy.b_2, h_2, p_2 {
    /**
     * Selects the branch in the switching methods; any value without its own case lands in that
     * method's default branch.
     */
    public final byte tag;
    /**
     * Object every callback forwards to; its runtime type must match what the branch chosen by tag
     * casts it to.
     */
    public final Object target;

    /**
     * Fixes the tag at 26, which invoke has no case for, so invoke's default branch casts the
     * target to y and copies loadData.a into the listener's v field.
     */
    public CallbackDispatcher(io.bidmachine.media3.exoplayer.analytics.a_2 collector, t loadInfo, y loadData, IOException error, boolean canceled) {
        this.tag = (byte) 26;
        this.target = loadData;
    }

    public CallbackDispatcher(io.bidmachine.media3.exoplayer.analytics.a_2 collector, Object obj, byte b) {
        this.tag = b;
        this.target = obj;
    }

    public CallbackDispatcher(Object obj, byte b) {
        this.tag = b;
        this.target = obj;
    }

    @Override
    public final void a(float f, float f2) {
        m_2.a((m_2) this.target, f, f2);
    }

    @Override
    public final int b(Object obj) {
        i_2 codecInfo = (i_2) obj;
        io.bidmachine.media3.common.m_2 format = (io.bidmachine.media3.common.m_2) this.target;
        // Scores a codec as 1 only when its b equals the format's n or the value q_2 derives from
        // the format, and both c (called with false) and d accept the format; a name match that
        // fails d still scores 0.
        if (codecInfo.b.equals(format.n) || codecInfo.b.equals(q_2.b(format))) {
            if (codecInfo.c(format, false) && codecInfo.d(format)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public final Object get() {
        byte b = this.tag;
        Object obj = this.target;
        // Tag 8 reads a j5 through the target's chain; tags 9 to 13 and any unlisted tag build the
        // ScaleType message, so the target must be a ScaleType there.
        switch (b) {
            case 8:
                return (j5) ((com.tappx.a.a_2) obj).c_3.j.a();
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            default:
                return "Unsupported ScaleType - " + ((Rendering.Image.ScaleType) obj).name();
            case 14:
                return "Unsupported TaskName - " + ((Rendering.Phase.Event.Task.TaskName) obj).name();
            case 15:
                return "Unsupported ViewComponentType - " + ((Rendering.Phase.ViewComponent.ViewComponentType) obj).name();
            case 16:
                return "Unsupported EventName - " + ((Rendering.Phase.Event.EventName) obj).name();
        }
    }

    @Override
    public final boolean hasImpressionBeenClicked() {
        com.smaato.sdk.ng.vpaid.m_2 controller = ((x) this.target).c;
        // A missing controller reads as not clicked rather than failing.
        return controller != null && controller.l();
    }

    @Override
    public final void invoke(Object obj) {
        byte b = this.tag;
        Object obj2 = this.target;
        // Tags 18 to 22 forward the target to the g0 passed in, and tags 24 and 25 update fields
        // of the l_2 listener; tag 23, tag 26 and any other unlisted tag take the default branch.
        switch (b) {
            case 18:
                ((g0) obj).t((io.bidmachine.media3.common.x) obj2);
                return;
            case 19:
                ((g0) obj).q((r0) obj2);
                return;
            case 20:
                ((g0) obj).o((io.bidmachine.media3.common.text.c) obj2);
                return;
            case 21:
                ((g0) obj).t(((n_2) obj2).b.P);
                return;
            case 22:
                ((g0) obj).l((io.bidmachine.media3.common.z) obj2);
                return;
            case 23:
            default:
                y loadData = (y) obj2;
                ((l_2) ((io.bidmachine.media3.exoplayer.analytics.b_2) obj)).v = loadData.a;
                return;
            case 24:
                f counters = (f) obj2;
                l_2 listener = (l_2) ((io.bidmachine.media3.exoplayer.analytics.b_2) obj);
                // Adds rather than replaces, so repeated calls accumulate: counters with h of 3
                // and then h of 2 raise x by 5 in total.
                listener.x += counters.h;
                listener.y += counters.f;
                return;
            case 25:
                ((l_2) ((io.bidmachine.media3.exoplayer.analytics.b_2) obj)).n = (c0) obj2;
                return;
        }
    }

    @Override
    public final void onDatabaseReset() {
        ((SessionImpressionPrefs) this.target).nukePrefs();
    }

    @Override
    public final void onExpandFailed() {
        byte b = this.tag;
        Object obj = this.target;
        // Tag 0 treats the target as an AdFeedbackActivity; every other tag treats it as an
        // AdFeedbackView.
        switch (b) {
            case 0:
                AdFeedbackActivity.l((AdFeedbackActivity) obj);
                return;
            default:
                AdFeedbackView.b((AdFeedbackView) obj);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        byte b = this.tag;
        Object obj2 = this.target;
        switch (b) {
            case 7:
                com.tappx.a.x holder = (com.tappx.a.x) obj2;
                v9 config = (v9) obj;
                // The new config is kept in memory before serialisation, so it takes effect even
                // if building the JSON fails.
                holder.b = config;
                j3 preferences = holder.a;
                y2 editor = new y2(preferences, preferences.a.edit());
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(k_2.a, config.a);
                    // The saved value is b divided by k_2.l, not the raw b.
                    jSONObject.put(k_2.b, config.b / k_2.l);
                    jSONObject.put(k_2.c, config.c);
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put(k_2.e, config.d);
                    jSONObject2.put(k_2.f, config.e);
                    jSONObject.put(k_2.d, jSONObject2);
                    JSONObject jSONObject3 = new JSONObject();
                    for (Map.Entry entry : (Set<Map.Entry>) config.f.entrySet()) {
                        String str;
                        // Each g8 key is named by its ordinal: ordinals 0 to 8 map to fixed names,
                        // and any other ordinal yields a null name.
                        switch (((g8) entry.getKey()).ordinal()) {
                            case 0:
                                str = "cd_200";
                                break;
                            case 1:
                                str = "cd_204";
                                break;
                            case 2:
                                str = "cd_400";
                                break;
                            case 3:
                                str = "cd_408";
                                break;
                            case 4:
                                str = "cd_500";
                                break;
                            case 5:
                                str = "cd_502";
                                break;
                            case 6:
                                str = "cd_503";
                                break;
                            case 7:
                                str = "cd_certificado";
                                break;
                            case 8:
                                str = "cd_default";
                                break;
                            default:
                                str = null;
                                break;
                        }
                        jSONObject3.put(str, k_2.b((k8) entry.getValue()));
                    }
                    jSONObject.put(k_2.g, jSONObject3);
                } catch (JSONException unused) {
                }
                // A JSONException only stops fields from being added; whatever was put before it
                // is still saved under the fixed key and applied.
                editor.putString("fmbsFqoQ9gayIMOwwSQk", jSONObject.toString());
                editor.apply();
                return;
            case 10:
                ((com.ogury.ad.a_2) obj2).invoke(obj);
                return;
            default:
                // Any tag other than 7 and 10 passes the AppSetIdInfo on to the vungle platform
                // handler.
                com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) obj2, (AppSetIdInfo) obj);
                return;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        j2 state;
        s controller = (s) ((com.google.firebase.crashlytics.internal.network.a_2) this.target).c_3;
        // Every link of the chain is null-checked, so a missing controller, state or listener
        // makes the reward pass without a callback.
        if (controller != null && (state = (j2) ((z6) controller.c).g) != null) {
            n9 ad = (n9) state.b;
            com.tappx.sdk.android.h_2 listener = ad.q;
            if (listener != null) {
                listener.onRewardedVideoCompleted(ad.n);
            }
        }
    }

    @Override
    public final void onWebViewCloseRequested() {
        BrowserActivity.j((BrowserActivity) this.target);
    }

    @Override
    public final androidx.core.view.j2 q(View view, androidx.core.view.j2 insets) {
        byte b = this.tag;
        Object obj = this.target;
        // Tag 9 sends inset, cutout and corner sizes to the Unity player; any other tag hands the
        // insets to the vungle l_2 handler.
        switch (b) {
            case 9:
                b0 player = (b0) obj;
                f2 insetsImpl = insets.a;
                // Two inset sets are read, and each side later takes the larger of the two.
                androidx.core.graphics.b_2 barInsets = insetsImpl.i(519);
                androidx.core.graphics.b_2 cutoutInsets = insetsImpl.i(128);
                // All sizes are divided by density. The value 1.0 stays in effect when no context
                // is set, or when reading display metrics throws, because the failure wrapper is
                // replaced by null and the fallback is kept.
                float density = 1.0f;
                Context context = com.unity3d.services.core.properties.b_2.b;
                if (context != null) {
                    Object obj2;
                    try {
                        obj2 = Float.valueOf(context.getResources().getDisplayMetrics().density);
                    } catch (Throwable error) {
                        obj2 = new kotlin.n_2(error);
                    }
                    Float result = Float.valueOf(1.0f);
                    if (obj2 instanceof kotlin.n_2) {
                        obj2 = null;
                    }
                    Float measured = (Float) obj2;
                    if (measured != null) {
                        result = measured;
                    }
                    density = result.floatValue();
                }
                // Example: a bar top of 96 px and a cutout top of 120 px at density 3.0 give
                // insetTop = 120 / 3 = 40, and the int cast drops any fraction.
                int insetLeft = (int) (((float) Math.max(barInsets.a, cutoutInsets.a)) / density);
                int insetTop = (int) (((float) Math.max(barInsets.b, cutoutInsets.b)) / density);
                int insetRight = (int) (((float) Math.max(barInsets.c, cutoutInsets.c)) / density);
                int insetBottom = (int) (((float) Math.max(barInsets.d, cutoutInsets.d)) / density);
                List cutouts = w.b;
                // Below API 28 the initial w.b list is kept as cutouts and no rectangles are
                // converted.
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowInsets platformInsets = insets.g();
                    DisplayCutout displayCutout = platformInsets != null ? platformInsets.getDisplayCutout() : null;
                    List<Rect> boundingRects = displayCutout != null ? displayCutout.getBoundingRects() : null;
                    if (boundingRects != null) {
                        cutouts = boundingRects;
                    }
                    ArrayList rectValues = new ArrayList(kotlin.collections.q_2.O((Iterable) cutouts, 10));
                    for (Object item : (Iterable) cutouts) {
                        Rect rect = (Rect) item;
                        // Left and top round down while right and bottom round up, so the scaled
                        // box never shrinks. For example, left 100 and right 205 at density 2 give
                        // x = 50 and width = ceil(102.5) - 50 = 53.
                        int cutoutX = (int) (float) Math.floor(rect.left / density);
                        int cutoutY = (int) (float) Math.floor(rect.top / density);
                        rectValues.add(_COROUTINE.c.D(new Integer[]{cutoutX, cutoutY, ((int) (float) Math.ceil(rect.right / density)) - cutoutX, ((int) (float) Math.ceil(rect.bottom / density)) - cutoutY}));
                    }
                    cutouts = rectValues;
                }
                Collection insetPairs = (Collection) _COROUTINE.c.D(new kotlin.l_2[]{new kotlin.l_2("inset-left", Integer.valueOf(insetLeft)), new kotlin.l_2("inset-right", Integer.valueOf(insetRight)), new kotlin.l_2("inset-top", Integer.valueOf(insetTop)), new kotlin.l_2("inset-bottom", Integer.valueOf(insetBottom))});
                Integer zero = 0;
                ArrayList cornerPairs;
                // On API 31 and up, the four corner positions are read in the listed order,
                // missing corners count as 0, and radii are rounded up after scaling. Older
                // versions get one zero per c0.a entry, so the same keys are produced either way.
                if (Build.VERSION.SDK_INT >= 31) {
                    WindowInsets platformInsets = insets.g();
                    Iterable corners = (Iterable) _COROUTINE.c.D(new Integer[]{zero, 1, 3, 2});
                    ArrayList radii = new ArrayList(kotlin.collections.q_2.O(corners, 10));
                    for (Number number : (Iterable<Number>) corners) {
                        RoundedCorner roundedCorner;
                        int radius;
                        if (platformInsets != null && (roundedCorner = platformInsets.getRoundedCorner(number.intValue())) != null) {
                            radius = roundedCorner.getRadius();
                        } else {
                            radius = 0;
                        }
                        radii.add(Integer.valueOf((int) (float) Math.ceil(radius / density)));
                    }
                    cornerPairs = com.unity3d.ads.adplayer.c0.a(radii);
                } else {
                    int cornerCount = com.unity3d.ads.adplayer.c0.a.size();
                    ArrayList radii = new ArrayList(cornerCount);
                    for (int i = 0; i < cornerCount; i++) {
                        radii.add(zero);
                    }
                    cornerPairs = com.unity3d.ads.adplayer.c0.a(radii);
                }
                ArrayList styleEntries = kotlin.collections.p_2.s0(cornerPairs, insetPairs);
                ArrayList cutoutEntries = new ArrayList();
                int index = 0;
                // Each cutout yields keys cutout-<index>-x, -y, -width and -height, with index
                // counting from 0; pairing stops at the shorter of the key and value lists.
                for (Object item : (Iterable) cutouts) {
                    List values = (List) item;
                    Iterable keys = (Iterable) _COROUTINE.c.D(new String[]{"x", "y", "width", "height"});
                    Iterator keyIterator = keys.iterator();
                    Iterator valueIterator = ((Iterable) values).iterator();
                    ArrayList entries = new ArrayList(Math.min(kotlin.collections.q_2.O(keys, 10), kotlin.collections.q_2.O((Iterable) values, 10)));
                    while (keyIterator.hasNext() && valueIterator.hasNext()) {
                        String key = (String) keyIterator.next();
                        int value = ((Number) valueIterator.next()).intValue();
                        entries.add(new kotlin.l_2("cutout-" + index + "-" + key, Integer.valueOf(value)));
                    }
                    u.T(entries, cutoutEntries);
                    index++;
                }
                ArrayList allEntries = kotlin.collections.p_2.s0(cutoutEntries, styleEntries);
                ArrayList cssEntries = new ArrayList(kotlin.collections.q_2.O(allEntries, 10));
                int count = allEntries.size();
                // Every numeric value is combined with the px suffix through d_2.i before it
                // enters the script.
                for (int i = 0; i < count; i++) {
                    kotlin.l_2 pair = (kotlin.l_2) allEntries.get(i);
                    cssEntries.add(new kotlin.l_2((String) pair.b, d_2.i(((Number) pair.c).intValue(), "px")));
                }
                // Passes the insets, cutouts and corner radii to the player as a script.
                String script = kotlin.collections.p_2.o0(kotlin.collections.p_2.s0((Iterable) _COROUTINE.c.D(new kotlin.l_2[]{new kotlin.l_2("cutout-count", String.valueOf(cutouts.size())), new kotlin.l_2("fold-count", "0")}), cssEntries), "\n", "(function() {\n    const root = document.documentElement;\n", "\n})();", new com.ogury.core.internal.datastore.preferences.core.a_2((byte) 2), 24);
                // The script is delivered by a coroutine launched on player.g, so this listener
                // returns before the player receives it; cutout-count reflects the list actually
                // used and fold-count is always 0.
                BuildersKt.d(player.g, null, null, new a0(player, script, null, (byte) 9), 3);
                // Returning the insets unchanged means this listener consumes none of them.
                return insets;
            default:
                return com.vungle.ads.internal.ui.l_2.a((com.vungle.ads.internal.ui.l_2) obj, view, insets);
        }
    }
}
