/*
 * Holds a process-wide flag for test hooks. Only a key whose SHA-256 hash equals the stored digest
 * can switch it on, and other code checks isActive before doing any test-only work.
 */
package com.ogury.core.internal

import java.security.NoSuchAlgorithmException

/**
 * Gate for internal test hooks.
 *
 * Inactive by default. It is armed by [activate] with an access key whose SHA-256
 * digest matches [ACCESS_KEY_SHA256]; only the digest is stored here.
 */
object OguryTestHooks {

    /** SHA-256 digest of the test access key. The cleartext key is never stored here. */
    private const val ACCESS_KEY_SHA256 =
        "dd78c7612e899ff2fa8d95aebc5a6e7da6720e7f066b4f70f3a60ec92a6fce91"

    /**
     * Volatile so that a flag set by activate or deactivate on one thread is seen by isActive on
     * other threads without locking.
     */
    @Volatile
    private var active = false

    fun isActive(): Boolean = active

    /**
     * Validates [accessKey] against [ACCESS_KEY_SHA256] and, on match, arms the
     * test hooks for the lifetime of this process. Returns true iff the
     * hooks are now active; false on a wrong key.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun activate(accessKey: String): Boolean {
        // A wrong key returns false and leaves the flag unchanged, so an earlier successful
        // activation stays in force.
        val matches = Sha256Hasher.hash(accessKey) == ACCESS_KEY_SHA256
        if (matches) {
            active = true
        }
        return matches
    }

    /** Disarms the test hooks again. */
    fun deactivate() {
        active = false
    }
}
