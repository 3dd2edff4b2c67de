/*
 * Opens GET connections with the configured headers and follows redirects by hand, then forwards
 * results or messages to a coroutine scope held by a TaskHandler. openConnection reads the status
 * code, and for a redirect with a usable Location it recurses, tracking visited URLs to stop
 * loops. notifyResult and notifyMessage launch e_2 work on the holder's dispatcher and do nothing
 * when scopeHolder is null.
 */
package io.bidmachine.rendering.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.moloco.sdk.internal.publisher.m0;
import com.lanletra.TaskHandler;
import com.tappx.core.y3;
import com.unity3d.ads.core.data.datasource.e_2;

import io.bidmachine.rendering.internal.DispatcherProvider;
import io.bidmachine.rendering.internal.controller.NetworkRequestTask;
import io.bidmachine.util.AdEventData;
import io.bidmachine.util.MagicBytes;
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class HttpConnector {

    public static final CoroutineTaskManager sharedTaskManager = new CoroutineTaskManager();

    public final String endpoint;
    public final y3 tracker;
    public final HashMap headers;
    public final HashMap params;

    @Nullable
    public final TaskHandler scopeHolder;

    public CoroutineTaskManager taskManager;
    @Nullable
    public NetworkRequestTask renderController;

    public HttpConnector(
            String endpoint,
            HashMap headers,
            HashMap params,
            y3 tracker,
            @Nullable TaskHandler scopeHolder) {
        this.endpoint = endpoint;
        this.tracker = tracker;
        this.headers = headers;
        this.params = params;
        this.scopeHolder = scopeHolder;
    }

    public final HttpURLConnection openConnection(String endpoint) throws IOException {
        return openConnection(endpoint, new HashSet<String>());
    }

    private HttpURLConnection openConnection(String endpoint, Set<String> visited) throws IOException {
        // Each URL may be visited once per call chain: A redirecting to B and back to A throws at
        // the second A.
        if (!visited.add(endpoint)) {
            throw new IOException("Redirect loop at " + endpoint);
        }
        URL url = new URL(endpoint);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // Automatic redirects are off so that every hop passes through this method and its
            // loop check.
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            for (Map.Entry header : (Set<Map.Entry>) headers.entrySet()) {
                connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            // getResponseCode sends the request, so all headers must be set before this line.
            int code = connection.getResponseCode();
            switch (code) {
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_SEE_OTHER:
                case HttpURLConnection.HTTP_USE_PROXY:
                case 307: // temporary redirect
                case 308: // permanent redirect
                    // A redirect with an empty Location, or one MagicBytes.isValidUrl rejects, is
                    // returned as it is, so callers may receive a 3xx connection.
                    String location = connection.getHeaderField("Location");
                    if (!TextUtils.isEmpty(location) && MagicBytes.isValidUrl(location)) {
                        m0.p(connection);
                        return openConnection(location, visited);
                    }
            }
            return connection;
        } catch (Throwable ignore) {
            m0.p(connection);
            throw ignore;
        }
    }

    public final void notifyResult(@NonNull AdEventData data) {
        TaskHandler scopeHolder = this.scopeHolder;
        if (scopeHolder != null) {
            // Launches e_2 with kind byte 18 and the event data, on the dispatcher taken from the
            // holder's DispatcherProvider.
            BuildersKt.d((CoroutineScope) scopeHolder.scope,
                    (CoroutineDispatcher) ((DispatcherProvider) scopeHolder.dispatcherProvider).dispatcher.getValue(), null,
                    new e_2(scopeHolder, data, null, (byte) 18), 2);
        }
    }

    public final void notifyMessage(@Nullable String message) {
        TaskHandler scopeHolder = this.scopeHolder;
        if (scopeHolder != null) {
            DispatcherProvider dispatcherProvider = (DispatcherProvider) scopeHolder.dispatcherProvider;
            CoroutineScope scope = (CoroutineScope) scopeHolder.scope;
            // A non-null message is launched with kind byte 19. A null message instead sends the
            // holder's fallbackData through the same byte-18 path as notifyResult.
            if (message != null) {
                BuildersKt.d(scope, (CoroutineDispatcher) dispatcherProvider.dispatcher.getValue(), null,
                        new e_2(scopeHolder, message, null, (byte) 19), 2);
            } else {
                AdEventData data = (AdEventData) scopeHolder.fallbackData;
                BuildersKt.d(scope, (CoroutineDispatcher) dispatcherProvider.dispatcher.getValue(), null,
                        new e_2(scopeHolder, data, null, (byte) 18), 2);
            }
        }
    }

}
