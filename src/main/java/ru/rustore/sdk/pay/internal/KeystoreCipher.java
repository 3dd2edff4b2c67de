/*
 * Encrypts and decrypts strings with a single AES-GCM key kept in the Android keystore under the
 * alias "SecretKeyMarker". encrypt fetches that key, or creates it under a shared lock on first
 * use. It returns Base64 of a one-byte IV length, the IV and the cipher text. decrypt reads that
 * layout back and uses the same key. In both methods any Throwable is caught and surfaced as a
 * RuStorePaymentCommonException with a fixed message.
 */
package ru.rustore.sdk.pay.internal;

import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class KeystoreCipher {
    /**
     * Guards encrypt's check-then-create step, so two threads cannot both find the alias absent
     * and each generate a key.
     */
    @NotNull
    public static final Object lock = new Object();

    public static SecretKey generateSecretKey()
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 combines encrypt and decrypt. GCM with no padding matches the
        // "AES/GCM/NoPadding" transformation that encrypt and decrypt both request.
        KeyGenParameterSpec build = new KeyGenParameterSpec.Builder("SecretKeyMarker", 3)
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .build();
        build.getClass();
        keyGenerator.init(build);
        SecretKey generateKey = keyGenerator.generateKey();
        generateKey.getClass();
        return generateKey;
    }

    @NotNull
    public static String decrypt(@NotNull String str) {
        Object result;
        str.getClass();
        try {
            // Payload layout: [IV length][IV][cipher text]
            byte[] decode = Base64.decode(str, 2);
            // The first byte is read unsigned, and adding one gives the index just past the IV. A
            // 12-byte IV stores 12, so ivEnd is 13: the IV spans indices 1 to 12 and the cipher
            // text starts at 13.
            int ivEnd = (decode[0] & 255) + 1;
            byte[] iv = kotlin.collections.m_2.Q(1, ivEnd, decode);
            byte[] cipherText = kotlin.collections.m_2.Q(ivEnd, decode.length, decode);
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // If encrypt has never run, the alias is absent and getEntry returns null. The null
            // check below then throws, and the catch reports this as the decryption error.
            KeyStore.Entry entry = keyStore.getEntry("SecretKeyMarker", null);
            entry.getClass();
            SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            secretKey.getClass();
            // Mode 2 is decrypt. The 128-bit tag length must match the tag produced at encryption,
            // or doFinal fails its authentication check.
            instance.init(2, secretKey, new GCMParameterSpec(128, iv));
            byte[] plainText = instance.doFinal(cipherText);
            plainText.getClass();
            Charset charset = kotlin.text.a_2.a;
            result = new String(plainText, charset);
        } catch (Throwable th) {
            result = new kotlin.n_2(th);
        }
        if (kotlin.o_2.p(result) != null) {
            throw new RuStorePaymentException.RuStorePaymentCommonException("Error occurred during decryption.", null, 2, null);
        }
        return (String) result;
    }

    @NotNull
    public static String encrypt(@NotNull String str) {
        Object result;
        str.getClass();
        try {
            SecretKey secretKey;
            synchronized (lock) {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                if (keyStore.containsAlias("SecretKeyMarker")) {
                    KeyStore keyStore2 = KeyStore.getInstance("AndroidKeyStore");
                    keyStore2.load(null);
                    KeyStore.Entry entry = keyStore2.getEntry("SecretKeyMarker", null);
                    entry.getClass();
                    secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                    secretKey.getClass();
                } else {
                    secretKey = generateSecretKey();
                }
            }
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is encrypt. No IV is passed, so the provider picks a fresh one, which is read
            // back on the next line and stored in the output.
            instance.init(1, secretKey);
            byte[] iv = instance.getIV();
            byte[] bytes = str.getBytes(kotlin.text.a_2.a);
            bytes.getClass();
            byte[] doFinal = instance.doFinal(bytes);
            // The IV length is stored as one byte, which is the single length byte decrypt reads.
            // Base64 flag 2 (no line wrapping) is used on both sides.
            byte[] header = kotlin.collections.m_2.g0(new byte[]{(byte) iv.length}, iv);
            doFinal.getClass();
            result = Base64.encodeToString(kotlin.collections.m_2.g0(header, doFinal), 2);
        } catch (Throwable th) {
            result = new kotlin.n_2(th);
        }
        if (kotlin.o_2.p(result) != null) {
            throw new RuStorePaymentException.RuStorePaymentCommonException("Error occurred during encryption.", null, 2, null);
        }
        result.getClass();
        return (String) result;
    }
}
