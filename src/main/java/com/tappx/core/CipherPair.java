/*
 * Holds an encrypting and a decrypting Cipher; the constructor takes the encryptor first.
 */
package com.tappx.core;

import javax.crypto.Cipher;

public final class CipherPair {
    public final Cipher decryptor;
    public final Cipher encryptor;

    public CipherPair(Cipher encryptor, Cipher decryptor) {
        this.encryptor = encryptor;
        this.decryptor = decryptor;
    }
}
