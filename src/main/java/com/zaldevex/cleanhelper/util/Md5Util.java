/*
 * Computes MD5 digests of text as hex strings, with UTF-8 as the default charset.
 */
package com.zaldevex.cleanhelper.util;

import java.security.MessageDigest;

public class Md5Util {

    /** Lower-case 32-digit hex MD5 of the text in the given charset. */
    public static String md5(String text, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff and padding to two digits keeps leading zeros. A byte 0x0a
                // becomes "0a", which holds the result at 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // An unknown charset or a null text ends up here, as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        return md5(text, "UTF-8");
    }
}
