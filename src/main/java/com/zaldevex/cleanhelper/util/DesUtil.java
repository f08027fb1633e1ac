package com.zaldevex.cleanhelper.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) of the request protocol: UTF-8 text in, upper-case hex out, and back.
 * The server side uses this same class, so the key is the one shared constant.
 */
public class DesUtil {

    /**
     * DESKeySpec takes the first 8 bytes as the key. Changing this breaks decryption of data from
     * the other side.
     */
    private static final byte[] KEY = "cLn8h5Kq".getBytes(StandardCharsets.US_ASCII);

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
        return cipher;
    }

    public static String encrypt(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(out.length * 2);
            for (byte b : out) {
                // Two upper-case digits per byte. The mask stops negative bytes sign-extending, so
                // -1 becomes FF.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @throws NumberFormatException when the text is not hex of whole DES blocks
     */
    public static String decrypt(String hex) {
        String s = hex == null ? "" : hex.trim();
        // A DES block is 8 bytes, or 16 hex digits, and PKCS5 padding never gives empty output. So
        // empty or partial input is rejected before parsing.
        if (s.length() == 0 || s.length() % 16 != 0) {
            throw new NumberFormatException("not DES hex: " + s);
        }
        byte[] in = new byte[s.length() / 2];
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A wrong key or bad padding also surfaces as NumberFormatException, so callers catch
            // only one type.
            throw new NumberFormatException("bad DES data: " + e.getMessage());
        }
    }
}
