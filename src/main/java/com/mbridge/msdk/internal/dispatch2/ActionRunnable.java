/*
 * Runs one of many small deferred actions chosen by a type byte, so a single Runnable class can be
 * posted to handlers, executors or threads for unrelated jobs. Each instance holds a target object
 * and a type. run() switches on the type, and the matching private method casts target to the
 * class that action expects and works on its fields. The actions include dismissing dialogs,
 * showing views, delivering callbacks, decoding a bitmap file, a framed socket request with
 * optional gzip bodies, deleting a cached video record, firing a show event into a web view and
 * evicting idle pooled connections. The pair must be built to match: a target of the wrong class
 * fails with ClassCastException only when run() executes.
 */
package com.mbridge.msdk.internal.dispatch2;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.x;
import androidx.media3.datasource.cache.TaskThread;

import com.facebook.appevents.codeless.i_2;
import com.google.android.gms.internal.ads.jo1;
import com.google.android.play.core.hsdp.service.t;
import com.mbridge.msdk.click.entity.JumpLoaderResult;
import com.mbridge.msdk.internal.a4.d_2;
import com.mbridge.msdk.internal.codec2.e_2;
import com.mbridge.msdk.internal.codec2.o_2;
import com.mbridge.msdk.internal.videoad.j_2;
import com.mbridge.msdk.internal.track2.h_2;
import com.mbridge.msdk.internal.candidate.g_2;
import com.mbridge.msdk.internal.splash.f;
import com.mbridge.msdk.mbsignalcommon.commonwebview.CollapsibleWebView;
import com.mbridge.msdk.mbsignalcommon.commonwebview.CommonWebView;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.splash.view.MBSplashView;
import com.mbridge.msdk.video.bt.module.MBridgeBTNativeEC;
import com.mbridge.msdk.video.bt.module.MBridgeBTWebView;
import com.mbridge.msdk.video.module.MBridgeClickMiniCardView;
import com.mbridge.msdk.video.module.MBridgeNativeEndCardView;
import com.lanletra.ActionRequiredDialog;
import com.lanletra.ActivityBase;
import com.lanletra.ActivityCore;
import com.lanletra.ActivityTask;
import com.lanletra.AdViewCheckTask;
import com.lanletra.App;
import com.lanletra.DialogHost;
import com.lanletra.FinishTask;
import com.lanletra.PurchaseStateRunnable;
import com.lanletra.PurchaseSuccessRunnable;
import com.lanletra.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class ActionRunnable implements Runnable {
    /**
     * The object each action reads and changes; its class depends on type, as listed in run().
     */
    public final Object target;
    /**
     * Selects the action; values 0 to 28 map to named methods, and any other value, including
     * negative bytes, shows the ad dialog.
     */
    public final byte type;

    public ActionRunnable(Object data, Object handler, byte threadMode) {
        this.type = threadMode;
        this.target = handler;
    }

    /**
     * Nothing is checked here; target is cast only later, inside run(), according to type.
     */
    public ActionRunnable(Object handler, byte type) {
        this.type = type;
        this.target = handler;
    }

    @Override
    public final void run() {
        // Each case is a whole action with no fall-through, and actions share no state beyond
        // target.
        switch (type) {
            case 0: dismissDialog(); break;
            case 1: resetViews(); break;
            case 2: deliverJumpResult(); break;
            case 3: sendPendingReports(); break;
            case 4: reloadBanner(); break;
            case 5: refreshBanner(); break;
            case 6: runDownloadTask(); break;
            case 7: reportDownloadRequestError(); break;
            case 8: decodeBitmap(); break;
            case 9: countDownWhenTimerFinish(); break;
            case 10: reportLoadError(); break;
            case 11: sendSocketRequest(); break;
            case 12: deliverPlayerMessage(); break;
            case 13: deleteVideoRecord(); break;
            case 14: rejectDuplicateLoad(); break;
            case 15: notifyTimeout(); break;
            case 16: destroyWebView(); break;
            case 17: fireSplashWebViewShow(); break;
            case 18: cleanupConnections(); break;
            case 19: showView(); break;
            case 20: releaseWebView(); break;
            case 21: fireWebViewShow(); break;
            case 22: showEndCardImage(); break;
            case 23: onPurchaseStateChanged(); break;
            case 24: onPurchaseSuccess(); break;
            case 25: finishActivity(); break;
            case 26: handleDialog(); break;
            case 27: resetActivity(); break;
            case 28: showProcessingDialog(); break;
            // Every unlisted type ends here, so a wrong type value shows the dialog instead of
            // failing.
            default: showAdDialog(); break;
        }
    }

    /**
     * Closes the target's dialog only while it is showing; any exception is printed and swallowed
     * so the posting thread keeps running.
     */
    private void dismissDialog() {
        b_2 config = (b_2) target;
        try {
            Dialog dialog = config.k;
            if (dialog != null && dialog.isShowing()) {
                config.k.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetViews() {
        // Unwraps the presenter held by the target's field c, then passes -1 to one of its members
        // and (0, 2) to the other, in that order.
        j_2 presenter = (j_2) ((i_2) target).c;
        presenter.L.E(-1);
        presenter.K.F(0, 2);
    }

    private void deliverJumpResult() {
        com.mbridge.msdk.internal.i3.c initializer = (com.mbridge.msdk.internal.i3.c) target;
        // Does nothing when no callback is set; otherwise isSuccess picks between the callback's h
        // with the result, and its c with the result and its message.
        if ((com.mbridge.msdk.internal.s.c) initializer.d != null) {
            boolean success = ((JumpLoaderResult) initializer.e).isSuccess();
            com.mbridge.msdk.internal.s.c callback = (com.mbridge.msdk.internal.s.c) initializer.d;
            if (success) {
                callback.h((JumpLoaderResult) initializer.e);
            } else {
                JumpLoaderResult result = (JumpLoaderResult) initializer.e;
                callback.c(result, result.getMsg());
            }
        }
    }

    private void sendPendingReports() {
        try {
            com.mbridge.msdk.internal.s8.i_2.a().b();
            h_2 reporter = ((com.mbridge.msdk.internal.s8.e_2) target).a.e();
            // Removes queued what=1 messages from the reporter's handler, then queues what=7; any
            // exception here, including from the call above, is silently dropped.
            reporter.i.removeMessages(1);
            Handler handler = reporter.i;
            handler.sendMessage(Message.obtain(handler, 7));
        } catch (Exception e) {
        }
    }

    private void reloadBanner() {
        com.mbridge.msdk.nativex.view.mbfullview.c host = (com.mbridge.msdk.nativex.view.mbfullview.c) target;
        // A null target is tolerated; the presenter's flag s is set before f() runs, and only when
        // its field g is non-null.
        if (host != null) {
            com.mbridge.msdk.internal.u4.a_2 presenter = (com.mbridge.msdk.internal.u4.a_2) host.c_3;
            if (presenter.g != null) {
                presenter.s = true;
                presenter.f();
            }
        }
    }

    private void refreshBanner() {
        // Skipped when there is no presenter or the static flag in q3.b_2 is set; otherwise the
        // presenter's flag q is set before a() runs.
        if (((MBBannerView) target).b != null && !com.mbridge.msdk.internal.q3.b_2.b) {
            com.mbridge.msdk.internal.u4.a_2 presenter = ((MBBannerView) target).b;
            presenter.q = true;
            presenter.a();
        }
    }

    private void runDownloadTask() {
        try {
            g_2 queue = (g_2) target;
            // Builds a download task from four fields of the queue and runs it on the current
            // thread; any Throwable, errors included, is discarded.
            new com.mbridge.msdk.foundation.download.database.a_2(queue.d, queue.g, queue.f, queue.h).run();
        } catch (Throwable e) {
        }
    }

    private void reportDownloadRequestError() {
        // Reports a fixed message plus the task's c_3 string to the task's callback.
        com.mbridge.msdk.foundation.download.database.a_2 task = (com.mbridge.msdk.foundation.download.database.a_2) target;
        ((com.mbridge.msdk.foundation.same.image.a_2) task.e).A("create download request error", (String) task.c_3);
    }

    private void decodeBitmap() {
        com.mbridge.msdk.internal.p4.a_2 manager = (com.mbridge.msdk.internal.p4.a_2) target;
        com.mbridge.msdk.foundation.same.image.a_2 callback = (com.mbridge.msdk.foundation.same.image.a_2) manager.g;
        Handler handler = (Handler) manager.c_3;
        // Without a callback nothing is decoded; results always go back through the handler, so
        // callback code runs on the handler's thread.
        if (callback != null) {
            try {
                // The path is a plain concatenation of d and e, so any separator between them must
                // already be part of one of the strings.
                String path = (String) manager.d + ((String) manager.e);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the image bounds without allocating pixels; the second
                // pass decodes the full bitmap with the same options object.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inDither = true;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // decodeFile returns null for a missing or undecodable file, which is reported the
                // same way as an exception.
                if (bitmap == null) {
                    if (callback != null) {
                        handler.post(new com.mbridge.msdk.internal.q7.b_2(manager, (Object) "bitmap decode failed", (byte) 5));
                    }
                } else if (callback != null) {
                    // Success hands the bitmap back through a runnable of type 29; both failure
                    // paths use type 5 with a fixed message.
                    handler.post(new t(manager, bitmap, false, (byte) 29));
                }
            } catch (Exception e) {
                if (com.mbridge.msdk.b_2.a) {
                    e.getLocalizedMessage();
                    int defaultValue = e_2.a;
                }
                if (callback != null) {
                    handler.post(new com.mbridge.msdk.internal.q7.b_2(manager, (Object) "bitmap decode failed", (byte) 5));
                }
            }
        }
    }

    private void countDownWhenTimerFinish() {
        com.mbridge.msdk.internal.v7.i_2 controller = (com.mbridge.msdk.internal.v7.i_2) target;
        controller.f();
    }

    private void reportLoadError() {
        // Error code 880010 is passed on with m mapped to 1 or 0 and the view's l string.
        com.mbridge.msdk.foundation.error.a_2 error = new com.mbridge.msdk.foundation.error.a_2(880010);
        f view = (f) target;
        String str = view.l;
        view.b(view.m ? 1 : 0, null, error, str);
    }

    /**
     * Sends one framed request over a new socket, reads one framed reply and hands the result or
     * an error string to the request's callbacks. The socket is closed on every path. The request
     * header is 8 bytes big-endian: byte 2, a flag byte, a 16-bit sequence number and a 32-bit
     * body length.
     */
    private void sendSocketRequest() {
        com.mbridge.msdk.internal.x3.b_2 request = (com.mbridge.msdk.internal.x3.b_2) target;
        try {
            request.g = new Socket(request.b, request.f);
            // Reads block for at most 15 s before throwing, which lands in the outer catch and
            // reports the exception message.
            request.g.setSoTimeout(15000);
            String url = request.b;
            d_2 settings = com.mbridge.msdk.internal.a4.c.a;
            boolean isSecure = false;
            // When the host contains either configured string, the reply is judged only by its
            // first payload byte and is not parsed as JSON.
            if (url.contains(settings.i) || request.b.contains(settings.k)) {
                isSecure = true;
            }
            int level = e_2.a;
            request.e = request.g.getOutputStream();
            request.a = ByteBuffer.wrap(new byte[8]);
            request.a.order(ByteOrder.BIG_ENDIAN);
            // Header: two flag bytes, a sequence number and the body length
            request.a.put((byte) 2);
            // Flag byte: 1 for no body, 3 for a gzip body, 2 for a plain body; an empty body takes
            // the first branch whatever c says.
            if (TextUtils.isEmpty(request.h)) {
                request.a.put((byte) 1);
            } else {
                request.a.put(request.c ? (byte) 3 : (byte) 2);
            }
            // The shared int counter is narrowed to a short, so the number wraps; for example,
            // 32768 is sent as -32768.
            request.a.putShort((short) com.mbridge.msdk.internal.x3.d_2.b.getAndIncrement());
            if (TextUtils.isEmpty(request.h)) {
                // With no body, the length is 0 and only the header is written.
                request.a.putInt(0);
                request.e.write(request.a.array());
            } else {
                byte[] bytes;
                // When c is set, the string's default-charset bytes are gzipped in memory before
                // sending; otherwise they are sent raw.
                if (request.c) {
                    String body = request.h;
                    if (TextUtils.isEmpty(body)) {
                        bytes = null;
                    } else {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        OutputStream gzipStream = new GZIPOutputStream(stream);
                        gzipStream.write(body.getBytes());
                        gzipStream.close();
                        bytes = stream.toByteArray();
                    }
                } else {
                    bytes = request.h.getBytes();
                }
                int len = bytes.length;
                // The length is the byte count after compression, not the string length; header
                // and body are both written before a single flush.
                request.a.putInt(len);
                request.e.write(request.a.array());
                request.e.write(bytes);
            }
            request.e.flush();
            Arrays.toString(request.a.array());
            InputStream is = request.g.getInputStream();
            byte[] buff = new byte[8];
            // The reply header uses the same layout as the request: the flag sits at index 1 and
            // the body length at offset 4.
            new DataInputStream(is).readFully(buff, 0, 8);
            request.a = ByteBuffer.wrap(buff);
            request.a.order(ByteOrder.BIG_ENDIAN);
            int databodylength = request.a.getInt(4);
            // Flag 3 marks a gzip reply and flag 2 a plain one.
            boolean z = buff[1] == 3;
            boolean z2 = buff[1] == 2;
            Arrays.toString(buff);
            // Reads exactly the advertised length, or returns an empty array for zero or a
            // negative length.
            byte[] payload = readBody(request.g.getInputStream(), databodylength);
            // 8075 is the gzip magic number 0x1f8b
            if (!z && databodylength > 2 && ((payload[0] << 8) | (payload[1] & 255)) == 8075) {
                z = true;
            }
            com.mbridge.msdk.foundation.same.net.b_2 callback = request.d;
            // A plain-flagged reply of length zero succeeds with status 204 and no JSON; any other
            // reply shorter than one byte is an error.
            if (!z2 || databodylength != 0) {
                if (databodylength < 1) {
                    request.a("The response data less than 1");
                } else if (isSecure) {
                    // For example, payload {1} yields a 200 response with no JSON; any other first
                    // byte is reported as a server failure.
                    if (payload[0] == 1) {
                        callback.c(com.mbridge.msdk.internal.z9.a_2.w(null, new x(200, (byte[]) null, (List) null)));
                    } else {
                        request.a("The server returns fail");
                    }
                } else {
                    try {
                        String responseJsonStr;
                        // Gzip payloads are inflated by d_2.a; plain ones are decoded with the
                        // platform default charset.
                        if (z) {
                            responseJsonStr = com.mbridge.msdk.internal.x3.d_2.a(payload);
                        } else {
                            responseJsonStr = new String(payload);
                        }
                        // An empty string yields a null JSON object; invalid JSON throws and is
                        // reported below with the exception message, or a fixed text if that
                        // message is empty.
                        JSONObject jSONObject = !TextUtils.isEmpty(responseJsonStr) ? new JSONObject(responseJsonStr) : null;
                        responseJsonStr.getClass();
                        request.d.c(com.mbridge.msdk.internal.z9.a_2.w(jSONObject, new x(200, (byte[]) null, (List) null)));
                    } catch (Throwable e) {
                        String message = e.getMessage();
                        e.getMessage();
                        int defaultValue = e_2.a;
                        if (TextUtils.isEmpty(message)) {
                            message = "The JSON data is illegal";
                        }
                        request.a(message);
                    }
                    is.close();
                }
            } else {
                callback.c(com.mbridge.msdk.internal.z9.a_2.w(null, new x(204, (byte[]) null, (List) null)));
            }
        } catch (Throwable e3) {
            try {
                String message = e3.getMessage();
                int i2 = e_2.a;
                request.a(message);
            } catch (Throwable e) {
                Socket socket = request.g;
                if (socket != null) {
                    try {
                        socket.close();
                        request.a = null;
                        request.e.close();
                    } catch (IOException e2) {
                        e2.getMessage();
                        int defaultValue3 = e_2.a;
                    }
                }
                throw e;
            }
            Socket socket = request.g;
            if (socket != null) {
                try {
                    socket.close();
                    request.a = null;
                    request.e.close();
                } catch (IOException e) {
                    e.getMessage();
                    int defaultValue = e_2.a;
                }
            }
            return;
        }
        // The normal path closes the socket and output stream and drops the header buffer.
        Socket socket = request.g;
        if (socket != null) {
            try {
                socket.close();
                request.a = null;
                request.e.close();
            } catch (IOException e2) {
                e2.getMessage();
                int defaultValue2 = e_2.a;
            }
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked. Each read takes at most 8 KB and
     * never more than remains, so bytes after the body stay in the stream. For example, a length
     * of 20000 takes reads of up to 8192, 8192 and 3616 bytes. A premature end of stream throws
     * EOFException, which the caller reports as an error.
     */
    private static byte[] readBody(InputStream in, int length) throws IOException {
        if (length <= 0) {
            return new byte[0];
        }
        byte[] chunk = new byte[8192];
        // Initial capacity is capped at the chunk size so a huge advertised length does not
        // preallocate that much memory.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    private void deliverPlayerMessage() {
        try {
            com.mbridge.msdk.playercommon.exoplayer2.o_2 player = (com.mbridge.msdk.playercommon.exoplayer2.o_2) target;
            synchronized (player) {
            }
            // The message is delivered to its target with c and d, and d(true) is called
            // afterwards even when delivery throws.
            try {
                player.a.a(player.c, player.d);
            } finally {
                player.d(true);
            }
        } catch (com.mbridge.msdk.playercommon.exoplayer2.a_2 e) {
            Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            com.smaato.sdk.ng.utils.g_2.e(e);
        }
    }

    private void deleteVideoRecord() {
        com.mbridge.msdk.videocommon.download.a_2 task = (com.mbridge.msdk.videocommon.download.a_2) target;
        // The DAO is created on first use and kept on the task for later calls.
        if (task.t == null) {
            task.t = com.mbridge.msdk.internal.k3.i_2.G2(com.mbridge.msdk.foundation.db.c.M(com.mbridge.msdk.foundation.controller.a_2.g().c));
        }
        // Whatever the outcome, even after a Throwable, the finally block resets the task's e to
        // 0.
        try {
            com.mbridge.msdk.videocommon.download.a_2 task2 = (com.mbridge.msdk.videocommon.download.a_2) target;
            jo1 dao = task2.t;
            String url = task2.m;
            // Deletes rows whose video_url equals the task's m while holding the DAO's lock;
            // database errors are swallowed.
            synchronized (dao) {
                try {
                    String[] strArr = {url};
                    if (dao.a2() != null) {
                        dao.a2().delete("video", "video_url = ? ", strArr);
                    }
                } catch (Exception e2) {
                    if (com.mbridge.msdk.b_2.a) {
                        e2.getLocalizedMessage();
                        int defaultValue = e_2.a;
                    }
                }
            }
            boolean enabled = true;
            com.mbridge.msdk.internal.k4.i_2 instance = com.mbridge.msdk.internal.k4.h_2.a;
            instance.getClass();
            try {
                // The remote flag r_d_v_b_l defaults to true, and a read error also leaves it
                // true, so the file is kept unless the flag is explicitly false.
                enabled = instance.d("r_d_v_b_l", true, true);
            } catch (Exception e) {
            }
            if (!enabled) {
                // Only a regular file at path p is removed; a directory or a missing path is left
                // alone.
                File file = new File(((com.mbridge.msdk.videocommon.download.a_2) target).p);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        } catch (Throwable e3) {
            int defaultValue = e_2.a;
        } finally {
            ((com.mbridge.msdk.videocommon.download.a_2) target).e = 0;
        }
    }

    private void rejectDuplicateLoad() {
        com.mbridge.msdk.mbnative.service.a_2 loader = (com.mbridge.msdk.mbnative.service.a_2) target;
        // The error is reported first and the loader's flag b is set afterwards, so the listener
        // still sees b's old value.
        loader.c_3.onAdLoadError("current request is loading");
        loader.c_3.b = true;
    }

    private void notifyTimeout() {
        CommonWebView view = (CommonWebView) target;
        int defaultValue = e_2.a;
        com.mbridge.msdk.mbsignalcommon.commonwebview.c listener = view.p;
        // Acts only when a listener is set: q is cleared and every registered callback receives
        // the view's o string with the reason "timeout". The listener must be a full-view host
        // whose c_3 is a CollapsibleWebView, or the casts fail.
        if (listener != null) {
            view.q = false;
            String str = view.o;
            com.mbridge.msdk.nativex.view.mbfullview.c fullViewHost = (com.mbridge.msdk.nativex.view.mbfullview.c) listener;
            // The copy-on-write list lets callbacks add or remove themselves during this loop
            // without ConcurrentModificationException.
            for (com.mbridge.msdk.mbsignalcommon.commonwebview.a_2 callback
                    : (CopyOnWriteArrayList<com.mbridge.msdk.mbsignalcommon.commonwebview.a_2>) ((CollapsibleWebView) fullViewHost.c_3).v) {
                ((com.mbridge.msdk.internal.q9.g_2) callback).a(str, "timeout");
            }
        }
    }

    private void destroyWebView() {
        WindVaneWebView view = (WindVaneWebView) target;
        // Flag r is set before destroy(); the show-event methods below test it and skip loadUrl on
        // views flagged this way.
        view.r = true;
        view.destroy();
    }

    private void fireSplashWebViewShow() {
        MBSplashView splashView = (MBSplashView) target;
        try {
            int p = MBSplashView.p;
            int defaultValue = e_2.a;
            String str = "";
            try {
                int[] location = new int[2];
                // The screen position is passed through o_2.e0 with the app context before it goes
                // into the event JSON; if this step throws, the payload stays empty.
                splashView.b.getLocationOnScreen(location);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("startX", o_2.e0(com.mbridge.msdk.foundation.controller.a_2.g().c, location[0]));
                jSONObject.put("startY", o_2.e0(com.mbridge.msdk.foundation.controller.a_2.g().c, location[1]));
                str = jSONObject.toString();
            } catch (Throwable e) {
                int i = MBSplashView.p;
                e.getMessage();
                int level = e_2.a;
            }
            int[] location2 = new int[2];
            // The window position and size go to MBSplashView.c, separately from the screen
            // position used in the event.
            splashView.b.getLocationInWindow(location2);
            com.mbridge.msdk.internal.a8.h_2 view2 = splashView.b;
            MBSplashView.c(view2, location2[0], location2[1], view2.getWidth(), splashView.b.getHeight());
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks inside the
            // JavaScript string; it goes through n5.c.a before being spliced into the script, and
            // an empty result fires the event with ''.
            String encoded = Base64.encodeToString(str.toString().getBytes(), 2);
            com.mbridge.msdk.internal.a8.h_2 view3 = splashView.b;
            String script;
            if (TextUtils.isEmpty(encoded)) {
                script = "javascript:window.WindVane.fireEvent('webviewshow', '');";
            } else {
                script = "javascript:window.WindVane.fireEvent('webviewshow','" + com.mbridge.msdk.internal.n5.c.a(encoded) + "');";
            }
            // loadUrl runs only on a non-null view not flagged r; failures are printed, not
            // rethrown.
            if (view3 != null && !view3.r) {
                try {
                    view3.loadUrl(script);
                } catch (Exception e2) {
                    e2.printStackTrace();
                } catch (Throwable e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    private void cleanupConnections() {
        // Repeats until the pool has no connections; each pass evicts at most one idle connection
        // or waits until the next one could expire.
        while (true) {
            com.mbridge.msdk.thrid.okhttp.f fVar = (com.mbridge.msdk.thrid.okhttp.f) target;
            long nanos = System.nanoTime();
            long waitNanos;
            boolean evict = false;
            com.mbridge.msdk.internal.g8.b_2 longestIdleConnection = null;
            synchronized (fVar) {
                long longestIdleDurationNs = Long.MIN_VALUE;
                int idleConnectionCount = 0;
                int inUseConnectionCount = 0;
                for (com.mbridge.msdk.internal.g8.b_2 connection : (ArrayDeque<com.mbridge.msdk.internal.g8.b_2>) fVar.d) {
                    // A positive result from a(connection, now) counts the connection as in use;
                    // the rest are idle, and the one idle longest is remembered.
                    if (fVar.a(connection, nanos) > 0) {
                        inUseConnectionCount++;
                    } else {
                        idleConnectionCount++;
                        long idleDurationNs = nanos - connection.o;
                        if (idleDurationNs > longestIdleDurationNs) {
                            longestIdleDurationNs = idleDurationNs;
                            longestIdleConnection = connection;
                        }
                    }
                }
                // Evicts when the longest idle time reaches b or the idle count exceeds a, then
                // loops again at once with no wait. Otherwise it waits out the remaining idle
                // time: for example, b of 300 s and a longest idle of 120 s gives 180 s. With only
                // busy connections it waits a full b.
                if (longestIdleDurationNs >= fVar.b || idleConnectionCount > fVar.a) {
                    fVar.d.remove(longestIdleConnection);
                    evict = true;
                    waitNanos = 0L;
                } else if (idleConnectionCount > 0) {
                    waitNanos = fVar.b - longestIdleDurationNs;
                } else if (inUseConnectionCount > 0) {
                    waitNanos = fVar.b;
                } else {
                    // An empty pool clears f and ends the loop by using -1 as the wait.
                    fVar.f = false;
                    waitNanos = -1;
                }
            }
            // The evicted connection is closed outside the pool lock
            if (evict) {
                // Closes the evicted connection's e without holding the pool's lock.
                com.mbridge.msdk.internal.e8.b_2.l(longestIdleConnection.e);
            }
            if (waitNanos != -1) {
                if (waitNanos > 0) {
                    // Splits the wait for Object.wait(ms, ns); for example, 1,500,000 ns becomes 1
                    // ms plus 500,000 ns. Waiting on the pool lets a notify wake the loop early,
                    // and interrupts are ignored.
                    long waitMillis = waitNanos / 1000000;
                    waitNanos -= 1000000 * waitMillis;
                    synchronized (target) {
                        try {
                            ((com.mbridge.msdk.thrid.okhttp.f) target).wait(waitMillis, (int) waitNanos);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            } else {
                return;
            }
        }
    }

    private void showView() {
        MBridgeBTNativeEC ec = (MBridgeBTNativeEC) target;
        // Flag F is set even when view J is null; only a non-null view is made visible.
        ec.F = true;
        View view = ec.J;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    private void releaseWebView() {
        MBridgeBTWebView webView = (MBridgeBTWebView) target;
        try {
            WindVaneWebView windVaneWebView = webView.q;
            if (windVaneWebView != null) {
                // about:blank is loaded only when the web view is not flagged r; b() and the
                // clearing of r, s, t and y happen either way, and any error is swallowed.
                if (!windVaneWebView.r) {
                    windVaneWebView.loadUrl("about:blank");
                }
                webView.q.b();
            }
            webView.r = null;
            webView.s = null;
            webView.t = null;
            if (webView.y != null) {
                webView.y = null;
            }
        } catch (Throwable e) {
            e.getMessage();
            int defaultValue2 = e_2.a;
        }
    }

    private void fireWebViewShow() {
        // Fires the same show event as the splash version, using view r's screen position, but
        // without the window-position step.
        MBridgeClickMiniCardView view = (MBridgeClickMiniCardView) target;
        try {
            int defaultValue = e_2.a;
            String str = "";
            try {
                int[] location = new int[2];
                view.r.getLocationOnScreen(location);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("startX", o_2.e0(com.mbridge.msdk.foundation.controller.a_2.g().c, location[0]));
                jSONObject.put("startY", o_2.e0(com.mbridge.msdk.foundation.controller.a_2.g().c, location[1]));
                str = jSONObject.toString();
            } catch (Throwable e) {
                e.getMessage();
                int level = e_2.a;
            }
            String encoded = Base64.encodeToString(str.toString().getBytes(), 2);
            WindVaneWebView windVaneWebView = view.r;
            String script;
            if (TextUtils.isEmpty(encoded)) {
                script = "javascript:window.WindVane.fireEvent('webviewshow', '');";
            } else {
                script = "javascript:window.WindVane.fireEvent('webviewshow','" + com.mbridge.msdk.internal.n5.c.a(encoded) + "');";
            }
            if (windVaneWebView != null && !windVaneWebView.r) {
                try {
                    windVaneWebView.loadUrl(script);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    private void showEndCardImage() {
        MBridgeNativeEndCardView view = (MBridgeNativeEndCardView) ((com.mbridge.msdk.internal.q7.b_2) target).d;
        // When j is set, the background is cleared before bitmap S is shown.
        if (view.j) {
            view.r.setBackground(null);
        }
        int defaultValue = e_2.a;
        view.r.setImageBitmap(view.S);
    }

    private void onPurchaseStateChanged() {
        // Refreshes purchases on the target's activity; failures are printed and sent to
        // App.reportError instead of reaching the caller.
        try {
            ((PurchaseStateRunnable) target).activity.updatePurchases();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    private void onPurchaseSuccess() {
        // Handled the same way as onPurchaseStateChanged, but for a PurchaseSuccessRunnable
        // target.
        try {
            ((PurchaseSuccessRunnable) target).activity.updatePurchases();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    private void finishActivity() {
        FinishTask task = (FinishTask) target;
        // Finishes the task's activity with no checks.
        task.activity.finish();
    }

    private void handleDialog() {
        PurchaseStateRunnable runnable = (PurchaseStateRunnable) target;
        ActivityBase activity = runnable.activity;
        // Without window focus, or while paused, this only sets updatePending and shows no dialog
        // now.
        if (!activity.hasWindowFocus() || activity.paused) {
            activity.updatePending = true;
        } else if (runnable.updateAvailable == Boolean.TRUE && runnable.updateInfo != null && !runnable.activity.updateSkipped) {
            new ActionRequiredDialog(runnable.activity).setCancelable(false).setTitle(R.string.dialog_update_title).setMessage(R.string.dialog_update_message).setPositiveButton(R.string.button_update, new com.huawei.opendevice.open.i_2(this, (byte) 2)).setNegativeButton(R.string.button_skip, new com.huawei.opendevice.open.j_2((byte) 1)).show();
        }
    }

    private void resetActivity() {
        ActivityCore activity = (ActivityCore) target;
        activity.reset();
        activity.refresh();
    }

    private void showProcessingDialog() {
        ActivityTask ui = (ActivityTask) target;
        // Shows the progress indicator with the localized processing text from resources.
        ui.activity.showProgress(ui.activity.getResources().getString(R.string.message_processing));
    }

    /**
     * Reaches the dialog through the check task's source, which must be a TaskThread whose target is a
     * DialogHost, and shows it.
     */
    private void showAdDialog() {
        ((DialogHost) ((TaskThread) ((AdViewCheckTask) target).source).target).owner.dialog.show();
    }
}
