/*
 * Fetches script text and sends ping requests on a cached thread pool, using connections from
 * HttpConnectionFactory. Each outcome is reported to the caller's consumers on the worker thread.
 * Requests are wrapped in DownloadTask, which calls back into runDownload or runPing. After
 * shutdown, new requests are dropped without notice.
 */
package com.iab.omid.library.inmobi.jsexecutor.jsengine;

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

public class ResourceDownloader {

    /**
     * A cached pool gives each concurrent request its own thread and reuses idle threads.
     */
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final AtomicBoolean released = new AtomicBoolean(false);
    private final HttpConnectionFactory httpFactory;

    public ResourceDownloader(HttpConnectionFactory httpFactory) {
        this.httpFactory = httpFactory;
    }

    public void downloadResource(String url, Consumer onSuccess, Consumer onFailure) {
        // The argument order selects the DownloadTask constructor: a consumer before the url
        // builds a download task, and url first (as in pingResource) builds a ping task.
        submit(new DownloadTask(this, onSuccess, url, onFailure), onFailure);
    }

    public void pingResource(String url, Consumer onComplete, Consumer onFailure) {
        submit(new DownloadTask(this, url, onComplete, onFailure), onFailure);
    }

    public void shutdown() {
        if (released.compareAndSet(false, true)) {
            // The flush is queued before shutdown, and shutdown still runs tasks already queued,
            // so the flush is not lost.
            workers.execute(httpFactory::flushCache);
            workers.shutdown();
        }
    }

    /**
     * Static entry points that DownloadTask.run calls.
     */
    public static void runDownload(ResourceDownloader downloader, Consumer onSuccess, String url, Consumer onFailure) {
        downloader.downloadAndNotify(onSuccess, url, onFailure);
    }

    public static void runPing(ResourceDownloader downloader, Consumer onComplete, String url, Consumer onFailure) {
        downloader.pingAndNotify(url, onComplete, onFailure);
    }

    private void downloadAndNotify(Consumer onSuccess, String url, Consumer onFailure) {
        try {
            String content = fetchContent(url);
            // The consumers run on the worker thread. Only IOException, including a malformed URL,
            // reaches onFailure.
            onSuccess.accept(content);
        } catch (IOException error) {
            onFailure.accept(error);
        }
    }

    private void pingAndNotify(String url, Consumer onComplete, Consumer onFailure) {
        try {
            pingUrl(url);
            // Reports success with null whatever the HTTP status, since only transport errors
            // throw in pingUrl.
            onComplete.accept(null);
        } catch (IOException error) {
            onFailure.accept(error);
        }
    }

    private void submit(Runnable downloadTask, Consumer onFailure) {
        // A request made after shutdown returns without calling either consumer.
        if (released.get()) return;
        try {
            workers.execute(downloadTask);
        } catch (RejectedExecutionException exception) {
            // A rejected submission, such as one racing with shutdown, is reported on the caller's
            // own thread.
            onFailure.accept(exception);
        }
    }

    private void pingUrl(String url) throws IOException {
        HttpURLConnection connection = httpFactory.openConnection(new URL(url));
        try {
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            // Reading the status code sends the request, and the body is never read. With caches
            // off, every ping goes out to the network.
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private String fetchContent(String url) throws IOException {
        HttpURLConnection connection = httpFactory.openConnection(new URL(url));
        try {
            connection.setRequestMethod("GET");
            // For HTTP error statuses, HttpURLConnection throws here, so those cases reach
            // onFailure instead of returning an error body.
            try (InputStream stream = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int bytesRead;
                while ((bytesRead = stream.read(chunk)) != -1) {
                    buffer.write(chunk, 0, bytesRead);
                }
                // The whole body is buffered in memory through 4096-byte reads and decoded as
                // UTF-8 whatever charset the response declares.
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
