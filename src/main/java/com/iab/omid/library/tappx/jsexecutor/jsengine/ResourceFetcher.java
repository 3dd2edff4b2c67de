/*
 * Runs HTTP pings and text downloads on a cached thread pool and reports each outcome through the
 * Consumer callbacks. sendUrl and downloadJavaScript wrap a request in a ResourceTask, and the
 * task calls back into pingUrl or fetchAndDeliver on a pool thread. Connections come from the
 * shared HttpConnectionFactory. close flushes its cache and stops new work.
 */
package com.iab.omid.library.tappx.jsexecutor.jsengine;

import androidx.core.util.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class ResourceFetcher{
    /**
     * A cached pool gives each concurrent request its own thread instead of queueing it behind
     * slower ones.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AtomicBoolean released = new AtomicBoolean(false);
    private final HttpConnectionFactory connectionFactory;

    public ResourceFetcher(HttpConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    public void close() {
        // Runs only once. The flush is queued before shutdown, so it still runs, while new tasks
        // are refused.
        if (!released.compareAndSet(false, true)) return;
        executor.execute(connectionFactory::flush);
        executor.shutdown();
    }

    /**
     * Success always receives null. Only an IOException reaches onFailure, and other exceptions
     * escape on the pool thread.
     */
    public void pingUrl(String url, Consumer onSuccess, Consumer onFailure) {
        try {
            requestUrl(url);
            onSuccess.accept(null);
        } catch (IOException e) {
            onFailure.accept(e);
        }
    }

    public void fetchAndDeliver(Consumer onSuccess, String url, Consumer onFailure) {
        try {
            onSuccess.accept(fetchContent(url));
        } catch (IOException e) {
            onFailure.accept(e);
        }
    }

    private void execute(Runnable command, Consumer onFailure) {
        // After close the request is dropped silently, without calling either callback. A
        // rejection from a pool that has just shut down goes to onFailure.
        if (released.get()) return;
        try {
            executor.execute(command);
        } catch (RejectedExecutionException e) {
            onFailure.accept(e);
        }
    }

    public void sendUrl(String url, Consumer onSuccess, Consumer onFailure) {
        // With the url before the callbacks, the ResourceTask constructor selects mode 0, which is
        // the ping.
        execute(new ResourceTask(this, url, onSuccess, onFailure), onFailure);
    }

    public void downloadJavaScript(String url, Consumer onSuccess, Consumer onFailure) {
        // With the callback before the url, the other constructor selects mode 1, which is the
        // download.
        execute(new ResourceTask(this, onSuccess, url, onFailure), onFailure);
    }

    private void requestUrl(String url) throws IOException {
        HttpURLConnection connection = connectionFactory.openConnection(new URL(url));
        try {
            connection.setRequestMethod("GET");
            // Caching is turned off for pings only, so each ping goes out over the network;
            // downloads may be served from the cache.
            connection.setUseCaches(false);
            // The response body is never read; only the status exchange has to happen.
            connection.getResponseCode(); // triggers the request
        } finally {
            connection.disconnect();
        }
    }

    private String fetchContent(String url) throws IOException {
        HttpURLConnection connection = connectionFactory.openConnection(new URL(url));
        try {
            connection.setRequestMethod("GET");
            try (InputStream inputStream = connection.getInputStream();
                 ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return outputStream.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
