package com.vungle.ads.internal.embeddedbrowser

import java.net.URI
import java.util.Locale

internal object EmbeddedBrowserUrls {

    /**
     * Blocks about:blank and rejects invalid URLs. Otherwise the ad's main pattern decides;
     * the fallback pattern is consulted only when the ad has no main pattern.
     */
    fun resolveNavigation(url: String, ad: AdPayload): NavigationResult {
        // This is checked before validation, so about:blank is Blocked, not Invalid; its "about"
        // scheme would fail validation with 3.
        if (isAboutBlank(url)) return BlockedNavigation
        if (!isValidUrl(url)) return InvalidNavigation

        // Main scope
        val allow = ad.allowPattern()
        if (allow != null && allow.containsMatchIn(url)) return AllowedNavigation
        // allowPattern() is called a second time here. A main pattern that does not match blocks
        // without trying the fallback.
        if (ad.allowPattern() != null) return BlockedNavigation

        // Fallback scope
        val fb = ad.fallbackAllowPattern()
        if (fb != null && fb.containsMatchIn(url)) return AllowedNavigation

        return BlockedNavigation
    }

    fun sameUrl(a: String?, b: String?): Boolean {
        if (a == null || b == null) return false
        if (a == b) return true
        val normalized = normalizeUrl(a) ?: return false
        return normalized == normalizeUrl(b)
    }

    /**
     * Case-insensitive; matches "about:blank" alone or followed by '#' or '?', but not
     * "about:blankx".
     */
    fun isAboutBlank(url: String): Boolean =
        url.regionMatches(0, "about:blank", 0, "about:blank".length, ignoreCase = true) &&
            (
                url.length == "about:blank".length ||
                    url[
                        "about:blank".length,
                    ] == '#' ||
                    url["about:blank".length] == '?'
                )

    fun isValidUrl(url: String?): Boolean =
        validateUrl(url) == 0

    // redacts userinfo to avoid leaking creds into logs
    fun redactUrl(url: String?): String? {
        // Null is returned as the text "null" so it can go straight into a log.
        if (url == null) return "null"
        if (url == "about:blank") return url
        // URLs without "://" keep only their scheme, e.g. "mailto:x" gives "mailto:<redacted>".
        // Text with no ':' gets the suffix added to the whole string.
        if ("://" !in url) return url.substringBefore(':') + ":<redacted>"

        val scheme = url.substringBefore("://")
        val rest = url.substringAfter("://")
        val authority = rest
            .substringBefore('/')
            .substringBefore('?')
            .substringBefore('#')
        val hostAndPort = authority.substringAfter('@', authority)
        return "$scheme://$hostAndPort"
    }

    // normalized = scheme + host + non-default port + cleaned path + query
    private fun normalizeUrl(url: String): String? =
        try {
            val uri = URI(url).normalize()
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            val host = uri.host?.lowercase(Locale.ROOT)
            val isDefaultPort =
                (scheme == "https" && uri.port == 443) ||
                    (scheme == "http" && uri.port == 80)
            // A port of -1 means no port is given.
            val port = if (uri.port == -1 || isDefaultPort) "" else ":${uri.port}"
            val path = uri
                .path
                .orEmpty()
                .trimEnd('/')
            val query = uri.query?.let { "?$it" }.orEmpty()
            "$scheme://$host$port$path$query"
        } catch (_: Exception) {
            null
        }

    /**
     * Parses and rejects empty input, malformed URIs, non-http(s) schemes, and
     * absent/empty hosts.
     * Returns 0 when valid, 1 for empty input, 2 for a malformed URI or missing host,
     * 3 for an unsupported scheme.
     */
    fun validateUrl(url: String?): Int {
        if (url == null || url.isEmpty()) return 1
        val uri = runCatching { URI(url) }
            .getOrNull() ?: return 2
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        if (scheme != "http" && scheme != "https") return 3
        if (uri.host.isNullOrEmpty()) return 2
        return 0
    }
}
