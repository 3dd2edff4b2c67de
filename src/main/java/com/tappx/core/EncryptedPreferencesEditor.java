/*
 * SharedPreferences.Editor that stores every value as encrypted text in the wrapped editor.
 * putString encrypts under the holder's cipher lock, and the int, long, float and boolean puts
 * convert their value to a string and reuse it. Removal, clearing, commit and apply go straight to
 * the delegate. String sets are not supported.
 */
package com.tappx.core;

import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Set;

public final class EncryptedPreferencesEditor implements SharedPreferences.Editor {
   public final SharedPreferences.Editor delegate;
   public final EncryptedSharedPreferences holder;

   public EncryptedPreferencesEditor(EncryptedSharedPreferences holder, SharedPreferences.Editor delegate) {
      this.holder = holder;
      this.delegate = delegate;
   }

   @Override
   public final SharedPreferences.Editor putString(String key, String value) {
      String encrypted;
      CipherHelper cipherHolder = this.holder.cipherHolder;
      // Synchronized on the shared helper so concurrent puts do not use its cipher at the same
      // time.
      synchronized (cipherHolder) {
         // A null value is passed on as null, which SharedPreferences treats the same as remove.
         if (value == null) {
            encrypted = null;
         } else {
            try {
               // The key is placed ahead of the value in the plaintext, after a fixed prefix,
               // which ties each ciphertext to its key.
               byte[] rawCiphertext = cipherHolder.awaitResult().cipher.doFinal(("com.android.vending.licensing.AESObfuscator-1|" + key + value).getBytes("UTF-8"));
               encrypted = AndroidUtils.encodeBytes(rawCiphertext);
            } catch (UnsupportedEncodingException e) {
               // Both checked failures become unchecked exceptions, so a put either stores a value
               // or throws.
               throw new RuntimeException("Invalid environment", e);
            } catch (GeneralSecurityException e) {
               throw new RuntimeException("Invalid environment", e);
            }
         }
      }

      // Keys stay in clear text; only values are encrypted.
      this.delegate.putString(key, encrypted);
      return this;
   }

   @Override
   public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
      // Throws on every call, so string sets cannot be stored through this editor.
      throw new UnsupportedOperationException();
   }

   @Override
   public final SharedPreferences.Editor putInt(String key, int value) {
      // Stored as String.valueOf text, for example 42 becomes "42" and true becomes "true", then
      // encrypted like any other string.
      String valueString = String.valueOf(value);
      this.putString(key, valueString);
      return this;
   }

   @Override
   public final SharedPreferences.Editor putLong(String key, long value) {
      String valueString = String.valueOf(value);
      this.putString(key, valueString);
      return this;
   }

   @Override
   public final SharedPreferences.Editor putFloat(String key, float value) {
      String valueString = String.valueOf(value);
      this.putString(key, valueString);
      return this;
   }

   @Override
   public final SharedPreferences.Editor putBoolean(String key, boolean value) {
      String valueString = String.valueOf(value);
      this.putString(key, valueString);
      return this;
   }

   @Override
   public final SharedPreferences.Editor remove(String key) {
      this.delegate.remove(key);
      return this;
   }

   @Override
   public final SharedPreferences.Editor clear() {
      // Returns this wrapper rather than the delegate's editor, so chained calls keep encrypting.
      SharedPreferences.Editor cleared = this.delegate.clear();
      return this;
   }

   @Override
   public final boolean commit() {
      boolean success = this.delegate.commit();
      return success;
   }

   @Override
   public final void apply() {
      this.delegate.apply();
   }
}
