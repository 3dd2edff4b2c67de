package com.tappx.core;

import javax.crypto.Cipher;

public final class CipherPair {
    public final Cipher decryptor;
    public final Cipher encryptor;

    /**
     * Arguments come encryptor first, then decryptor, which is the reverse of the field
     * declaration order.
     */
    public CipherPair(Cipher cipher, Cipher cipher2) {
        this.encryptor = cipher;
        this.decryptor = cipher2;
    }
}
