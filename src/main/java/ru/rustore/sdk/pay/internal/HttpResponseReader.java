/*
 * Turns an HTTPS connection's reply into an HttpResponse2 that carries the connection's URL, the
 * status code and the body text. The same text goes to a caller-supplied callback before the
 * response object is built. Error statuses and successful ones follow matching read paths and
 * differ only in which stream is read.
 */
package ru.rustore.sdk.pay.internal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.jetbrains.annotations.NotNull;

public final class HttpResponseReader {

    // Reads the whole body, taking the error stream for status codes from 400 on
    @NotNull
    public static final HttpResponse2 readResponse(@NotNull HttpsURLConnection connection, @NotNull ResponseCallback callback) throws IOException {
        String text;
        // getResponseCode sends the request if it has not been sent yet, so this check is what
        // starts the network call.
        if (connection.getResponseCode() >= 400) {
            InputStream odsStream = connection.getErrorStream();
            // getErrorStream can return null when the server sent no error body, so an empty byte
            // stream is read instead, giving empty body text rather than a NullPointerException.
            if (odsStream == null) {
                odsStream = new ByteArrayInputStream(new byte[0]);
            }
            HttpResponse2 responseNotOk;
            try {
                InputStreamReader isr = new InputStreamReader(odsStream);
                try {
                    text = com.facebook.internal.b0.T(isr);
                } catch (Throwable e) {
                    com.facebook.appevents.internal.d_2.g(isr, e);
                    throw e;
                }
                isr.close();
                // The callback runs with the connection and the full text before the response is
                // built; an exception it throws leaves through the outer catch and no response is
                // returned.
                callback.onResponse(connection, text);
                URL url = connection.getURL();
                // A null URL aborts with NullPointerException rather than building a response
                // without one.
                Objects.requireNonNull(url);
                responseNotOk = new HttpResponse2(url, connection.getResponseCode(), text);
            } catch (Throwable e) {
                com.facebook.appevents.internal.d_2.g(odsStream, e);
                throw e;
            }
            com.facebook.appevents.internal.d_2.g(odsStream, null);
            return responseNotOk;
        }

        // For statuses below 400 the normal input stream is read; getInputStream throws
        // IOException itself when the body cannot be obtained.
        InputStream responseData = connection.getInputStream();
        HttpResponse2 result;
        try {
            InputStreamReader isr = new InputStreamReader(responseData);
            try {
                text = com.facebook.internal.b0.T(isr);
            } catch (Throwable e) {
                com.facebook.appevents.internal.d_2.g(isr, e);
                throw e;
            }
            isr.close();
            callback.onResponse(connection, text);
            URL url = connection.getURL();
            Objects.requireNonNull(url);
            // The status code is read again here; the connection already holds it from the earlier
            // check, so no second request is sent.
            result = new HttpResponse2(url, connection.getResponseCode(), text);
        } catch (Throwable e) {
            com.facebook.appevents.internal.d_2.g(responseData, e);
            throw e;
        }
        com.facebook.appevents.internal.d_2.g(responseData, null);
        return result;
    }
}
