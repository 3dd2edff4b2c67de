/*
 * Resolves a click URL by following up to ten redirects. It then either records where the chain
 * ended or hands a final 200 page body to a WebJumpLoader. URLs starting with "tcp" are fetched
 * over a raw socket: a gzipped JSON request goes behind an 8-byte frame header, and the JSON reply
 * is parsed for a location. All other URLs go through the HTTP loader. Each hop's response updates
 * one JumpLoaderResult, and a redirect location becomes the next URL to fetch. The outcome is
 * stored on the SdkInitializer behind typedDelegate; when a WebView is started, execute blocks on
 * completionSignal instead.
 */
package com.mbridge.msdk.internal.click;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.compose.runtime.l1;
import androidx.core.provider.d_2;

import com.google.android.gms.internal.ads.bx1;
import com.google.firebase.crashlytics.internal.network.a_2;
import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.click.entity.JumpLoaderResult;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.same.task.CommonTask;
import com.mbridge.msdk.internal.animation.TypedHolder;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.internal.e3.TypedDelegate;
import com.mbridge.msdk.internal.i3.SdkInitializer;
import com.mbridge.msdk.internal.init.InitParams;
import com.mbridge.msdk.internal.report.ReportHolder;
import com.mbridge.msdk.internal.setting.SplashConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class RedirectJumper extends CommonTask {
    /**
     * Starts with zero permits, so the acquireUninterruptibly call in execute blocks the task
     * thread until some other code releases a permit; if none is ever released the thread stays
     * blocked.
     */
    public final Semaphore completionSignal = new Semaphore(0);
    /**
     * Seeded at the start of execute and replaced by the loop's outcome at the end;
     * completeWithUrl reads it and must not run before it is set.
     */
    public JumpLoaderResult result;
    public TypedDelegate typedDelegate;
    public final Context context;
    public final String unitId;
    public final boolean appendParams;
    public final String requestId;
    public final CampaignEntity campaign;
    public final String url;
    /**
     * The last hop's response, kept on the instance so the code after the loop can read its
     * status, error message, headers and body.
     */
    public bx1 response;
    public final boolean skipUserAgent;
    public final boolean isRedirectAllowed;
    public final int requestType;
    /**
     * Bound to this task and passed to WebJumpLoader as its callback target.
     */
    public final TypedHolder listener = new TypedHolder(this, (byte) 19);

    /**
     * Initialize the parameters
     */
    public RedirectJumper(InitParams initParams) {
        // InitParams fields are mapped by position, not by meaning: appId carries the URL, appKey
        // the unit id, userId the request id, settings the campaign, debug and testMode the two
        // user-agent flags, port the request type and secure the append-params switch.
        this.context = initParams.context;
        this.url = initParams.appId;
        this.unitId = initParams.appKey;
        this.requestId = initParams.userId;
        this.campaign = initParams.settings;
        this.skipUserAgent = initParams.debug;
        this.isRedirectAllowed = initParams.testMode;
        this.requestType = initParams.port;
        this.appendParams = initParams.secure;
    }

    @Override
    public final void execute() {
        // Seeds result with the starting URL; overseaJump replaces it once the loop ends.
        this.result = new JumpLoaderResult();
        this.result.setUrl(this.url);
        String url = this.url;
        // When appendParams is on and SplashConfig returns non-empty params for this URL, they are
        // merged into it before the first hop; every redirect target gets the same treatment.
        if (this.appendParams) {
            String params = SplashConfig.getUrlParams(url);
            if (!TextUtils.isEmpty(params)) {
                url = d_2.o(url, params);
            }
        }
        com.facebook.appevents.cloudbridge.b_2.h();
        JumpLoaderResult overseaJump = new JumpLoaderResult();
        JumpSocketClient socketClient = new JumpSocketClient();
        a_2 httpLoader = new a_2((byte) 15);
        // Scheme and host of the starting URL, used only to resolve a relative location beginning
        // with "/"; they stay empty when the URL is not http(s) or when URI.create throws on
        // malformed input.
        String host = "";
        String scheme = "";
        try {
            if (URLUtil.isNetworkUrl(url)) {
                URI uri = URI.create(url);
                scheme = uri.getScheme();
                host = uri.getHost();
            }
        } catch (Exception e) {
            e.getMessage();
            int logLevel = Defaults.DEFAULT_VALUE;
        }
        // At most ten hops; each iteration either breaks with a final outcome or replaces url with
        // the redirect target. If all ten hops redirect, the loop ends with overseaJump marked
        // successful and as a 302 jump, but without jumpDone and without the last URL.
        for (int i = 0; i < 10; i++) {
            // The loop only continues while the inherited state equals 2; any other value nulls
            // overseaJump and ends the loop, so result becomes null.
            if (state == 2) {
                // URLs starting with "tcp" take the socket path below; everything else goes
                // through httpLoader.f.
                boolean isTcp = url.startsWith("tcp");
                bx1 response;
                if (isTcp) {
                    response = new bx1((byte) 1);
                    response.h = url;
                    if (TextUtils.isEmpty(url)) {
                        response.i = "request url can not null.";
                    } else {
                        // Spaces are percent-encoded first so that Uri.parse keeps the whole
                        // string.
                        String requestUrl = url.replace(" ", "%20");
                        JSONObject requestJson = new JSONObject();
                        try {
                            Uri parsed = Uri.parse(requestUrl);
                            if (parsed != null) {
                                String uriHost = parsed.getHost();
                                String uriPath = parsed.getPath();
                                String encodedQuery = parsed.getEncodedQuery();
                                socketClient.host = uriHost;
                                requestJson.put("uri", "https://" + uriHost + uriPath);
                                requestJson.put("data", encodedQuery);
                            }
                        } catch (Throwable t) {
                            t.getMessage();
                            int logLevel = Defaults.DEFAULT_VALUE;
                        }
                        try {
                            JSONObject headers = new JSONObject();
                            // With neither flag set the User-Agent is always sent. With a
                            // campaign, skipUserAgent adds it only when userAgentFlag is 1, and
                            // isRedirectAllowed only when redirectUserAgentFlag is 1. Without a
                            // campaign it is always sent.
                            if (!this.skipUserAgent && !this.isRedirectAllowed) {
                                headers.put("User-Agent", DeviceInfo2.getUserAgent());
                            }
                            if (this.campaign != null) {
                                if (this.skipUserAgent && this.campaign.userAgentFlag == 1) {
                                    headers.put("User-Agent", DeviceInfo2.getUserAgent());
                                }
                                if (this.isRedirectAllowed && this.campaign.redirectUserAgentFlag == 1) {
                                    headers.put("User-Agent", DeviceInfo2.getUserAgent());
                                }
                            } else {
                                headers.put("User-Agent", DeviceInfo2.getUserAgent());
                            }
                            headers.put("Accept-Encoding", "gzip");
                            // The referer is the space-encoded request URL, added only when the
                            // SplashConfig loaded by the client enables it.
                            if (socketClient.config.refererEnabled) {
                                if (!TextUtils.isEmpty(requestUrl)) {
                                    headers.put("referer", requestUrl);
                                }
                            }
                            requestJson.put("header", headers);
                        } catch (Throwable t) {
                            t.getMessage();
                            int logLevel = Defaults.DEFAULT_VALUE;
                        }
                        // Each validation failure stores a message in the i field instead of
                        // throwing; the loop then treats a non-empty i as a failed hop and stops.
                        if (requestJson.length() == 0) {
                            response.i = "request content generation failed.";
                        } else {
                            if (TextUtils.isEmpty(requestJson.optString("uri"))) {
                                response.i = "request url parse error.";
                            } else {
                                // The port comes from the campaign, with 0 falling back to 9377;
                                // without a campaign, the client's own default stays.
                                if (this.campaign != null) {
                                    int tcpPort = this.campaign.tcpPort;
                                    if (tcpPort == 0) {
                                        tcpPort = 9377;
                                    }
                                    socketClient.port = tcpPort;
                                }
                                if (TextUtils.isEmpty(socketClient.host)) {
                                    response.i = "request url parse error.";
                                } else {
                                    String body = requestJson.toString();
                                    // A fresh bx1 replaces the first one, so its h field is set
                                    // again only on a successful reply.
                                    response = new bx1((byte) 1);
                                    Socket socket = null;
                                    OutputStream outputStream = null;
                                    try {
                                        socket = new Socket(socketClient.host, socketClient.port);
                                        // Reads block for at most 15 seconds; a timeout surfaces
                                        // as an exception, is caught below and becomes the hop's
                                        // error message.
                                        socket.setSoTimeout(15000);
                                        outputStream = socket.getOutputStream();
                                        // Frame header: two marker bytes, a sequence number and the body length.
                                        ByteBuffer frame = ByteBuffer.wrap(new byte[8]);
                                        frame.order(ByteOrder.BIG_ENDIAN);
                                        // Example: a 120-byte gzip body with counter value 5 gives
                                        // the header bytes 02 03 00 05 00 00 00 78; the counter is
                                        // cast to short, so it wraps past 32767.
                                        frame.put((byte) 2);
                                        frame.put((byte) 3);
                                        frame.putShort((short) JumpSocketClient.requestCounter.getAndIncrement());
                                        if (TextUtils.isEmpty(body)) {
                                            frame.putInt(0);
                                            outputStream.write(frame.array());
                                        } else {
                                            byte[] compressed = null;
                                            if (!TextUtils.isEmpty(body)) {
                                                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                                                GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
                                                gzipStream.write(body.getBytes());
                                                gzipStream.close();
                                                compressed = byteStream.toByteArray();
                                            }
                                            frame.putInt(compressed.length);
                                            outputStream.write(frame.array());
                                            outputStream.write(compressed);
                                        }
                                        outputStream.flush();
                                        Arrays.toString(frame.array());
                                        int requestLogLevel = Defaults.DEFAULT_VALUE;
                                        InputStream inputStream = socket.getInputStream();
                                        byte[] replyHeader = new byte[8];
                                        // The reply header mirrors the request header: byte 1
                                        // equal to 3 marks the payload as gzipped, 2 allows an
                                        // empty reply, and bytes 4 to 7 hold the big-endian
                                        // payload length.
                                        inputStream.read(replyHeader, 0, 8);
                                        ByteBuffer replyBuffer = ByteBuffer.wrap(replyHeader);
                                        replyBuffer.order(ByteOrder.BIG_ENDIAN);
                                        int length = replyBuffer.getInt(4);
                                        boolean gzipped = replyHeader[1] == 3;
                                        boolean emptyReply = replyHeader[1] == 2;
                                        Arrays.toString(replyHeader);
                                        // The payload is read through a second wrapper on the same
                                        // socket stream, so it continues right after the header
                                        // bytes; a negative length or an early end of stream
                                        // throws and becomes the hop's error.
                                        byte[] payload = readPayload(new DataInputStream(socket.getInputStream()), length);
                                        // 0x1f8b is the gzip magic number.
                                        if (!gzipped && length > 2) {
                                            if (((int) (payload[1] & 255) | (payload[0] << 8)) == 8075) {
                                                gzipped = true;
                                            }
                                        }
                                        // An empty reply, whether flagged or simply of length
                                        // zero, counts as a 200 with no redirect, so the loop
                                        // treats this hop as the final one.
                                        if (emptyReply && length == 0) {
                                            response.c = 200;
                                            response.h = requestUrl;
                                            response.b = 0;
                                            try {
                                                socket.close();
                                                outputStream.close();
                                            } catch (Exception e) {
                                                e.getMessage();
                                                int logLevel = Defaults.DEFAULT_VALUE;
                                            }
                                        } else if (length < 1) {
                                            response.c = 200;
                                            response.h = requestUrl;
                                            response.b = 0;
                                            try {
                                                socket.close();
                                                outputStream.close();
                                            } catch (Exception e) {
                                                e.getMessage();
                                                int logLevel = Defaults.DEFAULT_VALUE;
                                            }
                                        } else {
                                            String decoded = gzipped ? JumpSocketClient.gunzip(payload) : new String(payload);
                                            if (TextUtils.isEmpty(decoded)) {
                                                inputStream.close();
                                            } else {
                                                // A decoded body counts as a 200 unless its data
                                                // object holds a non-empty location, which turns it
                                                // into a 302 with that location; unparsable JSON
                                                // stays a 200.
                                                response.c = 200;
                                                response.h = requestUrl;
                                                response.b = 0;
                                                try {
                                                    JSONObject data = new JSONObject(decoded).optJSONObject("data");
                                                    if (data != null) {
                                                        String location = data.optString("location");
                                                        if (!TextUtils.isEmpty(location)) {
                                                            response.c = 302;
                                                            response.d = location;
                                                        }
                                                    }
                                                } catch (Throwable t) {
                                                    t.getMessage();
                                                    int logLevel = Defaults.DEFAULT_VALUE;
                                                }
                                            }
                                            try {
                                                socket.close();
                                                outputStream.close();
                                            } catch (Exception e) {
                                                e.getMessage();
                                                int logLevel = Defaults.DEFAULT_VALUE;
                                            }
                                        }
                                    } catch (Throwable t) {
                                        t.getMessage();
                                        int logLevel = Defaults.DEFAULT_VALUE;
                                        response.i = t.getMessage();
                                    } finally {
                                        if (socket != null) {
                                            try {
                                                socket.close();
                                                if (outputStream != null) {
                                                    outputStream.close();
                                                }
                                            } catch (Exception e) {
                                                e.getMessage();
                                                int logLevel = Defaults.DEFAULT_VALUE;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The HTTP path passes the loader the campaign and the same two user-agent
                    // flags.
                    response = httpLoader.f(this.campaign, url, this.skipUserAgent, this.isRedirectAllowed);
                }
                this.response = response;
                // A null response ends the loop with a failed result that carries no message.
                if (this.response == null) {
                    overseaJump.setUrl(url);
                    overseaJump.setSuccess(false);
                    break;
                }
                // A non-empty i fails the hop; type 3 marks a socket hop and type 1 an HTTP hop.
                // Only a failure on the first hop is sent to the reporter, so errors after a
                // redirect go unreported.
                if (!TextUtils.isEmpty((String) this.response.i)) {
                    overseaJump.setUrl(url);
                    overseaJump.setExceptionMsg((String) this.response.i);
                    overseaJump.setType(isTcp ? 3 : 1);
                    overseaJump.setHeader(this.response.a());
                    overseaJump.setSuccess(false);
                    if (i == 0) {
                        ReportHolder.reporter.reportJumpError(url, (String) this.response.i, this.campaign, this.requestId, this.skipUserAgent, this.isRedirectAllowed, this.requestType);
                    }
                    break;
                } else {
                    int statusCode = this.response.c;
                    // A 200 ends the chain, and the response's h field becomes the content used by
                    // the WebView step after the loop.
                    if (statusCode == 200) {
                        overseaJump.setjumpDone(true);
                        overseaJump.setUrl(url);
                        overseaJump.setSuccess(true);
                        String content = (String) this.response.h;
                        overseaJump.setContent(content == null ? null : content);
                        break;
                    } else if (statusCode == 301 || statusCode == 302 || statusCode == 307) {
                        overseaJump.setSuccess(true);
                        overseaJump.setIs302Jump(true);
                        if (TextUtils.isEmpty((String) this.response.d)) {
                            overseaJump.setjumpDone(true);
                            overseaJump.setUrl(url);
                            break;
                        }
                        String location = (String) this.response.d;
                        String nextUrl = location.startsWith("http") ? location : null;
                        if (nextUrl == null && location.startsWith("/") && !TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                            nextUrl = scheme + "://" + host + location;
                            scheme = null;
                            host = null;
                        }
                        // Any other location form, such as a custom scheme, is kept as the final
                        // destination without being fetched.
                        if (nextUrl == null) {
                            overseaJump.setjumpDone(true);
                            overseaJump.setUrl(location);
                            break;
                        } else if (com.unity3d.ads.core.domain.capability.c.j(nextUrl)) {
                            overseaJump.setjumpDone(true);
                            overseaJump.setUrl(nextUrl);
                            break;
                        } else {
                            String redirectUrl = nextUrl;
                            if (this.appendParams) {
                                String params = SplashConfig.getUrlParams(nextUrl);
                                if (!TextUtils.isEmpty(params)) {
                                    redirectUrl = l1.n(nextUrl, params);
                                }
                            }
                            com.facebook.appevents.cloudbridge.b_2.h();
                            url = redirectUrl;
                        }
                    } else {
                        overseaJump.setjumpDone(false);
                        overseaJump.setUrl(url);
                        if (i == 0) {
                            ReportHolder.reporter.reportJumpError(url, (String) this.response.i, this.campaign, this.requestId, this.skipUserAgent, this.isRedirectAllowed, this.requestType);
                        }
                        break;
                    }
                }
            } else {
                overseaJump = null;
                break;
            }
        }
        // result may be null here when state was not 2 during the loop.
        this.result = overseaJump;
        if (!(this.result == null || TextUtils.isEmpty(this.result.getExceptionMsg()))) {
            this.result.setSuccess(true);
        }
        // When state is no longer 2, or the result failed, the result is stored on the
        // SdkInitializer unchanged. Otherwise a 200 page is handed to a WebView, and any other
        // final hop is classified and then stored.
        if (this.state != 2) {
            if (this.typedDelegate != null) {
                ((SdkInitializer) this.typedDelegate.delegate).settings = this.result;
            }
        } else if (this.result != null && !this.result.isSuccess()) {
            if (this.typedDelegate != null) {
                ((SdkInitializer) this.typedDelegate.delegate).settings = this.result;
            }
        } else {
            // Copies the last hop's status code onto the result before the branch below reads it.
            if (!(this.response == null || this.result == null)) {
                this.result.setStatusCode(this.response.c);
            }
            JumpLoaderResult finalResult = this.result;
            bx1 finalResponse = this.response;
            TypedDelegate delegate = this.typedDelegate;
            // The WebView step runs only when c.j returns false for the final URL, the last hop
            // returned 200 with a body, and that body lacks the marker
            // EXCEPTION_CAMPAIGN_NOT_ACTIVE.
            if (!com.unity3d.ads.core.domain.capability.c.j(finalResult.getUrl()) && 200 == finalResponse.c
                    && !TextUtils.isEmpty(finalResult.getContent())
                    && !finalResult.getContent().contains("EXCEPTION_CAMPAIGN_NOT_ACTIVE")) {
                finalResult.setType(2);
                if (!TextUtils.isEmpty(finalResult.getContent())) {
                    new WebJumpLoader().startWithContent(this.unitId, this.requestId, this.context, finalResult.getUrl(), finalResult.getContent(), this.listener);
                } else {
                    try {
                        new WebJumpLoader().startWithUrl(this.unitId, this.requestId, this.context, finalResult.getUrl(), this.listener);
                    } catch (Exception e) {
                        if (SdkConfig.debug) {
                            int logLevel = Defaults.DEFAULT_VALUE;
                        }
                    }
                }
                // Blocks the task thread until a permit is released; this branch does not store
                // the result on the SdkInitializer itself.
                this.completionSignal.acquireUninterruptibly();
            } else {
                // Overwrites the result with the last hop's type, error message, status, headers
                // and body before classifying the URL.
                if (finalResponse != null) {
                    finalResult.setType(1);
                    finalResult.setExceptionMsg((String) finalResponse.i);
                    finalResult.setStatusCode(finalResponse.c);
                    finalResult.setHeader(finalResponse.a());
                    finalResult.setContent((String) finalResponse.h);
                }
                String finalUrl = finalResult.getUrl();
                // Code 1 with jumpDone marks a URL for which c.j returns true; code 2 leaves
                // jumpDone as it was.
                if (com.unity3d.ads.core.domain.capability.c.j(finalUrl)) {
                    finalResult.setCode(1);
                    finalResult.setUrl(finalUrl);
                    finalResult.setjumpDone(true);
                } else {
                    finalResult.setCode(2);
                    finalResult.setUrl(finalUrl);
                }
                if (delegate != null) {
                    ((SdkInitializer) delegate.delegate).settings = finalResult;
                }
            }
        }
    }

    /**
     * Reads exactly length bytes in chunks of up to 8192 and throws EOFException if the stream
     * ends early; a length of 0 returns an empty array. Capping the initial capacity keeps a huge
     * declared length from being preallocated. Example: for 20000 bytes with full reads, the
     * chunks are 8192, 8192 and 3616.
     */
    private static byte[] readPayload(InputStream in, int length) throws IOException {
        if (length < 0) {
            throw new IOException("invalid reply length: " + length);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int read = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (read < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, read);
            remaining -= read;
        }
        return buffer.toByteArray();
    }

    /**
     * Applies the same classification as the end of execute. c.j is checked against the given
     * url, which is then written, and the method returns true for code 1. result
     * must already be set.
     */
    public final boolean completeWithUrl(String url) {
        JumpLoaderResult result = this.result;
        if (com.unity3d.ads.core.domain.capability.c.j(url)) {
            result.setCode(1);
            result.setUrl(url);
            result.setjumpDone(true);
            return true;
        }
        result.setCode(2);
        result.setUrl(url);
        return false;
    }
}
