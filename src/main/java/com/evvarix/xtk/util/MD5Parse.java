/*
 * Computes the MD5 digest of a file's contents as a lowercase hex string, reading 8 KB at a time,
 * and returns null when the path is not a regular file or reading fails.
 */
package com.evvarix.xtk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件MD5
 */
public class MD5Parse {

    /**
     * 文件内容的MD5（32位小写十六进制）；文件不存在或读取失败时返回null
     */
    public static String md5sum(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff maps the signed byte to 0..255 so %02x prints exactly two digits; e.g.
                // byte -1 becomes ff and byte 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        } finally {
            // Errors while closing are ignored so they cannot replace a digest already computed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
