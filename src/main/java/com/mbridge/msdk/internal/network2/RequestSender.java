/*
 * Runs HTTP requests on a fixed pool of five threads. send optionally encrypts the JSON body's
 * data field, wraps the payload in an HttpRequest and hands it to the executor inside an
 * ActionRunnable; gunzip decompresses a response body to text.
 */
package com.mbridge.msdk.internal.network2;

import androidx.core.provider.l_2;

import com.mbridge.msdk.foundation.same.net.ResponseCallback;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.dispatch2.ActionRunnable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public final class RequestSender
{
	public final ThreadPoolExecutor executor;
	public static volatile AtomicInteger sequence = new AtomicInteger(1);

	public RequestSender()
	{
		// Core and maximum sizes are equal, so bursts wait in the unbounded queue instead of
		// adding threads; with the next line, idle core threads exit after 5 ms.
		executor = new ThreadPoolExecutor(5, 5 , 5L , TimeUnit.MILLISECONDS , new LinkedBlockingQueue<Runnable>() , new l_2((byte) 19) , new ThreadPoolExecutor.DiscardPolicy());
		executor.allowCoreThreadTimeOut(true);
	}

	public static String gunzip( final byte[] data )
	{
		try
		{
			byte[] buffer;
			String result = null;
			// Empty input returns null without opening any stream; null input throws, and the
			// exception is rethrown unchecked below.
			if( data.length != 0 )
			{
				final ByteArrayOutputStream output = new ByteArrayOutputStream();
				final ByteArrayInputStream input = new ByteArrayInputStream( data );
				GZIPInputStream gzip;
				gzip = new GZIPInputStream( input );
				try
				{
					buffer = new byte[1024];
					int len;
					while((len = gzip.read(buffer , 0 , buffer.length)) > 0)
					{
						output.write(buffer , 0 , len);
					}
				}
				finally
				{
					gzip.close();
				}
				input.close();
				output.flush();
				output.close();
				// Decodes the bytes with the platform default charset.
				result = output.toString();
			}
			return result;
		}
		catch( final Throwable throwable )
		{
			throw sneakyThrow( throwable );
		}
	}

	public final void send( final String url, final int requestId, final String body, final boolean secure, final ResponseCallback listener, final boolean isEnableRSA )
	{
		String payload;
		if (isEnableRSA)
		{
			try {
				JSONObject json = new JSONObject(body);
				// Replaces data with p= plus the URL-encoded ciphertext of its original value; a
				// missing data field encrypts an empty string.
				json.put("data", "p=" + URLEncoder.encode(CipherUtil.encrypt(json.optString("data") , "ebmclXzZOhtU2sRlZxGL8A" ), "UTF-8"));
				payload = json.toString();
			} catch (Exception e) {
				int defaultValue = Defaults.DEFAULT_VALUE;
				// Any failure, including a body that is not JSON, falls back to sending the body
				// unchanged.
				payload = body;
			}
		}else {
			payload = body;
		}
		HttpRequest req = new HttpRequest(this , url , requestId, payload , secure , listener );
		ActionRunnable task = new ActionRunnable(req, (byte) 11);
		executor.execute(task);
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( final Throwable throwable ) throws T
	{
		throw (T) throwable;
	}
}
