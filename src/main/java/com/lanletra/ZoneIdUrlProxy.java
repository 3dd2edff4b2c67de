/*
 * OkHttp internal hook that supports IPv6 URLs with a zone id such as "%wlan0". getHttpUrlChecked
 * strips the zone id before parsing and records the bare address in zoneHosts with its full form.
 * internalCache swaps in a ZoneIdDns, built with this proxy, as each client's dns resolver before
 * delegating. Exceptions from URL parsing are rethrown unchanged.
 */
package com.lanletra;

import com.android.okhttp.Dns;
import com.android.okhttp.HttpUrl;
import com.android.okhttp.OkHttpClient;
import com.android.okhttp.internal.Internal;
import com.android.okhttp.internal.InternalCache;
import com.android.okhttp.internal.InternalProxy2;

import java.lang.reflect.Field;
import java.util.Hashtable;

public final class ZoneIdUrlProxy extends InternalProxy2 {
    /**
     * Maps an address without its zone id to the full address with it. Entries are never removed.
     */
    public final Hashtable zoneHosts;
    public final ZoneIdDns dnsResolver;

    public ZoneIdUrlProxy(Internal _internal) {
        super(_internal);
        zoneHosts = new Hashtable();
        dnsResolver = new ZoneIdDns(this);
    }

    public HttpUrl getHttpUrlChecked(String url) {
        try {
            // start>0 requires a scheme before "://[". A URL beginning with "://[" is left as it
            // is.
            final int start = url.indexOf("://[");
            final int end = url.indexOf("]", start + 1);
            String address6 = null;
            if(start > 0 && end > start) {
                address6 = url.substring(start + 4, end);
                int zoneIdPos = url.indexOf("%", start + 4);
                if(zoneIdPos > 0 && zoneIdPos < end)
                    url = url.substring(0, zoneIdPos) + url.substring(end);
            }
            if(address6 != null) {
                final int zoneIdPos = address6.indexOf("%");
                if(zoneIdPos > 0)
                    zoneHosts.put(address6.substring(0, zoneIdPos), address6);
            }
            return super.getHttpUrlChecked(url);
        }
        catch(Throwable ex) {
            // sneakyThrow always throws. The throw statement only lets this branch end without a
            // return value.
            throw sneakyThrow(ex);
        }
    }

    public InternalCache internalCache(final OkHttpClient client) {
        try {
            final Field dnsField = client.getClass().getDeclaredField("dns");
            dnsField.setAccessible(true);
            final Dns currentDns = (Dns)dnsField.get(client);
            // Checked on every call, so a client whose dns field was replaced gets dnsResolver
            // back. A missing field is reported and otherwise ignored.
            if(currentDns != dnsResolver)
                dnsField.set(client, dnsResolver);
        }
        catch(Exception ignored) {
            ignored.printStackTrace();
            App.reportException(null, ignored);
        }
        return super.internalCache(client);
    }

    // Rethrows any exception of the superclass call unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
