/*
 * Hashes a file with MD5 by streaming it through a MessageDigest in 8 KB chunks and formats the
 * 16-byte digest as a 32-character lowercase hex string.
 */
package com.tencent.ysdk.framework.dynamic.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5 {
    /**
     * 文件的 MD5（小写十六进制），读取失败时返回 null
     */
    public static String getFileMD5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } finally {
                // The finally closes the stream even when a read throws.
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // "%02x" pads to two digits and prints negative bytes unsigned, so byte 10 gives
                // "0a" and byte -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, from a missing file to an unavailable algorithm, ends in null instead
            // of an exception.
            return null;
        }
    }
}
