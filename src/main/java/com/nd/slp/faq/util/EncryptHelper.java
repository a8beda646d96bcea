package com.nd.slp.faq.util;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryptHelper {

    private final byte[] aesKey;

    public EncryptHelper(byte[] aesKey) {
        this.aesKey = aesKey;
    }

    /**
     * 将一个 base64 序列解码 AES 算法获得内容
     *
     * @param content content
     * @return content
     * @throws Exception Exception
     */
    public String decrypt(String content) throws Exception {
        byte[] contentBytes = Base64.decode(content, Base64.URL_SAFE);
        byte[] decryptedBytes = decrypt(contentBytes);

        return toEncodedString(decryptedBytes, StandardCharsets.UTF_8);
    }

    /**
     * 只解密 AES (ECB)
     *
     * @param content content
     * @return content
     * @throws Exception Exception
     */
    public byte[] decrypt(byte[] content) throws Exception {
        return generate(content, Cipher.DECRYPT_MODE);
    }


    // --------------------------- private --------------------------

    private String toEncodedString(byte[] decryptedBytes, Charset charset) {
        return new String(decryptedBytes, charset);

    }

    /**
     * 内部 generate
     *
     * @param content content
     * @param decrypt decrypt
     * @return content
     * @throws Exception Exception
     */
    private byte[] generate(byte[] content, int decrypt) throws Exception {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES");
            /**
             * AES/ECB/ZeroBytePadding
             */
            Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
            cipher.init(decrypt, secretKeySpec);

            return cipher.doFinal(content);
        } catch (Exception e) {
            Log.e("TAG", "" + e.getMessage());
            throw e;
        }
    }

    /**
     * 生成签名
     *
     * @param makeSig sig
     * @param url url
     * @param ts ts
     * @param version version
     * @param appId appId
     * @param nonstr nonstr
     * @return sig
     */
    public String generate(String makeSig, String url, String ts, String version, String appId, String
            nonstr) {
        return ts + ";" + appId + ";" + generate(makeSig, url, ts, version, nonstr);
    }

    /**
     * 内部 generate
     *
     * @param key key
     * @param content content
     * @param ts ts
     * @param appId appId
     * @param nonce HMAC 秘钥
     * @return String
     */
    private String generate(String key, String content, String ts, String appId, String nonce) {
        String src = ts + key + appId + content;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(nonce.getBytes(), "HmacSHA1"));
            byte[] digest = mac.doFinal(src.getBytes("UTF-8"));

            return Base64.encodeToString(digest, Base64.URL_SAFE);
        } catch (Exception e) {
            Log.e("TAG", "" + e.getMessage());
        }
        return null;
    }
}
