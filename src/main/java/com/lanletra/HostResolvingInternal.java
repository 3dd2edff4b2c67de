/*
 * Wraps an okhttp Internal so that IPv6 link-local hosts with a zone id can be requested. URLs are
 * parsed with the zone stripped, and the stripped address is mapped to its scoped form in
 * hostOverrides. When a client's cache is first looked up, its socket factory is swapped by
 * reflection for a ResolvingSocketFactory, which reads hostOverrides to restore the zone.
 */
package com.lanletra;

public final class HostResolvingInternal extends com.android.okhttp.internal.InternalProxy2 {

    public final java.util.Hashtable hostOverrides;

    public HostResolvingInternal(
            final com.android.okhttp.internal.Internal delegate
    ) {
        super(delegate);
        hostOverrides = new java.util.Hashtable();
    }

    // Strips the zone id from an IPv6 literal host and remembers the scoped address.
    @Override
    public final com.android.okhttp.HttpUrl getHttpUrlChecked(
            java.lang.String url
    ) throws java.net.MalformedURLException, java.net.UnknownHostException {
        java.lang.String host = null;
        final int startIp = url.indexOf("://[");
        final int endIp = url.indexOf("]", startIp + 1);
        if (startIp > 0 && endIp > startIp) {
            host = url.substring(startIp + 4, endIp);
            final int indexOfZone = url.indexOf("%", startIp + 4);
            if (indexOfZone > 0 && indexOfZone < endIp) {
                url = url.substring(0, indexOfZone).concat(url.substring(endIp));
            }
        }
        if (host != null) {
            final int indexOfZone = host.indexOf("%");
            if (indexOfZone > 0) {
                hostOverrides.put(host.substring(0, indexOfZone), host);
            }
        }
        return super.getHttpUrlChecked(url);
    }

    @Override
    public final com.android.okhttp.internal.InternalCache internalCache(
            final com.android.okhttp.OkHttpClient client
    ) {
        try {
            final java.lang.reflect.Method m1 = client.getClass().getDeclaredMethod("getSocketFactory", new Class[] {});
            m1.setAccessible(true);
            final javax.net.SocketFactory factory = ((javax.net.SocketFactory) m1.invoke(client, new Object[] {}));
            // The package check keeps a factory already from this app's package from being wrapped
            // again on later calls.
            if (factory.getClass().getPackage().getName().indexOf("lanletra") < 0) {
                final java.lang.reflect.Method m2 = client.getClass().getDeclaredMethod("setSocketFactory", javax.net.SocketFactory.class);
                m2.setAccessible(true);
                m2.invoke(client, new Object[] {
                        new ResolvingSocketFactory(this, factory)
                });
            }
        } catch (final java.lang.NoSuchMethodException ignored) {
        } catch (final java.lang.Exception ex) {
            ex.printStackTrace();
            App.logToCrashlytics(null, ex);
        }
        return super.internalCache(client);
    }

}
