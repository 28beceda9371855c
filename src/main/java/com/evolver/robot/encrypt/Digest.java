/*
 * Hashes a string with MD5 after encoding it in the named charset, and renders the 16-byte digest
 * as 32 upper-case hex digits.
 */
package com.evolver.robot.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名摘要
 */
public class Digest {

    /**
     * MD5 of content encoded in charset, as 32 upper-case hex digits.
     */
    public static String signMD5(String content, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(charset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte into 0 to 255, and %02X pads it to two
                // digits: byte -1 gives "FF" and byte 5 gives "05".
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
