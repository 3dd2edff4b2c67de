// The rest of a_2: its roles other than the printer's IPP client, left out of the build because their SDK classes are absent.
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.widget.g2;
import androidx.appcompat.widget.u;
import androidx.appcompat.widget.w1;
import androidx.appcompat.widget.x;
import androidx.compose.ui.node.a1;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.load.engine.b0;
import com.google.android.exoplayer2.p1;
import com.google.android.exoplayer2.r1;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.source.w;
import com.google.android.exoplayer2.x0;
import com.google.common.collect.h0;
import com.google.common.collect.k0;
import com.google.common.collect.v2;
import com.mbridge.msdk.out.o_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;
import com.lanletra.R;
import com.lanletra.ipp.IppAuthUtil;
import com.lanletra.ipp.IppRequest;
import com.tappx.ads.h5;
import com.tappx.ads.m0;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.m_2;

    public a_2(Context ctx, DriverConfig config) {
        if (config.uri.startsWith("ipp-usb://")) {
        } else if (config.uri.startsWith("ipp-tpl://")) {
        } else if (config.uri.startsWith("ipp://") || config.uri.startsWith("ipps://")) {
            b = config.uri;
            com.google.firebase.crashlytics.internal.model.serialization.a_2.f("Unsupported protocol");
            throw null;
        }

    public static a_2 a() {
        if (h == null) {
            synchronized (a_2.class) {
                if (h == null) {
                    h = new a_2((byte) 0);
                }
            }
        }

        return h;
    }

    public a_2(byte variant) {
        switch (variant) {
            case 1:
                // Drawable groups that share a tint list
                this.b = new int[]{2131230854, 2131230852, 2131230778};
                this.c_3 = new int[]{2131230802, R.drawable.abc_seekbar_tick_mark_material,
                        R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                        R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                        R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                this.d = new int[]{2131230851, 2131230853, 2131230795, R.drawable.abc_text_cursor_material,
                        2131230848, 2131230849, 2131230850};
                this.e = new int[]{2131230827, R.drawable.abc_cab_background_internal_bg, 2131230826};
                this.f = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
                this.g = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                        R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                return;
            default:
                this.b = com.mbridge.msdk.foundation.controller.a_2.g().c;
                this.c_3 = new b0((byte) 1);
                this.d = new ConcurrentHashMap<>();
                this.e = new ConcurrentHashMap<>();
                this.f = new ConcurrentHashMap<>();
                this.g = new ConcurrentHashMap<>();
                return;
        }
    }

    public final void b(int state, String placementId, String unitId, a1 option, com.mbridge.msdk.nativex.view.mbfullview.c listener) {
        ConcurrentHashMap<String, Handler> payloadInfoMap = (ConcurrentHashMap) this.f;
        ConcurrentHashMap<String, Integer> tokenMap = (ConcurrentHashMap) this.g;
        int state2 = 0;
        if (tokenMap.containsKey(unitId)) {
            Integer stat = tokenMap.get(unitId);
            if (stat != null) {
                state2 = stat;
            }
        }

        switch (state) {
            case 2:
                if (state2 != 1) {
                    return;
                }
                if (payloadInfoMap.containsKey(unitId)) {
                    Handler handler = payloadInfoMap.get(unitId);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }

                tokenMap.put(unitId, state);
                return;
            case 3:
                if (state2 != 2 && state2 != 4) {
                    return;
                }

                tokenMap.put(unitId, 1);
                this.c(placementId, unitId, option, listener);
                return;
            case 4:
                if (state2 == 0) {
                    tokenMap.put(unitId, 0);
                    return;
                }

                if (payloadInfoMap.containsKey(unitId)) {
                    Handler handler = payloadInfoMap.get(unitId);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }

                tokenMap.put(unitId, state);
                return;
            case 1:
                if (payloadInfoMap.containsKey(unitId)) {
                    Handler handler = payloadInfoMap.get(unitId);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }

                tokenMap.put(unitId, state);
        }
    }

    public final void c(String placementId, String unitId, a1 option, com.mbridge.msdk.nativex.view.mbfullview.c listener) {
        ConcurrentHashMap<String, Handler> payloadInfoMap = (ConcurrentHashMap) this.f;
        o_2 identity = new o_2(placementId, unitId);

        if (option == null || option.b <= 0) {
            int duration = com.mbridge.msdk.internal.k4.e_2.a;
            return;
        }

        if (TextUtils.isEmpty((String) option.g)) {
            option.g = i0.g("");
        }

        Handler handler;
        if (payloadInfoMap.containsKey(unitId)) {
            handler = payloadInfoMap.get(unitId);
        } else {
            handler = new Handler();
            payloadInfoMap.put(unitId, handler);
        }

        int delay = option.b;
        com.google.android.gms.measurement.internal.i0 payloadInfo = new com.google.android.gms.measurement.internal.i0(this, unitId, identity, listener, placementId, option);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(payloadInfo, (long) delay);
        }
    }

    public final void d(io.bidmachine.rendering.model.v event) {
        HashMap<String, Map<y, io.bidmachine.rendering.model.v>> manager = (HashMap) this.e;
        String eventUrl = event.b;
        if (eventUrl != null && !m_2.o0(eventUrl) || !event.c.isEmpty()) {
            String entry = event.d;
            Map<y, io.bidmachine.rendering.model.v> streamingMap = (Map) manager.get(entry);

            if (streamingMap == null) {
                streamingMap = new EnumMap<y, io.bidmachine.rendering.model.v>(y.class);
                manager.put(entry, streamingMap);
            }

            y eventName = event.a;
            // Merges an event with the one already recorded under the same key
            io.bidmachine.rendering.model.c merger = io.bidmachine.rendering.model.c.c;
            io.bidmachine.rendering.model.v currentStreaming = streamingMap.get(eventName);
            streamingMap.put(eventName, (io.bidmachine.rendering.model.v) (currentStreaming != null ? merger.invoke(currentStreaming, event) : event));
        }
    }

    public final void t(r1 player) {
        x builder = k0.p();
        if (!((h0) this.c_3).isEmpty()) {
            for (int i = 0; i < ((h0) this.c_3).size(); ++i) {
                this.e(builder, (w) ((h0) this.c_3).get(i), player);
            }

            if (!((h0) this.c_3).contains(this.e)) {
                this.e(builder, (w) this.e, player);
            }
        } else {
            this.e(builder, (w) this.f, player);
            if (!com.facebook.appevents.internal.d_2.t((w) this.g, (w) this.f)) {
                this.e(builder, (w) this.g, player);
            }

            if (!com.facebook.appevents.internal.d_2.t((w) this.e, (w) this.f) && !com.facebook.appevents.internal.d_2.t((w) this.e, (w) this.g)) {
                this.e(builder, (w) this.e, player);
            }
        }

        this.d = builder.C(true);
    }

    public final void e(x dimension, w exoTrack, r1 iterator) {
        if (exoTrack != null) {
            if (iterator.b(exoTrack.a) != -1) {
                dimension.I(exoTrack, iterator);
            } else {
                r1 track = (r1) ((v2) this.d).get(exoTrack);
                if (track != null) {
                    dimension.I(exoTrack, track);
                }
            }
        }
    }

    public final void g(String placementId, String unitId, a1 option, com.mbridge.msdk.nativex.view.mbfullview.c listener) {
        Context context = (Context) this.b;
        ConcurrentHashMap<String, com.mbridge.msdk.internal.n4.a_2> tokenToLoadStateMap = (ConcurrentHashMap) this.d;
        ConcurrentHashMap<String, Boolean> tokenToLoadingStateMap = (ConcurrentHashMap) this.e;
        b0 payloadInfoAdapter = (b0) this.c_3;
        o_2 identity = new o_2(placementId, unitId);
        String reqId = (String) option.g;
        com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics = i0.b(unitId, reqId);
        metrics.q = TextUtils.isEmpty((String) option.e) ? "0" : "1";
        metrics.l = (String) option.e;
        metrics.r = !option.c ? "2" : "1";
        metrics.y = option.c ? (byte) 1 : (byte) 2;
        metrics.z = option.b;

        i0.n("2000123", metrics, null);

        if (context == null) {
            com.mbridge.msdk.foundation.error.a_2 err = new com.mbridge.msdk.foundation.error.a_2(880025);
            err.g = identity;
            err.h = reqId;
            payloadInfoAdapter.a(listener, err);
            return;
        }

        if (listener == null) {
            com.mbridge.msdk.foundation.error.a_2 err = new com.mbridge.msdk.foundation.error.a_2(880001);
            err.g = identity;
            err.h = reqId;
            payloadInfoAdapter.a(listener, err);
            return;
        }

        boolean loadingState = false;
        if (tokenToLoadingStateMap.containsKey(unitId)) {
            Boolean loading = tokenToLoadingStateMap.get(unitId);
            if (loading != null) {
                loadingState = loading;
            }

            if (loadingState) {
                com.mbridge.msdk.foundation.error.a_2 err = new com.mbridge.msdk.foundation.error.a_2(880016, "Current unit is loading!");
                err.g = identity;
                err.h = reqId;
                payloadInfoAdapter.a(listener, err);
                return;
            }
        }

        tokenToLoadingStateMap.put(unitId, true);
        com.mbridge.msdk.internal.n4.a_2 state;
        if (tokenToLoadStateMap.containsKey(unitId)) {
            state = tokenToLoadStateMap.get(unitId);
        } else {
            String appId = com.mbridge.msdk.foundation.controller.a_2.g().b();
            com.mbridge.msdk.internal.o7.g_2.i();
            com.mbridge.msdk.setting.a_2 unitSetting = com.mbridge.msdk.internal.o7.g_2.m(appId, unitId);
            int settingValue = (unitSetting == null ? com.mbridge.msdk.setting.a_2.a(unitId) : unitSetting).z;
            state = new com.mbridge.msdk.internal.n4.a_2(settingValue);
            tokenToLoadStateMap.put(unitId, state);
        }

        state.b = reqId;
        d_2 request = new d_2(context, state, listener, payloadInfoAdapter);
        payloadInfoAdapter = request.d;
        com.mbridge.msdk.internal.n4.a_2 requestState = request.c_3;
        h5 loadHandler = new h5(this, option, false, (byte) 17);

        try {
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            request.f = loadHandler;
            b_2 task = new b_2(request, option);
            task.c_3 = unitId;
            task.b = placementId;
            task.a = 296;
            com.mbridge.msdk.internal.s0.a_2 executor = new com.mbridge.msdk.internal.f5.a_2(request.a, (byte) 2);

            int count;
            try {
                count = requestState.c;
                if (count > requestState.d) {
                    count = 0;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                count = 0;
            }

            request.b = count;
            m0 params = com.iap.common.util.b_2.a(unitId, requestState.a, count, option);
            String unitValue = com.mbridge.msdk.internal.k4.o_2.r0(unitId);
            if (!TextUtils.isEmpty(unitValue)) {
                params.v("j", unitValue);
            }

            String bidToken = (String) option.e;
            if (!TextUtils.isEmpty(bidToken)) {
                task.h = bidToken;
            }

            payloadInfoAdapter.b = !TextUtils.isEmpty(bidToken);

            executor.T(30000L, task, params, bidToken);
        } catch (Exception exception) {
            exception.getMessage();
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            com.mbridge.msdk.foundation.error.a_2 err = new com.mbridge.msdk.foundation.error.a_2(880002);
            err.g = new o_2(placementId, unitId);
            payloadInfoAdapter.a(request.e, err);
            request.f.x(unitId);
        }

        i0.n("2000125", metrics, null);
    }

    @Override
    public final void l(com.mbridge.msdk.foundation.download.a_2 fileInfo) {
        if (com.mbridge.msdk.b_2.a) {
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            File file;
            try {
                file = new File((String) this.d + (String) this.e);
            } catch (Exception exception) {
                if (com.mbridge.msdk.b_2.a) {
                    logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                }

                file = null;
            }

            if (file != null && file.isFile() && file.exists()) {
                file.length();
                logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            } else {
                logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }

        Runnable task = new com.mbridge.msdk.internal.r3.c(this, (byte) 8);

        ((ThreadPoolExecutor) this.b).execute(task);
    }

    @Override
    public final void r(com.mbridge.msdk.foundation.download.a_2 fileInfo) {
    }

    @Override
    public final void x(com.mbridge.msdk.foundation.download.a_2 fileInfo) {
    }

    @Override
    public final void z(com.mbridge.msdk.foundation.download.a_2 downloadInfo, com.mbridge.msdk.foundation.db.c databaseHelper) {
        if (com.mbridge.msdk.b_2.a) {
            ((Exception) databaseHelper.b).getLocalizedMessage();
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
        }

        String errorMsg = ((Exception) databaseHelper.b).getLocalizedMessage();
        if ((com.mbridge.msdk.foundation.same.image.a_2) this.g == null) {
            return;
        }

        Runnable task = new com.mbridge.msdk.internal.q7.b_2(this, errorMsg, (byte) 5);

        ((Handler) this.c_3).post(task);
    }

    public static boolean f(int target, int[] array) {
        int length = array.length;

        for (int i = 0; i < length; ++i) {
            int num = array[i];
            if (num == target) {
                return true;
            }
        }

        return false;
    }

    public static ColorStateList i(int baseColor, Context context) {
        int highlightColor = g2.c(R.attr.colorControlHighlight, context);
        int disabledColor = g2.b(R.attr.colorButtonNormal, context);
        int[][] states = new int[4][];
        int[] colors = new int[4];
        states[0] = g2.b;
        colors[0] = disabledColor;
        states[1] = g2.d;
        colors[1] = ColorUtils.compositeColors(highlightColor, baseColor);
        states[2] = g2.c;
        colors[2] = ColorUtils.compositeColors(highlightColor, baseColor);
        states[3] = g2.f;
        colors[3] = baseColor;

        return new ColorStateList(states, colors);
    }

    public static boolean o(w exoPeriod, Object period, boolean currentAdd, int nextAdd, int player, int exoWindow) {
        Object periodUid = exoPeriod.a;
        int adGroupIndex = exoPeriod.b;
        if (!periodUid.equals(period)) {
            return false;
        } else {
            return currentAdd && adGroupIndex == nextAdd && exoPeriod.c == player || !currentAdd && adGroupIndex == -1 && exoPeriod.e == exoWindow;
        }
    }

    // Finds the queued media period that matches the player's current position
    public static w j(r_2 player, h0 queue, w playingPeriodId, p1 period) {
        r1 timeline = player.o();
        player.g0();
        boolean emptyTimeline = player.j0.a.p();
        int i = 0;
        int periodIndex;
        if (emptyTimeline) {
            periodIndex = 0;
        } else {
            x0 playbackInfo = player.j0;
            periodIndex = playbackInfo.a.b(playbackInfo.b.a);
        }

        Object periodUid;
        if (timeline.p()) {
            periodUid = null;
        } else {
            periodUid = timeline.l(periodIndex);
        }

        int adGroupIndex = !player.C() && !timeline.p() ? timeline.f(periodIndex, period, false).b(com.google.android.exoplayer2.util.v.B(player.m()) - period.f) : -1;
        for (; i < queue.size(); i++) {
            w periodId = (w) queue.get(i);
            if (o(periodId, periodUid, player.C(), player.j(), player.k(), adGroupIndex)) {
                return periodId;
            }
        }

        if (queue.isEmpty() && playingPeriodId != null && o(playingPeriodId, periodUid, player.C(), player.j(), player.k(), adGroupIndex)) {
            return playingPeriodId;
        }

        return null;
    }

    public static LayerDrawable k(w1 manager, Context context, int starSize) {
        int size = context.getResources().getDimensionPixelSize(starSize);
        Drawable star = manager.c(context, R.drawable.abc_star_black_48dp);
        Drawable halfStar = manager.c(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable background;
        BitmapDrawable progress;
        if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == size && star.getIntrinsicHeight() == size) {
            background = (BitmapDrawable) star;
            progress = new BitmapDrawable(background.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            star.setBounds(0, 0, size, size);
            star.draw(canvas);
            background = new BitmapDrawable(bitmap);
            progress = new BitmapDrawable(bitmap);
        }

        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryProgress;
        if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == size && halfStar.getIntrinsicHeight() == size) {
            secondaryProgress = (BitmapDrawable) halfStar;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            halfStar.setBounds(0, 0, size, size);
            halfStar.draw(canvas);
            secondaryProgress = new BitmapDrawable(bitmap);
        }

        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
        layers.setId(0, 16908288);
        layers.setId(1, 16908303);
        layers.setId(2, 16908301);
        return layers;
    }

    public final ColorStateList n(int drawableId, Context context) {
        if (drawableId == R.drawable.abc_edit_text_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_edittext);
        } else if (drawableId == 2131230844) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_switch_track);
        } else if (drawableId == R.drawable.abc_switch_thumb_material) {
            ColorStateList thumbColors = g2.d(R.attr.colorSwitchThumbNormal, context);
            int[][] states;
            int[] colors;
            if (thumbColors != null && thumbColors.isStateful()) {
                states = new int[3][];
                colors = new int[3];
                states[0] = g2.b;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = g2.e;
                colors[1] = g2.c(R.attr.colorControlActivated, context);
                states[2] = g2.f;
                colors[2] = thumbColors.getDefaultColor();
            } else {
                states = new int[3][];
                colors = new int[3];
                states[0] = g2.b;
                colors[0] = g2.b(R.attr.colorSwitchThumbNormal, context);
                states[1] = g2.e;
                colors[1] = g2.c(R.attr.colorControlActivated, context);
                states[2] = g2.f;
                colors[2] = g2.c(R.attr.colorSwitchThumbNormal, context);
            }

            return new ColorStateList(states, colors);
        } else if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            int buttonColor = g2.c(R.attr.colorButtonNormal, context);
            return i(buttonColor, context);
        } else if (drawableId == R.drawable.abc_btn_borderless_material) {
            return i(0, context);
        } else if (drawableId == R.drawable.abc_btn_colored_material) {
            int accentColor = g2.c(R.attr.colorAccent, context);
            return i(accentColor, context);
        } else if (drawableId != 2131230839 && drawableId != R.drawable.abc_spinner_textfield_background_material) {
            return f(drawableId, (int[]) this.c_3) ? g2.d(R.attr.colorControlNormal, context) : (f(drawableId, (int[]) this.f) ? ContextCompat.getColorStateList(context, R.color.abc_tint_default) : (f(drawableId, (int[]) this.g) ? ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable) : (drawableId == R.drawable.abc_seekbar_thumb_material ? ContextCompat.getColorStateList(context, R.color.abc_tint_seek_thumb) : null)));
        } else {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_spinner);
        }
    }

    public static void q(Drawable drawable, int tintColor, PorterDuff.Mode tintMode) {
        drawable = drawable.mutate();

        if (tintMode == null) {
            tintMode = u.b;
        }

        drawable.setColorFilter(u.c(tintColor, tintMode));
    }

