/*
 * Computes the MD5 digest of a file by streaming it in 1024-byte chunks and returns it as
 * lowercase hex.
 */
package com.nd.audio.transform.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    private static String toHexString(byte[] b) {
        String result = "";
        for (byte aB : b) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, which
            // leaves a zero-padded pair: byte 0x0a becomes 10+256=266, then "10a", then "0a".
            result += Integer.toString((aB & 0xff) + 0x100, 16).substring(1);
        }

        return result.toLowerCase();
    }

    /**
     * 获取文件的MD5.
     *
     * @param filePath 文件的完整路径
     * @return 文件的MD5, 小写
     * @throws IOException              IO异常
     * @throws NoSuchAlgorithmException 算法不支持
     */
    public static String getFileMd5(String filePath) throws IOException, NoSuchAlgorithmException {
        FileInputStream inputStream = new FileInputStream(filePath);
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // read returns -1 at end of file, which ends the loop; zero-length reads are skipped.
            while (len != -1) {
                len = inputStream.read(buffer);
                if (len > 0) {
                    messageDigest.update(buffer, 0, len);
                }
            }

            byte[] b = messageDigest.digest();
            return toHexString(b);
        } finally {
            inputStream.close();
        }
    }
}
