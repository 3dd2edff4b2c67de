/*
 * Encrypts strings with AES and returns the ciphertext as Base64 text. The key and IV are derived
 * once, in the static initializer, from the SHA-384 digest of a decoded string.
 */
package com.mbridge.msdk.internal.codec2;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesEncryptor {
    /**
     * KEY and IV both stay zero-filled if the decoded string is empty or hashing fails.
     */
    public static final byte[] KEY = new byte[32];
    public static final byte[] IV = new byte[16];

    static {
        String aesKey = Base64Codec.decode("");
        if (!TextUtils.isEmpty(aesKey)) {
            try {
                // The first 32 digest bytes form the key, the next 16 the IV.
                byte[] digest = MessageDigest.getInstance("sha-384").digest(aesKey.getBytes());
                System.arraycopy(digest, 0, KEY, 0, 32);
                System.arraycopy(digest, 32, IV, 0, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encrypts content's default-charset bytes in mode 1 (ENCRYPT_MODE) and encodes the result
     * with Base64 flag 0, which wraps lines. Any failure prints the stack trace and returns null.
     */
    public static String encrypt(String content) {
        byte[] aesKey = KEY;
        byte[] aesIv = IV;
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(aesIv);
            SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
            // A new CryptoProvider is registered on every call, before the cipher is looked up.
            Security.addProvider(new CryptoProvider());
            Cipher cipher = Cipher.getInstance("");
            cipher.init(1, keySpec, ivSpec);
            return new String(Base64.encode(cipher.doFinal(content.getBytes()), 0));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
