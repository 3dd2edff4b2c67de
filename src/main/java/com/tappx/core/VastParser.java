/*
 * Turns VAST XML into an AdResponse2. parseAd walks the Ad elements in document order and first
 * looks for an InLine ad with a supported media file. Failing that, it follows the Wrapper's
 * VASTAdTagURI: fetchUrl downloads that document, parseAd recurses on it, and the wrapper's
 * impressions, trackers, companions and extras are merged into the inner result. Error tracker
 * lists travel down the recursion and are reported through CipherHelper.reportErrors when parsing
 * fails, a redirect fails or no usable ad is found. redirectCount is shared by all levels:
 * fetchUrl raises it and stops fetching once it reaches maxRedirects.
 */
package com.tappx.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class VastParser extends MediaSelectorBase {
    /**
     * With the default of 5 and no reset of redirectCount, the sixth fetchUrl call on one instance
     * returns null without connecting, which ends that wrapper chain with no ad.
     */
    public int maxRedirects = 5;
    /**
     * Also selects the error code when a document has no Ad and a parse error: 3 once any fetch
     * has happened, 6 otherwise.
     */
    public int redirectCount;
    public final VideoMediaSelector sizeSelector;

    public VastParser(Context context, ScreenMetrics screenMetrics, VideoMediaSelector sizeSelector) {
        super(context, screenMetrics);
        this.sizeSelector = sizeSelector;
    }

    /**
     * Returns the first usable ad or null. The inline branch appends the inline's error trackers
     * to the caller's parentAdErrors, so that list is changed in place.
     */
    public final AdResponse2 parseAd(String xml, ArrayList parentAdErrors) {
        Context context = super.context;
        CipherHelper root = new CipherHelper();
        try {
            root.parseDocument(xml);
        } catch (Exception e) {
            // Unparsable XML reports code 1 with the inherited error trackers and yields null.
            Object[] objArr = {e};
            Logger logger = TappxLog.logger;
            TappxLog.log(Level.FINE, "Parse failed", objArr);
            CipherHelper.reportErrors(context, null, 1, parentAdErrors, null);
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Document document = (Document) root.wrapped;
        if (document != null) {
            NodeList adNodes = document.getElementsByTagName("Ad");
            for (int i = 0; i < adNodes.getLength(); i++) {
                arrayList.add(new AdElement(adNodes.item(i)));
            }
        }
        // Only a document with no Ad elements and a recorded parse error takes this exit, and that
        // single error, not parentAdErrors, is what gets reported.
        if (arrayList.isEmpty() && root.parseError() != null) {
            List singletonList = Collections.singletonList(root.parseError());
            CipherHelper.reportErrors(context, null, redirectCount > 0 ? 3 : 6, singletonList, null);
            return null;
        }
        // Set when an inline ad was found that has no impression trackers.
        boolean hadAdWithoutImpressions = false;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            AdElement adElement = (AdElement) it.next();
            Node node = adElement.node;
            String sequence = AndroidUtils.getAttribute(node, "sequence");
            if (!TextUtils.isEmpty(sequence)) {
                try {
                    // Ads with a sequence number of 2 or more are skipped.
                    if (Integer.parseInt(sequence) >= 2) {
                        continue;
                    }
                } catch (NumberFormatException e3) {
                }
            }
            // Each Ad is tried as InLine first; the Wrapper branch below runs only when the inline
            // branch produced nothing.
            Node inLineNodeOrNull = AndroidUtils.findChild(node, "InLine", null, null);
            androidx.compose.material.ripple.k_2 inline = inLineNodeOrNull != null ? new ObjectWrapper2(inLineNodeOrNull) : null;
            AdResponse2 adResponse3;
            inlineAd:
            {
                if (inline != null) {
                    // Creatives are examined in order, and the first one that yields a media URL
                    // ends the search, so later creatives are never scored.
                    ArrayList allCreativeTrackersFromAd = inline.l();
                    Iterator it2 = allCreativeTrackersFromAd.iterator();
                    while (it2.hasNext()) {
                        TrackingParser trackingParser = (TrackingParser) it2.next();
                        VideoMediaSelector videoMediaSelector = this.sizeSelector;
                        Node node2 = trackingParser.node;
                        ArrayList mfs = new ArrayList();
                        Node mfsNode = AndroidUtils.findChild(node2, "MediaFiles", null, null);
                        if (mfsNode != null) {
                            ArrayList mediaFileNodes = AndroidUtils.findChildren(mfsNode, "MediaFile", null, null);
                            for (int i = 0; i < mediaFileNodes.size(); i++) {
                                mfs.add(new XmlNodeHolder((Node) mediaFileNodes.get(i)));
                            }
                        }
                        ArrayList files = new ArrayList(mfs);
                        Iterator it3 = files.iterator();
                        // Pick the supported media file whose size scores best.
                        double d = Double.POSITIVE_INFINITY;
                        String str = null;
                        while (it3.hasNext()) {
                            XmlNodeHolder xmlNodeHolder = (XmlNodeHolder) it3.next();
                            Node node3 = xmlNodeHolder.node;
                            String mimeType = AndroidUtils.getAttribute(node3, "type");
                            String mediaUrl = AndroidUtils.getText(node3);
                            // A file with an unsupported type or no URL is dropped from the copy;
                            // a supported one that lacks a positive width or height is kept but
                            // not scored.
                            if (VideoMediaSelector.SUPPORTED_MIME_TYPES.contains(mimeType) && mediaUrl != null) {
                                Integer width = AndroidUtils.getIntAttribute(node3, "width");
                                Integer height = AndroidUtils.getIntAttribute(node3, "height");
                                if (width != null && width.intValue() > 0 && height != null && height.intValue() > 0) {
                                    double scoreSize = videoMediaSelector.scoreSize(width, height);
                                    // Lower scores win, and the strict comparison keeps the
                                    // earlier file on a tie: scores 0.7, 0.2 and 0.2 choose the
                                    // second file.
                                    if (scoreSize < d) {
                                        d = scoreSize;
                                        str = mediaUrl;
                                    }
                                }
                            } else {
                                it3.remove();
                            }
                        }
                        if (str != null) {
                            AdResponse2 adResponse22 = new AdResponse2();
                            // Impression entries with empty text are skipped, so they add no
                            // tracker.
                            ArrayList impressionNodes = AndroidUtils.findChildren((Node) inline.b, "Impression", null, null);
                            ArrayList trackerUrls = new ArrayList();
                            for (int i = 0; i < impressionNodes.size(); i++) {
                                String impressionUrl = AndroidUtils.getText((Node) impressionNodes.get(i));
                                if (!TextUtils.isEmpty(impressionUrl)) {
                                    trackerUrls.add(new TaggedValue(impressionUrl));
                                }
                            }
                            adResponse22.impressionTrackers.addAll(trackerUrls);
                            MediaSelectorBase.applyTrackers(trackingParser, adResponse22);
                            Node n = AndroidUtils.findChild(node2, "VideoClicks", null, null);
                            // requestId gets the ClickThrough text under VideoClicks, or null when
                            // VideoClicks is absent; bidId holds the chosen media URL.
                            adResponse22.requestId = n == null ? null : AndroidUtils.getText(AndroidUtils.findChild(n, "ClickThrough", null, null));
                            adResponse22.bidId = str;
                            ArrayList arrayList2 = inline.e();
                            videoMediaSelector.fillCandidates(adResponse22, arrayList2, 1);
                            videoMediaSelector.fillCandidates(adResponse22, arrayList2, 2);
                            adResponse22.extras = MediaSelectorBase.buildExtras(arrayList2);
                            // The same parentAdErrors list, now including this inline's errors, is
                            // copied into fullscreenTrackers, so error trackers gathered from
                            // outer wrappers reach the resolved ad.
                            parentAdErrors.addAll(inline.k());
                            adResponse22.fullscreenTrackers.addAll(parentAdErrors);
                            MediaSelectorBase.applyWrapperExtras(inline, adResponse22);
                            adResponse3 = adResponse22;
                            break inlineAd;
                        }
                    }
                }
                // Reached when there is no InLine element or no creative has a usable media file.
                adResponse3 = null;
            }
            if (adResponse3 != null) {
                // An inline ad without impressions is not returned and its own Wrapper is not
                // tried; the loop moves on to the next Ad.
                if (adResponse3.impressionTrackers.isEmpty()) {
                    hadAdWithoutImpressions = true;
                    continue;
                }
                return adResponse3;
            }
            // Follow the wrapper's redirect and merge its trackers into the resolved ad.
            Node n = AndroidUtils.findChild(node, "Wrapper", null, null);
            androidx.compose.material.ripple.k_2 wrapper = n != null ? new ObjectWrapper2(n) : null;
            if (wrapper != null) {
                Node inLineNode = (Node) wrapper.b;
                // Works on a copy, so the wrapper's error trackers and anything the recursive call
                // appends stay out of the caller's parentAdErrors.
                ArrayList objects = new ArrayList(parentAdErrors);
                objects.addAll(wrapper.k());
                String redirectUrl = AndroidUtils.getText(AndroidUtils.findChild(inLineNode, "VASTAdTagURI", null, null));
                if (redirectUrl != null) {
                    try {
                        // fetchUrl returns null past the redirect limit, which skips the recursive
                        // parse below.
                        redirectUrl = fetchUrl(redirectUrl);
                    } catch (Exception e2) {
                        Object[] objArr2 = {e2};
                        Logger logger2 = TappxLog.logger;
                        TappxLog.log(Level.FINE, "Invalid redirect", objArr2);
                        // A failed fetch reports code 2 only when there are error trackers to
                        // send.
                        if (!objects.isEmpty()) {
                            CipherHelper.reportErrors(context, null, 2, objects, null);
                        }
                        redirectUrl = null;
                    }
                }
                AdResponse2 parseAd = redirectUrl != null ? parseAd(redirectUrl, objects) : null;
                if (parseAd != null) {
                    // The wrapper's own impression URLs are appended after the inner ad's, and its
                    // creative trackers are then applied on top.
                    ArrayList impressionNodes2 = AndroidUtils.findChildren(inLineNode, "Impression", null, null);
                    ArrayList trackerUrls2 = new ArrayList();
                    for (int i = 0; i < impressionNodes2.size(); i++) {
                        String impressionUrl = AndroidUtils.getText((Node) impressionNodes2.get(i));
                        if (!TextUtils.isEmpty(impressionUrl)) {
                            trackerUrls2.add(new TaggedValue(impressionUrl));
                        }
                    }
                    parseAd.impressionTrackers.addAll(trackerUrls2);
                    ArrayList creativeTrackersFromInline = wrapper.l();
                    for (int i = 0; i < creativeTrackersFromInline.size(); i++) {
                        MediaSelectorBase.applyTrackers((TrackingParser) creativeTrackersFromInline.get(i), parseAd);
                    }
                    MediaSelectorBase.applyWrapperExtras(wrapper, parseAd);
                    ArrayList arrayList4 = wrapper.e();
                    // If the inner ad lacks either banner or interstitial creatives, candidates of
                    // kinds 1 and 2 are built from the wrapper's companions, and each non-null one
                    // is added to its list.
                    if (parseAd.bannerCreatives.isEmpty() || parseAd.interstitialCreatives.isEmpty()) {
                        AdCandidate buildCandidate = buildCandidate(arrayList4, 1, false);
                        AdCandidate buildCandidate2 = buildCandidate(arrayList4, 2, false);
                        if (buildCandidate != null) {
                            parseAd.bannerCreatives.add(buildCandidate);
                        }
                        if (buildCandidate2 != null) {
                            parseAd.interstitialCreatives.add(buildCandidate2);
                        }
                    } else {
                        // Otherwise, when both getCreative(2) and getCreative(1) return a
                        // creative, every wrapper companion with no StaticResource, HTMLResource
                        // or IFrameResource text adds its creative-view and companion-click
                        // trackings to both.
                        AdCandidate creative = parseAd.getCreative(2);
                        AdCandidate creative2 = parseAd.getCreative(1);
                        if (creative != null && creative2 != null) {
                            Iterator it4 = arrayList4.iterator();
                            while (it4.hasNext()) {
                                VastTrackingParser vastTrackingParser = (VastTrackingParser) it4.next();
                                CipherHelper resource = vastTrackingParser.helper;
                                Node staticNode = (Node) resource.wrapped;
                                Node n2 = AndroidUtils.findChild((Node) resource.wrapped, "StaticResource", null, null);
                                if (TextUtils.isEmpty(AndroidUtils.getText(n2)) && TextUtils.isEmpty(AndroidUtils.getText(AndroidUtils.findChild(staticNode, "HTMLResource", null, null))) && TextUtils.isEmpty(AndroidUtils.getText(AndroidUtils.findChild(staticNode, "IFrameResource", null, null)))) {
                                    creative.eventTrackers.addAll(vastTrackingParser.getCreativeViewTrackings());
                                    creative.clickTrackers.addAll(vastTrackingParser.getCompanionClickTrackings());
                                    creative2.eventTrackers.addAll(vastTrackingParser.getCreativeViewTrackings());
                                    creative2.clickTrackers.addAll(vastTrackingParser.getCompanionClickTrackings());
                                }
                            }
                        }
                    }
                    // Wrapper extras are used only when the inner ad brought none.
                    if (parseAd.extras.isEmpty()) {
                        parseAd.extras = MediaSelectorBase.buildExtras(arrayList4);
                    }
                }
                adResponse3 = parseAd;
            } else {
                adResponse3 = null;
            }
            if (adResponse3 != null) {
                return adResponse3;
            }
        }
        // Once every Ad has been tried, an inline ad dropped for lacking impressions causes code 1
        // to be reported with parentAdErrors; either way the result is null.
        if (hadAdWithoutImpressions) {
            CipherHelper.reportErrors(context, null, 1, parentAdErrors, null);
            return null;
        }
        return null;
    }

    /**
     * Downloads the body at str as a string. The counter rises before connecting, so a failed
     * fetch still uses up one of the allowed redirects.
     */
    public final String fetchUrl(String str) throws IOException {
        String streamToString;
        if (this.redirectCount >= this.maxRedirects) {
            return null;
        }
        this.redirectCount++;
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = ConnectionFactory.openConnection(str);
            inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            Pattern pattern = PatternHolder.pattern;
            StringBuilder sb = new StringBuilder();
            byte[] bArr = new byte[4096];
            int i = 0;
            // Starts with i at 0, so the first append adds nothing; each chunk read is appended on
            // the next pass until read returns -1.
            while (i != -1) {
                sb.append(new String(bArr, 0, i));
                i = inputStream.read(bArr);
            }
            inputStream.close();
            streamToString = sb.toString();
        } catch (Throwable th) {
            // Any failure closes the stream and disconnects before the throwable is rethrown.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception unused2) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw th;
        }
        // On success the stream is closed with errors ignored, and the connection is disconnected
        // before the body is returned.
        try {
            inputStream.close();
        } catch (Exception unused) {
        }
        httpURLConnection.disconnect();
        return streamToString;
    }
}
