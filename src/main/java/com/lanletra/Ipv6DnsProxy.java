/*
 * Hooks into the platform's internal OkHttp so that URLs with scoped IPv6 literals can be
 * requested. Before a URL is parsed, any zone suffix after % inside the brackets is removed, and
 * the bare address is stored in a table that maps it to the scoped form. Each time the client's
 * cache is requested, reflection replaces the client's private dns field with a resolver that is
 * given this proxy.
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

public final class Ipv6DnsProxy extends InternalProxy2 {
	// IPv6 address without its zone mapped to the full scoped address
	public final Hashtable ipv6Hosts;
	public final ScopedAddressDns dnsResolver;
	
	public Ipv6DnsProxy(Internal internal) {
		super(internal);
		ipv6Hosts = new Hashtable<>();
		dnsResolver = new ScopedAddressDns(this);
	}
	
	@Override
	public final InternalCache internalCache(OkHttpClient client) {
	    // install our resolver into the client
	    try {
	    	// If reflection fails, the error is logged and the super call still runs, so the
	    	// client keeps its own resolver.
	    	Field fdns = client.getClass().getDeclaredField("dns");
	    	fdns.setAccessible(true);
	    	Dns dns = (Dns) fdns.get(client);
	    	// The identity check skips the write when the resolver is already in place.
	    	if (dns != dnsResolver) {
	    		fdns.set(client, dnsResolver);
	    	}
	    } catch (Exception e) {
	    	e.printStackTrace();
    		App.logToCrashlytics(null, e);
	    }
		
		return super.internalCache(client);
	}

	@Override
	public final HttpUrl getHttpUrlChecked(String url) throws MalformedURLException, UnknownHostException {
		String ipv6 = null;
        int ip6s = url.indexOf("://[");
        if (ip6s > 0) {
            int ip6e = url.indexOf("]",ip6s+1);
            if (ip6e > ip6s) {
                ipv6 = url.substring(ip6s+4,ip6e);
                // remove interface name from ipv6
                int pos = url.indexOf("%",ip6s+4);
                if (pos > 0 && pos < ip6e) {
                    url = url.substring(0,pos)+url.substring(ip6e);
                }
            }
        }
        if (ipv6 != null) {
            int pos = ipv6.indexOf("%");
            // pos > 0 skips an address that begins with %, and an address with no zone adds no
            // entry.
            if (pos > 0) {
                String host = ipv6.substring(0,pos);
                ipv6Hosts.put(host, ipv6);
            }
        }

        return super.getHttpUrlChecked(url);
	}

}
