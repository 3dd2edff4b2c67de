/*
 * Checks TLS hostnames: any non-empty name goes to the platform default verifier, which checks it
 * against the presented certificate. An empty or unparsable address leaves the host empty, and
 * empty names are rejected before the default verifier is consulted.
 */
package com.mbridge.msdk.internal.network2;

import android.text.TextUtils;

import com.mbridge.msdk.internal.codec2.Defaults;

import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostMatchVerifier implements HostnameVerifier
{
	public final String host;

	public HostMatchVerifier( final URL url )
	{
		host = url.getHost();
	}

	public HostMatchVerifier( final String address )
	{
		if( TextUtils.isEmpty( address ) )
		{
			host = "";
		}
		else
		{
			String parsedHost;
			try
			{
				parsedHost = new URL( address ).getHost();
			}
			catch( final Exception exception )
			{
				parsedHost = "";
			}
			host = parsedHost;
		}
	}

	@Override
	public final boolean verify(final String name, final SSLSession session)
	{
		if( TextUtils.isEmpty( name ) )
		{
			return false;
		}
		try
		{
			final HostnameVerifier delegate = HttpsURLConnection.getDefaultHostnameVerifier();
			// Skipping a default verifier that is itself this type avoids recursing back into this
			// method.
			return delegate != null && !( delegate instanceof HostMatchVerifier ) && delegate.verify(name , session);
		}
		catch( final Exception exception )
		{
			exception.getLocalizedMessage();
			int defaultValue = Defaults.DEFAULT_VALUE;
			return false;
		}
	}
}
