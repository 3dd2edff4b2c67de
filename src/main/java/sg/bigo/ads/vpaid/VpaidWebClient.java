package sg.bigo.ads.vpaid;

import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Locale;

import sg.bigo.ads.webview.BaseWebViewClient;

/**
 * Serves the VPAID iframe page, the VPAID wrapper script and the locally stored creative
 * script in place of their network requests.
 */
public abstract class VpaidWebClient extends BaseWebViewClient {
    /**
     * Local file system path of the creative script streamed back when a request's last path
     * segment is vpaid_creative.js. It is opened anew on each such request rather than cached, so
     * the file must exist at that moment; if it doesn't, the request goes on to a normal network
     * load. Being public and final, callers can read it but never repoint it.
     */
    public final String creativePath;

    /**
     * Only stores the path; nothing is opened or checked here, so a bad path first shows up when
     * the creative script is requested.
     */
    public VpaidWebClient(String creativePath) {
        this.creativePath = creativePath;
    }

    /**
     * Final, so no subclass can change which names are answered locally. Matching looks only at
     * the last path segment, so scheme, host, earlier segments, query and fragment play no part,
     * and the same name under any host gets the same content. A returned response becomes the body
     * the WebView uses; for the other outcomes see the creative branch and the parent call.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (URLUtil.isNetworkUrl(url)) {

            // Lower-casing with Locale.US makes the match case-insensitive without depending on
            // the device locale's casing rules. Example: a request for /Ads/VPAID_Iframe.HTML?cb=7
            // becomes /ads/vpaid_iframe.html?cb=7, whose last segment is vpaid_iframe.html.
            // getLastPathSegment gives null for an empty path, such as a bare host. String.valueOf
            // turns that into the text null, which matches no case. Because the switch never
            // receives a null string, it cannot throw.
            String filename = String.valueOf(Uri.parse(url.toLowerCase(Locale.US)).getLastPathSegment());

            // Each case either returns a response at once or, for an unmatched name, breaks out to
            // the parent call below.
            switch (filename) {
                // Built from a string literal alone, so the page is identical for every request
                // with this name, whatever its query.
                case "vpaid_iframe.html":
                    // The body holds a script tag for vpaid_creative.js followed by a
                    // full-viewport div with id slot. The relative src resolves against this
                    // page's own http or https URL, so the WebView fetches the creative script
                    // through this same method and gets the local file from the third case.
                    // Because the tag precedes the div, the creative script runs during parsing,
                    // before the slot element exists in the document.
                    InputStream iframeInputStream = new ByteArrayInputStream(("<!DOCTYPE html>\n" +
                            "<html lang=\"en\">\n" +
                            "<head>\n" +
                            "    <meta charset=\"UTF-8\">\n" +
                            "    <title></title>\n" +
                            "</head>\n" +
                            "<body style=\"width: 100%; height: 100%;\">\n" +
                            "<script src=\"vpaid_creative.js\" type=\"text/javascript\"></script>\n" +
                            "<div id=\"slot\"\n" +
                            "     style=\"width: 100vw; height: 100vh; margin: 0px; padding: 0px; border: none;\"></div>\n" +
                            "</body>\n" +
                            "</html>")
                    .getBytes());
                    // The text is plain ASCII, so the bytes from getBytes() read the same under
                    // the declared UTF-8 charset; the in-memory stream needs no file or network
                    // access.
                    return new WebResourceResponse("text/html", "UTF-8", iframeInputStream);
                // The script served for this name defines VPAIDWrapper(creative, container, slot,
                // videoSlot). Its constructor requires handshakeVersion, initAd, startAd, stopAd,
                // resizeAd, pauseAd, expandAd and collapseAd as functions, plus one of subscribe,
                // addEventListener or on, and one of unsubscribe, removeEventListener or off. The
                // nested helpers are hoisted, so this check can run before their declarations. On
                // failure it logs and returns before setting this.creative. Every later guarded
                // call then fails isVPAIDCreativeReady, which sends VPAIDCreativeError with the
                // command and a message to the native side.
                case "vpaid.js":
                    // Methods the player calls, such as initAd and startAd, act only while the
                    // wrapper holds a creative. initAd and resizeAd first size the container, and
                    // initAd sets videoSlotCanAutoPlay and passes slot and videoSlot as the
                    // environment. handshakeVersion returns an empty string when not ready.
                    // setCallbacksForCreative wires events through subscribe with the wrapper as
                    // context, or else addEventListener or on with bound handlers. When ready,
                    // each handler forwards the event name prefixed with on, such as AdLoaded as
                    // onAdLoaded. The exceptions are AdStarted, AdStopped and AdSkipped, which
                    // become onStartAd, onStopAd and onSkipAd.
                    InputStream vpaidInputStream = new ByteArrayInputStream(("javascript:" +
                    "'use strict';\n" +
                    "var VPAIDWrapper = function(VPAIDCreative, VPAIDContainer, slot, videoSlot) {\n" +
                    "    if (!checkVPAIDInterface(VPAIDCreative)) {\n" +
                    "        console.log(\"invalid VPAIDCreative: \" + VPAIDCreative);\n" +
                    "        return\n" +
                    "    }\n" +
                    "    this.creative = VPAIDCreative;\n" +
                    "    this.VPAIDContainer = VPAIDContainer;\n" +
                    "    this.slot = slot;\n" +
                    "    this.videoSlot = videoSlot;\n" +
                    "    this.nativeCallQueue = [];\n" +
                    "    this.nativeCallInFlight = false;\n" +
                    "    this.setCallbacksForCreative();\n" +
                    "\n" +
                    "    function isFunction(str) {\n" +
                    "        return typeof str === 'function';\n" +
                    "    }\n" +
                    "\n" +
                    "    function canSubscribeToEvents(adCreative) {\n" +
                    "        return isFunction(adCreative.subscribe) || isFunction(adCreative.addEventListener) || isFunction(adCreative.on);\n" +
                    "    }\n" +
                    "\n" +
                    "    function canUnsubscribeFromEvents(adCreative) {\n" +
                    "        return isFunction(adCreative.unsubscribe) || isFunction(adCreative.removeEventListener) || isFunction(adCreative.off);\n" +
                    "    }\n" +
                    "\n" +
                    "    function checkVPAIDInterface(VPAIDCreative) {\n" +
                    "        //NOTE: skipAd is not part of the method list because it only appears in VPAID 2.0 and we support VPAID 1.0\n" +
                    "        var VPAIDInterfaceMethods = [\n" +
                    "            'handshakeVersion', 'initAd', 'startAd', 'stopAd', 'resizeAd', 'pauseAd', 'expandAd', 'collapseAd'\n" +
                    "        ];\n" +
                    "\n" +
                    "        for (var i = 0, len = VPAIDInterfaceMethods.length; i < len; i++) {\n" +
                    "            if (!VPAIDCreative || !isFunction(VPAIDCreative[VPAIDInterfaceMethods[i]])) {\n" +
                    "                return false;\n" +
                    "            }\n" +
                    "        }\n" +
                    "        return canSubscribeToEvents(VPAIDCreative) && canUnsubscribeFromEvents(VPAIDCreative);\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.nativeCallComplete = function(command) {\n" +
                    "    if (this.nativeCallQueue.length === 0) {\n" +
                    "        this.nativeCallInFlight = false;\n" +
                    "        return;\n" +
                    "    }\n" +
                    "\n" +
                    "    var nextCall = this.nativeCallQueue.shift();\n" +
                    "    window.location = nextCall;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.isVPAIDCreativeReady = function(args) {\n" +
                    "    if (this.creative) {\n" +
                    "        return true;\n" +
                    "    }\n" +
                    "    if (args) {\n" +
                    "        var command = args.shift();\n" +
                    "        var msg = 'rejecting ' + command + ' because vpaid is not ready.'\n" +
                    "        console.log(msg);\n" +
                    "        this.executeNativeCall(['VPAIDCreativeError',\n" +
                    "            'command', command,\n" +
                    "            'message', msg]);\n" +
                    "    }\n" +
                    "    return false;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.executeNativeCall = function(args) {\n" +
                    "    var command = args.shift();\n" +
                    "    var call = 'vpaid://' + command;\n" +
                    "\n" +
                    "    var key, value;\n" +
                    "    var isFirstArgument = true;\n" +
                    "\n" +
                    "    for (var i = 0; i < args.length; i += 2) {\n" +
                    "        key = args[i];\n" +
                    "        value = args[i + 1];\n" +
                    "\n" +
                    "        if (value === null) continue;\n" +
                    "\n" +
                    "        if (isFirstArgument) {\n" +
                    "            call += '?';\n" +
                    "            isFirstArgument = false;\n" +
                    "        } else {\n" +
                    "            call += '&';\n" +
                    "        }\n" +
                    "\n" +
                    "        call += encodeURIComponent(key) + '=' + encodeURIComponent(value);\n" +
                    "    }\n" +
                    "\n" +
                    "    if (this.nativeCallInFlight) {\n" +
                    "        this.nativeCallQueue.push(call);\n" +
                    "    } else {\n" +
                    "        this.nativeCallInFlight = true;\n" +
                    "        window.location = call;\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.callbackVPAIDEvent = function(args) {\n" +
                    "    if (this.isVPAIDCreativeReady(args)) {\n" +
                    "        this.executeNativeCall(args);\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.updateVPIADContainer = function(width, height) {\n" +
                    "    this.VPAIDContainer.style.width = width;\n" +
                    "    this.VPAIDContainer.style.height = height;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.setCallbacksForCreative = function() {\n" +
                    "    var callbacks = {\n" +
                    "        AdStarted: this.onStartAd,\n" +
                    "        AdStopped: this.onStopAd,\n" +
                    "        AdSkipped: this.onSkipAd,\n" +
                    "        AdLoaded: this.onAdLoaded,\n" +
                    "        AdLinearChange: this.onAdLinearChange,\n" +
                    "        AdSizeChange: this.onAdSizeChange,\n" +
                    "        AdExpandedChange: this.onAdExpandedChange,\n" +
                    "        AdSkippableStateChange: this.onAdSkippableStateChange,\n" +
                    "        AdDurationChange: this.onAdDurationChange,\n" +
                    "        AdRemainingTimeChange: this.onAdRemainingTimeChange,\n" +
                    "        AdVolumeChange: this.onAdVolumeChange,\n" +
                    "        AdImpression: this.onAdImpression,\n" +
                    "        AdClickThru: this.onAdClickThru,\n" +
                    "        AdInteraction: this.onAdInteraction,\n" +
                    "        AdVideoStart: this.onAdVideoStart,\n" +
                    "        AdVideoFirstQuartile: this.onAdVideoFirstQuartile,\n" +
                    "        AdVideoMidpoint: this.onAdVideoMidpoint,\n" +
                    "        AdVideoThirdQuartile: this.onAdVideoThirdQuartile,\n" +
                    "        AdVideoComplete: this.onAdVideoComplete,\n" +
                    "        AdUserAcceptInvitation: this.onAdUserAcceptInvitation,\n" +
                    "        AdUserMinimize: this.onAdUserMinimize,\n" +
                    "        AdUserClose: this.onAdUserClose,\n" +
                    "        AdPaused: this.onAdPaused,\n" +
                    "        AdPlaying: this.onAdPlaying,\n" +
                    "        AdError: this.onAdError,\n" +
                    "        AdLog: this.onAdLog\n" +
                    "    };\n" +
                    "    for (var eventName in callbacks) {\n" +
                    "        if (typeof this.creative.subscribe === 'function') {\n" +
                    "            this.creative.subscribe(callbacks[eventName], eventName, this);\n" +
                    "        } else {\n" +
                    "            var listen = typeof this.creative.addEventListener === 'function' ? this.creative.addEventListener : this.creative.on;\n" +
                    "            listen.call(this.creative, eventName, callbacks[eventName].bind(this));\n" +
                    "        }\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "/////////////////////////// receive events //////////////////////////////\n" +
                    "// Pass through for initAd - when the video player wants to call the ad\n" +
                    "VPAIDWrapper.prototype.initAd = function(width, height, viewMode, desiredBitrate, creativeData) {\n" +
                    "    if (this.isVPAIDCreativeReady(['initAd'])) {\n" +
                    "        this.updateVPIADContainer(width, height);\n" +
                    "        this.videoSlot.videoSlotCanAutoPlay = true;\n" +
                    "        this.creative.initAd(width, height, viewMode, desiredBitrate, creativeData, {\n" +
                    "            slot:this.slot,\n" +
                    "            videoSlot:this.videoSlot\n" +
                    "        });\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.handshakeVersion = function (version) {\n" +
                    "    if (this.isVPAIDCreativeReady(['handshakeVersion'])) {\n" +
                    "        return this.creative.handshakeVersion(version)\n" +
                    "    } else {\n" +
                    "        return \"\";\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.resizeAd = function(width, height, viewMode) {\n" +
                    "    if (this.isVPAIDCreativeReady(['resizeAd'])) {\n" +
                    "        this.updateVPIADContainer(width, height);\n" +
                    "        this.creative.resizeAd(width, height, viewMode);\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.startAd = function() {\n" +
                    "    if (this.isVPAIDCreativeReady(['startAd'])) {\n" +
                    "        this.creative.startAd();\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.pauseAd = function() {\n" +
                    "    if (this.isVPAIDCreativeReady(['pauseAd'])) {\n" +
                    "        this.creative.pauseAd();\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.resumeAd = function() {\n" +
                    "    if (this.isVPAIDCreativeReady(['resumeAd'])) {\n" +
                    "        this.creative.resumeAd();\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.stopAd = function() {\n" +
                    "    if (this.isVPAIDCreativeReady(['stopAd'])) {\n" +
                    "        this.creative.stopAd();\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.expandAd = function() {\n" +
                    "    if (this.isVPAIDCreativeReady(['expandAd'])) {\n" +
                    "        this.creative.expandAd();\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.collapseAd = function() {\n" +
                    "    if (this.isVPAIDCreativeReady(['collapseAd'])) {\n" +
                    "        this.creative.collapseAd();\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.setAdVolume = function(val) {\n" +
                    "    if (this.isVPAIDCreativeReady(['setAdVolume'])) {\n" +
                    "        this.creative.setAdVolume(val);\n" +
                    "    }\n" +
                    "};\n" +
                    "\n" +
                    "/////////////////////////// callbck events //////////////////////////////\n" +
                    "VPAIDWrapper.prototype.onAdError = function(message) {\n" +
                    "    this.callbackVPAIDEvent(['onAdError',\n" +
                    "        'message', message\n" +
                    "    ]);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdLog = function(message) {\n" +
                    "    this.callbackVPAIDEvent(['onAdLog',\n" +
                    "        'message', message\n" +
                    "    ]);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdSizeChange = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdSizeChange',\n" +
                    "        'w', this.creative.getAdWidth(),\n" +
                    "        'h', this.creative.getAdHeight()\n" +
                    "    ]);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdImpression = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdImpression']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdVideoStart = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdVideoStart']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdVideoFirstQuartile = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdVideoFirstQuartile']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdVideoMidpoint = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdVideoMidpoint']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdVideoThirdQuartile = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdVideoThirdQuartile']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdVideoComplete = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdVideoComplete']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdSkippableStateChange = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdSkippableStateChange',\n" +
                    "        'state', this.creative.getAdSkippableState()\n" +
                    "    ]);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdLoaded = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdLoaded']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdPlaying = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdPlaying']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onStartAd = function() {\n" +
                    "    this.callbackVPAIDEvent(['onStartAd']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onStopAd = function() {\n" +
                    "    this.callbackVPAIDEvent(['onStopAd']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onSkipAd = function() {\n" +
                    "    this.callbackVPAIDEvent(['onSkipAd']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdPaused = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdPaused']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdDurationChange = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdDurationChange',\n" +
                    "        'duration', this.creative.getAdDuration()\n" +
                    "    ]);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdRemainingTimeChange = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdRemainingTimeChange',\n" +
                    "        'remaining', this.creative.getAdRemainingTime()\n" +
                    "    ]);\n" +
                    "}\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdUserAcceptInvitation = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdUserAcceptInvitation']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdUserMinimize = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdUserMinimize']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdUserClose = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdUserClose']);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdExpandedChange = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdExpandedChange',\n" +
                    "        'expanded', this.creative.getAdExpanded()\n" +
                    "    ]);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdClickThru = function(url, id, playerHandles) {\n" +
                    "    this.callbackVPAIDEvent(['onAdClickThru',\n" +
                    "        'url', url,\n" +
                    "        'id', id,\n" +
                    "        'playerHandles', playerHandles\n" +
                    "    ]);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdInteraction = function(id) {\n" +
                    "    this.callbackVPAIDEvent(['onAdInteraction',\n" +
                    "        'id', id\n" +
                    "    ]);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdLinearChange = function() {\n" +
                    "    this.callbackVPAIDEvent(['onAdLinearChange',\n" +
                    "        'adLinear', this.creative.getAdLinear()\n" +
                    "    ]);\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.onAdVolumeChange = function() {\n" +
                    "    var volume = this.creative.getAdVolume();\n" +
                    "    if (volume <= 0) {\n" +
                    "        console.log(\"muted\");\n" +
                    "        this.videoSlot.muted = true;\n" +
                    "        this.videoSlot.volume = 0;\n" +
                    "    } else {\n" +
                    "        console.log(\"unmuted\");\n" +
                    "        this.videoSlot.muted = false;\n" +
                    "        this.videoSlot.volume = volume;\n" +
                    "    }\n" +
                    "    this.callbackVPAIDEvent(['onAdVolumeChange',\n" +
                    "        'volume', volume\n" +
                    "    ]);\n" +
                    "};\n" +
                    "\n" +
                    "/////////////////////////// getter events //////////////////////////////\n" +
                    "VPAIDWrapper.prototype.getAdVolume = function() {\n" +
                    "    var volume = this.creative.getAdVolume();\n" +
                    "    return volume;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.getAdLinear = function() {\n" +
                    "    var adLinear = this.creative.getAdLinear();\n" +
                    "    return adLinear;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.getAdExpanded = function() {\n" +
                    "    var expanded = this.creative.getAdExpanded();\n" +
                    "    return expanded;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.getAdSkippableState = function() {\n" +
                    "    var state = this.creative.getAdSkippableState();\n" +
                    "    return state;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.getAdRemainingTime = function() {\n" +
                    "    var remaining = this.creative.getAdRemainingTime();\n" +
                    "    return remaining;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.getAdWidth = function() {\n" +
                    "    var adWidth = this.creative.getAdWidth();\n" +
                    "    return adWidth;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.getAdHeight = function() {\n" +
                    "    var adHeight = this.creative.getAdHeight();\n" +
                    "    return adHeight;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.getAdDuration = function() {\n" +
                    "    var duration = this.creative.getAdDuration();\n" +
                    "    return duration;\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.getAdCompanions = function() {\n" +
                    "    return this.creative.getAdCompanions();\n" +
                    "};\n" +
                    "\n" +
                    "VPAIDWrapper.prototype.getAdIcons = function() {\n" +
                    "    return this.creative.getAdIcons();\n" +
                    "};")
                    .getBytes());
                    return new WebResourceResponse("text/javascript", "UTF-8", vpaidInputStream);
                // The only branch that reads storage; the response is labelled text/javascript in
                // UTF-8 whatever bytes the file holds.
                case "vpaid_creative.js":
                    // Only FileNotFoundException is caught here; any other exception from opening
                    // the file leaves this method.
                    try {
                        // A fresh stream is opened per request and handed to the response, from
                        // which the WebView reads the body; this method keeps no reference to it.
                        InputStream creativeInputStream = new FileInputStream(creativePath);
                        return new WebResourceResponse("text/javascript", "UTF-8",
                                            creativeInputStream);
                    } catch (FileNotFoundException e) {
                        // A null result tells the WebView to load the request itself, so a missing
                        // local file becomes an ordinary network fetch of the same URL. This
                        // branch returns directly and does not consult the parent client.
                        return null;
                    }
                // Any other name, including the text null produced for an empty path, ends up at
                // the parent call.
                default:
                    break;
            }
        }
        // Non-network URLs and unmatched names both end here, so whatever BaseWebViewClient
        // returns for them is the final answer.
        return super.shouldInterceptRequest(view, url);
    }
}
