/*
 * Routes clicks to one of many targets by a byte code fixed at construction, so a single listener
 * class serves many components. The code selects both the cast applied to target and the action,
 * and a mismatched pair throws ClassCastException at click time. Codes 0 to 7, except 3, serve
 * views holding an XMLView: they call its onChildClick when one is present, then pass the XMLView,
 * a tag and optional parameters to f.e. Codes 8 to 28 call into ad, browser and player components,
 * and every other code closes a VideoPlayerActivity.
 */
package com.mbridge.msdk.config.dynamic.baseview;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

import androidx.media3.ui.l_2;
import androidx.media3.ui.o_2;
import androidx.media3.ui.y;

import com.applovin.impl.b9;
import com.facebook.appevents.ml.f;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.XMLView;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.moloco.sdk.internal.ilrd.e_2;
import com.moloco.sdk.internal.w;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.v;
import com.lanletra.R;
import com.ogury.ad.internal.z1;
import com.pubmatic.sdk.appopenad.ui.POBAppOpenAdViewContainer;
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayHandler;
import com.pubmatic.sdk.nativead.renderer.POBMediaViewRendererHelper;
import com.pubmatic.sdk.video.player.POBMuteButton;
import com.smaato.sdk.ng.models.NativeAd;
import com.vungle.ads.internal.embeddedbrowser.EmbeddedBrowserActivity;
import com.vungle.ads.internal.r1;
import com.vungle.ads.internal.ui.view.k_2;
import com.vungle.ads.internal.ui.view.m_2;

import io.bidmachine.PrivacySheetData;
import io.bidmachine.media3.common.i0;
import io.bidmachine.media3.exoplayer.q_2;
import io.bidmachine.media3.exoplayer.trackselection.j_2;
import io.bidmachine.media3.ui.PlayerControlView;
import io.bidmachine.media3.ui.d_2;
import io.bidmachine.media3.ui.h_2;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 按 clickType 将点击事件分派给 target 的监听器。
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Values outside 0 to 28 reach the default branch, including negatives, since byte is signed.
     */
    public final byte clickType;
    public final Object target;

    public ViewClickListener(Object target, byte clickType) {
        this.target = target;
        this.clickType = clickType;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0: {
                ComponentListView listView = (ComponentListView) target;
                XMLView xmlView = listView.xmlView;
                // f.e below is called even when xmlView is null.
                if (xmlView != null) {
                    xmlView.onChildClick(v);
                }
                // Forwards the clicked child's tag, not the container's, with no extra parameters.
                f.e(listView.xmlView, v.getTag(), null);
                return;
            }
            case 1: {
                ComponentRelativeLayout layout = (ComponentRelativeLayout) target;
                XMLView xmlView = layout.xmlView;
                if (xmlView != null) {
                    xmlView.onChildClick(v);
                }
                f.e(layout.xmlView, v.getTag(), null);
                return;
            }
            case 2: {
                ComponentScrollView scrollView = (ComponentScrollView) target;
                XMLView xmlView = scrollView.xmlView;
                if (xmlView != null) {
                    xmlView.onChildClick(v);
                }
                f.e(scrollView.xmlView, v.getTag(), null);
                return;
            }
            // Unlike the other view codes, this one makes no XMLView or f.e call here and leaves
            // all handling to handleClick.
            case 3:
                ((ComponentTextView) target).handleClick(v);
                return;
            case 4: {
                MoreOfferContainerView container = (MoreOfferContainerView) target;
                // The clicked view must carry a tag, since toString on a null tag throws
                // NullPointerException.
                String viewTag = v.getTag().toString();
                int id = v.getId();
                // The view id is both the contentsById key and the reported index: id 3 selects
                // the entry stored under 3 and reports index "3".
                Map offer = (Map) container.contentsById.get(id);
                String index = String.valueOf(id);
                XMLView xmlView = container.xmlView;
                if (xmlView != null) {
                    // Unlike the other cases, the container itself rather than the clicked child
                    // goes to onChildClick.
                    xmlView.onChildClick(container);
                }
                // The event map starts from b9.o with viewTag. It then receives a property map,
                // built by b9.o with index, that holds a one-item selectedContents list containing
                // the offer.
                HashMap event = b9.o("viewTag", viewTag);
                HashMap property = b9.o("index", index);
                ArrayList<Object> selected = new ArrayList<>();
                selected.add(offer);
                property.put("selectedContents", selected);
                event.put("property", property);
                f.e(container.xmlView, viewTag, event);
                return;
            }
            case 5: {
                SoundImageView soundView = (SoundImageView) target;
                boolean soundStatus = soundView.soundStatus;
                // The status is flipped first, but the value sent is the old one: true before the
                // click sends "1" while the view becomes false.
                soundView.setSoundStatus(!soundStatus);
                HashMap<String, Object> params = new HashMap<>();
                params.put("soundStatus", !soundStatus ? "0" : "1");
                XMLView xmlView = soundView.xmlView;
                if (xmlView != null) {
                    xmlView.onChildClick(v);
                }
                f.e(soundView.xmlView, v.getTag(), params);
                return;
            }
            case 6: {
                ComponentWebView webView = (ComponentWebView) target;
                XMLView xmlView = webView.xmlView;
                if (xmlView != null) {
                    xmlView.onChildClick(v);
                }
                f.e(webView.xmlView, v.getTag(), null);
                return;
            }
            case 7: {
                ComponentImageView imageView = (ComponentImageView) target;
                XMLView xmlView = imageView.xmlView;
                if (xmlView != null) {
                    xmlView.onChildClick(v);
                }
                f.e(imageView.xmlView, v.getTag(), null);
                return;
            }
            case 8: {
                androidx.compose.ui.focus.f callback = (androidx.compose.ui.focus.f) target;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 9:
                ((w) target).b.invoke();
                return;
            case 10:
                ((e_2) target).invoke();
                return;
            case 11:
                ((b_2) target).b.a("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html");
                return;
            case 12:
                ((v) target).c.invoke();
                return;
            // Codes 13 to 22 pass target and the clicked view to a static method of each class.
            // Code 21 casts target to r1 while calling k_2.a.
            case 13:
                z1.a((z1) target, v);
                return;
            case 14:
                POBAppOpenAdViewContainer.f((POBAppOpenAdViewContainer) target, v);
                return;
            case 15:
                POBCTAOverlayHandler.e((POBCTAOverlayHandler) target, v);
                return;
            case 16:
                POBMediaViewRendererHelper.e((POBMediaViewRendererHelper) target, v);
                return;
            case 17:
                POBMuteButton.b((POBMuteButton) target, v);
                return;
            case 18:
                ((NativeAd) target).onNativeClick(v);
                return;
            case 19:
                com.vungle.ads.NativeAd.a((com.vungle.ads.NativeAd) target, v);
                return;
            case 20:
                EmbeddedBrowserActivity.a((EmbeddedBrowserActivity) target, v);
                return;
            case 21:
                k_2.a((r1) target, v);
                return;
            case 22:
                m_2.a((m_2) target, v);
                return;
            case 23: {
                PlayerControlView controlView = (PlayerControlView) target;
                // Passes k the opposite of the current m0_2 value.
                controlView.k(!controlView.m0_2);
                return;
            }
            case 24: {
                PlayerControlView controlView = ((d_2) target).m;
                i0 player = controlView.l0;
                // Acts only when a player is attached and s(29) returns true. Otherwise the click
                // does nothing and l stays open.
                if (player != null && ((q_2) player).s(29)) {
                    // The current parameters from r() seed a j_2 builder. After a(1) and d(1), the
                    // rebuilt k_2 is applied with K.
                    io.bidmachine.media3.exoplayer.trackselection.k_2 parameters = ((q_2) controlView.l0).r();
                    i0 currentPlayer = controlView.l0;
                    j_2 builder = new j_2(parameters);
                    builder.a(1);
                    builder.d(1);
                    io.bidmachine.media3.exoplayer.trackselection.k_2 newParameters = new io.bidmachine.media3.exoplayer.trackselection.k_2(builder);
                    ((q_2) currentPlayer).K(newParameters);
                    o_2 settingsAdapter = controlView.g;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Writes the exo_track_selection_auto string into slot 1 of the settings
                    // adapter's k array before l is dismissed.
                    settingsAdapter.k[1] = string;
                    controlView.l.dismiss();
                }
                return;
            }
            case 25: {
                h_2 viewHolder = (h_2) target;
                PlayerControlView controlView = viewHolder.f;
                // The holder's position picks the branch: 0 passes h and 1 passes j to d with
                // anchor A. Any other value dismisses l, including RecyclerView.NO_POSITION (-1)
                // for an unbound holder.
                int position = viewHolder.getBindingAdapterPosition();
                View anchor = controlView.A;
                if (position == 0) {
                    l_2 adapter = controlView.h;
                    controlView.d(adapter, anchor);
                } else if (position == 1) {
                    d_2 adapter = controlView.j;
                    controlView.d(adapter, anchor);
                } else {
                    controlView.l.dismiss();
                }
                return;
            }
            case 26: {
                PlayerControlView controlView = ((d_2) target).m;
                i0 player = controlView.l0;
                // Same guard as code 24. Here the builder is set through a(3), r = -3, an empty
                // array to c and q = false before K applies it.
                if (player != null && ((q_2) player).s(29)) {
                    io.bidmachine.media3.exoplayer.trackselection.k_2 parameters = ((q_2) controlView.l0).r();
                    i0 currentPlayer = controlView.l0;
                    j_2 builder = new j_2(parameters);
                    builder.a(3);
                    builder.r = -3;
                    builder.c(new String[0]);
                    builder.q = false;
                    io.bidmachine.media3.exoplayer.trackselection.k_2 newParameters = new io.bidmachine.media3.exoplayer.trackselection.k_2(builder);
                    ((q_2) currentPlayer).K(newParameters);
                    controlView.l.dismiss();
                }
                return;
            }
            case 27:
                ((y) target).i(v);
                return;
            case 28: {
                PrivacySheetData data = (PrivacySheetData) target;
                // A Context is resolved from the clicked view by io.bidmachine.core.l_2.c and
                // handed, with the privacy sheet params, to com.unity3d.services.e_2.F.
                Context context = io.bidmachine.core.l_2.c(v.getContext(), v);
                com.unity3d.services.e_2.F(context, data.getPrivacySheetParams());
                return;
            }
            default: {
                VideoPlayerActivity activity = (VideoPlayerActivity) target;
                // A present media view receives the playback position while the video plays, else
                // 0, together with false. A paused or missing VideoView passes 0.
                MediaView mediaView = activity.e;
                if (mediaView != null) {
                    VideoView videoView = activity.d;
                    mediaView.m(videoView != null && videoView.isPlaying() ? videoView.getCurrentPosition() : 0, false);
                }
                // The static f is cleared and a_2 with code 11 is run on the UI thread before the
                // activity finishes.
                VideoPlayerActivity.f = null;
                activity.runOnUiThread(new io.bidmachine.media3.exoplayer.a_2(activity, (byte) 11));
                activity.finish();
                return;
            }
        }
    }
}
