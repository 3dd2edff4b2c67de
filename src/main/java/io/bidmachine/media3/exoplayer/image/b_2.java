/*
 * Serves several unrelated roles through the single field b, whose type is set by the constructor
 * used or by direct assignment. When b is Resources, e, f, g and h build localized track labels
 * from a media format. When b is a rendering controller c, a to d react to ad phase events by
 * updating the controller's state and view. The static j sends an SDK event as a POST request, and
 * i maps an image MIME type to a capability value depending on the API level.
 */
package io.bidmachine.media3.exoplayer.image;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.media3.exoplayer.w;

import com.explorestack.protobuf.Struct;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;
import com.lanletra.R;

import io.bidmachine.AdsType;
import io.bidmachine.ApiRequest;
import io.bidmachine.core.k_2;
import io.bidmachine.media3.common.a0;
import io.bidmachine.media3.common.util.s;
import io.bidmachine.media3.exoplayer.video.r_2;
import io.bidmachine.media3.ui.z;
import io.bidmachine.n1;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.protobuf.analytics.events.SDKEvent;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.controller.y;
import io.bidmachine.util.m_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

public class b_2 implements d_2, z, io.bidmachine.rendering.internal.controller.z {

    /**
     * Each method casts b to the type it needs, such as Resources for the label methods or
     * controller c for a to d, so calling a method on an instance holding another type throws
     * ClassCastException.
     */
    public Object b;

    public b_2(Resources resources) {
        // A null Resources fails here with NullPointerException rather than later, when a label is
        // built.
        this.b = Objects.requireNonNull(resources);
    }
    public b_2(AdExtension.EventConfiguration eventConfiguration) {
        // The shared default instance is stored as null, so an unset configuration reads the same
        // as no configuration.
        this.b = eventConfiguration != AdExtension.EventConfiguration.getDefaultInstance() ? eventConfiguration : null;
    }
    public b_2(byte mode) {
        // Mode 4 stores an insertion-ordered LinkedHashMap; any other value, such as the 0 used by
        // d_2.a, stores a k_2 built with 12.
        switch (mode) {
            case 4:
                this.b = new LinkedHashMap<>();
                break;
            default:
                this.b = new k_2((byte) 12);
                break;
        }
    }

    /**
     * Returns true only after the request has been issued. It returns false when the configuration
     * is null, the action is not in its action list, the URL is empty, or any step throws.
     */
    public static boolean j(
            AdExtension.EventConfiguration eventConfiguration,
            int action,
            boolean billable,
            long startTime,
            long finishTime,
            AdsType adType,
            String network,
            Double price,
            Struct customParams,
            io.bidmachine.utils.a_2 error
    ) {
        try {
            if (eventConfiguration == null || !eventConfiguration.getActionsList().contains(action)) {
                return false;
            }

            String url = eventConfiguration.getUrl();
            if (url == null || url.length() == 0) {
                return false;
            }

            // Before the event is built, either a w or an n1 carrying the action is passed to core
            // a_2.a, depending on whether an error was given.
            if (error == null) {
                io.bidmachine.core.a_2.a(new w(action, (byte) 8));
            } else {
                io.bidmachine.core.a_2.a(new n1(action, error, (byte) 1));
            }

            SDKEvent.Builder builder = SDKEvent.newBuilder()
                    .setAction(action)
                    .setBillable(billable)
                    .setContext(eventConfiguration.getContext())
                    .setStartTime(android.support.v4.media.b_2.I(startTime))
                    .setFinishTime(android.support.v4.media.b_2.I(finishTime));
            // Optional fields are set only when present; an empty network string is skipped just
            // like null.
            if (adType != null) {
                builder.setAdType(android.support.v4.media.session.b_2.H(adType.name()));
            }
            if (network != null && network.length() != 0) {
                builder.setNetwork(android.support.v4.media.session.b_2.H(network));
            }
            if (price != null) {
                builder.setPrice(price);
            }
            if (customParams != null) {
                builder.setCustomParams(customParams);
            }
            // The error's code and description go into the error part, and its nested d, if
            // non-null, becomes the reason. Only that one level of nesting is sent.
            if (error != null) {
                io.bidmachine.protobuf.sdk.Error.Builder errorBuilder = io.bidmachine.protobuf.sdk.Error.newBuilder();
                io.bidmachine.protobuf.sdk.Error.Data errorCode = io.bidmachine.protobuf.sdk.Error.Data.newBuilder()
                        .setCode(error.a)
                        .setDescription(error.b)
                        .build();
                errorBuilder.setError(errorCode);
                io.bidmachine.utils.a_2 reason = error.d;
                if (reason != null) {
                    io.bidmachine.protobuf.sdk.Error.Data reasonCode = io.bidmachine.protobuf.sdk.Error.Data.newBuilder()
                            .setCode(reason.a)
                            .setDescription(reason.b)
                            .build();
                    errorBuilder.setReason(reasonCode);
                }
                builder.setError(errorBuilder);
            }
            // The result is true once request() returns without throwing; the shown code does not
            // wait for a server reply.
            new ApiRequest.Builder<>()
                    .url(url)
                    .setMethod(io.bidmachine.core.e_2.Post)
                    .setDataBinder(new ApiRequest.ApiEventDataBinder())
                    .setRequestData(builder.build())
                    .request();
            return true;
        } catch (Throwable t) {
            io.bidmachine.core.a_2.i(t);
        }
        return false;
    }

    @Override
    public final void a(y phase, io.bidmachine.util.d_2 error) {
        Objects.requireNonNull(phase);
        Objects.requireNonNull(error);
        io.bidmachine.rendering.internal.controller.c adPhaseController =
                (io.bidmachine.rendering.internal.controller.c) b;
        i0.m(adPhaseController.c, "onAdPhaseCommitVisibleFailed (%s) - %s", true, phase, error);
        if (!adPhaseController.e.g()) {
            return;
        }
        // The view is held weakly and may already be collected, hence the null check.
        final AdView adView = (AdView) ((WeakReference) adPhaseController.b.a).get();
        if (adView != null) {
            adView.i(error);
        }
        adPhaseController.a(null, null);
    }

    @Override
    public final void b(y phase, io.bidmachine.util.d_2 error) {
        Objects.requireNonNull(error);

        io.bidmachine.rendering.internal.controller.c adPhaseController =
                (io.bidmachine.rendering.internal.controller.c) b;
        r_2 adPhaseInfo = adPhaseController.c;
        io.bidmachine.media3.exoplayer.dash.e_2 adViewLoadCallback = adPhaseController.b;
        i0.m(adPhaseInfo, "onAdPhaseFailToLoad (%s) - %s", true, phase, error);
        i0.m(adPhaseController.c, "removeAndDestroyAdPhaseController (%s)", false, phase);

        adPhaseController.f.remove(phase);
        adPhaseController.f(phase);

        io.bidmachine.rendering.internal.state.d_2 state = adPhaseController.e;
        if (state.e()) {
            if (state.d.get()) {
                adPhaseController.c(new io.bidmachine.util.d_2(
                        "Fail to load after show (CacheType - " + adPhaseController.a.a + ") - " + error));
            } else if (state.n.compareAndSet(false, true)) {
                state.a(13);
                AdView adView = (AdView) ((WeakReference) adViewLoadCallback.a).get();
                if (adView != null) {
                    int unused = AdView.r;
                    // Mark the view's own state as expired as well and notify it.
                    io.bidmachine.rendering.internal.state.d_2 viewState = adView.g;
                    // The view has its own flag, so it is notified at most once even if other
                    // paths also set its state.
                    if (viewState.n.compareAndSet(false, true)) {
                        viewState.a(13);
                        i0.m(adView.c, "notifyAdExpired", false);
                        // Notification is posted through m_2.a as an a_2 built with mode 2 instead
                        // of being delivered inline.
                        m_2.a(new io.bidmachine.rendering.ad.view.a_2(adView, (byte) 2));
                    }
                }
            }
        } else if (state.c(false)) {
            adViewLoadCallback.b(adPhaseController, error);
        }
    }

    @Override
    public final void c(y phase) {
        Objects.requireNonNull(phase);
        io.bidmachine.rendering.internal.controller.c adPhaseController =
                (io.bidmachine.rendering.internal.controller.c) b;
        i0.m(adPhaseController.c, "onAdPhaseCommitVisible (%s)", false, phase);
        adPhaseController.h(phase);
    }

    @Override
    public final void d(y phase) {
        io.bidmachine.rendering.internal.controller.c adPhaseController =
                (io.bidmachine.rendering.internal.controller.c) b;
        i0.m(adPhaseController.c, "onAdPhaseLoaded (%s)", false, phase);

        // Go on only once every queued phase reports true.
        boolean allLoaded = true;
        // An empty f passes this loop, so it counts as fully loaded.
        Iterator<y> it = adPhaseController.f.iterator();
        while (it.hasNext()) {
            if (!it.next().c.e()) {
                allLoaded = false;
                break;
            }
        }

        if (allLoaded) {
            adPhaseController.e(null);
            io.bidmachine.rendering.internal.state.d_2 state = adPhaseController.e;
            // Even when every phase is loaded, the callback's a runs only if c(true) returns true.
            if (state.c(true)) {
                adPhaseController.b.a(adPhaseController);
            }
        }
    }

    /**
     * Builds a label from the display name of the tag in format.d and the role text from f. For
     * example, "fr" shown in an English locale gives "French", joined with any roles via
     * exo_item_list. Empty and "und" tags are skipped. If the label ends up empty, format.b is
     * used, then "".
     */
    public final String e(io.bidmachine.media3.common.m_2 format) {
        String language = "";
        if (!TextUtils.isEmpty(format.d) && !"und".equals(format.d)) {
            Locale languageLocale = Locale.forLanguageTag(format.d);
            // On API level 24 and up the DISPLAY category locale is used; earlier levels use the
            // plain default locale.
            Locale displayLocale = s.a >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            language = languageLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(language)) {
                try {
                    // offsetByCodePoints keeps a surrogate pair whole when the first character is
                    // uppercased; an IndexOutOfBoundsException leaves the name unchanged.
                    int firstCpEnd = language.offsetByCodePoints(0, 1);
                    language =
                            language.substring(0, firstCpEnd).toUpperCase(displayLocale)
                                    + language.substring(firstCpEnd);
                } catch (IndexOutOfBoundsException e) {
                    // Do nothing.
                }
            }
        }
        String formatDescription = h(language, f(format));
        return TextUtils.isEmpty(formatDescription) ? TextUtils.isEmpty(format.b) ? ""
                : format.b : formatDescription;
    }
    /**
     * Collects role labels from the bits of f_3, in a fixed order: 2 alternate, 4 supplementary, 8
     * commentary, then closed captions if either bit 64 or bit 1024 (1088) is set. For example,
     * f_3 = 10 yields alternate and commentary joined by h.
     */
    public final String f(io.bidmachine.media3.common.m_2 format) {
        Resources resources = (Resources) b;
        String formatDescription = "";
        if ((format.f_3 & 2) != 0) {
            formatDescription = resources.getString(R.string.exo_track_role_alternate);
        }
        if ((format.f_3 & 4) != 0) {
            formatDescription = h(formatDescription, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.f_3 & 8) != 0) {
            formatDescription = h(formatDescription, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((format.f_3 & 1088) != 0) {
            formatDescription = h(formatDescription, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return formatDescription;
    }
    /**
     * Picks a label layout from the track type. Type 2 joins roles, resolution and bitrate; type 1
     * joins language label, channels and bitrate; any other type uses e alone. An empty result
     * falls back to exo_track_unknown, or to exo_track_unknown_name with format.d when that is
     * non-blank.
     */
    public final String g(io.bidmachine.media3.common.m_2 format) {
        Resources resources = (Resources) b;
        String formatDescription;
        // A result of -1 means a0.i could not place the type, which triggers the fallbacks below
        // in order.
        int trackType = a0.i(format.n);
        if (trackType == -1) {
            // Fall back to the codecs, then to the size and audio fields of the format.
            if (a0.j(format.k) != null) {
                trackType = 2;
            } else if (a0.b(format.k) != null) {
                trackType = 1;
            } else if (format.u_2 != -1 || format.v != -1) {
                trackType = 2;
            } else if (format.D != -1 || format.E != -1) {
                trackType = 1;
            }
        }
        if (trackType == 2) {
            formatDescription = h(f(format), buildResolutionLabel(format), buildBitrateLabel(format));
        } else if (trackType == 1) {
            formatDescription = h(e(format), buildAudioChannelLabel(format), buildBitrateLabel(format));
        } else {
            formatDescription = e(format);
        }
        if (formatDescription.length() == 0) {
            formatDescription = (format.d == null || format.d.trim().isEmpty())
                    ? resources.getString(R.string.exo_track_unknown)
                    : resources.getString(R.string.exo_track_unknown_name, format.d);
        }
        return formatDescription;
    }
    /**
     * Empty unless both u_2 and v are set; for example, 1920 and 1080 are passed to
     * exo_track_resolution.
     */
    private String buildResolutionLabel(io.bidmachine.media3.common.m_2 format) {
        return (format.u_2 == -1 || format.v == -1) ? ""
                : ((Resources) b).getString(R.string.exo_track_resolution, format.u_2, format.v);
    }
    private String buildAudioChannelLabel(io.bidmachine.media3.common.m_2 format) {
        Resources resources = (Resources) b;
        String formatDescription;
        // A count of -1 or below 1 gives "". 6 and 7 share the 5.1 label, while other positive
        // counts, such as 3 to 5, get the generic surround label.
        if (format.D != -1 && format.D >= 1) {
            switch (format.D) {
                case 1:
                    formatDescription = resources.getString(R.string.exo_track_mono);
                    break;
                case 2:
                    formatDescription = resources.getString(R.string.exo_track_stereo);
                    break;
                case 6:
                case 7:
                    formatDescription = resources.getString(R.string.exo_track_surround_5_point_1);
                    break;
                case 8:
                    formatDescription = resources.getString(R.string.exo_track_surround_7_point_1);
                    break;
                default:
                    formatDescription = resources.getString(R.string.exo_track_surround);
                    break;
            }
        } else {
            formatDescription = "";
        }
        return formatDescription;
    }
    private String buildBitrateLabel(io.bidmachine.media3.common.m_2 format) {
        // j is divided by 1E06F, so 2,500,000 becomes 2.5 for exo_track_bitrate; -1 gives "".
        return (format.j == -1) ? "" : ((Resources) b).getString(R.string.exo_track_bitrate, format.j / 1E06F);
    }
    /**
     * Skips empty items and folds the rest from the left through exo_item_list. For example, ("a",
     * "", "b") gives exo_item_list("a", "b"), and all-empty input gives "". A null item throws
     * when its length is read.
     */
    public final String h(String... items) {
        String joined = "";
        for (String item : items) {
            if (item.length() > 0) {
                joined = TextUtils.isEmpty(joined) ? item
                        : ((Resources) b).getString(R.string.exo_item_list, joined, item);
            }
        }
        return joined;
    }

    /**
     * A null or non-image MIME type gives c.c(0, 0, 0, 0). Listed image types return c.c(4, 0, 0,
     * 0) when the API level allows: AVIF needs 34 and HEIC/HEIF need 26. Any other image type, or
     * a listed one below its level, falls through to c.c(1, 0, 0, 0).
     */
    public final int i(io.bidmachine.media3.common.m_2 format) {
        String sampleMimeType = format.n;
        if (sampleMimeType == null || !a0.m(sampleMimeType)) {
            return io.bidmachine.media3.exoplayer.c.c(0, 0, 0, 0);
        }
        // Some image types are only decodable from a given API level on.
        switch (format.n) {
            case "image/avif":
                if (s.a >= 34) {
                    return io.bidmachine.media3.exoplayer.c.c(4, 0, 0, 0);
                }
                break;

            case "image/heic":
            case "image/heif":
                if (s.a >= 26) {
                    return io.bidmachine.media3.exoplayer.c.c(4, 0, 0, 0);
                }
                break;

            case "image/jpeg":
            case "image/webp":
            case "image/bmp":
            case "image/png":
                return io.bidmachine.media3.exoplayer.c.c(4, 0, 0, 0);
            default:
                break;
        }
        return io.bidmachine.media3.exoplayer.c.c(
                1, 0, 0, 0);
    }

    /**
     * Leaves b null, so every method except j needs b assigned before it is called.
     */
    public b_2() {

    }
}
