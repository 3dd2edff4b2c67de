/*
 * One object that implements many unrelated callback and helper interfaces. A type byte is fixed
 * at construction. Most overrides do nothing, return their input, return null or throw. The
 * overrides with logic are: a Play Store launcher; a label built from a base64 image; an
 * integer-to-ad-format mapping; a check that named commands carry their required arguments; bid
 * token expiry handling; and three methods (g, p, s) that switch over the same nine subtitle MIME
 * types. Those three must list the same types, or a type could be reported as supported but then
 * hit the unsupported path.
 */
package com.tappx.core;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.explorestack.protobuf.adcom.Ad;
import com.explorestack.protobuf.adcom.NativeAssetPosition;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import io.bidmachine.BidToken;
import io.bidmachine.ExpirationListener;
import io.bidmachine.LabelData;
import io.bidmachine.PositionData;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class MultiCallback implements ResultListener, AdEventListener, kotlin.coroutines.i_2, com.google.protobuf.o0, OnUserEarnedRewardListener, io.bidmachine.iab.mraid.p_2, io.bidmachine.media3.exoplayer.hls.playlist.r_2, io.bidmachine.media3.exoplayer.source.chunk.k_2, io.bidmachine.media3.extractor.c, io.bidmachine.media3.extractor.text.j_2, ExpirationListener, io.bidmachine.rendering.model.animation.easing.a_2, io.bidmachine.util.network.h_2, io.bidmachine.utils.log.a_2, org.slf4j.spi.a_2 {
    /**
     * Set by both constructors. Only onResult reads it, and no value leads that switch to do
     * anything.
     */
    public final byte type;

    @Override
    public final void d(String message) {
    }

    @Override
    public final void w(String message) {
    }

    /**
     * The source argument is not stored.
     */
    public MultiCallback(Object source, byte type) {
        this.type = type;
    }

    public MultiCallback(byte type) {
        this.type = type;
    }

    public static boolean openStore(Context context) {
        String packageName = context.getPackageName();
        boolean success;
        try {
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            context.startActivity(playStoreIntent);
            success = true;
        } catch (Exception ex) {
            success = false;
        }
        return success;
    }

    private void onResultIgnored(ErrorException e) {
    }

    private void onResultDiscarded(ErrorException e) {
    }

    @Override
    public final Map C() {
        return null;
    }

    /**
     * Returns null unless the position is one of the four corners and the content decodes to a
     * bitmap. Any throwable anywhere in this method also results in null.
     */
    public final LabelData createLabel(Ad.Display.Native.Asset.LabelAsset labelAsset) {
        LabelData labelData = null;
        try {
            NativeAssetPosition assetPosition = labelAsset.getPos();
            PositionData labelPosition;
            try {
                switch (assetPosition) {
                    case ASSET_POSITION_TOP_LEFT:
                        labelPosition = PositionData.TopLeft;
                        break;
                    case ASSET_POSITION_TOP_RIGHT:
                        labelPosition = PositionData.TopRight;
                        break;
                    case ASSET_POSITION_BOTTOM_LEFT:
                        labelPosition = PositionData.BottomLeft;
                        break;
                    case ASSET_POSITION_BOTTOM_RIGHT:
                        labelPosition = PositionData.BottomRight;
                        break;
                    default:
                        labelPosition = null;
                        break;
                }
            } catch (Throwable th2) {
                // A null position throws inside the enum switch and ends up here, so it is treated
                // the same as an unmapped one.
                labelPosition = null;
            }
            if (labelPosition != null) {
                String content = labelAsset.getContent();
                byte[] bytes = content.getBytes(kotlin.text.a_2.a);
                byte[] decoded = null;
                try {
                    decoded = Base64.decode(bytes, 2);
                } catch (Throwable th3) {
                }
                if (decoded != null) {
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                    // If decodeByteArray cannot build a bitmap, requireNonNull throws and the
                    // outer catch turns that into a null result.
                    labelData = new LabelData(labelAsset.getW(), labelAsset.getH(), Objects.requireNonNull(decodeByteArray), labelPosition);
                }
            }
        } catch (Throwable th) {
        }
        return labelData;
    }

    @Override
    public final void H(Map map) {
    }

    @Override
    public final void a(Object result) {
    }

    @Override
    public final long b(long time) {
        return time;
    }

    /**
     * c and o throw NoSuchElementException unconditionally, and next always returns false.
     */
    @Override
    public final long c() {
        throw new NoSuchElementException();
    }

    @Override
    public final void clear() {
    }

    /**
     * Maps Integer codes 0 to 5 to format constants and any other value to UNRECOGNIZED. For
     * example, 4 gives AD_FORMAT_MREC and 9 gives UNRECOGNIZED. A non-Integer argument throws
     * ClassCastException, and null throws NullPointerException when unboxed.
     */
    @Override
    public final Object convert(Object obj) {
        quasavel.v1.d_2 adFormat;
        switch ((Integer) obj) {
            case 0:
                adFormat = quasavel.v1.d_2.AD_FORMAT_UNSPECIFIED;
                break;
            case 1:
                adFormat = quasavel.v1.d_2.AD_FORMAT_INTERSTITIAL;
                break;
            case 2:
                adFormat = quasavel.v1.d_2.AD_FORMAT_REWARDED;
                break;
            case 3:
                adFormat = quasavel.v1.d_2.AD_FORMAT_BANNER;
                break;
            case 4:
                adFormat = quasavel.v1.d_2.AD_FORMAT_MREC;
                break;
            case 5:
                adFormat = quasavel.v1.d_2.AD_FORMAT_NATIVE;
                break;
            default:
                adFormat = null;
                break;
        }
        return adFormat == null ? quasavel.v1.d_2.UNRECOGNIZED : adFormat;
    }

    @Override
    public final void d(Object tag, String message) {
    }

    @Override
    public final void e(String message) {
    }

    @Override
    public final Object f(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = httpURLConnection.getInputStream();
        byte[] bytes;
        try {
            bytes = com.facebook.appevents.iap.d0.w(inputStream);
        } catch (Throwable th) {
            // Closes the stream, keeping the original failure, then rethrows it
            try {
                throw th;
            } finally {
                com.facebook.appevents.internal.d_2.g(inputStream, th);
            }
        }
        inputStream.close();
        return bytes;
    }

    @Override
    public final boolean g(io.bidmachine.media3.common.n_2 format) {
        // True only for the nine types that p and s also handle; a null value matches none of
        // them.
        String mimeType = format.n;
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") || Objects.equals(mimeType, "application/vobsub") || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public final void onResult(ErrorException e) {
        switch (this.type) {
            case 0:
                break;
            default:
        }
    }

    /**
     * Switches on the hash first, then confirms with equals. A string whose hash collides with a
     * listed command but differs from it returns true, as does any unlisted command. A listed
     * command returns false if a required key is missing. For example, "open" without "url" is
     * false, and "setResizeProperties" needs all six of its keys. A null command throws
     * NullPointerException.
     */
    @Override
    public final boolean i(String command, Map map) {
        switch (command.hashCode()) {
            case -1886160473:
                return !command.equals("playVideo") || map.containsKey("url");
            case -1700226527:
                return !command.equals("openPrivacySheet") || map.containsKey("data");
            case -733616544:
                return !command.equals("createCalendarEvent") || map.containsKey("eventJSON");
            case 3417674:
                return !command.equals("open") || map.containsKey("url");
            case 133423073:
                return !command.equals("setOrientationProperties") || (map.containsKey("allowOrientationChange") && map.containsKey("forceOrientation"));
            case 459238621:
                return !command.equals("storePicture") || map.containsKey("url");
            case 624734601:
                return !command.equals("setResizeProperties") || (map.containsKey("width") && map.containsKey("height") && map.containsKey("offsetX") && map.containsKey("offsetY") && map.containsKey("customClosePosition") && map.containsKey("allowOffscreen"));
            case 1614272768:
                return !command.equals("useCustomClose") || map.containsKey("useCustomClose");
            default:
                return true;
        }
    }

    @Override
    public final void j(Throwable th) {
    }

    @Override
    public final void k(Object obj, Throwable th) {
    }

    @Override
    public final void l(Object obj, io.bidmachine.utils.lazy.b_2 lazy) {
    }

    /**
     * Drops the first 8 characters, so "abcdefghij" becomes "ij". Strings shorter than 8
     * characters throw StringIndexOutOfBoundsException.
     */
    @Override
    public final String m(String str) {
        return str.substring(8);
    }

    /**
     * Returns a new q_2 built from both playlists. r builds the same type from the static n_2.n
     * with no previous playlist.
     */
    @Override
    public final io.bidmachine.media3.exoplayer.upstream.m_2 n(io.bidmachine.media3.exoplayer.hls.playlist.n_2 playlist, io.bidmachine.media3.exoplayer.hls.playlist.k_2 previousPlaylist) {
        return new io.bidmachine.media3.exoplayer.hls.playlist.q_2(playlist, previousPlaylist);
    }

    @Override
    public final boolean next() {
        return false;
    }

    @Override
    public final long o() {
        throw new NoSuchElementException();
    }

    /**
     * The argument must be a BidToken, or the cast throws. The token is passed to w1 and then to
     * a_2.b under the tag "BidTokenManager", its id is passed to x1.c, and destroyAdRequest is
     * called last.
     */
    @Override
    public final void onExpired(Object obj) {
        BidToken bidToken = (BidToken) obj;
        io.bidmachine.core.a_2.b("BidTokenManager", new io.bidmachine.w1(bidToken, (byte) 1));
        io.bidmachine.x1.c(bidToken.getId());
        bidToken.destroyAdRequest();
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
    }

    /**
     * Returns 1 or 2 for each listed type. Anything else, including null, is passed to u with an
     * "Unsupported MIME type: " message, and 0 follows if that call returns.
     */
    @Override
    public final int p(io.bidmachine.media3.common.n_2 format) {
        String mimeType = format.n;
        if (mimeType != null) {
            switch (mimeType) {
                case "text/x-ssa":
                    return 1;
                case "text/vtt":
                    return 1;
                case "application/x-mp4-vtt":
                    return 2;
                case "application/x-subrip":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "application/pgs":
                    return 2;
                case "application/vobsub":
                    return 2;
                case "application/dvbsubs":
                    return 2;
                case "application/ttml+xml":
                    return 1;
            }
        }
        io.bidmachine.media3.extractor.ts.a_2.u(androidx.compose.runtime.tooling.a_2.p("Unsupported MIME type: ", mimeType));
        return 0;
    }

    @Override
    public final void q(Throwable th) {
    }

    @Override
    public final io.bidmachine.media3.exoplayer.upstream.m_2 r() {
        return new io.bidmachine.media3.exoplayer.hls.playlist.q_2(io.bidmachine.media3.exoplayer.hls.playlist.n_2.n, null);
    }

    /**
     * Creates one parser object per listed type. The ssa, tx3g, vobsub and dvbsubs ones also
     * receive the format's q list. pgs and vobsub both construct pgs.a_2; only vobsub passes that
     * list.
     */
    @Override
    public final io.bidmachine.media3.extractor.text.l_2 s(io.bidmachine.media3.common.n_2 format) {
        String mimeType = format.n;
        List initializationData = format.q;
        if (mimeType != null) {
            switch (mimeType) {
                case "text/x-ssa":
                    return new io.bidmachine.media3.extractor.text.ssa.a_2(initializationData);
                case "text/vtt":
                    return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2();
                case "application/x-mp4-vtt":
                    return new io.bidmachine.media3.extractor.s((byte) 1);
                case "application/x-subrip":
                    return new io.bidmachine.media3.extractor.text.subrip.a_2();
                case "application/x-quicktime-tx3g":
                    return new io.bidmachine.media3.extractor.text.tx3g.a_2(initializationData);
                case "application/pgs":
                    return new io.bidmachine.media3.extractor.text.pgs.a_2();
                case "application/vobsub":
                    return new io.bidmachine.media3.extractor.text.pgs.a_2(initializationData);
                case "application/dvbsubs":
                    return new io.bidmachine.media3.extractor.text.dvb.f(initializationData);
                case "application/ttml+xml":
                    return new io.bidmachine.media3.extractor.text.ttml.d_2();
            }
        }
        // Unlisted or null types take the same unsupported path as in p, returning null if u
        // returns.
        io.bidmachine.media3.extractor.ts.a_2.u(androidx.compose.runtime.tooling.a_2.p("Unsupported MIME type: ", mimeType));
        return null;
    }

    @Override
    public final void t(io.bidmachine.utils.lazy.b_2 lazy) {
    }

    @Override
    public final boolean u(String str) {
        return kotlin.collections.p_2.W(io.bidmachine.iab.mraid.x.c, str);
    }

    @Override
    public final void v(io.bidmachine.utils.lazy.b_2 lazy) {
    }

    @Override
    public final void w() {
    }

    /**
     * Returns a new interpolator instance on every call; none is shared.
     */
    @Override
    public final TimeInterpolator x() {
        return new AccelerateDecelerateInterpolator();
    }

    @Override
    public final void y(Object obj, io.bidmachine.utils.lazy.b_2 lazy) {
    }

    @Override
    public final void z(Object obj, io.bidmachine.utils.lazy.b_2 lazy) {
    }
}
