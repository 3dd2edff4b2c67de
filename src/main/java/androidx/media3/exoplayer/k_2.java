/*
 * Combines six unrelated roles in one class, chosen by the byte b that each constructor fixes.
 * Roles 0, 1 and 3 are playback-clock wrappers: each switches between a standalone clock in e and
 * a renderer clock in h. Role 2 is an adapter signal request run by zza(). Role 4 is a redirect
 * callback answered by c() or h(). Role 5 is a DCERPC named-pipe transport. All roles share the
 * untyped fields e, f, g, h, c_3 and d, so each method's casts only hold on an instance built for
 * its own role. For role 5, k() parses a binding string and builds the instance; l() binds on
 * first use, then sends each request through j() and reads the reply through i().
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.compose.runtime.l1;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.a50;
import com.google.android.gms.internal.ads.ba1;
import com.google.android.gms.internal.ads.da;
import com.google.android.gms.internal.ads.fo0;
import com.google.android.gms.internal.ads.fy1;
import com.google.android.gms.internal.ads.go0;
import com.google.android.gms.internal.ads.hx1;
import com.google.android.gms.internal.ads.jk;
import com.google.android.gms.internal.ads.jv1;
import com.google.android.gms.internal.ads.ku1;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.ok;
import com.google.android.gms.internal.ads.ou1;
import com.google.android.gms.internal.ads.qy;
import com.google.android.gms.internal.ads.rl0;
import com.google.android.gms.internal.ads.st1;
import com.google.android.gms.internal.ads.ty;
import com.google.android.gms.internal.ads.vl0;
import com.google.common.util.concurrent.ListenableFuture;
import com.mbridge.msdk.click.entity.JumpLoaderResult;
import com.lanletra.smb.BufferCache;
import com.lanletra.smb.PipeInputStream;
import com.lanletra.smb.PipeOutputStream;
import com.lanletra.smb.SmbContext;
import com.lanletra.smb.SmbNamedPipe;
import com.lanletra.smb.TransactPipeInputStream;
import com.lanletra.smb.TransactPipeOutputStream;
import com.lanletra.smb.dcerpc.DcerpcBind;
import com.lanletra.smb.dcerpc.DcerpcBinding;
import com.lanletra.smb.dcerpc.DcerpcException;
import com.lanletra.smb.dcerpc.DcerpcMessage;
import com.lanletra.smb.dcerpc.DcerpcTransport;
import com.lanletra.smb.dcerpc.DcerpcUuid;
import com.lanletra.smb.util.Encoding;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class k_2 implements r0, com.google.android.exoplayer2.util.j_2, ba1, ou1, com.mbridge.msdk.internal.s.c,
        DcerpcTransport {
    // Call id handed to the next DCERPC request.
    public static int i = 1;
    // Selects which of the combined implementations this instance serves.
    public final byte b;
    /**
     * Role-dependent slot: the clock's renderer target for roles 0, 1 and 3, the adapter name for
     * role 2, a Boolean passed on to the click handler for role 4, or the SmbNamedPipe for role 5.
     */
    public Object f;
    /**
     * Holds the standalone clock for the clock roles, the adapter manager for role 2, the campaign
     * for role 4, or the parsed DcerpcBinding for role 5.
     */
    public Object e;
    /**
     * True while the standalone clock drives the position in the clock roles. For role 2 it says
     * whether signals are collected from the adapter, for role 4 it is a flag handed to the
     * handler, and for role 5 it says whether the bind has been sent.
     */
    public boolean c_3;
    /**
     * Renderer whose clock m() adopted (role 3), the bundle list (role 2), a list passed to the
     * click handler (role 4), or the pipe input stream that j() creates lazily (role 5).
     */
    public Object g;
    /**
     * Renderer clock read by the clock roles, where null means none is in use; the extras bundle
     * (role 2), the click handler (role 4), or the pipe output stream that j() creates lazily
     * (role 5).
     */
    public Object h;
    /**
     * Selects the legacy adapter cache for role 2 and is posted with the completion runnable for
     * role 4. For role 5 it starts true, and i() then overwrites it with each response fragment's
     * last-fragment flag, which also picks i()'s read path.
     */
    public boolean d;

    @Override
    public final androidx.media3.common.h0 d_5() {
        // Reports the renderer clock's playback parameters when one is set, otherwise the
        // standalone clock's parameters.
        r0 rendererClock = (r0) this.h;
        if (rendererClock != null) {
            return rendererClock.d_5();
        }
        return (androidx.media3.common.h0) ((k1) e).g;
    }

    public k_2(go0 source, String target, List pipeStream, Bundle delegate, boolean usesLocal, boolean useLegacy) {
        // Role 2: stores everything zza() needs to request signals from one named adapter.
        b = 2;
        this.e = source;
        this.f = target;
        this.g = pipeStream;
        this.h = delegate;
        this.c_3 = usesLocal;
        this.d = useLegacy;
    }

    public k_2() {
        // Role 5: leaves all the other fields for k() to fill in.
        b = 5;
    }

    public k_2(com.mbridge.msdk.click.a_2 delegate, com.mbridge.msdk.foundation.entity.g_2 source, boolean usesLocal,
            Boolean target, ArrayList pipeStream, boolean useLegacy) {
        // Role 4: the campaign, click handler and flags that c() and h() need once a redirect
        // finishes.
        b = 4;
        this.h = delegate;
        this.e = source;
        this.c_3 = usesLocal;
        this.f = target;
        this.g = pipeStream;
        this.d = useLegacy;
    }

    public k_2(com.google.android.exoplayer2.w target, com.google.android.exoplayer2.util.r_2 clock) {
        // Role 1: starts on a new standalone clock built from the given source, with c_3 true so
        // e() reads that clock until a renderer clock takes over.
        b = 1;
        this.f = target;
        this.e = new k1(clock);
        this.c_3 = true;
    }

    public k_2(n0 target, androidx.media3.common.util.t clock) {
        // Role 0: same setup as role 1, for the other clock interface.
        b = 0;
        this.f = target;
        this.e = new k1(clock);
        this.c_3 = true;
    }

    public k_2(ku1 target) {
        // Role 3: the standalone clock starts with the parameters da.d; m() pushes them into an
        // adopted renderer clock, and zzj() returns them while none is adopted.
        b = 3;
        this.f = target;
        jv1 source = new jv1();
        source.e = da.d;
        this.e = source;
        this.c_3 = true;
    }

    // Parses a binding such as "ncacn_np:server[\pipe\name,key=value]" into a pipe handle.
    public static k_2 k(String s, SmbContext context) throws DcerpcException, MalformedURLException {
        // Only the named-pipe protocol is accepted. The loop below walks the string once as a
        // small state machine: state 0 reads the protocol up to ':', state 1 skips backslashes
        // before the server, state 2 reads the server up to '[', and state 5 reads comma-separated
        // items until ']'.
        if (!s.startsWith("ncacn_np:")) {
            throw new DcerpcException("DCERPC transport not supported: ".concat(s));
        }
        k_2 handle = new k_2();
        // c_3 false makes l() bind before its first request, and d true selects the buffered read
        // for the first response fragment.
        handle.c_3 = false;
        handle.g = null;
        handle.h = null;
        handle.d = true;
        char[] charArray = s.toCharArray();
        int i = 0;
        int state = 0;
        int mark = 0;
        String protocol = null;
        DcerpcBinding endpointInfo = null;
        String key = null;
        // Example: ncacn_np:host[\pipe\srvsvc,server=x] yields protocol ncacn_np, server host,
        // endpoint \pipe\srvsvc and the option server=x.
        do {
            char c = charArray[i];
            parse: {
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 5) {
                                i = charArray.length;
                                break parse;
                            }
                            // An '=' ends a key, and the value after it runs to the next ',' or
                            // ']'.
                            if (c == '=') {
                                key = s.substring(mark, i).trim();
                                mark = i + 1;
                                break parse;
                            }
                            if (c != ',' && c != ']') {
                                break parse;
                            }
                            String value = s.substring(mark, i).trim();
                            // A value with no key is taken as the endpoint, so the first bare item
                            // inside the brackets names the pipe.
                            if (key == null) {
                                key = "endpoint";
                            }
                            if (key.equals("endpoint")) {
                                String iface;
                                // The endpoint is lowercased and must start with \pipe\. The name
                                // after those six characters must be a key of
                                // DcerpcBinding.INTERFACES, whose value is split as
                                // uuid:major.minor, so a value ending in :3.0 yields major 3 and
                                // minor 0.
                                if (!(endpointInfo.endpoint = value.toLowerCase()).startsWith("\\pipe\\")
                                        || (iface = (String) DcerpcBinding.INTERFACES.get(endpointInfo.endpoint.substring(6))) == null) {
                                    throw new DcerpcException("Bad endpoint: " + endpointInfo.endpoint);
                                }
                                int colon = iface.indexOf(':');
                                int versionStart = colon + 1;
                                int dot = iface.indexOf('.', versionStart);
                                String uuid = iface.substring(0, colon);
                                endpointInfo.uuid = new DcerpcUuid(uuid);
                                endpointInfo.major = Integer.parseInt(iface.substring(versionStart, dot));
                                endpointInfo.minor = Integer.parseInt(iface.substring(dot + 1));
                            } else {
                                // Any other key, such as server or address, goes into a lazily
                                // created options map; a repeated key keeps its last value.
                                HashMap options = endpointInfo.options;
                                if (options == null) {
                                    options = new HashMap<>();
                                    endpointInfo.options = options;
                                }
                                options.put(key, value);
                            }
                            key = null;
                            break parse;
                        }
                    } else {
                        // Backslashes after the colon are skipped by moving mark past them. The
                        // first other character switches to state 2 and is also checked against
                        // '[' below.
                        if (c == '\\') {
                            mark = i + 1;
                            break parse;
                        }
                        state = 2;
                    }
                    if (c == '[') {
                        // At '[' the text since mark becomes the server and a fresh binding is
                        // created; an empty server is not rejected here.
                        String server = s.substring(mark, i);
                        endpointInfo = new DcerpcBinding();
                        endpointInfo.endpoint = null;
                        endpointInfo.options = null;
                        endpointInfo.uuid = null;
                        endpointInfo.protocol = protocol;
                        endpointInfo.server = server;
                        mark = i + 1;
                        state = 5;
                    }
                } else if (c == ':') {
                    protocol = s.substring(mark, i);
                    mark = i + 1;
                    state = 1;
                }
            }
            i++;
        } while (i < charArray.length);
        // Without a '[' or without an endpoint inside the brackets there is no usable binding.
        if (endpointInfo == null || endpointInfo.endpoint == null) {
            throw new DcerpcException("Invalid binding URL: ".concat(s));
        }
        handle.e = endpointInfo;
        String s3 = "smb://" + ((DcerpcBinding) handle.e).server + "/IPC$/"
                + ((DcerpcBinding) handle.e).endpoint.substring(6);
        DcerpcBinding binding = (DcerpcBinding) handle.e;
        HashMap options = binding.options;
        String server = (String) (options != null ? options.get("server") : null);
        String params;
        // Each of the server and address options becomes a query parameter starting with '&'. The
        // leading '&' is dropped when the '?' is added, giving for example ...?server=x&address=y.
        if (server != null) {
            params = "&server=".concat(server);
        } else {
            params = "";
        }
        DcerpcBinding binding2 = (DcerpcBinding) handle.e;
        HashMap options2 = binding2.options;
        String address = (String) (options2 != null ? options2.get("address") : null);
        if (address != null) {
            params = androidx.privacysandbox.ads.adservices.java.internal.a_2.p(params, "&address=", address);
        }
        String url = params.length() > 0 ? l1.z(s3, "?").append(params.substring(1)).toString() : s3;
        SmbNamedPipe target = new SmbNamedPipe(url, context);
        target.pipeType = 27198979;
        target.type = 16;
        handle.f = target;
        return handle;
    }

    @Override
    public final void a(da parameters) {
        // The parameters go to the adopted renderer clock first, and what it actually applied is
        // read back, so the standalone clock ends up with identical parameters. Without a renderer
        // clock the request reaches the standalone clock unchanged.
        ou1 rendererClock = (ou1) this.h;
        if (rendererClock != null) {
            rendererClock.a(parameters);
            parameters = ((ou1) this.h).zzj();
        }
        ((jv1) e).a(parameters);
    }

    @Override
    public final void b(com.google.android.exoplayer2.y0 parameters) {
        // Same push-then-read-back order as a(), for the clock interface of role 1.
        com.google.android.exoplayer2.util.j_2 rendererClock = (com.google.android.exoplayer2.util.j_2) this.h;
        if (rendererClock != null) {
            rendererClock.b(parameters);
            parameters = ((com.google.android.exoplayer2.util.j_2) this.h).d();
        }
        ((k1) e).b(parameters);
    }

    @Override
    public final void c(JumpLoaderResult jumpLoaderResult, String s) {
        // Failure path for a redirect: the campaign id leaves the shared pending set, any partial
        // result is still handed to the handler, the listener hears of the failure, and a
        // completion runnable is posted to the main looper.
        com.mbridge.msdk.click.a_2 clickHandler = (com.mbridge.msdk.click.a_2) this.h;
        com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) this.e;
        HashSet pending = com.mbridge.msdk.click.a_2.l;
        if (pending != null) {
            pending.remove(campaign.j);
        }
        try {
            if (jumpLoaderResult != null) {
                clickHandler.n(jumpLoaderResult, campaign, true);
            }
            com.mbridge.msdk.out.d_2 listener = clickHandler.e;
            if (listener != null) {
                listener.onRedirectionFailed(campaign, s);
            }
            boolean useLegacy = this.d;
            new Handler(Looper.getMainLooper()).post(new com.mbridge.msdk.internal.s.a_2(clickHandler, useLegacy, campaign));
        } catch (Throwable t) {
            // Errors from the handler or listener are swallowed so that the metrics report below
            // still runs.
            t.getMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        }
        try {
            String address;
            int netType;
            // net_ty is 1 for an address starting with tcp, 0 for any other non-empty address, and
            // -1 when the campaign or its address is missing.
            if (campaign != null && !TextUtils.isEmpty(address = campaign.X)) {
                netType = address.startsWith("tcp") ? 1 : 0;
            } else {
                netType = -1;
            }
            com.mbridge.msdk.foundation.same.report.metrics.b_2 report = new com.mbridge.msdk.foundation.same.report.metrics.b_2();
            // Result 2 marks this report as the failure case; h() sends result 1 for the same
            // event id.
            report.c("2", "result");
            report.c(netType, "net_ty");
            if (jumpLoaderResult != null) {
                report.c(jumpLoaderResult.getStatusCode(), "status_code");
            }
            com.mbridge.msdk.internal.f4.a_2.p().j("2000138", campaign, report);
        } catch (Throwable t) {
            if (com.mbridge.msdk.b_2.a) {
                t.getMessage();
                int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
    }

    @Override
    public final com.google.android.exoplayer2.y0 d() {
        // Role 1 counterpart of d_5(): the renderer clock's parameters when one is set, else the
        // standalone clock's.
        com.google.android.exoplayer2.util.j_2 rendererClock = (com.google.android.exoplayer2.util.j_2) this.h;
        if (rendererClock != null) {
            return rendererClock.d();
        }
        return (com.google.android.exoplayer2.y0) ((k1) e).g;
    }

    @Override
    public final long e() {
        // Roles 0 and 1 differ only in the renderer clock's interface type. Both read the
        // standalone clock while c_3 is true and the renderer clock otherwise; role 3 uses zzg()
        // instead.
        switch (b) {
            case 0: {
                long positionUs;
                if (c_3) {
                    positionUs = ((k1) this.e).e();
                } else {
                    r0 rendererClock = (r0) this.h;
                    positionUs = rendererClock.e();
                }
                return positionUs;
            }
            default: {
                long positionUs;
                if (c_3) {
                    positionUs = ((k1) this.e).e();
                } else {
                    com.google.android.exoplayer2.util.j_2 rendererClock = (com.google.android.exoplayer2.util.j_2) this.h;
                    positionUs = rendererClock.e();
                }
                return positionUs;
            }
        }
    }

    @Override
    public final boolean f() {
        // While the standalone clock drives, the answer is false without asking it; otherwise the
        // renderer clock decides.
        if (c_3) {
            return false;
        }
        r0 rendererClock = (r0) this.h;
        return rendererClock.f();
    }

    @Override
    public final void g(androidx.media3.common.h0 parameters) {
        r0 rendererClock = (r0) this.h;
        if (rendererClock != null) {
            rendererClock.g(parameters);
            parameters = ((r0) this.h).d_5();
        }
        ((k1) e).g(parameters);
    }

    @Override
    public final void h(JumpLoaderResult jumpLoaderResult) {
        // Success path: after the pending entry is cleared, the result is stored on the campaign
        // and handed to the handler together with this callback's flags and list.
        HashSet pending = com.mbridge.msdk.click.a_2.l;
        if (pending != null) {
            pending.remove(((com.mbridge.msdk.foundation.entity.g_2) this.e).j);
        }
        if (jumpLoaderResult != null) {
            try {
                com.mbridge.msdk.foundation.entity.g_2 source = (com.mbridge.msdk.foundation.entity.g_2) this.e;
                source.S0 = jumpLoaderResult;
                com.mbridge.msdk.click.a_2 clickHandler = (com.mbridge.msdk.click.a_2) this.h;
                clickHandler.g(source, jumpLoaderResult, this.c_3, (Boolean) f, (ArrayList) this.g);
                // A finished jump is also recorded through a lazily created singleton built from
                // the handler's database.
                if (jumpLoaderResult.isjumpDone()) {
                    com.mbridge.msdk.foundation.db.c database = ((com.mbridge.msdk.click.a_2) this.h).c_3;
                    com.mbridge.msdk.internal.k3.c instance;
                    // The instance is created under the class lock so that concurrent callbacks
                    // build only one.
                    synchronized (com.mbridge.msdk.internal.k3.c.class) {
                        instance = com.mbridge.msdk.internal.k3.c.c;
                        if (instance == null) {
                            instance = new com.mbridge.msdk.internal.k3.c(database);
                            com.mbridge.msdk.internal.k3.c.c = instance;
                        }
                    }
                    com.unity3d.ads.core.domain.capability.c.h(instance,
                            (com.mbridge.msdk.foundation.entity.g_2) this.e,
                            ((com.mbridge.msdk.click.a_2) this.h).a);
                }
                com.mbridge.msdk.click.a_2 handler = (com.mbridge.msdk.click.a_2) this.h;
                boolean useLegacy = this.d;
                com.mbridge.msdk.foundation.entity.g_2 campaignEntity = (com.mbridge.msdk.foundation.entity.g_2) this.e;
                new Handler(Looper.getMainLooper()).post(new com.mbridge.msdk.internal.s.a_2(handler, useLegacy, campaignEntity));
            } catch (Throwable t) {
                t.getMessage();
                int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
        try {
            com.mbridge.msdk.foundation.same.report.metrics.b_2 report = new com.mbridge.msdk.foundation.same.report.metrics.b_2();
            // The same report as in c(), marked with result 1; the status code is added only when
            // a result arrived.
            report.c("1", "result");
            if (jumpLoaderResult != null) {
                report.c(jumpLoaderResult.getStatusCode(), "status_code");
            }
            com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) this.e;
            int netType;
            String address;
            if (campaign != null && !TextUtils.isEmpty(address = campaign.X)) {
                netType = address.startsWith("tcp") ? 1 : 0;
            } else {
                netType = -1;
            }
            report.c(netType, "net_ty");
            com.mbridge.msdk.internal.f4.a_2.p().j("2000138", (com.mbridge.msdk.foundation.entity.g_2) this.e, report);
        } catch (Throwable t) {
            if (com.mbridge.msdk.b_2.a) {
                t.getMessage();
                int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
    }

    // Reads one response fragment into the buffer and records whether it was the last one.
    public final void i(byte[] buf, boolean isDirect) {
        // A response fragment may be up to 4280 bytes, so smaller buffers are refused. The first
        // read takes up to 1024 bytes through the buffered stream when d is set and the request
        // was not sent directly; otherwise it reads directly into the whole buffer.
        if (buf.length >= 4280) {
            int read;
            if (this.d && !isDirect) {
                read = ((PipeInputStream) g).read(buf, 0, 1024);
            } else {
                read = ((PipeInputStream) g).readDirect(0, buf.length, buf);
            }
            if (buf[0] != 5 && buf[1] != 0) {
                com.smaato.sdk.ng.utils.g_2.f("Unexpected DCERPC PDU header");
                return;
            }
            // Bit 2 of the flags byte at offset 3 marks the last fragment. Storing it in d decides
            // the read path for the next call: buffered while more fragments follow.
            this.d = (buf[3] & 2) == 2;
            // The fragment length is the two-byte field at offset 8. If the first read returned
            // 1024 bytes of a 3000-byte fragment, the loop asks for the remaining 1976 bytes at
            // offset 1024.
            short fragLength = Encoding.readInt2(8, buf);
            if (fragLength <= 4280) {
                while (read < fragLength) {
                    read += ((PipeInputStream) g).readDirect(read, fragLength - read, buf);
                }
                return;
            }
            com.smaato.sdk.ng.utils.g_2.f(androidx.privacysandbox.ads.adservices.java.internal.a_2.l(fragLength,
                    "Unexpected fragment length: "));
            return;
        }
        io.ktor.http.m_2.B("buffer too small");
    }

    // Writes one request fragment, opening the pipe streams on first use.
    public final void j(byte[] buf, int off, int len, boolean isDirect) {
        SmbNamedPipe target = (SmbNamedPipe) f;
        // Once an output stream exists, a closed pipe stops the request before anything is
        // written.
        PipeOutputStream out = (PipeOutputStream) this.h;
        if (out != null && !out.file.isOpen()) {
            com.smaato.sdk.ng.utils.g_2.f("DCERPC pipe is no longer open");
            return;
        }
        // Streams are created once and cached both on the pipe and in g and h, so later fragments
        // and later calls reuse them. The transact variants are chosen when bit 0x200 of the pipe
        // type is set.
        if (g == null) {
            int pipeType = target.pipeType;
            PipeInputStream in = target.pipeIn;
            if (in == null) {
                if ((pipeType & 0x200) == 512) {
                    TransactPipeInputStream transactIn = new TransactPipeInputStream(target, pipeType & ~0xff00 | 0x20);
                    in = transactIn;
                    transactIn.pipeBuf = new byte[4096];
                    transactIn.lock = new Object();
                    target.pipeIn = in;
                } else {
                    in = new PipeInputStream(target, pipeType & ~0xff00 | 0x20);
                    target.pipeIn = in;
                }
            }
            g = in;
        }
        PipeOutputStream pipeOut = (PipeOutputStream) this.h;
        if (pipeOut == null) {
            int pipeType = target.pipeType;
            pipeOut = target.pipeOut;
            if (pipeOut == null) {
                if ((pipeType & 0x200) == 512) {
                    TransactPipeOutputStream transactOut = new TransactPipeOutputStream(target, ~0xff00 & pipeType | 0x20);
                    pipeOut = transactOut;
                    transactOut.oneByte = new byte[1];
                    transactOut.pipe = target;
                    // dcePipe is true only when the pipe type has both the 0x200 and 0x400 bits.
                    transactOut.dcePipe = (pipeType & 0x600) == 1536;
                    target.pipeOut = pipeOut;
                } else {
                    pipeOut = new PipeOutputStream(target, pipeType & ~0xff00 | 0x20);
                    target.pipeOut = pipeOut;
                }
            }
            this.h = pipeOut;
        }
        // Non-final request fragments go out through writeDirect, and the final or only fragment
        // goes through write().
        if (isDirect) {
            pipeOut.writeDirect(off, len, 1, buf);
            return;
        }
        pipeOut.write(buf, off, len);
    }

    // Sends a request (binding first if needed) and reads back the possibly fragmented response.
    public final void l(DcerpcMessage message) {
        try {
            // Binding happens once. c_3 is set before the recursive call so that the nested
            // l(bind) skips this block, and it is reset when the bind throws an IOException so the
            // next request retries.
            if (!this.c_3) {
                synchronized (this) {
                    try {
                        // l() throws checked exceptions without declaring them
                        if (false) {
                            throw (IOException) null;
                        }
                        this.c_3 = true;
                        DcerpcBinding endpointInfo = (DcerpcBinding) this.e;
                        DcerpcBind bind = new DcerpcBind();
                        bind.binding = endpointInfo;
                        bind.ptype = 11;
                        bind.flags = 3;
                        l(bind);
                    } catch (IOException ex) {
                        this.c_3 = false;
                        throw ex;
                    }
                }
            }
            byte[] buf = BufferCache.getBuffer();
            try {
                com.mbridge.msdk.internal.c7.e_2 buffer = new com.mbridge.msdk.internal.c7.e_2(buf, 0);
                message.flags = 3;
                // Every message, the bind included, takes the next value of the shared static
                // counter as its call id.
                message.callId = k_2.i++;
                message.encode(buffer);
                // total is the encoded size minus the 24-byte header, that is, the stub bytes
                // still to send.
                int total = ((com.mbridge.msdk.internal.c7.e_2) buffer.f).d - 24;
                boolean isDirect = true;
                int fragLength;
                // Each fragment carries at most 4256 stub bytes. For a 5000-byte stub, the first
                // fragment has length 4280 with only the first flag set; the second starts at off
                // 4256 with 744 stub bytes, length 768 and only the last flag.
                for (int off = 0; off < total; off += fragLength) {
                    fragLength = total - off;
                    int flags = message.flags;
                    int newFlags;
                    if (fragLength + 24 > 4280) {
                        newFlags = flags & ~2;
                        message.flags = newFlags;
                        fragLength = 4256;
                    } else {
                        newFlags = flags | 2;
                        message.flags = newFlags;
                        message.allocHint = fragLength;
                        isDirect = false;
                    }
                    message.length = fragLength + 24;
                    if (off > 0) {
                        newFlags &= ~1;
                        message.flags = newFlags;
                    }
                    // A message that fits in one fragment keeps the header that encode() wrote.
                    // Otherwise a header is written at off, over the last 24 stub bytes of the
                    // previous fragment, which has already been sent, so each fragment goes out as
                    // a header plus its slice of the stub.
                    if ((newFlags & 3) != 3) {
                        buffer.b = off;
                        buffer.c_3 = off;
                        buffer.d = 0;
                        buffer.f = buffer;
                        message.encodeHeader(buffer);
                        buffer.l(message.allocHint);
                        buffer.n(0);
                        buffer.n(message.getOpnum());
                    }
                    j(buf, off, message.length, isDirect);
                }
                // The first response fragment is read into the same cache buffer that held the
                // request.
                i(buf, isDirect);
                buffer.d = 0;
                buffer.f = buffer;
                // The read position moves to offset 8, where i() also found the fragment length.
                buffer.c_3 = 8;
                int length = buffer.h();
                ((com.mbridge.msdk.internal.c7.e_2) buffer.f).d = length;
                buffer.c_3 = 0;
                message.decodeHeader(buffer);
                int off;
                // If the first fragment is a response (ptype 2) with more fragments to come, its
                // whole length is kept and later stubs are appended after it; otherwise appending
                // starts right after the 24-byte header.
                if (message.ptype == 2 && (message.flags & 2) != 2) {
                    off = message.length;
                } else {
                    off = 24;
                }
                byte[] fragment = null;
                com.mbridge.msdk.internal.c7.e_2 fragmentBuffer = null;
                // Each further fragment is read into a separate 4280-byte array and its header
                // decoded for length and flags. Its stub is then appended to buf, which grows when
                // needed; a 1024-byte fragment appended at off 4280 adds 1000 bytes and moves off
                // to 5280.
                while ((message.flags & 2) != 2) {
                    if (fragment == null) {
                        fragment = new byte[4280];
                        fragmentBuffer = new com.mbridge.msdk.internal.c7.e_2(fragment, 0);
                    }
                    i(fragment, isDirect);
                    fragmentBuffer.d = 0;
                    fragmentBuffer.f = fragmentBuffer;
                    fragmentBuffer.c_3 = 8;
                    int fragmentLength = fragmentBuffer.h();
                    ((com.mbridge.msdk.internal.c7.e_2) fragmentBuffer.f).d = fragmentLength;
                    fragmentBuffer.c_3 = fragmentBuffer.b;
                    fragmentBuffer.d = 0;
                    fragmentBuffer.f = fragmentBuffer;
                    message.decodeHeader(fragmentBuffer);
                    int stubLength = message.length - 24;
                    int end = off + stubLength;
                    if (end > buf.length) {
                        byte[] grown = new byte[end];
                        System.arraycopy(buf, 0, grown, 0, off);
                        buf = grown;
                    }
                    System.arraycopy(fragment, 24, buf, off, stubLength);
                    off = end;
                }
                // The reassembled buffer is decoded as a whole only after the last fragment has
                // arrived.
                message.decode(new com.mbridge.msdk.internal.c7.e_2(buf, 0));
            } finally {
                BufferCache.releaseBuffer(buf);
            }
            // A fault carried in the decoded response is thrown as a DcerpcException after the
            // buffer has been released.
            DcerpcException error = message.getError();
            if (error != null) {
                throw error;
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the pipe propagate unchanged even though l() declares none.
            throw sneakyThrow(undeclared);
        }
    }

    public final void m(fy1 renderer) {
        try {
            // Adopts a renderer's clock for role 3. A renderer without a clock, or the clock
            // already adopted, changes nothing, and a second, different clock is rejected. The new
            // clock immediately receives the standalone clock's parameters, so both clocks start
            // out alike.
            ou1 rendererClock = renderer.p0();
            if (rendererClock != null) {
                ou1 current = (ou1) this.h;
                if (rendererClock != current) {
                    if (current != null) {
                        throw st1.p(new IllegalStateException("Multiple renderer media clocks enabled."), 1000);
                    }
                    this.h = rendererClock;
                    this.g = renderer;
                    da parameters = (da) ((jv1) this.e).e;
                    ((hx1) rendererClock).a(parameters);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final String toString() {
        switch (b) {
            case 5:
                // A role 5 handle prints as its binding; other roles use the default text.
                return ((DcerpcBinding) e).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final ListenableFuture zza() {
        // Collects signals from the adapter named in f and returns a future; each path below
        // either completes the future itself or hands it to the callback or to a task.
        go0 manager = (go0) this.e;
        String adapterName = (String) f;
        List bundles = (List) this.g;
        Bundle extras = (Bundle) this.h;
        boolean usesLocal = this.c_3;
        boolean useLegacy = this.d;
        ty future = new ty();
        mt adapter;
        lookup: {
            // With useLegacy set and flag x2 off, the adapter is created through the cache and
            // stored by name. If creation fails, the map may still hold an earlier adapter under
            // that name, which is then used.
            if (useLegacy) {
                jk flag = ok.x2;
                if (!(Boolean) zzba.zzc().a(flag)) {
                    rl0 cache = manager.f;
                    try {
                        // lets the RemoteException handler compile
                        if (false) {
                            throw (RemoteException) null;
                        }
                        mt created = cache.b.b(adapterName);
                        cache.a.put(adapterName, created);
                    } catch (RemoteException ex) {
                        zze.zzb("Couldn't create RTB adapter : ", ex);
                    }
                    ConcurrentHashMap adapters = cache.a;
                    if (adapters.containsKey(adapterName)) {
                        adapter = (mt) adapters.get(adapterName);
                        break lookup;
                    }
                    adapter = null;
                    break lookup;
                }
            }
            // Otherwise a new adapter is requested on each call, and a RemoteException leaves it
            // null.
            try {
                // lets the RemoteException handler compile
                if (false) {
                    throw (RemoteException) null;
                }
                adapter = manager.g.b(adapterName);
            } catch (RemoteException ex) {
                zze.zzb("Couldn't create RTB adapter : ", ex);
                adapter = null;
            }
        }
        if (adapter == null) {
            jk flag = ok.n2;
            if (!(Boolean) zzba.zzc().a(flag)) {
                throw null;
            }
            int ignored = vl0.f;
            synchronized (vl0.class) {
                // A missing adapter completes the future at once with an error object naming the
                // adapter, plus error code 1 when flag t2 is on. A JSONException leaves the future
                // uncompleted.
                JSONObject object = new JSONObject();
                try {
                    object.put("name", adapterName);
                    object.put("signal_error", "Adapter failed to instantiate");
                    jk errorCodeFlag = ok.t2;
                    if ((Boolean) zzba.zzc().a(errorCodeFlag)) {
                        object.put("signal_error_code", 1);
                    }
                    future.zzc(object);
                } catch (JSONException ex) {
                }
            }
        } else {
            vl0 callback = new vl0(adapterName, adapter, future, zzt.zzk().elapsedRealtime());
            // When flag s2 is on, a task wrapping the callback is scheduled after the number of
            // milliseconds held in flag l2.
            jk flag = ok.s2;
            if ((Boolean) zzba.zzc().a(flag)) {
                ScheduledExecutorService executor = manager.b;
                a50 task = new a50(callback, (byte) 19);
                jk timeoutFlag = ok.l2;
                executor.schedule(task, ((Long) zzba.zzc().a(timeoutFlag)).longValue(), TimeUnit.MILLISECONDS);
            }
            // With usesLocal, signals come from the adapter, either through the runner task or
            // through a direct q1 call with the first bundle, so the list must then be non-empty.
            if (usesLocal) {
                jk signalsFlag = ok.z2;
                if ((Boolean) zzba.zzc().a(signalsFlag)) {
                    qy runner = manager.a;
                    fo0 signalTask = new fo0(manager, adapter, extras, bundles, callback, future);
                    runner.a(signalTask);
                } else {
                    Context context = manager.d;
                    com.google.android.gms.dynamic.b_2 wrapper = new com.google.android.gms.dynamic.b_2(context);
                    Bundle bundle = (Bundle) bundles.get(0);
                    adapter.q1(wrapper, manager.i, extras, bundle, manager.e.f, callback);
                }
            } else {
                // Without usesLocal the future completes right away with the callback's current
                // JSON object, but only if the callback has not already done so; it is then marked
                // done.
                synchronized (callback) {
                    if (!callback.e) {
                        try {
                            jk errorCodeFlag = ok.t2;
                            if ((Boolean) zzba.zzc().a(errorCodeFlag)) {
                                callback.c.put("signal_error_code", 0);
                            }
                        } catch (JSONException ex) {
                        }
                        callback.b.zzc(callback.c);
                        callback.e = true;
                    }
                }
            }
        }
        return future;
    }

    @Override
    public final long zzg() {
        // Role 3 position: from the standalone clock while c_3 is set, else from the adopted
        // renderer clock.
        if (c_3) {
            return ((jv1) e).zzg();
        }
        ou1 rendererClock = (ou1) this.h;
        return rendererClock.zzg();
    }

    @Override
    public final boolean zzh() {
        // Like f() for role 3: false while the standalone clock drives, otherwise the adopted
        // renderer clock decides.
        if (c_3) {
            return false;
        }
        ou1 rendererClock = (ou1) this.h;
        return rendererClock.zzh();
    }

    @Override
    public final da zzj() {
        // The adopted renderer clock's parameters when one is set, else those held by the
        // standalone clock.
        ou1 rendererClock = (ou1) this.h;
        if (rendererClock != null) {
            return rendererClock.zzj();
        }
        return (da) ((jv1) e).e;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // method never returns, and callers write throw sneakyThrow(...) only to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
