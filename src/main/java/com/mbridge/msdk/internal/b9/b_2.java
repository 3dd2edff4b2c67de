/*
 * Gathers unrelated helpers behind one class that serves many callback interfaces: opening and
 * listing MediaCodec instances, feeding a ByteBuffer to media readers, styling ad views by a style
 * type, a small operator dispatcher for scripted expressions, a PubMatic native-ad loader factory,
 * and measurement flag reads chosen by the byte b. The static instances e to m each fix b to one
 * zza() case, while the interface methods ignore b. Operator calls run through m, which routes to
 * s or o, and s passes the chosen branch script, together with the caller's scope, to a fresh
 * evaluator. View styling in x uses only its arguments and static margin offsets.
 */
package com.mbridge.msdk.internal.b9;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.BaseBundle;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.runtime.l1;
import androidx.datastore.core.c;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.exoplayer.mediacodec.g_2;
import androidx.media3.exoplayer.mediacodec.h_2;
import androidx.media3.exoplayer.mediacodec.i_2;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.bumptech.glide.load.resource.bitmap.b0;
import com.bumptech.glide.load.resource.bitmap.c0;
import com.explorestack.protobuf.b5;
import com.explorestack.protobuf.u7;
import com.facebook.l_2;
import com.google.ads.mediation.pubmatic.j_2;
import com.google.android.exoplayer2.mediacodec.t;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.e4;
import com.google.android.gms.internal.measurement.h5;
import com.google.android.gms.internal.measurement.i5;
import com.google.android.gms.internal.measurement.j4;
import com.google.android.gms.internal.measurement.k4;
import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.internal.measurement.r4;
import com.google.android.gms.measurement.AppMeasurementReceiver;
import com.google.android.gms.measurement.internal.m_2;
import com.google.android.gms.measurement.internal.s;
import com.google.android.play.core.hsdp.service.x;
import com.google.firebase.components.ComponentRegistrar;
import com.google.uploader.shaded.guava.util.concurrent.k_2;
import com.mbridge.msdk.dycreator.baseview.MBFrameLayout;
import com.mbridge.msdk.dycreator.baseview.MBStarLevelLayoutView;
import com.mbridge.msdk.dycreator.baseview.MBTextView;
import com.mbridge.msdk.dycreator.baseview.cusview.MBridgeFramLayout;
import com.mbridge.msdk.dycreator.baseview.cusview.MBridgeTextView;
import com.mbridge.msdk.foundation.tools.d_2;
import com.mbridge.msdk.internal.codec2.o_2;
import com.mbridge.msdk.internal.p9.e_2;
import com.mbridge.msdk.video.dynview.widget.MBridgeLevelLayoutView;
import com.mbridge.msdk.video.dynview.widget.MBridgeRelativeLayout;
import com.mbridge.msdk.video.module.MBridgeClickCTAView;
import com.mbridge.msdk.video.signal.f;
import com.lanletra.R;
import com.pubmatic.sdk.nativead.POBNativeAdLoader;
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.n_2;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.internal.ContextScope;

/**
 * One class answers many interfaces, so which members matter depends on the interface a caller
 * holds it as; only zza() reads the byte b.
 */
public class b_2 implements c, h_2, androidx.preference.a_2, c0, com.bumptech.glide.util.pool.a_2, b5, t, m_2,
        com.mbridge.msdk.dycreator.binding.base.a_2, com.mbridge.msdk.foundation.same.image.a_2, f,
        com.mbridge.msdk.video.signal.h_2 {
    /**
     * Declared volatile, so a write from one thread is visible to readers on others without
     * locking.
     */
    public static volatile b_2 c_3;
    public static b_2 d;
    /**
     * The constant instances e to m carry bytes 13 to 21 in order, so each one's zza() returns
     * exactly one flag; m's 21 has no case of its own and reaches the default branch.
     */
    public static final b_2 e = new b_2((byte) 13);
    public static final b_2 f_3 = new b_2((byte) 14);
    public static final b_2 g = new b_2((byte) 15);
    public static final b_2 h = new b_2((byte) 16);
    public static final b_2 i = new b_2((byte) 17);
    public static final b_2 j = new b_2((byte) 18);
    public static final b_2 k = new b_2((byte) 19);
    public static final b_2 l = new b_2((byte) 20);
    public static final b_2 m = new b_2((byte) 21);
    // Selects which behaviour zza() provides.
    public final byte b;

    public b_2(byte kind) {
        b = kind;
    }

    /**
     * The receiver is only null-checked and not stored; Preconditions.checkNotNull throws
     * NullPointerException on null, and b becomes 22, which zza() handles through its default
     * case.
     */
    public b_2(AppMeasurementReceiver receiver) {
        b = 22;
        Preconditions.checkNotNull(receiver);
    }

    /**
     * Only creates the codec named by configuration.a.a; configuring and starting are done by k().
     * The trace section labels the creation step in system traces.
     */
    public static MediaCodec F(g_2 configuration) throws IOException {
        String name = configuration.a.a;
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    /**
     * Returns either a kotlin.n_2 wrapping a NoSuchElementException when a server parameter fails
     * its check, or a j_2 built with the loader, scope, bid response and watermark. When z is true
     * the loader is built from the context alone and no server parameters are read.
     */
    public static Object L(MediationNativeAdConfiguration configuration, MediationAdLoadCallback callback,
            com.google.ads.mediation.pubmatic.c pubmaticAdapter, boolean z) {
        // Calling getClass() on a reference here serves as a null check: a null throws
        // NullPointerException before any further work is done.
        com.google.ads.mediation.pubmatic.c.t9.getClass();
        ThreadPoolExecutor executor = com.google.ads.mediation.pubmatic.b_2.b;
        // The coroutine scope the loader receives runs on the executor held in pubmatic b_2.b.
        ExecutorCoroutineDispatcherImpl dispatcher = new ExecutorCoroutineDispatcherImpl(executor);
        pubmaticAdapter.getClass();
        Context context = configuration.getContext();
        context.getClass();
        ContextScope scope = CoroutineScopeKt.a(dispatcher);
        POBNativeAdLoader loader;
        if (z) {
            loader = new POBNativeAdLoader(context);
        } else {
            BaseBundle serverParameters = configuration.getServerParameters();
            serverParameters.getClass();
            String publisherId = serverParameters.getString("publisher_id");
            String profileIdString = serverParameters.getString("profile_id");
            Integer profileId;
            if (profileIdString != null) {
                // A profile_id that does not parse, such as "abc", becomes null just as a missing
                // one does, so both fail at the 104 check below; "123" becomes 123.
                profileId = kotlin.text.StringsKt.toIntOrNull(profileIdString);
            } else {
                profileId = null;
            }
            String adUnitId = serverParameters.getString("ad_unit_id");
            // The checks run in a fixed order, so only the first failure is reported: a missing
            // publisher_id yields code 101 even when the other two parameters are missing as well.
            if (publisherId == null || publisherId.length() == 0) {
                AdError error = u7.m(101, "Missing or empty Publisher Id", "com.google.ads.mediation.pubmatic", callback);
                NoSuchElementException exception = new NoSuchElementException(error.toString());
                return new n_2(exception);
            }
            if (profileId == null) {
                AdError error = u7.m(104, "Missing or invalid Profile Id", "com.google.ads.mediation.pubmatic", callback);
                NoSuchElementException exception = new NoSuchElementException(error.toString());
                return new n_2(exception);
            }
            if (adUnitId == null || adUnitId.length() == 0) {
                AdError error = u7.m(105, "Missing or empty Ad Unit Id", "com.google.ads.mediation.pubmatic", callback);
                NoSuchElementException exception = new NoSuchElementException(error.toString());
                return new n_2(exception);
            }
            int intValue = profileId;
            loader = new POBNativeAdLoader(context, publisherId, intValue, adUnitId, POBNativeTemplateType.CUSTOM);
        }
        // Objects.requireNonNull throws NullPointerException when the configuration lacks a bid
        // response or a watermark, rather than returning the n_2 failure used above.
        return new j_2(context, callback, Objects.requireNonNull(configuration.getBidResponse()),
                Objects.requireNonNull(configuration.getWatermark()), scope, loader, z);
    }

    public static final boolean N() {
        // True only when called on the main thread's looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Checks whether the value is an instance of the class named by the first argument.
    public static k_2 o(Object value, ArrayList args) {
        Integer one = 1;
        Integer zero = 0;
        // A null value or an empty argument list gives 0 without any class lookup.
        if (value != null && !args.isEmpty()) {
            Object first = args.get(0);
            String className;
            if (first == null) {
                className = "";
            } else {
                className = String.valueOf(first);
            }
            // A name wrapped in a matching pair of single or double quotes is passed to l1.g with
            // 1 and 1, one character for each end; a single quote character on its own is shorter
            // than 2 and so is never treated as a pair.
            if (className.length() >= 2 && (className.startsWith("'") && className.endsWith("'")
                    || className.startsWith("\"") && className.endsWith("\""))) {
                className = l1.cutEnds(1, 1, className);
            }
            if (TextUtils.isEmpty(className)) {
                return k_2.a(zero);
            }
            try {
                // The result is the integer 1 or 0 rather than a Boolean, which matches what the
                // fallback branch returns.
                return k_2.a(Class.forName(className).isInstance(value) ? 1 : 0);
            } catch (Throwable e) {
                // Fall back to comparing names along the type hierarchy.
                for (Class type = value.getClass(); type != null; type = type.getSuperclass()) {
                    if (className.equals(type.getName()) || className.equals(type.getSimpleName())) {
                        return k_2.a(one);
                    }
                    for (Class iface : type.getInterfaces()) {
                        if (className.equals(iface.getName()) || className.equals(iface.getSimpleName())) {
                            return k_2.a(one);
                        }
                    }
                }
                return k_2.a(zero);
            }
        }
        return k_2.a(zero);
    }

    /**
     * Chooses its styling by style.c: 1 animates play and finger icons in an MBridgeFramLayout, 2
     * styles the count and click views using colours chosen by template id, 3 styles an install
     * card, and 4 styles a star row and CTA before fading the view in. Any other type leaves the
     * view unchanged.
     */
    public static void x(View view, com.mbridge.msdk.internal.z8.b_2 style, HashMap map) {
        int templateId = style.j;
        int orientation = style.f;
        View targetView = style.h;
        byte type = style.c;
        if (type != 1) {
            // This default gradient end colour is only read in the type 2 branch, where some
            // templates replace it.
            String endColor = "#CAEF79";
            if (type != 2) {
                if (type != 3) {
                    if (type == 4 && view != null) {
                        if (view.getContext() != null) {
                            LinearLayout starLevelLayout;
                            View ctaView;
                            // A true "is_dy_success" entry selects ids resolved through j_2.a, and
                            // any other case through j_2.o; a missing key counts as false, while a
                            // present key holding null would throw when unboxed.
                            if (map.containsKey("is_dy_success") ? ((Boolean) map.get("is_dy_success")).booleanValue()
                                    : false) {
                                starLevelLayout = (LinearLayout) view.findViewById(com.mbridge.msdk.internal.q8.j_2.a("mbridge_sv_starlevel"));
                                ctaView = view.findViewById(com.mbridge.msdk.internal.q8.j_2.a("mbridge_tv_cta"));
                            } else {
                                starLevelLayout = (LinearLayout) view.findViewById(com.mbridge.msdk.internal.q8.j_2.o("mbridge_sv_starlevel"));
                                ctaView = view.findViewById(com.mbridge.msdk.internal.q8.j_2.o("mbridge_tv_cta"));
                            }
                            // Orientation 1 maps to LinearLayout.VERTICAL and any other value to
                            // HORIZONTAL for MBridgeLevelLayoutView, while MBStarLevelLayoutView
                            // is always set horizontal.
                            if (starLevelLayout != null && starLevelLayout instanceof MBridgeLevelLayoutView) {
                                if (orientation == 1) {
                                    starLevelLayout.setOrientation(1);
                                } else {
                                    starLevelLayout.setOrientation(0);
                                }
                            }
                            if (starLevelLayout != null && starLevelLayout instanceof MBStarLevelLayoutView) {
                                starLevelLayout.setOrientation(0);
                            }
                            View controller = (RelativeLayout) view.findViewById(com.mbridge.msdk.internal.q8.j_2.o("mbridge_native_ec_controller"));
                            if (controller != null) {
                                // The a_2 offsets h, i, j and k are added to the left, right, top
                                // and bottom margins already present, so every call adds them
                                // again. Both RelativeLayout and FrameLayout params are handled
                                // the same way.
                                if (controller.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controller.getLayoutParams();
                                    int left = layoutParams.leftMargin + com.mbridge.msdk.internal.i4.a_2.h;
                                    int right = layoutParams.rightMargin + com.mbridge.msdk.internal.i4.a_2.i;
                                    layoutParams.setMargins(left,
                                            layoutParams.topMargin + com.mbridge.msdk.internal.i4.a_2.j, right,
                                            layoutParams.bottomMargin + com.mbridge.msdk.internal.i4.a_2.k);
                                    controller.setLayoutParams(layoutParams);
                                }
                                if (controller.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) controller.getLayoutParams();
                                    int left = layoutParams.leftMargin + com.mbridge.msdk.internal.i4.a_2.h;
                                    int right = layoutParams.rightMargin + com.mbridge.msdk.internal.i4.a_2.i;
                                    layoutParams.setMargins(left,
                                            layoutParams.topMargin + com.mbridge.msdk.internal.i4.a_2.j, right,
                                            layoutParams.bottomMargin + com.mbridge.msdk.internal.i4.a_2.k);
                                    controller.setLayoutParams(layoutParams);
                                }
                            }
                            if (ctaView != null) {
                                if (ctaView instanceof TextView) {
                                    TextView ctaText = (TextView) ctaView;
                                    // -1 is opaque white (0xFFFFFFFF) and the text size is in sp.
                                    ctaText.setTextColor(-1);
                                    ctaText.setTextSize(22.0F);
                                    String[] colors = {"#FF89C120", "#FF2BAE5D"};
                                    // Template 1302 gets radius 25 and every other template gets
                                    // radius 5.
                                    float cornerRadius = templateId == 1302 ? 25 : 5;
                                    GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                                    x.z(ctaView, 1.0F, cornerRadius, "#CAEF79", colors);
                                }
                                // Any exception while building the CTA animation is printed only
                                // when com.mbridge.msdk.b_2.a is set, and the view is still faded
                                // in afterwards.
                                try {
                                    AnimatorSet animatorSet = new AnimatorSet();
                                    animatorSet.playTogether(d_2.m(ctaView));
                                    animatorSet.addListener(new e_2());
                                    // The set is only handed to whichever of the three container
                                    // types view is; it is not started here, and any other
                                    // container gets no CTA animation.
                                    if (view instanceof MBFrameLayout) {
                                        ((MBFrameLayout) view).setAnimator(animatorSet);
                                    }
                                    if (view instanceof MBridgeFramLayout) {
                                        ((MBridgeFramLayout) view).setAnimatorSet(animatorSet);
                                    }
                                    if (view instanceof MBridgeRelativeLayout) {
                                        ((MBridgeRelativeLayout) view).setAnimatorSet(animatorSet);
                                    }
                                } catch (Exception e) {
                                    if (com.mbridge.msdk.b_2.a) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Runs whenever view is non-null, even if its context was null. Visibility
                        // 0 is VISIBLE, and the view goes from alpha 0 to 1 over 500 ms; a
                        // ViewPropertyAnimator starts without an explicit start() call.
                        view.setVisibility(0);
                        view.setAlpha(0.0F);
                        view.animate().alpha(1.0F).setDuration(500L);
                        return;
                    }
                } else if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        int margin;
                        // Orientation 1 gives the choice background, black text (-16777216 is
                        // 0xFF000000) and a margin from o_2.Q with 2.0F; any other value gives a
                        // margin from 10.0F and sets the existing background's alpha to 100 of
                        // 255.
                        if (orientation == 1) {
                            int backgroundId = ru.rustore.sdk.imaging.internal.m_2.c(context, "mbridge_reward_shape_choice_rl",
                                    "drawable");
                            view.setBackground(context.getResources().getDrawable(backgroundId));
                            TextView titleView = (TextView) view.findViewById(com.mbridge.msdk.internal.q8.j_2.o("mbridge_tv_title"));
                            if (titleView != null) {
                                titleView.setTextColor(-16777216);
                            }
                            TextView descView = (TextView) view.findViewById(com.mbridge.msdk.internal.q8.j_2.o("mbridge_tv_desc"));
                            if (descView != null) {
                                descView.setTextColor(-16777216);
                            }
                            margin = o_2.Q(context, 2.0F);
                        } else {
                            margin = o_2.Q(context, 10.0F);
                            view.getBackground().setAlpha(100);
                        }
                        int bottomMargin = o_2.Q(context, 8.0F);
                        View installView = view.findViewById(com.mbridge.msdk.internal.q8.j_2.o("mbridge_tv_install"));
                        if (installView != null) {
                            // The install animator is built only for an MBridgeClickCTAView
                            // target, and that target keeps it.
                            if (targetView != null && targetView instanceof MBridgeClickCTAView) {
                                ObjectAnimator animator = d_2.m(installView);
                                ((MBridgeClickCTAView) targetView).setObjectAnimator(animator);
                            }
                            if (installView instanceof TextView) {
                                TextView installText = (TextView) installView;
                                installText.setTextColor(-1);
                                installText.setTextSize(15.0F);
                                String[] colors = {"#8FC31F", "#CAEF79"};
                                GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                                x.z(installText, 1.0F, 5.0F, "#CAEF79", colors);
                            }
                        }
                        // Margins and the height from 60.0F are applied only when the view has no
                        // layout params yet, with width and height wrap_content (-2); a view that
                        // already has params keeps them as they are.
                        if (view.getLayoutParams() == null) {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                            params.setMargins(margin, margin, margin, bottomMargin);
                            params.height = o_2.Q(context, 60.0F);
                            view.setLayoutParams(params);
                            return;
                        }
                    }
                }
            } else {
                Context context;
                if (view != null) {
                    context = view.getContext();
                } else {
                    context = null;
                }
                if (context != null) {
                    boolean isDynamic;
                    TextView countView;
                    TextView clickView;
                    // In the dynamic layout the count, click and top-control views are found by
                    // fixed integer ids; otherwise their ids are resolved by name through the
                    // controller's context.
                    if (map.containsKey("is_dy_success")) {
                        isDynamic = (Boolean) map.get("is_dy_success");
                        if (isDynamic) {
                            countView = (TextView) view.findViewById(1162758395);
                            clickView = (TextView) view.findViewById(-2003439712);
                        } else {
                            countView = (TextView) view.findViewById(ru.rustore.sdk.imaging.internal.m_2.c(com.mbridge.msdk.foundation.controller.a_2.g().c,
                                    "mbridge_tv_count", "id"));
                            clickView = (TextView) view.findViewById(ru.rustore.sdk.imaging.internal.m_2.c(com.mbridge.msdk.foundation.controller.a_2.g().c,
                                    "mbridge_reward_click_tv", "id"));
                        }
                    } else {
                        countView = (TextView) view.findViewById(ru.rustore.sdk.imaging.internal.m_2.c(com.mbridge.msdk.foundation.controller.a_2.g().c,
                                "mbridge_tv_count", "id"));
                        clickView = (TextView) view.findViewById(ru.rustore.sdk.imaging.internal.m_2.c(com.mbridge.msdk.foundation.controller.a_2.g().c,
                                "mbridge_reward_click_tv", "id"));
                        isDynamic = false;
                    }
                    if (countView != null) {
                        countView.setBackgroundResource(ru.rustore.sdk.imaging.internal.m_2.c(context,
                                "mbridge_reward_shape_progress", "drawable"));
                        // The count view gets the progress shape background, white text and 11 sp.
                        countView.setTextColor(-1);
                        countView.setTextSize(11.0F);
                    }
                    if (clickView != null) {
                        clickView.setTextSize(20.0F);
                        // Each click-view class stores its own animator, so a view of either type
                        // gets a separate animator.
                        if (clickView instanceof MBridgeTextView) {
                            ObjectAnimator animator = d_2.m(clickView);
                            ((MBridgeTextView) clickView).setObjectAnimator(animator);
                        }
                        if (clickView instanceof MBTextView) {
                            ObjectAnimator animator = d_2.m(clickView);
                            ((MBTextView) clickView).setAnimator(animator);
                        }
                    }
                    String textColor = "#FFFFFF";
                    String startColor;
                    String strokeColor;
                    float strokeWidth;
                    float cornerRadius;
                    // Colours by template: 302 uses a #2196F3 to #03A9F4 gradient with white text
                    // and radius 10; 802 uses a white fill, stroke width 0.5, radius 25 and black
                    // text; 5002010 uses solid #8FC31F, radius 10 and white text; all others use
                    // #8FC31F to #CAEF79, radius 5 and black text.
                    if (templateId != 302) {
                        if (templateId == 802) {
                            strokeWidth = 0.5F;
                            cornerRadius = 25.0F;
                            startColor = "#FFFFFF";
                            strokeColor = "#40000000";
                            endColor = "#FFFFFF";
                            textColor = "#FF000000";
                        } else if (templateId != 5002010) {
                            startColor = "#8FC31F";
                            textColor = "#FF000000";
                            strokeColor = "#CAEF79";
                            strokeWidth = 1.0F;
                            cornerRadius = 5.0F;
                        } else {
                            startColor = "#8FC31F";
                            strokeColor = "#8FC31F";
                            endColor = "#8FC31F";
                            strokeWidth = 1.0F;
                            cornerRadius = 10.0F;
                        }
                    } else {
                        endColor = "#03A9F4";
                        strokeColor = "#402196F3";
                        startColor = "#2196F3";
                        strokeWidth = 1.0F;
                        cornerRadius = 10.0F;
                    }
                    if (clickView != null) {
                        clickView.setTextColor(Color.parseColor(textColor));
                        String[] colors = {startColor, endColor};
                        GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                        x.z(clickView, strokeWidth, cornerRadius, strokeColor, colors);
                    }
                    if (targetView != null) {
                        // The target's params must be RelativeLayout.LayoutParams for this cast to
                        // succeed; its margins are then reset to zero.
                        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.setMargins(0, 0, 0, 0);
                            targetView.setLayoutParams(layoutParams);
                        }
                    }
                    View topControl;
                    if (isDynamic) {
                        topControl = (RelativeLayout) view.findViewById(924664810);
                    } else {
                        topControl = (RelativeLayout) view.findViewById(ru.rustore.sdk.imaging.internal.m_2.c(com.mbridge.msdk.foundation.controller.a_2.g().c,
                                "mbridge_top_control", "id"));
                    }
                    // The top control is animated only when at least one of the a_2 offsets is
                    // non-zero.
                    if (topControl != null && (com.mbridge.msdk.internal.i4.a_2.h != 0
                            || com.mbridge.msdk.internal.i4.a_2.i != 0 || com.mbridge.msdk.internal.i4.a_2.j != 0
                            || com.mbridge.msdk.internal.i4.a_2.k != 0)) {
                        // The control is hidden, a 200 ms alpha animation is started, and the
                        // control is then made visible again, all within this one call.
                        topControl.setVisibility(4);
                        Animation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setDuration(200L);
                        topControl.startAnimation(animation);
                        topControl.setVisibility(0);
                        return;
                    }
                }
            }
        } else if (view != null && view instanceof MBridgeFramLayout) {
            MBridgeFramLayout layout = (MBridgeFramLayout) view;
            AnimatorSet animatorSet = new AnimatorSet();
            // Type 1 requires an MBridgeFramLayout; the animator set is created even when the
            // context is null, but is then never attached.
            if (view.getContext() != null) {
                ImageView topPlay;
                ImageView topFinger;
                ImageView bottomPlay;
                ImageView bottomFinger;
                if (map.containsKey("is_dy_success") ? ((Boolean) map.get("is_dy_success")).booleanValue() : false) {
                    topPlay = (ImageView) view.findViewById(com.mbridge.msdk.internal.q8.j_2.a("mbridge_top_play_bg"));
                    topFinger = (ImageView) view.findViewById(com.mbridge.msdk.internal.q8.j_2.a("mbridge_top_finger_bg"));
                    bottomPlay = (ImageView) view.findViewById(com.mbridge.msdk.internal.q8.j_2.a("mbridge_bottom_play_bg"));
                    bottomFinger = (ImageView) view.findViewById(com.mbridge.msdk.internal.q8.j_2.a("mbridge_bottom_finger_bg"));
                } else {
                    topPlay = (ImageView) view.findViewById(com.mbridge.msdk.internal.q8.j_2.o("mbridge_top_play_bg"));
                    topFinger = (ImageView) view.findViewById(com.mbridge.msdk.internal.q8.j_2.o("mbridge_top_finger_bg"));
                    bottomPlay = (ImageView) view.findViewById(com.mbridge.msdk.internal.q8.j_2.o("mbridge_bottom_play_bg"));
                    bottomFinger = (ImageView) view.findViewById(com.mbridge.msdk.internal.q8.j_2.o("mbridge_bottom_finger_bg"));
                }
                ObjectAnimator topPlayAnimator;
                if (topPlay != null) {
                    topPlayAnimator = d_2.c(topPlay);
                } else {
                    topPlayAnimator = null;
                }
                ValueAnimator topFingerAnimator;
                if (topFinger != null) {
                    // Each finger icon pulses in scale X and Y over 2000 ms, and a repeat count of
                    // -1 (ValueAnimator.INFINITE) keeps it looping.
                    topFingerAnimator = ObjectAnimator.ofPropertyValuesHolder(topFinger, d_2.d(View.SCALE_X), d_2.d(View.SCALE_Y))
                            .setDuration(2000L);
                    topFingerAnimator.setRepeatCount(-1);
                } else {
                    topFingerAnimator = null;
                }
                ObjectAnimator bottomPlayAnimator;
                if (bottomPlay != null) {
                    bottomPlayAnimator = d_2.c(bottomPlay);
                } else {
                    bottomPlayAnimator = null;
                }
                ValueAnimator bottomFingerAnimator;
                if (bottomFinger != null) {
                    bottomFingerAnimator = ObjectAnimator.ofPropertyValuesHolder(bottomFinger, d_2.d(View.SCALE_X), d_2.d(View.SCALE_Y))
                            .setDuration(2000L);
                    bottomFingerAnimator.setRepeatCount(-1);
                } else {
                    bottomFingerAnimator = null;
                }
                // All four animators must exist before the set is attached; if any icon is
                // missing, nothing is attached. The set is stored on the layout but not started
                // here.
                if (topPlayAnimator != null && bottomPlayAnimator != null && topFingerAnimator != null
                        && bottomFingerAnimator != null) {
                    animatorSet.playTogether(topPlayAnimator, bottomPlayAnimator, topFingerAnimator, bottomFingerAnimator);
                    layout.setAnimatorSet(animatorSet);
                }
            }
        }
    }

    /**
     * Takes no action for either string.
     */
    @Override
    public final void A(String s1, String s2) {}

    @Override
    public boolean B() {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
        return false;
    }

    @Override
    public void C(int value) {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public final void D(MediaMetadataRetriever retriever, Object data) {
        // data must be a ByteBuffer, otherwise the cast throws ClassCastException; the buffer is
        // wrapped in b0 to serve as the retriever's data source.
        ByteBuffer buffer = (ByteBuffer) data;
        retriever.setDataSource(new b0(buffer));
    }

    @Override
    public void E(int value) {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public void G(int first, int second, int third) {}

    @Override
    public void H(String value) {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public boolean I() {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
        return true;
    }

    /**
     * Lazily builds the shared com.facebook.f stored in its static field g. The second read inside
     * the lock means threads racing here create the instance only once; the first thread to arrive
     * builds it from the LocalBroadcastManager for l_2.a() and a cache created with byte 8.
     */
    public final com.facebook.f J() {
        com.facebook.f instance = com.facebook.f.g;
        if (instance == null) {
            com.facebook.f created;
            synchronized (this) {
                created = com.facebook.f.g;
                if (created == null) {
                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(l_2.a());
                    com.mbridge.msdk.foundation.db.c cache = new com.mbridge.msdk.foundation.db.c((byte) 8);
                    created = com.facebook.f.g = new com.facebook.f(broadcastManager, cache);
                }
            }
            return created;
        }
        return instance;
    }

    /**
     * Returns the registrar's components in their original order. Each named component is replaced
     * by a copy whose factory is an e_2 wrapping the name and the original component, and the
     * boolean e is passed on as 1 or 0. Unnamed components are added unchanged.
     */
    public final List M(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        for (com.google.firebase.components.b_2 component : (List<com.google.firebase.components.b_2>) registrar.getComponents()) {
            String name = component.a;
            if (name != null) {
                androidx.media3.exoplayer.analytics.e_2 factory = new androidx.media3.exoplayer.analytics.e_2(name, component,
                        (byte) 23);
                component = new com.google.firebase.components.b_2(name, component.b, component.c, component.d,
                        component.e ? 1 : 0, factory, component.g);
            }
            list.add(component);
        }
        return list;
    }

    @Override
    public final boolean a(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public final MediaCodecInfo b(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public final boolean c(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Only the "secure-playback" feature for "video/avc" is reported as required; every other
        // pair gives false.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public final Object create() {
        return new ArrayList<>();
    }

    @Override
    public final int d() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final void f(int value) {
        throw null;
    }

    @Override
    public void g() {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public void h() {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public final void i(com.mbridge.msdk.dycreator.viewdata.base.a_2 viewData) {
        com.mbridge.msdk.dycreator.binding.response.a_2 response = new com.mbridge.msdk.dycreator.binding.response.a_2();
        response.a = viewData;
        response.b = 6;
        com.mbridge.msdk.dycreator.bus.c.i().j(response);
    }

    @Override
    public final i_2 k(g_2 configuration) throws IOException {
        MediaCodec codec = null;
        try {
            codec = F(configuration);
            Trace.beginSection("configureCodec");
            codec.configure(configuration.b, configuration.d, configuration.e, 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            return new com.mbridge.msdk.internal.c2.b_2(codec);
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public final CharSequence l(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        return TextUtils.isEmpty(editTextPreference.getText()) ? editTextPreference.b.getString(R.string.not_set)
                : editTextPreference.getText();
    }

    /**
     * Dispatches on the operator string: an empty or null operator, or one that is not among the
     * five tokens d_2.x returns for "880", "899", "881", "905" and "908", gives k_2.c(). "880"
     * returns 1 for a non-null value and 0 for null, "899" the reverse, "881" runs s, "905" runs
     * o, and "908" Base64-encodes a byte[] value with NO_WRAP (flag 2), or returns null for any
     * other value.
     */
    public final k_2 m(com.mbridge.msdk.internal.l2.a_2 scope, Object value, String operator, ArrayList args) {
        if (TextUtils.isEmpty(operator)) {
            return k_2.c();
        }
        if (!operator.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("880"))
                && !operator.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("899"))
                && !operator.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("881"))
                && !operator.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("905"))
                && !operator.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("908"))) {
            return k_2.c();
        }
        try {
            boolean isFirst = operator.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("880"));
            int one = 1;
            if (isFirst) {
                return k_2.a(value == null ? 0 : one);
            }
            if (operator.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("899"))) {
                return k_2.a(value != null ? 0 : one);
            }
            if (operator.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("881"))) {
                return s(args, scope);
            }
            if (operator.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("905"))) {
                return o(value, args);
            }
            if (operator.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("908"))) {
                if (value instanceof byte[]) {
                    return k_2.a(Base64.encodeToString((byte[]) value, 2));
                }
                return k_2.a(null);
            }
            return k_2.a(null);
        } catch (Exception e) {
            e.getMessage();
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            return k_2.a(null);
        }
    }

    @Override
    public void n(int first, int second, int third) {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public final void p(Bitmap bitmap, String url) {}

    @Override
    public final Object q(androidx.datastore.core.b_2 exception) {
        throw sneakyThrow(exception);
    }

    // Evaluates the second or third argument depending on the condition in the first.
    public final synchronized k_2 s(ArrayList args, com.mbridge.msdk.internal.l2.a_2 scope) {
        if (args.size() != 3) {
            return k_2.a(Boolean.FALSE);
        }
        boolean condition = false;
        try {
            Object first = args.get(0);
            if (first instanceof Boolean) {
                condition = (Boolean) first;
            } else if (first instanceof Number) {
                if (((Number) first).doubleValue() == 1.0) {
                    condition = true;
                }
            } else {
                String text = String.valueOf(first);
                if ("1".equals(text) || "true".equalsIgnoreCase(text)) {
                    condition = true;
                }
            }
            String script = "";
            Object branch;
            if (condition) {
                branch = args.get(1);
            } else {
                branch = args.get(2);
            }
            if (branch != null) {
                script = String.valueOf(branch);
            }
            // Strips the outer quotes only when the branch is a single quoted string. For "a()",
            // splitting on quotes gives "" and a(), two parts, so it becomes a(). For "a" + "b",
            // the split gives four parts, so the text is kept. Escaped quotes are removed before
            // splitting and do not count.
            if (script.startsWith("\"") && script.endsWith("\"") && script.replace("\\\"", "").split("\"").length == 2) {
                script = script.substring(1, script.length() - 1);
            }
            if (!TextUtils.isEmpty(script)) {
                // A new evaluator is created for each script and run against the caller's scope,
                // and an empty script is skipped.
                new com.mbridge.msdk.internal.t8.d_2((byte) 17).g(scope, script);
            }
            return k_2.a(condition);
        } catch (Exception e) {
            e.getMessage();
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            return k_2.a(Boolean.FALSE);
        }
    }

    @Override
    public boolean t() {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
        return false;
    }

    @Override
    public final void u(MediaExtractor extractor, Object data) throws IOException {
        // As in D, data must be a ByteBuffer; it is wrapped in b0 and set as the extractor's
        // source, and an IOException from setDataSource reaches the caller.
        ByteBuffer buffer = (ByteBuffer) data;
        extractor.setDataSource(new b0(buffer));
    }

    @Override
    public void v(int value) {
        throw null;
    }

    @Override
    public void y(int first, int second, int third, int fourth, int fifth) {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public void z(int value) {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public final Object zza() {
        switch (b) {
            case 13:
                {
                    q4.c.get();
                    boolean booleanValue = (Boolean) r4.a.J(10, "45771837", false).get();
                    return new Boolean(booleanValue);
                }
            case 14:
                {
                    List flags = s.a;
                    h5.c.get();
                    return (Boolean) i5.a.J(6, "measurement.rb.attribution.uuid_generation", true).get();
                }
            case 15:
                {
                    List flags = s.a;
                    d4.c.get();
                    return (String) e4.a.L(48, "measurement.sgtm.service_upload_apps_list", "de.aboutyou.mobile.app")
                            .get();
                }
            case 16:
                {
                    List flags = s.a;
                    d4.c.get();
                    return (Long) e4.a.K(5, 86400000L, "measurement.config.cache_time").get();
                }
            case 17:
                {
                    List flags = s.a;
                    d4.c.get();
                    return (Long) e4.a.K(70, 3600000L, "measurement.upload.interval").get();
                }
            case 18:
                {
                    List flags = s.a;
                    d4.c.get();
                    // The Long flag is narrowed to an int, so a stored value above
                    // Integer.MAX_VALUE would wrap around; the default of 200 fits.
                    return (int) ((Long) e4.a.K(22, 200L, "measurement.audience.filter_result_max_count").get())
                            .longValue();
                }
            case 19:
                {
                    List flags = s.a;
                    d4.c.get();
                    return (Long) e4.a.K(66, 604800000L, "measurement.sdk.attribution.cache.ttl").get();
                }
            case 20:
                {
                    List flags = s.a;
                    d4.c.get();
                    return (Long) e4.a.K(62, 864000000L, "measurement.rb.attribution.max_queue_time").get();
                }
            default:
                {
                    List flags = s.a;
                    // The cast requires j4.c.b.b to be a k4, which fails fast otherwise; the value
                    // returned is read from the static k4.b.
                    k4 holder = (k4) j4.c.b.b;
                    return (Boolean) k4.b.get();
                }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
