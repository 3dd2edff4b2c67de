/*
 * Runs network work for scripts off the caller's thread. downloadAsync fetches a URL's body as
 * UTF-8 text, and sendUrlAsync sends a GET and ignores the body. Tasks go to a cached thread pool,
 * and deliverContent and sendRequestAsync call the consumers on whichever thread runs them.
 * Connections come from the shared HttpConnectionFactory. shutdown is one-shot: it queues a cache
 * flush as the last task and stops accepting new work.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class ResourceDownloader {

    /**
     * A cached pool starts a thread per concurrent request and reuses idle ones.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AtomicBoolean released = new AtomicBoolean(false);
    private final HttpConnectionFactory connectionFactory;

    public ResourceDownloader(HttpConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    public void sendUrlAsync(String urlString, Consumer successCallback, Consumer failureCallback) {
        submitTask(new ScriptRunnable(this, successCallback, urlString, failureCallback), failureCallback);
    }

    public void downloadAsync(String urlString, Consumer successCallback, Consumer failureCallback) {
        submitTask(new ScriptRunnable(this, urlString, successCallback, failureCallback), failureCallback);
    }

    public void shutdown() {
        if (released.compareAndSet(false, true)) {
            Executor executorToShutdown = executor;
            HttpConnectionFactory httpConnectionFactory = connectionFactory;
            // The flush is queued before shutdown, so it still runs. Requests already running are
            // not interrupted.
            executorToShutdown.execute(httpConnectionFactory::flushResponseCache);
            executor.shutdown();
        }
    }

    /**
     * Reads the whole body into memory in 4 KiB chunks and decodes it as UTF-8, whatever charset
     * the response declares. For an HTTP error status, getInputStream throws an IOException, which
     * deliverContent passes to the failure consumer.
     */
    private String fetchContent(String urlString) throws IOException {
        HttpURLConnection connection = connectionFactory.openConnection(new URL(urlString));
        try {
            connection.setRequestMethod("GET");
            InputStream inputStream = connection.getInputStream();
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
                String content = outputStream.toString("UTF-8");
                if (inputStream != null) {
                    inputStream.close();
                }
                return content;
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } finally {
            connection.disconnect();
        }
    }

    private void sendRequest(String urlString) throws IOException {
        HttpURLConnection connection = connectionFactory.openConnection(new URL(urlString));
        try {
            connection.setRequestMethod("GET");
            // Caching is off, so a cached response can't stand in for the request.
            connection.setUseCaches(false);
            // getResponseCode sends the request and waits for the status. The code itself is
            // ignored, so any status counts as success and only I/O errors fail.
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private void sendRequestAsync(String urlString, Consumer successCallback, Consumer failureCallback) {
        try {
            sendRequest(urlString);
            // A ping has no content, so success carries null.
            successCallback.accept(null);
        } catch (IOException e) {
            failureCallback.accept(e);
        }
    }

    private void deliverContent(Consumer successCallback, String urlString, Consumer failureCallback) {
        try {
            successCallback.accept(fetchContent(urlString));
        } catch (IOException e) {
            failureCallback.accept(e);
        }
    }

    /**
     * After shutdown, tasks are dropped without calling either consumer. A rejection from the
     * pool, when shutdown races this call, goes to the failure consumer instead.
     */
    private void submitTask(Runnable task, Consumer failureCallback) {
        if (released.get()) {
            return;
        }
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            failureCallback.accept(e);
        }
    }

    public static void deliverContentBridge(ResourceDownloader downloader, Consumer successCallback, String urlString, Consumer failureCallback) {
        downloader.deliverContent(successCallback, urlString, failureCallback);
    }

    public static void sendRequestAsyncBridge(ResourceDownloader downloader, Consumer successCallback, String urlString, Consumer failureCallback) {
        downloader.sendRequestAsync(urlString, successCallback, failureCallback);
    }
}
