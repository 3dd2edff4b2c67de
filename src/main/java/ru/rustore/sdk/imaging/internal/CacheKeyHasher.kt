/*
 * Turns a string into a cache key: the MD5 digest of its UTF-8 bytes, written as 32 lowercase hex
 * characters.
 */
package ru.rustore.sdk.imaging.internal

import java.security.MessageDigest

class CacheKeyHasher {

    fun hashKey(value: String): CacheKey {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(value.toByteArray(Charsets.UTF_8))
        return CacheKey(digest.joinToString("") { "%02x".format(it) })
    }
}
