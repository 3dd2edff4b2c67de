/*
 * Produces the SHA-1 digest of a string's UTF-8 bytes as lowercase hex, 40 characters for any
 * input that hashes.
 */
package com.tappx.core;

import java.security.MessageDigest;
import java.util.Locale;

public abstract class Sha1Utils {

   public static String sha1Hex(String input) {
      StringBuilder builder = new StringBuilder();
      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-1");
         byte[] data = input.getBytes("UTF-8");
         digest.update(data, 0, data.length);
         for (byte b : digest.digest()) {
            // Each signed byte prints as two unsigned hex digits, so -1 becomes "FF" and 10
            // becomes "0A" before lowercasing.
            builder.append(String.format("%02X", new Object[]{Byte.valueOf(b)}));
         }
         return builder.toString().toLowerCase(Locale.US);
      } catch (Exception e) {
         return "";
      }

   }
}
