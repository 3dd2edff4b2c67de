/*
 * Base class for network requests. It holds the result callback and listener, and a priority that
 * starts at 2. It also supplies default hooks that a subclass can override for retries, URL, body
 * and headers. The default URL is a decrypted base address with four query parameters, one of them
 * the current time. The default headers declare gzip for both the content and the accepted
 * encoding.
 */
package com.tappx.core;

import android.net.Uri;

import com.google.android.datatransport.cct.b_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c;

import java.util.TreeMap;

public abstract class AbstractRequest {

	public final ResultCallback2 client;
	public ResultListener listener;
	public ViewState responseHandler;
	public byte priority;

	public AbstractRequest(ResultCallback2 client, ResultListener listener) {

		// Every request starts at priority 2 unless a subclass or caller changes the public field
		// afterwards.
		this.priority = 2;

		this.client = client;

		this.listener = listener;

	}

	public c execute(b_2 request) {

		try {

			return new c((Object) null);

		} catch (Exception e) {

			return new c(new ErrorException(3));

		}

	}

	public int getMaxRetries() {

		return 2;

	}

	public String buildUrl() {

		Uri.Builder builder = Uri.parse(CipherHelper.decrypt("L6AMiu9M3Gzzgb1DcC9zrDR9fhKqyqubFhk/uJfuERU")
				.concat(CipherHelper.decrypt("gDWtbcFSm7JXR6j4ZaXsRQ")))
				.buildUpon();
		// The timestamp is in milliseconds, so URLs built at different moments differ; two calls
		// one second apart carry values 1000 apart.
		builder.appendQueryParameter(GzipNetworkRequest.CONTENT_ENCODING_HEADER, String.valueOf(System
				.currentTimeMillis()));
		builder.appendQueryParameter(GzipNetworkRequest.ACCEPT_ENCODING_HEADER,
				GzipNetworkRequest.GZIP_PAYLOAD_KEY);
		builder.appendQueryParameter(GzipNetworkRequest.EXTRA_PARAM_KEY,
				GzipNetworkRequest.EXTRA_PARAM_VALUE);
		builder.appendQueryParameter(GzipNetworkRequest.FLAG_PARAM_KEY, "1");
		return builder.build().toString();

	}

	public byte[] getBody() {

		// The base class returns null; a subclass that needs a body overrides this.
		return null;

	}

	public TreeMap getHeaders() {

		// Case-insensitive ordering means a later lookup or put of "content-encoding" hits the
		// same entry as "Content-Encoding".
		TreeMap headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		headers.put("Content-Encoding", "gzip");
		headers.put("Accept-Encoding", "gzip");
		return headers;

	}

}
