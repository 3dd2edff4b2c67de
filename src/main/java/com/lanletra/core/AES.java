package com.lanletra.core;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES-128 in ECB mode on single 16-byte blocks: the NetUSB challenge answer. */
public final class AES {
	private Cipher cipher;

	public void setKey(byte[] key) throws Exception {
		cipher = Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
	}

	public byte[] encrypt(byte[] block) throws Exception {
		return cipher.doFinal(block);
	}
}
