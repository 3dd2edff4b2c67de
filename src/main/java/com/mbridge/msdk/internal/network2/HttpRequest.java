/*
 * Carries one outgoing request's URL, body, id, TLS flag and callback, plus public socket, buffer
 * and stream fields that the constructor leaves unset. fail reports a failure by handing the
 * callback a NetworkError with error code 13 that carries the message bytes.
 */
package com.mbridge.msdk.internal.network2;

import android.text.TextUtils;

import androidx.appcompat.widget.x;

import com.mbridge.msdk.foundation.same.net.ResponseCallback;
import com.mbridge.msdk.foundation.same.net.exception.NetworkError;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

public final class HttpRequest
{
	public final boolean secure;
	public Socket socket;
	public ByteBuffer buffer;
	public OutputStream outputStream;

	public final String body;
	public final String url;
	public final int requestId;
	public final ResponseCallback listener;

	public HttpRequest( RequestSender sender, String url,int requestId, String body, boolean secure, ResponseCallback listener)
	{
		this.url = url;
		this.requestId = requestId;
		this.body = body;
		this.secure = secure;
		this.listener = listener;
	}

	public final void fail( String message )
	{
		// Null or empty messages are replaced, so the error payload always holds some text.
		if (TextUtils.isEmpty( message ))
		{
			message = "Unknown exception";
		}
		x httpResponse = new x(404, message.getBytes(), null);
		NetworkError networkError = new NetworkError();
		networkError.errorCode = 13;
		networkError.response = httpResponse;
		listener.onError( networkError );
	}
}
