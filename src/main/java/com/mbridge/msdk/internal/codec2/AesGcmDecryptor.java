/*
 * Decrypts Base64-encoded AES-GCM data with a key and nonce supplied by the caller.
 */
package com.mbridge.msdk.internal.codec2;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesGcmDecryptor {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // The static block puts 32 bytes of a SHA-384 digest into a local array that nothing
        // keeps, so decrypt relies only on its arguments.
        byte[] keyBytes = new byte[32];
        String aesGCMKey = Base64Codec.decode("");
        try {
            System.arraycopy(MessageDigest.getInstance("SHA-384").digest(aesGCMKey.getBytes()), 0, keyBytes, 0, 32);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects data as Base64 without line wrapping and decrypts in mode 2 (DECRYPT_MODE) with a
     * 128-bit tag. A wrong key length, a wrong nonce or a failed tag check returns null.
     */
    public static String decrypt(String data, byte[] key, byte[] nonce) {
        try {
            byte[] cipherData = Base64.decode(data, Base64.NO_WRAP);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(2, keySpec, new GCMParameterSpec(128, nonce));
            // The plaintext is read as UTF-8.
            return new String(cipher.doFinal(cipherData), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
