/*
 * Lets okhttp parse URLs whose bracketed IPv6 host carries a scope id after '%'. The scope is cut
 * out before the parent class parses the URL, and the scoped address is recorded in
 * scopedAddresses under the bare address. The proxy also puts its own HostOverrideDns, built with
 * this proxy, into every client passed to internalCache by overwriting the client's private dns
 * field through reflection.
 */
package com.lanletra;

import com.android.okhttp.Dns;
import com.android.okhttp.HttpUrl;
import com.android.okhttp.OkHttpClient;
import com.android.okhttp.internal.Internal;
import com.android.okhttp.internal.InternalCache;
import com.android.okhttp.internal.InternalProxy2;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Hashtable;

public final class Ipv6ScopeProxy extends InternalProxy2
{
    public Ipv6ScopeProxy(Internal internal)
    {
        super(internal);

        scopedAddresses = new Hashtable();
        dnsResolver = new HostOverrideDns(this);
    }

    // strips the scope id from a bracketed IPv6 host and remembers the scoped form
    @Override
    public final HttpUrl getHttpUrlChecked(String host) throws MalformedURLException, UnknownHostException
    {
        int ipv6_pos = host.indexOf("://[");

        int ipv6_end = host.indexOf("]", ipv6_pos + 1);

        String scope = null;

        // ipv6_pos must be above 0, so some scheme comes before '://[', and the ']' must come
        // after it; otherwise the host passes through unchanged.
        if (ipv6_pos > 0 && ipv6_end > ipv6_pos)
        {
            int scope_pos = host.indexOf("%", ipv6_pos + 4);

            scope = host.substring(ipv6_pos + 4, ipv6_end);

            if (scope_pos > 0 && scope_pos < ipv6_end)
                host = host.substring(0, scope_pos).concat(host.substring(ipv6_end));
        }

        if (scope != null)
        {
            int percent = scope.indexOf("%");

            // The table then maps "fe80::1" to "fe80::1%wlan0"; a bracketed address without '%'
            // records nothing.
            if (percent > 0)
                scopedAddresses.put(scope.substring(0, percent), scope);
        }

        return super.getHttpUrlChecked(host);
    }

    // installs the own Dns on the client through reflection
    @Override
    public final InternalCache internalCache(OkHttpClient client)
    {
        try
        {
            Class okHttpClientClass = client.getClass();

            Field dnsField = okHttpClientClass.getDeclaredField("dns");
            dnsField.setAccessible(true);

            Dns dns = (Dns)dnsField.get(client);

            if (dns != dnsResolver)
                dnsField.set(client, dnsResolver);
        }
        catch (Exception ex)
        {
            // On a reflection failure the error is reported and the client keeps its old resolver;
            // the cache is still returned.
            ex.printStackTrace();
            App.reportError(null, ex);
        }

        return super.internalCache(client);
    }

    // IPv6 addresses without scope id, mapped to their scoped form
    public final Hashtable scopedAddresses;

    public final HostOverrideDns dnsResolver;
}
