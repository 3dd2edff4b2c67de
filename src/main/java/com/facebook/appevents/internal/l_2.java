/*
 * An AsyncTask with three behaviours chosen by the constructor through the mode byte a, where the
 * fields b, c and d hold different objects in each mode. Mode 0 copies the body of a URL into a
 * file and hands the file to a callback on success. Mode 1 turns an h4 parameter object into a t8
 * response with an e2 parser, then on the main thread either passes it to a weakly held x4
 * resolver or starts a video download. Mode 2 saves an image under the external Pictures folder
 * and shows a toast. doInBackground, onPreExecute, onPostExecute and onCancelled each switch on
 * the same mode, so a new mode must be handled in every one of them.
 */
package com.facebook.appevents.internal;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.compose.ui.focus.j_2;

import com.facebook.x;
import com.lanletra.TaskHandler;
import com.tappx.core.d7;
import com.tappx.core.e2;
import com.tappx.core.g2;
import com.tappx.core.h4;
import com.tappx.core.m_2;
import com.tappx.core.p1;
import com.tappx.core.r1;
import com.tappx.core.t7;
import com.tappx.core.t8;
import com.tappx.core.u3;
import com.tappx.core.v;
import com.tappx.core.v3;
import com.tappx.core.v6;
import com.tappx.core.w1;
import com.tappx.core.x4;
import com.tappx.core.x7;
import com.tappx.core.z2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class l_2 extends AsyncTask {
    /**
     * Mode 0 stores the URL string, mode 1 a WeakReference to the x4 resolver, mode 2 the Context.
     */
    public final Object b;
    /**
     * Mode 0 stores the target File, mode 1 the m_2 that onPreExecute calls, and mode 2 the a_2
     * bridge that onPostExecute uses for toasts and error reporting.
     */
    public final Object c;
    // Selects the task variant: 0 downloads to a file, 1 loads an ad response, 2 saves an image.
    public final byte a;
    /**
     * Mode 0 stores the k_2 callback, mode 1 the e2 parser, and mode 2 a g2 instance.
     */
    public final Object d;

    /**
     * Mode 0: the task downloads url into file and passes file to callback only when the download
     * returns true.
     */
    public l_2(String url, File file, k_2 callback) {
        this.a = 0;
        this.b = url;
        this.c = file;
        this.d = callback;
    }

    /**
     * Mode 1: the resolver sits behind a WeakReference so the task does not keep it reachable, and
     * both callbacks that read it check for null first.
     */
    public l_2(x4 cacheResolver, v6 metrics, Context context) {
        this.a = 1;
        e2 parser = new e2(context, metrics, new r1(context, metrics));
        this.b = new WeakReference(cacheResolver);
        this.c = new m_2(context);
        this.d = parser;
    }

    public l_2(Context context, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2 webAdBridge) {
        this.a = 2;
        g2 utils = new g2((byte) 2);
        this.b = context;
        this.c = webAdBridge;
        this.d = utils;
    }

    /**
     * Copies duration data from the parameters onto the response: l, read as milliseconds, becomes
     * u in HH:MM:SS form only when u is still null, and m is copied into z only when it is
     * non-negative. Example: l = 3725000 gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
     * seconds, so u is 01:02:05.
     */
    public static void a(t8 response, h4 vastAdData) {
        Integer durationHint = vastAdData.l;
        if (durationHint != null && response.u == null) {
            long millis = durationHint.intValue();
            // Hours are not reduced modulo 24, so 100 hours prints as 100 because %02d only pads
            // up to two digits.
            long hours = millis / 3600000L;
            long minutes = millis / 60000L % 60L;
            long seconds = millis / 1000L % 60L;
            response.u = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        durationHint = vastAdData.m;
        if (durationHint != null) {
            int responseDuration = durationHint;
            if (responseDuration >= 0) {
                response.z = responseDuration;
            }
        }
    }

    /**
     * Mode 0 worker: returns true once the body has been written to the file, false when any
     * Exception occurs, and null when this object is in the crash-shield set or a Throwable
     * escapes.
     */
    public final Boolean b(String... params) {
        if (com.facebook.internal.instrument.crashshield.a_2.a.contains(this)) {
            return null;
        } else {
            try {
                Boolean result;
                if (com.facebook.internal.instrument.crashshield.a_2.a.contains(this)) {
                    return null;
                } else {
                    try {
                        try {
                            URL u = new URL((String) this.b);
                            // This connection only supplies the content length; the body is read
                            // through a second stream from openStream.
                            URLConnection connection = u.openConnection();
                            int length = connection.getContentLength();
                            DataInputStream stream = null;
                            DataOutputStream fos = null;
                            try {
                                stream = new DataInputStream(u.openStream());
                                byte[] buffer;
                                // A known length, zero included, gets an exact buffer that
                                // readFully fills or fails on early end of stream; -1 means the
                                // length is unknown, so the body is gathered in 16 KB chunks
                                // instead.
                                if (length >= 0) {
                                    buffer = new byte[length];
                                    stream.readFully(buffer);
                                } else {
                                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                    byte[] chunk = new byte[16384];
                                    int read;
                                    while ((read = stream.read(chunk)) != -1) {
                                        bytes.write(chunk, 0, read);
                                    }
                                    buffer = bytes.toByteArray();
                                }
                                // The finally block closes both streams again and ignores
                                // IOException, so a failure at any step still releases whatever
                                // was opened.
                                stream.close();
                                fos = new DataOutputStream(new FileOutputStream((File) this.c));
                                fos.write(buffer);
                                fos.flush();
                                fos.close();
                            } finally {
                                if (stream != null) {
                                    try {
                                        stream.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }
                            result = true;
                        } catch (Exception e) {
                            // Any failure yields false, which stops onPostExecute from calling the
                            // callback.
                            result = false;
                        }

                    } catch (Throwable e) {
                        com.facebook.internal.instrument.crashshield.a_2.a(this, e);
                        return null;
                    }
                    return result;
                }
            } catch (Throwable e) {
                com.facebook.internal.instrument.crashshield.a_2.a(this, e);
                return null;
            }
        }
    }

    /**
     * The params are String URLs in modes 0 and 2 and h4 objects in mode 1; the value returned
     * here is what onPostExecute receives.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        byte mode = this.a;
        Object delegate = this.d;
        Object result = null;
        switch(mode) {
            case 0:
                if (com.facebook.internal.instrument.crashshield.a_2.a.contains(this)) {break;}
                try {
                    if (com.facebook.internal.instrument.crashshield.a_2.a.contains(this)) {break;}
                    try {
                        result = this.b((String[]) params);
                    } catch (Throwable e) {
                        com.facebook.internal.instrument.crashshield.a_2.a(this, e);
                        result = null;
                    }
                } catch (Throwable e) {
                    com.facebook.internal.instrument.crashshield.a_2.a(this, e);
                    result = null;
                }
                break;
            case 1:
                e2 parser = (e2) delegate;
                h4[] vastAdParameters = (h4[]) params;

                // Only the first parameter is used; a null or empty array or a null first element
                // leaves the result null, which onPostExecute treats as no response.
                if (vastAdParameters != null && vastAdParameters.length != 0) {
                    h4 vastAd = vastAdParameters[0];

                    if (vastAd != null) {
                        int wrapperLimit = vastAd.k;
                        // A negative k keeps the parser's existing e value.
                        if (wrapperLimit >= 0) {
                            parser.e = wrapperLimit;
                        }

                        try {
                            // Any exception from parsing is printed and leaves the result null.
                            t8 vastAdResponse = parser.g(vastAd.j, new ArrayList());
                            if (vastAdResponse != null) {
                                a(vastAdResponse, vastAd);
                            }
                            result = vastAdResponse;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                // Mode 2 uses only the first URL; a missing one returns false before storage is
                // touched.
                String[] imageUrls = (String[]) params;
                if (imageUrls == null || imageUrls.length == 0 || imageUrls[0] == null) {
                    result = Boolean.FALSE;
                    break;
                }
                // The folder is created if absent; if it cannot be, opening the output file throws
                // and the task returns false.
                File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
                dir.mkdirs();

                Context context = (Context) this.b;
                String imageUrl = imageUrls[0];
                InputStream in = null;
                FileOutputStream out = null;
                File saved = null;
                try {
                    URI uri = URI.create(imageUrl);
                    // The cast makes non-HTTP URLs fail into the catch block; connect and read
                    // timeouts are both 15 seconds.
                    URLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    in = new BufferedInputStream(connection.getInputStream());
                    String location = connection.getHeaderField("Location");
                    // g2.e builds the file name from the Location header when it is non-empty,
                    // otherwise from the requested URI, together with all response headers.
                    String fileName = g2.e(!TextUtils.isEmpty(location) ? URI.create(location) : uri,
                            connection.getHeaderFields());
                    File file = new File(dir, fileName);
                    // The canonical path must lie inside the Pictures folder, so a name with
                    // segments such as ../ that resolves outside it is rejected before anything is
                    // written.
                    if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name");
                    }
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[16384];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    // saved is set only after scanFile returns, so an exception there still
                    // reports failure.
                    new TaskHandler(context, (byte) 5).scanFile(file);
                    saved = file;
                } catch (Exception e) {
                    // The download failed, so nothing counts as saved.
                    saved = null;
                } finally {
                    // Both streams go through g2.h whether or not an exception occurred, and
                    // either may still be null at this point.
                    g2.h(in);
                    g2.h(out);
                }
                result = saved != null;
        }
        return result;
    }

    /**
     * In mode 1, if the resolver is still reachable, cancellation calls b on its node's v3
     * handler, the same call onPostExecute makes for a null response, or z2.f when the resolver
     * has no node; other modes keep the default behaviour.
     */
    @Override
    public final void onCancelled() {
        switch(this.a) {
            case 1:
                x4 resolver = (x4) ((WeakReference) this.b).get();
                if (resolver != null) {
                    j_2 node = resolver.a;
                    if (node != null) {
                        ((v3) node.h).b();
                    } else {
                        z2.f();
                    }
                }

                return;
            default:
                super.onCancelled();
        }
    }

    /**
     * Runs on the main thread with the result of doInBackground and reports it according to the
     * mode.
     */
    @Override
    public final void onPostExecute(Object o) {
        byte mode = this.a;
        Object output = this.c;
        switch(mode) {
            case 0:
                if (com.facebook.internal.instrument.crashshield.a_2.a.contains(this)) {break;}
                try {
                    if (com.facebook.internal.instrument.crashshield.a_2.a.contains(this)) {break;}
                    try {
                        // Unboxing a null result throws NullPointerException, which the enclosing
                        // handlers pass to the crash shield instead of calling the callback.
                        boolean result = (Boolean) o;
                        boolean crashing = com.facebook.internal.instrument.crashshield.a_2.a.contains(this);
                        try {
                            // The callback receives the target file only when the download
                            // returned true and this object is not in the crash-shield set.
                            if (!crashing && !com.facebook.internal.instrument.crashshield.a_2.a.contains(this) && result) {
                                try {
                                    ((k_2) this.d).f((File) output);
                                } catch (Throwable e) {
                                    com.facebook.internal.instrument.crashshield.a_2.a(this, e);
                                }
                            }
                        } catch (Throwable e) {
                            com.facebook.internal.instrument.crashshield.a_2.a(this, e);
                        }
                    } catch (Throwable e) {
                        com.facebook.internal.instrument.crashshield.a_2.a(this, e);
                    }
                } catch (Throwable e) {
                    com.facebook.internal.instrument.crashshield.a_2.a(this, e);
                }
                break;
            case 1:
                t8 response = (t8) o;
                x4 resolver = (x4) ((WeakReference) this.b).get();
                if (resolver != null) {
                    j_2 node = resolver.a;
                    if (response != null) {
                        if (node != null) {
                            // When x4.a accepts the response it is stored in the node's b field
                            // and the handler is notified through a; otherwise the video at
                            // response.s is downloaded first through a w1 presenter.
                            if (x4.a(response)) {
                                j_2 currentNode = resolver.a;
                                currentNode.b = response;
                                ((v3) currentNode.h).a();
                            } else {
                                w1 presenter = new w1(resolver, response, false, (byte) 2);
                                String videoUrl = response.s;
                                ArrayDeque pending = d7.a;
                                // A null video URL is logged at FINE and reported to the presenter
                                // as h(false) without starting a download; an exception while
                                // starting the download is reported the same way.
                                if (videoUrl == null) {
                                    Object[] args = new Object[0];
                                    Logger logger = x7.a;
                                    x7.b(Level.FINE, "Video url can't be null", args);
                                    presenter.h(false);
                                } else {
                                    x downloader = new x(presenter);
                                    try {
                                        // The x downloader wrapping the presenter is started
                                        // through u3.a with the single video URL.
                                        u3.a(downloader, new String[]{videoUrl});
                                    } catch (Exception e) {
                                        presenter.h(false);
                                    }
                                }
                            }
                        } else {
                            // A resolver without a node goes to z2.f, whether or not a response
                            // was produced.
                            z2.f();
                        }
                    } else if (node != null) {
                        ((v3) node.h).b();
                    } else {
                        z2.f();
                    }
                }
                break;
            default:
                super.onPostExecute(o);
                // In mode 2 the result is never null, since every path in doInBackground sets TRUE
                // or FALSE.
                boolean downloaded = (Boolean) o;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2 bridge =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2) output;

                if (downloaded) {
                    // The toast uses the Context stored in the bridge's b field, not the Context
                    // held by this task.
                    Toast.makeText((Context) bridge.b, "Image downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText((Context) bridge.b, "Image download failed", Toast.LENGTH_SHORT).show();

                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2 parent =
                            (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2) bridge.c_3;
                    // On failure, besides the toast, the message of a t7 built with Download error
                    // is passed to e on the parent's v object together with the parent's p1
                    // object.
                    Throwable error = new t7("Download error");
                    ((v) parent.c_3).e((p1) parent.b, error.getMessage());
                }
        }

    }

    /**
     * Runs on the main thread before the background work; mode 1 calls a on the m_2 built in the
     * constructor, other modes keep the default.
     */
    @Override
    public final void onPreExecute() {
        byte mode = this.a;
        Object output = this.c;
        switch(mode) {
            case 1:
                ((m_2) output).a();
                break;
            default:
                super.onPreExecute();
        }

    }
}
