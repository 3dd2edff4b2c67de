/*
 * Turns PEM-style RSA public key text into a PublicKey. It strips newlines and the BEGIN/END
 * PUBLIC KEY lines, Base64-decodes what is left, and reads the bytes as an X.509 encoded key spec.
 */
package ru.rustore.sdk.pay.internal;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class PublicKeyParser {
    public static PublicKey parsePublicKey(PublicKeyInfo publicKeyInfo) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String value = publicKeyInfo.value;
        Pattern compile = Pattern.compile("\\n");
        String replaceAll = compile.matcher(value).replaceAll("");
        // The markers are removed only after the newlines are gone, so they are matched as plain
        // substrings inside one joined line.
        String stripped = StringsKt.replace(StringsKt.replace(replaceAll, "-----BEGIN PUBLIC KEY-----", "", false), "-----END PUBLIC KEY-----", "", false);
        byte[] decodedKey = Base64.decode(stripped, 0);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // Throws InvalidKeySpecException when the decoded bytes are not a valid RSA key encoding.
        PublicKey generatePublic = keyFactory.generatePublic(keySpec);
        return generatePublic;
    }
}
