/*
 * SharedPreferences wrapper that reads stored strings from a delegate and decodes them through a
 * CipherHelper. Every typed getter goes through getString and parses the decoded text, so a value
 * that fails to decode or parse yields the caller's default. Writes go through an
 * EncryptedPreferencesEditor built on the delegate's editor. getAll, getStringSet and listener
 * registration are not supported and throw.
 */
package com.tappx.core;

import android.content.SharedPreferences;

import com.facebook.internal.t;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;

public final class EncryptedSharedPreferences implements SharedPreferences {
    public final SharedPreferences delegate;
    public final CipherHelper cipherHolder;

    public EncryptedSharedPreferences(SharedPreferences delegate, String passphrase, byte[] salt) {
        this.delegate = delegate;
        CipherHelper helper = new CipherHelper();
        // The key is derived in the background; the helper waits on this task when used.
        FutureTask task = new FutureTask<>(new t(passphrase, (byte[]) salt.clone(), (byte) 2));
        helper.keyTask = task;
        WorkerExecutors.executor.execute(task);
        this.cipherHolder = helper;
    }

    @Override
    public final Map getAll() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String getString(String key, String defValue) {
        // Reading with a null default tells a missing key apart from a stored value.
        String value = this.delegate.getString(key, null);
        if (value != null) {
            try {
                // Any exception from verifyAndDecode yields defValue instead of propagating to the
                // caller.
                return this.cipherHolder.verifyAndDecode(value, key);
            } catch (Exception e) {
                return defValue;
            }
        }
        return defValue;
    }

    @Override
    public final Set getStringSet(String key, Set defValues) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getInt(String key, int defValue) {
        String value = getString(key, null);
        if (value != null) {
            try {
                // Example: a decoded "42" returns 42, while "4x" falls back to defValue.
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
            }
        }
        return defValue;
    }

    @Override
    public final long getLong(String key, long defValue) {
        String value = getString(key, null);
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
            }
        }
        return defValue;
    }

    @Override
    public final float getFloat(String key, float defValue) {
        String value = getString(key, null);
        if (value != null) {
            try {
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
            }
        }
        return defValue;
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        if (value != null) {
            try {
                // parseBoolean returns true only for "true" in any case, so any other decoded text
                // gives false rather than defValue.
                return Boolean.parseBoolean(value);
            } catch (NumberFormatException e) {
            }
        }
        return defValue;
    }

    @Override
    public final boolean contains(String key) {
        // This checks the raw delegate, so a key whose value no longer decodes still counts as
        // present.
        return this.delegate.contains(key);
    }

    @Override
    public final Editor edit() {
        return new EncryptedPreferencesEditor(this, this.delegate.edit());
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }
}
