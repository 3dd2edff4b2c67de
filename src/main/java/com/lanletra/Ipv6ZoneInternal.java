/*
 * Hooks into the HTTP stack's internal helper to support IPv6 URLs whose bracketed host carries a
 * zone id. URL parsing removes the "%zone" part and records the full address in hostZones. The
 * first cache lookup for a client swaps the client's socket factory for a
 * HostMappingSocketFactory, which uses hostZones to put the zone back when connecting. hostZones
 * is a synchronized Hashtable shared by both paths.
 */
package com.lanletra;

import com.android.okhttp.HttpUrl;
import com.android.okhttp.OkHttpClient;
import com.android.okhttp.internal.Internal;
import com.android.okhttp.internal.InternalCache;
import com.android.okhttp.internal.InternalProxy2;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Hashtable;

import javax.net.SocketFactory;

public final class Ipv6ZoneInternal extends InternalProxy2 {
    public final Hashtable<String, String> hostZones = new Hashtable<String, String>();

    public Ipv6ZoneInternal(Internal internalDelegate) {
        super(internalDelegate);
    }

    // Strips the zone id from a bracketed IPv6 host and remembers the full address for the socket factory
    @Override
    public final HttpUrl getHttpUrlChecked(String url) throws MalformedURLException, UnknownHostException {
        int idx = url.indexOf("://[");
        String addr = null;
        if (idx > 0) {
            int idx1 = url.indexOf("]", idx + 1);
            if (idx1 > idx) {
                idx = idx + 4;
                addr = url.substring(idx, idx1);
                int idx2 = url.indexOf("%", idx);
                if (idx2 > 0 && idx2 < idx1)
                    url = url.substring(0, idx2) + url.substring(idx1);
            }
        }
        if (addr != null) {
            // Only addresses with a non-empty part before "%" are recorded, keyed by that part; a
            // later URL for the same host overwrites the entry.
            idx = addr.indexOf("%");
            if (idx > 0)
                hostZones.put(addr.substring(0, idx), addr);
        }
        return super.getHttpUrlChecked(url);
    }

    // Wraps the client's socket factory once so connections can restore the zone id
    @Override
    public final InternalCache internalCache(OkHttpClient oclient) {
        try {
            // If the client class lacks getSocketFactory or setSocketFactory, the
            // NoSuchMethodException is ignored and the client keeps its own factory.
            Method m = oclient.getClass().getDeclaredMethod("getSocketFactory");
            m.setAccessible(true);
            Object sf = m.invoke(oclient);
            // A factory from this app's own package is already wrapped, so repeated calls do not
            // stack wrappers.
            if (sf.getClass().getPackage().getName().indexOf("lanletra") < 0) {
                m = oclient.getClass().getDeclaredMethod("setSocketFactory", SocketFactory.class);
                m.setAccessible(true);
                m.invoke(oclient, new HostMappingSocketFactory(this, (SocketFactory)sf));
            }
        } catch (NoSuchMethodException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
            App.reportException(null, e);
        }
        return super.internalCache(oclient);
    }
}
