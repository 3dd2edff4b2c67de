/*
 * Turns a PEM-encoded RSA public key into a PublicKey. Line feeds are removed, and the text is
 * then processed against the BEGIN and END PUBLIC KEY marker strings. What remains is
 * Base64-decoded and read as an X.509 SubjectPublicKeyInfo by an RSA KeyFactory.
 */
package ru.rustore.sdk.pay.internal;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public final class PemKeyParser {
    @NotNull public static PublicKey parsePublicKey(@NotNull PemKey pemKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        pemKey.getClass();
        String str = pemKey.publicKeyPem;
        // Only \n is matched, so a carriage return from CRLF line endings stays in the text passed
        // on.
        Pattern compile = Pattern.compile("\\n");
        compile.getClass();
        str.getClass();
        String replaceAll = compile.matcher(str).replaceAll("");
        replaceAll.getClass();
        String keyBody = kotlin.text.t.Q(kotlin.text.t.Q(replaceAll, "-----BEGIN PUBLIC KEY-----", "", false), "-----END PUBLIC KEY-----", "", false);
        KeyFactory instance = KeyFactory.getInstance("RSA");
        instance.getClass();
        // Invalid Base64 makes Base64.decode throw IllegalArgumentException. Well-formed bytes
        // that are not an RSA SubjectPublicKeyInfo make generatePublic throw
        // InvalidKeySpecException.
        PublicKey generatePublic = instance.generatePublic(new X509EncodedKeySpec(Base64.decode(keyBody, 0)));
        generatePublic.getClass();
        return generatePublic;
    }
}
