/*
 * Every typed put is converted to a string and passed to putString. putString encrypts a fixed
 * prefix plus the key plus the value with the cipher from the store's NodeHelper, encodes the
 * bytes with DataUtils.encode, and writes the result to the wrapped editor under the unchanged
 * key. remove, clear, commit and apply go straight to the wrapped editor, and string sets are
 * refused.
 */
package com.tappx.ads;

import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Set;

/**
 * A {@link SharedPreferences.Editor} that transparently encrypts values before persisting them by
 * wrapping an existing {@link SharedPreferences.Editor}.
 */
public final class SecurePrefsEditor implements SharedPreferences.Editor {

    public final SharedPreferences.Editor delegate;

    public final SecureStore obfuscator;

    public SecurePrefsEditor(SecureStore obfuscator, SharedPreferences.Editor delegate) {
        this.obfuscator = obfuscator;
        this.delegate = delegate;
    }

    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        NodeHelper helper = obfuscator.helper;
        String encrypted;
        // Locking the shared helper stops concurrent writers from using one Cipher at the same
        // time, because a Cipher keeps state between calls.
        synchronized (helper) {
            if (value == null) {
                // A null value is passed on as null, which a SharedPreferences.Editor treats the
                // same as removing the key.
                encrypted = null;
            } else {
                // Because the key is part of the plaintext, the same value stored under two
                // different keys produces different ciphertext.
                try {
                    // The key is mixed into the plaintext before encryption.
                    encrypted = DataUtils.encode(helper.getCipherHolder().encryptCipher
                            .doFinal(("com.android.vending.licensing.AESObfuscator-1|" + key + value).getBytes("UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    // Both failures are rethrown unchecked because the Editor methods declare no
                    // checked exceptions. Java always supports UTF-8, so the encoding failure does
                    // not occur in practice.
                    throw new RuntimeException("Invalid environment", e);
                } catch (GeneralSecurityException e) {
                    throw new RuntimeException("Invalid environment", e);
                }
            }
        }
        delegate.putString(key, encrypted);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        // Numbers and booleans are stored as their String.valueOf text, so anything reading them
        // must parse them back from strings.
        putString(key, String.valueOf(value));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        putString(key, String.valueOf(value));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        putString(key, String.valueOf(value));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
        return this;
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        delegate.remove(key);
        return this;
    }

    @Override
    public final SharedPreferences.Editor clear() {
        delegate.clear();
        return this;
    }

    @Override
    public final boolean commit() {
        return delegate.commit();
    }

    @Override
    public final void apply() {
        delegate.apply();
    }
}
