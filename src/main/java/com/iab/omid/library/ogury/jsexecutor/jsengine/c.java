/*
 * Fetches URLs on a cached thread pool, either reading the whole response body as text or only
 * sending a GET and ignoring the reply. The public a(url, ...) and c(url, ...) wrap each request
 * in an i_2 task, whose tag routes it back through the static d or e to the private workers. Those
 * workers run on a pool thread and report through the callbacks there. Every connection comes from
 * the injected object's a(URL). After a() releases the pool, later requests are dropped without
 * calling either callback.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.chartboost.sdk.impl.bn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class c {

    @NonNull
    private final a_2 a;
    @NonNull
    private final ExecutorService b = Executors.newCachedThreadPool();
    /**
     * Set once by a() and checked before every submission, so requests made after release never
     * reach the pool.
     */
    @NonNull
    private final AtomicBoolean c = new AtomicBoolean(false);

    public c(@NonNull a_2 connectionFactory) {
        this.a = connectionFactory;
    }

    /**
     * Asynchronously loads the content of the provided URL
     *
     * @param url             url of the content to load
     * @param loadCallback    callback invoked with the content of the url
     * @param failureCallback callback invoked if any error happens
     */
    public void a(@NonNull String url,
                  @NonNull Consumer<String> loadCallback,
                  @NonNull Consumer<Exception> failureCallback) {
        final Runnable run = new i_2(this, loadCallback, url, failureCallback);
        a(run, failureCallback);
    }

    /**
     * Asynchronously "ping" the provided URL
     *
     * @param url             url to "ping"
     * @param pingCallback    callback invoked if the ping succeed
     * @param failureCallback callback invoked if any error happens
     */
    public void c(@NonNull String url,
                  @NonNull Consumer<Void> pingCallback,
                  @NonNull Consumer<Exception> failureCallback) {
        final Runnable run = new i_2(this, url, pingCallback, failureCallback);
        a(run, failureCallback);
    }

    public void a() {
        // compareAndSet lets only the first caller release, even when several threads call a() at
        // the same time.
        if (!c.compareAndSet(false, true)) {
            // An attempt to release the executor has already been made
            return;
        }
        // Submitted before shutdown, and shutdown still lets submitted tasks run, so this task and
        // any in-flight fetches finish.
        b.execute(new bn(a, (byte) 29));
        // Shutdown executor
        b.shutdown();
    }

    // Runs on the executor: loads the content of the url
    public static void d(c fetcher, Consumer consumer, String url, Consumer consumer1) {
        fetcher.a(consumer, url, consumer1);
    }

    // Runs on the executor: pings the url
    public static void e(c fetcher, Consumer consumer, String url, Consumer consumer1) {
        fetcher.b(url, consumer, consumer1);
    }

    private void a(@NonNull Runnable action, @NonNull Consumer<Exception> errorCallback) {
        // Released: the request is dropped and neither callback is called.
        if (c.get()) {
            return;
        }
        try {
            b.execute(action);
        } catch (RejectedExecutionException e) {
            // Reached when a release lands between the check above and execute, so the rejection
            // goes to the failure callback instead.
            errorCallback.accept(e);
        }
    }

    private void a(@NonNull Consumer<String> loadCallback, @NonNull String url,
                   @NonNull Consumer<Exception> failureCallback) {
        // A malformed url throws MalformedURLException, which is an IOException, so it also
        // reaches the failure callback; runtime exceptions escape on the pool thread.
        try {
            String html = b(url);
            loadCallback.accept(html);
        } catch (IOException e) {
            failureCallback.accept(e);
        }
    }

    @NonNull
    private String b(@NonNull String url) throws IOException {
        final URL urlObj = new URL(url);
        final HttpURLConnection urlConnection = a.a(urlObj);
        try {
            urlConnection.setRequestMethod("GET");
            // getInputStream throws for error statuses such as 404, which sends them down the
            // failure path; try-with-resources closes the stream before disconnect runs in
            // finally.
            try (final InputStream input = urlConnection.getInputStream()) {
                final ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                // Copies in 4096-byte chunks until read returns -1; for example, a 10000-byte body
                // takes reads of 4096, 4096 and 1808 bytes.
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                // The whole body is decoded as UTF-8, whatever charset the response declares.
                return output.toString("UTF-8");
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    private void b(@NonNull String url, @NonNull Consumer<Void> pingCallback,
                   @NonNull Consumer<Exception> failureCallback) {
        try {
            a(url);
            pingCallback.accept(null);
        } catch (IOException e) {
            failureCallback.accept(e);
        }
    }

    private void a(@NonNull String url) throws IOException {
        final URL urlObj = new URL(url);
        final HttpURLConnection urlConnection = a.a(urlObj);
        try {
            urlConnection.setRequestMethod("GET");
            // Caching is off so each ping reaches the network.
            urlConnection.setUseCaches(false);
            // The call only forces the request and its status is ignored, so 200 and 404 both
            // count as success and only an IOException fails the ping.
            urlConnection.getResponseCode();
        } finally {
            urlConnection.disconnect();
        }
    }
}
