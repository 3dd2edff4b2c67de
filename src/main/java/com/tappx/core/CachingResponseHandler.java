/*
 * Adapts a RequestSpec to the base network request. It maps the spec's method and priority to the
 * base codes, installs a backoff retry policy when the spec has retry settings, and turns raw
 * responses into results. buildCacheEntry lets the spec parse the response. On success it pairs
 * the value with cache metadata computed from the HTTP caching headers; on failure it wraps the
 * spec's error as a ResponseParseError.
 */
package com.tappx.core;

public final class CachingResponseHandler extends BaseRequest {

    public String requestTag;

    public final RequestSpec request;

    public CachingResponseHandler(RequestSpec request) {
        // The spec's URL and an error listener built from the spec go to the base request.
        super(networkType(request), request.getUrl(), new RequestErrorListener(request));
        this.request = request;

        // Without retry settings the base request keeps its own retry policy.
        if (request.retryConfig != null) {
            retryPolicy = new BackoffRetryPolicy(request.retryConfig.timeoutMs, request.retryConfig.maxRetries);
        }
        // shouldCache is set to false after the base constructor has run.
        this.shouldCache = false;
    }

    // Maps the spec's method onto the method code of the base request.
    private static int networkType(RequestSpec request) {
        // Index 0 gives 1; indexes 2, 3, 4, 5 and 7 keep their value; 1, 6 and any other index
        // give 0.
        switch (IntUtils.toZeroBased(request.getMethod())) {
        case 0:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        case 5:
            return 5;
        case 7:
            return 7;
        default:
            return 0;
        }
    }

    /**
     * Parses the raw network response and attaches the cache metadata
     * built from its headers.
     *
     * @param response Response from the network
     * @return The parsed result, or the parse error
     */
    @Override
    public final RequestResult buildCacheEntry(RawResponse response) {

        // The raw status, headers, body and network time are copied into ResponseData for the
        // spec's parser.
        ParseResult delegate = request.parse(new ResponseData(response.statusCode, response.headers, response.data, response.networkTimeMs));
        // Metadata is built only on a successful parse, and it may be null when the headers forbid
        // caching.
        return null == delegate.error
                ? new RequestResult(delegate.value, buildMetadata(response))
                : new RequestResult(new ResponseParseError(delegate.error));
    }

    /**
     * Computes expiry times from the Date, Cache-Control, Expires, Last-Modified and ETag headers,
     * and returns null when Cache-Control holds no-cache or no-store.
     */
    private CacheEntry buildMetadata(RawResponse response) {
        long now = System.currentTimeMillis();
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        long softExpire = 0;
        long finalExpire = 0;
        String dateHeader = (String) response.headers.get("Date");
        long serverDate = 0;
        if (dateHeader != null) {
            serverDate = HeaderDates.parseDate(dateHeader);
        }

        String cacheControl = (String) response.headers.get("Cache-Control");
        if (cacheControl != null) {
            hasCacheControl = true;
            String[] tokens = cacheControl.split(",", 0);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                // Returns null at once, so directives after this token are never read.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // Reads the text after the 8-character max-age= prefix; for example,
                        // max-age=60 gives 60 seconds.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                        // Unparsable values are ignored.
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        // Reads the text after the 23-character stale-while-revalidate= prefix, in
                        // seconds.
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception e) {
                        // Unparsable values are ignored.
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        String expires = (String) response.headers.get("Expires");
        long serverExpires = 0;
        if (expires != null) {
            serverExpires = HeaderDates.parseDate(expires);
        }

        String lastModified = (String) response.headers.get("Last-Modified");
        long serverLastModified = 0;
        if (lastModified != null) {
            serverLastModified = HeaderDates.parseDate(lastModified);
        }

        String serverEtag = (String) response.headers.get("ETag");
        // Cache-Control wins over Expires even without a max-age, in which case softExpire is
        // simply now.
        if (hasCacheControl) {
            // Example: max-age=60 with stale-while-revalidate=30 gives softExpire now+60000 and
            // finalExpire now+90000; with must-revalidate both stay at now+60000.
            softExpire = now + maxAge * 1000;
            finalExpire = softExpire;
            if (!mustRevalidate) {
                // Stale content may still be used during the revalidation window.
                finalExpire += staleWhileRevalidate * 1000L;
            }
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // Only the span between Expires and Date is applied to the local clock, so skew
            // between server and device clocks does not shift it; for example, Expires 3600000 ms
            // after Date gives now+3600000.
            finalExpire = now + (serverExpires - serverDate);
            softExpire = finalExpire;
        }

        // When there is neither Cache-Control nor a Date and Expires pair with Expires not before
        // Date, both expiry times stay 0.
        CacheEntry entry = new CacheEntry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = serverLastModified;
        entry.responseHeaders = response.headers;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    @Override
    public final int getNetworkType() {
        // Maps the spec's priority index: 0 gives 1, 2 gives 3, 3 gives 4, and every other index
        // gives 2.
        switch (IntUtils.toZeroBased(request.priority)) {
        case 0:
            return 1;
        case 2:
            return 3;
        case 3:
            return 4;
        default:
            return 2;
        }
    }
}
