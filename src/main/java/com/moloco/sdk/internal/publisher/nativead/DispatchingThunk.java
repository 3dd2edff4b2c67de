/*
 * Runs one of many deferred computations against a single captured target, picking the computation
 * by a byte case number fixed at construction. Each call to invoke casts the target to the type
 * its case expects, so caseId and target must match or a ClassCastException follows. Some cases
 * return a computed value, such as a price, a combined state flow or a lookup result. Others
 * perform a side effect, such as firing a listener, and return Unit. Only the two final fields are
 * kept, so a thunk can be invoked repeatedly and its case code runs afresh on every call.
 */
package com.moloco.sdk.internal.publisher.nativead;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.compose.runtime.i1;

import com.moloco.sdk.internal.error.crash.data.network.TaskDispatcher;
import com.moloco.sdk.internal.ortb.model.BidResponse;
import com.moloco.sdk.internal.publisher.FlowCombineLambda;
import com.moloco.sdk.internal.publisher.UuidMapper;
import com.moloco.sdk.internal.publisher.nativead.model.PreparedNativeAssets;
import com.moloco.sdk.internal.services.ScreenSizeService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererViewImpl;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdWebViewController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.PlayerViewController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStreamHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.TemplateAdController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventSubscriber;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ClickableElement;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionClickEvent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.StaticAdContainerView;
import com.ogury.ad.internal.e9;
import com.ogury.ad.internal.g3;
import com.ogury.ad.internal.yc;
import com.ogury.core.internal.b0;
import com.ogury.core.internal.datastore.datastore.core.SingleProcessDataStore;
import com.ogury.core.internal.t0;
import com.unity3d.ads.AdExpiredListener;
import com.unity3d.ads.BannerAd;
import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.RewardedAd;
import com.unity3d.ads.RewardedOffersAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.SharingStarted;

/**
 * Bundles several lazily evaluated bodies into one class; {@code caseId} selects the body run by {@link #invoke()}.
 */
public final class DispatchingThunk implements Function0 {
    /**
     * Selects the branch in invoke; values 0 through 28 have their own cases, and any other value,
     * including negative bytes, runs the default google_app_id lookup.
     */
    public final byte caseId;
    /**
     * Captured input for the chosen branch, cast on every call to the type that branch expects.
     */
    public final Object target;

    public DispatchingThunk(Object obj, byte caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        byte b = this.caseId;
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (b) {
            case 0:
                return ((BidResponse) obj).bid.price;
            case 1:
                PreparedNativeAssets preparedNativeAssets = (PreparedNativeAssets) obj;
                // Passes the four asset lists through three nested calls in the order data,
                // images, titles, videos.
                return kotlin.collections.c0.L0(kotlin.collections.c0.L0(kotlin.collections.c0.L0(preparedNativeAssets.data, preparedNativeAssets.images), preparedNativeAssets.titles), preparedNativeAssets.videos);
            case 2:
                // True when the configuration's smallest width is at least 600 dp: 720 gives true
                // and 411 gives false, and because the smallest width does not depend on
                // orientation, rotating the device does not change the answer.
                return Boolean.valueOf(((ScreenSizeService) obj).context.getResources().getConfiguration().smallestScreenWidthDp >= 600);
            case 3:
                AdRendererView adRendererView = (AdRendererViewImpl) obj;
                int i = AdRendererViewImpl.DEFAULT_STATE;
                AdShowListener adShowListener = adRendererView.getAdShowListener();
                // The listener is optional, so a click with none set is dropped and Unit is still
                // returned.
                if (adShowListener != null) {
                    adShowListener.onClick();
                }
                return unit;
            case 4:
                return RendererState.lazyInit((RendererState) obj);
            case 5:
                AdWebViewController webViewController = (AdWebViewController) obj;
                // Combines the controller's local state with the web view's state through combiner
                // variant 3 and shares the result in the controller's scope; readers see false
                // until the first combined value arrives, and each invoke builds a separate
                // StateFlow.
                return FlowKt.stateIn(new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(webViewController.localState, webViewController.webView.state, new FlowCombineLambda(3, null, (byte) 3)), webViewController.scope, SharingStarted.Companion.b, Boolean.FALSE);
            case 6:
                PlayerViewController playerViewController = (PlayerViewController) obj;
                // Same pattern as the web view case, pairing the local state with the player's
                // stateFlow() through combiner variant 4.
                return FlowKt.stateIn(new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(playerViewController.localState, playerViewController.player.stateFlow(), new FlowCombineLambda(3, null, (byte) 4)), playerViewController.scope, SharingStarted.Companion.b, Boolean.FALSE);
            case 7:
                MediaStreamHolder mediaStreamHolder = (MediaStreamHolder) obj;
                // Clears all three references so the holder no longer keeps the stream, its source
                // or its listener reachable.
                mediaStreamHolder.stream = null;
                mediaStreamHolder.source = null;
                mediaStreamHolder.listener = null;
                return unit;
            case 8:
                TemplateAdController templateAdController = (TemplateAdController) obj;
                // Same pattern again, with the renderer's state and combiner variant 5.
                return FlowKt.stateIn(new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(templateAdController.localState, templateAdController.renderer.state, new FlowCombineLambda(3, null, (byte) 5)), templateAdController.scope, SharingStarted.Companion.b, Boolean.FALSE);
            case 9:
                // Builds a map from each event name to the subscribers that list it: with
                // subscriber A naming click and view and B naming click, the flattened names are
                // click, view, click and the result is click to [A, B] and view to [A].
                Iterable iterable = (Iterable) ((Set) ((TaskDispatcher) obj).primaryRef);
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    kotlin.collections.u.P(((EventSubscriber) it.next()).eventNames(), arrayList);
                }
                // Sizing counts the flattened list with duplicates and has a floor of 16 buckets;
                // three names give a computed capacity below 16, so 16 is used.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                Iterator it2 = arrayList.iterator();
                // A duplicate name rescans every subscriber and puts an equal list again;
                // LinkedHashMap keeps a key's first insertion position, so keys follow the order
                // of first appearance.
                while (it2.hasNext()) {
                    Object next = it2.next();
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : iterable) {
                        // Matching is a containment test on each subscriber's names, so one
                        // subscriber can appear under several keys.
                        if (((EventSubscriber) obj2).eventNames().contains((String) next)) {
                            arrayList2.add(obj2);
                        }
                    }
                    linkedHashMap.put(next, arrayList2);
                }
                return linkedHashMap;
            case 10:
                ((Function1) obj).invoke("https://cdn.example/ad-policy/advertising-policy.html");
                return unit;
            case 11:
                ((ClickableElement) obj).onClick.invoke();
                return unit;
            case 12:
                CompanionController companionController = (CompanionController) obj;
                // The click is tracked on the companion's tracking URL before the click event
                // reaches the controller.
                companionController.urlTracker.track(companionController.trackingUrl);
                companionController.onEvent(CompanionClickEvent.INSTANCE);
                return unit;
            case 13:
                // Unboxes the held value, so a null value throws NullPointerException rather than
                // returning null.
                return Boolean.valueOf(((Boolean) ((i1) obj).getValue()).booleanValue());
            case 14:
                int i2 = StaticAdContainerView.STABILITY;
                // Focus is requested only while the container's visible flow currently holds true;
                // otherwise nothing happens.
                if (((Boolean) ((StaticAdContainerView) obj).visibleFlow.getValue()).booleanValue()) {
                    ((StaticAdContainerView) obj).focusRequester.invoke();
                }
                return unit;
            case 15:
                return e9.a((e9) obj);
            case 16:
                return g3.a((g3) obj);
            case 17:
                return yc.a((yc) obj);
            case 18:
                return b0.a((b0) obj);
            case 19:
                return SingleProcessDataStore.c((SingleProcessDataStore) obj);
            case 20:
                return t0.a((t0) obj);
            case 21:
                BannerAd bannerAd = (BannerAd) obj;
                // Each ad type's expiry case passes the ad itself to that ad's own listener and
                // does nothing if no listener is registered.
                AdExpiredListener<BannerAd> onAdExpired = bannerAd.getOnAdExpired();
                if (onAdExpired != null) {
                    onAdExpired.onAdExpired(bannerAd);
                }
                return unit;
            case 22:
                InterstitialAd interstitialAd = (InterstitialAd) obj;
                AdExpiredListener<InterstitialAd> onAdExpired2 = interstitialAd.getOnAdExpired();
                if (onAdExpired2 != null) {
                    onAdExpired2.onAdExpired(interstitialAd);
                }
                return unit;
            case 23:
                RewardedAd rewardedAd = (RewardedAd) obj;
                AdExpiredListener<RewardedAd> onAdExpired3 = rewardedAd.getOnAdExpired();
                if (onAdExpired3 != null) {
                    onAdExpired3.onAdExpired(rewardedAd);
                }
                return unit;
            case 24:
                RewardedOffersAd rewardedOffersAd = (RewardedOffersAd) obj;
                AdExpiredListener<RewardedOffersAd> onAdExpired4 = rewardedOffersAd.getOnAdExpired();
                if (onAdExpired4 != null) {
                    onAdExpired4.onAdExpired(rewardedOffersAd);
                }
                return unit;
            case 25:
                Object value;
                // Any throwable becomes a Result.Failure, and the branch then returns null instead
                // of propagating it. This includes the IllegalArgumentException that
                // UUID.fromString throws for a malformed string.
                try {
                    com.unity3d.ads.core.data.repository.b_2 repository = ((com.unity3d.ads.adplayer.q_2) obj).j;
                    UUID uuidFromString = UUID.fromString(((com.unity3d.ads.adplayer.q_2) obj).c);
                    uuidFromString.getClass();
                    // The parsed UUID goes through UuidMapper.fromUuid before the repository
                    // lookup, and a successful lookup result is returned as is.
                    value = repository.c(UuidMapper.fromUuid(uuidFromString));
                } catch (Throwable th) {
                    value = new Result.Failure(th);
                }
                return (com.unity3d.ads.core.data.model.a_2) (value instanceof Result.Failure ? null : value);
            case 26:
                return new com.unity3d.ads.adplayer.model.f((com.unity3d.services.ads.offerwall.e_2) obj);
            case 27:
                ((com.unity3d.ads.core.configuration.a_2) obj).a.getClass();
                // Reads a statically held application context; when it is null the branch returns
                // null without touching the package manager.
                Context context = com.unity3d.services.core.properties.b_2.b;
                Integer testMode = null;
                if (context != null) {
                    BaseBundle metaData;
                    try {
                        // A checked exception from getApplicationInfo, such as
                        // NameNotFoundException, is rethrown unchanged instead of being wrapped or
                        // swallowed.
                        metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    } catch (Throwable th) {
                        throw rethrow(th);
                    }
                    // Null results when the manifest has no metadata bundle or no ExchangeTestMode
                    // entry; otherwise the entry is read as an int.
                    if (metaData != null && metaData.containsKey("ExchangeTestMode")) {
                        testMode = metaData.getInt("ExchangeTestMode");
                    }
                }
                return testMode;
            case 28:
                return com.unity3d.ads.core.data.datasource.b_2.a((com.unity3d.ads.core.data.datasource.b_2) obj);
            default:
                ((com.unity3d.ads.core.data.datasource.n_2) obj).a.getClass();
                Context appContext = com.unity3d.services.core.properties.b_2.b;
                if (appContext == null) {
                    return null;
                }
                Object string;
                try {
                    // getIdentifier returns 0 when no string resource named google_app_id exists,
                    // which maps to null; any exception during the lookup is also turned into
                    // null.
                    int identifier = appContext.getResources().getIdentifier("google_app_id", "string", appContext.getPackageName());
                    string = identifier != 0 ? appContext.getString(identifier) : null;
                } catch (Throwable th2) {
                    string = new Result.Failure(th2);
                }
                return string instanceof Result.Failure ? null : (String) string;
        }
    }

    // Rethrows a checked exception unchanged from a method that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
