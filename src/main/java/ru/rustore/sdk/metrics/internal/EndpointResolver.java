/*
 * Works out where event batches are posted. resolveSendUrl asks resolveRedirectUrl for an address
 * and, when it gets null, builds the default by resolving the send path against the base host.
 * resolveRedirectUrl makes one GET over HTTPS, using the socket factory, error reporter and user
 * id held in httpsConfig. It keeps the Location header only from a 301 reply whose target passes
 * HttpsConfig.isSecureUrl, and it reports each failure and returns null for it.
 */
package ru.rustore.sdk.metrics.internal;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EndpointResolver {
    @NotNull
    public final HttpsConfig httpsConfig;

    public EndpointResolver(@NotNull HttpsConfig httpsConfig) {
        this.httpsConfig = httpsConfig;
    }

    /**
     * Возвращает адрес отправки батча событий: адрес из перенаправления 301,
     * если он защищен протоколом https, иначе адрес по умолчанию
     *
     * @return Адрес отправки батча событий
     */
    @NotNull
    public final String resolveSendUrl() throws URISyntaxException {
        // The argument is an empty string, so the blank check in resolveRedirectUrl returns null
        // at once and the default below is built.
        String resolved = resolveRedirectUrl("");
        if (resolved == null) {
            final URI relativeUri = new URI("/v1/send_custom_event_batch");
            final URI resourceUri = new URI("https://stats.example");
            // The relative part starts with a slash, so resolve keeps the scheme and host of the
            // base and takes its path from the relative part.
            final URI targetUri = resourceUri.resolve(relativeUri);
            resolved = targetUri.toString();
        }
        return resolved;
    }

    @Nullable
    private String resolveRedirectUrl(@NotNull String url) {
        // Без адреса перенаправление не проверяется
        if (StringsKt.isBlank(url)) return null;

        URL connectionUrl = null;
        try {
            connectionUrl = new URL(url);
        } catch (MalformedURLException e) {
            httpsConfig.errorReporter.report(new UrlFormatException(e));
            return null;
        }

        HttpsURLConnection connection = null;
        try {
            // The cast fails for a non-HTTPS URL; the ClassCastException lands in the catch below,
            // is reported, and gives null.
            connection = (HttpsURLConnection) connectionUrl.openConnection();
            connection.setSSLSocketFactory(httpsConfig.sslSocketFactory);
            connection.setHostnameVerifier(HttpsConfig.createHostnameVerifier(connectionUrl));
            connection.setRequestMethod("GET");
            // Redirects must not be followed here, or the 301 status and its Location header would
            // never reach the checks below.
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty(
                    "Cache-Control",
                    "no-cache, no-store"
            );
            connection.setRequestProperty("Pragma", "no-cache");
            connection.setRequestProperty("user_id", httpsConfig.userIdProvider.getUserId());

            final int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_MOVED_PERM) return null;

            final String redirectUrl = connection.getHeaderField("Location");
            return ((redirectUrl != null) && HttpsConfig.isSecureUrl(redirectUrl))
                    ? redirectUrl : null;
        } catch (Exception e) {
            httpsConfig.errorReporter.report(new ConnectionFailedException(e));
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
