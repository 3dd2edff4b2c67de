/*
 * Works out the URL that event batches are posted to. It may first send an HTTPS GET with its own
 * socket factory, a hostname check and a user_id header, and take a permanent redirect's Location
 * as the answer. Otherwise, or on any failure, it falls back to the batch path resolved against a
 * fixed base URI.
 */
package ru.rustore.sdk.metrics.internal;

import com.tappx.ads.n5;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import kotlin.text.StringsKt;

/**
 * Resolves the stats endpoint URL by checking for redirects.
 */
public final class StatsUrlResolver {

    public final n5 config;

    public StatsUrlResolver(n5 config) {
        this.config = config;
    }

    public final String resolveEndpoint() throws URISyntaxException {
        // The value is used only through getClass() on parse or request failure, so those errors
        // are swallowed rather than thrown.
        MetricsPlaceholder logger = (MetricsPlaceholder) config.c;
        
        HttpsURLConnection connection = null;
        String redirectUrl = null;

        String currentUrl = "";
        if (!StringsKt.isBlank(currentUrl)) {
            URL url;
            try {
                url = new URL(currentUrl);
            } catch (MalformedURLException e) {
                logger.getClass();
                url = null;
            }
            if (url != null) {
                try {
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    connection = urlConnection;
                    connection.setSSLSocketFactory((SSLSocketFactory) config.b);
                    // Mode 0 makes the verifier compare the server hostname to the URL host
                    // ignoring case.
                    connection.setHostnameVerifier(new HostnameMatcher(url, (byte) 0));
                    connection.setRequestMethod("GET");
                    // Redirects are not followed, so the 301 response and its Location header stay
                    // visible to the check below.
                    connection.setInstanceFollowRedirects(false);
                    connection.setUseCaches(false);
                    connection.setConnectTimeout(20_000);
                    connection.setReadTimeout(20_000);
                    connection.setRequestProperty("Cache-Control", "no-cache, no-store");
                    connection.setRequestProperty("Pragma", "no-cache");
                    connection.setRequestProperty("user_id", ((UserIdProvider) config.d).getUserId());

                    if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) {
                        var redirect = connection.getHeaderField("Location");
                        // A Location is kept only when it is present and n5.e accepts it;
                        // otherwise the default endpoint is returned.
                        if (redirect != null && n5.e(redirect)) {
                            redirectUrl = redirect;
                        }
                    }
                } catch (Exception e) {
                    logger.getClass();
                } finally {
                    // Disconnect runs whether the request succeeded or threw, so the connection is
                    // always released.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }
        
        if (redirectUrl != null) {
            return redirectUrl;
        }
        
        String urlStr = "https://metrics.example";
        // An absolute path replaces any path of the base, giving the base host followed by
        // /v1/send_custom_event_batch; a URISyntaxException propagates to the caller.
        return new URI(urlStr).resolve("/v1/send_custom_event_batch").toString();
    }
}
