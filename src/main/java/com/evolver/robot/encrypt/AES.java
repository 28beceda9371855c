/*
 * Encrypts and decrypts UTF-8 text with AES and carries the cipher text as single-line Base64.
 * Each call builds a fresh cipher through the shared helper, so no cipher state carries over
 * between calls.
 */
package com.evolver.robot.encrypt;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) over UTF-8 text, with the cipher text as Base64. The key is the UTF-8
 * bytes of a 16, 24 or 32 character string.
 */
public class AES {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encryptToBase64(String data, String key) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Failures such as a rejected key length reach callers as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static String decryptFromBase64(String data, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP)), UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Key size is counted in UTF-8 bytes, so a 16-character key that holds a non-ASCII
        // character is longer than 16 bytes and init throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
        return cipher;
    }
}
