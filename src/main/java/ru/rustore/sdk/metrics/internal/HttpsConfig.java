package ru.rustore.sdk.metrics.internal;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * HttpsConfig: конфигурация HTTPS-соединений
 */
public final class HttpsConfig {
    @NotNull
    public final SSLSocketFactory sslSocketFactory;
    @NotNull
    public final ErrorReporter errorReporter;
    @NotNull
    public final UserIdProvider userIdProvider;

    public HttpsConfig(
            @NotNull SSLSocketFactory sslSocketFactory,
            @NotNull ErrorReporter errorReporter,
            @NotNull UserIdProvider userIdProvider
    ) {
        this.sslSocketFactory = sslSocketFactory;
        this.errorReporter = errorReporter;
        this.userIdProvider = userIdProvider;
    }

    /**
     * Создает hostname verifier: хост соединения должен совпадать с хостом URL
     * и проходить стандартную проверку сертификата
     *
     * @param url Цель соединения (для hostname verifier)
     * @return Hostname verifier для указанной цели
     */
    public static HostnameVerifier createHostnameVerifier(final URL url) {
        // Both checks must pass. The host must equal the URL's host, ignoring case, so a valid
        // certificate for any other host is still rejected.
        return (hostname, session) -> StringsKt.equals(hostname, url.getHost(), true)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Проверяет, что URI защищен протоколом https, содержит хост
     * и не содержит данных пользователя и фрагмента
     *
     * @param uri URI для проверки
     * @return True, если URI защищен, иначе false
     */
    public static boolean isSecureUrl(String uri) throws URISyntaxException {
        // Malformed input throws URISyntaxException instead of returning false.
        final URI url = new URI(uri);
        return (
                url.isAbsolute() &&
                        StringsKt.equals(url.getScheme(), "https", true) &&
                        urlHasHost(url) &&
                        (url.getRawUserInfo() == null) &&
                        (url.getRawFragment() == null)
        );
    }

    private static boolean urlHasHost(URI url) {
        // URI returns a null host when the authority is not a plain server name.
        String host = url.getHost();
        return (host != null) && !StringsKt.isBlank(host);
    }
}
