/*
 * Turns one bid, together with its seat bid, its ad and an optional extension, into a fixed
 * summary: ids, price, seat, adapter key, two parameter maps and the creative format. Both maps
 * are new HashMaps filled by copying entries from the protobuf objects. AdsType supplies the
 * header-bidding ad that the client params come from.
 */
package io.bidmachine;

import android.text.TextUtils;

import com.explorestack.protobuf.adcom.Ad;
import com.explorestack.protobuf.openrtb.Response;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingAd;

import java.util.HashMap;
import java.util.Map;

public final class BidInfo implements AuctionResult {

    public final String bidId;
    public final double price;
    public final String demandSource;
    public final String dealId;
    public final String creativeId;
    public final String cid;

    public final String adapterKey;
    public final CreativeFormat creativeFormat;

    public final HashMap clientParams;
    public final HashMap customParams;

    public BidInfo(
            AdsType adsType,
            Response.Seatbid seatbid,
            Response.Seatbid.Bid bid,
            Ad ad,
            NetworkAdapter adapter,
            AdExtension adExtension) {
        this.bidId = bid.getId();
        this.demandSource = seatbid.getSeat();
        this.price = bid.getPrice();
        this.dealId = bid.getDeal();
        this.creativeId = ad.getId();
        this.cid = bid.getCid();
        if (ad.getAdomainCount() > 0) {
            String[] adomains = ad.getAdomainList().toArray(new String[0]);
        }

        HashMap<String, String> adExtensionParams = new HashMap<>();
        // The extension may be null; a null extension, or an exception while reading its map,
        // leaves those entries out of customParams.
        if (adExtension != null) {
            try {
                adExtensionParams.putAll(adExtension.getCustomParamsMap());
            } catch (Exception ignored) {
            }
        }
        this.customParams = adExtensionParams;
        this.adapterKey = adapter.getKey();

        // The ads type decides how the header-bidding ad is taken from the ad; a null result or a
        // missing map leaves clientParams empty.
        HeaderBiddingAd headerBiddingAd = adsType.obtainHeaderBiddingAd(ad);
        HashMap<String, String> clientParams = new HashMap<>();
        if (headerBiddingAd != null) {
            Map<String, String> params = headerBiddingAd.getClientParamsMap();
            if (params != null) {
                clientParams.putAll(params);
            }
        }
        this.clientParams = clientParams;
        // A display ad with a banner or non-empty markup is Banner, a display ad with only native
        // is Native, a video ad without display is Video, and anything else stays null; for
        // example, a display ad carrying both markup and native counts as Banner because that test
        // comes first.
        CreativeFormat creativeFormat = null;
        if (ad.hasDisplay()) {
            Ad.Display display = ad.getDisplay();
            if (display.hasBanner() || !TextUtils.isEmpty(display.getAdm())) {
                creativeFormat = CreativeFormat.Banner;
            } else if (display.hasNative()) {
                creativeFormat = CreativeFormat.Native;
            }
        } else if (ad.hasVideo()) {
            creativeFormat = CreativeFormat.Video;
        }
        this.creativeFormat = creativeFormat;
    }

    @Override
    public String toString() {
        // Only the bid id, seat, price, creative id and cid appear; the deal id, adapter key,
        // format and maps are left out.
        return "id=" + bidId +
                ", demandSource=" + demandSource +
                ", price=" + price +
                ", creativeId=" + creativeId +
                ", cid=" + cid;
    }
}
