/*
 * Decrypts URL-safe Base64 text with AES under the key given at construction. It also builds a
 * signed header value of the form version;appId;signature, using an HMAC-SHA1 over the version,
 * license, service and timestamp fields. Failures inside either routine are logged and swallowed
 * instead of thrown, so callers get an empty result or a null signature rather than an exception.
 */
package com.nd.slp.res.utils;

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

    public String decrypt(String secret) throws Exception{
        // Decodes with the URL-safe alphabet first; if AES fails, the empty array comes back as an
        // empty string.
        byte[] result = decrypt(Base64.decode(secret, Base64.URL_SAFE));
        return toEncodedString(result,  StandardCharsets.UTF_8);
    }

    private String toEncodedString(byte[] data, Charset charset) {
        return new String(data, charset);
    }

    public byte[] decrypt(byte[] data) throws Exception {
        byte[] result = generate(data, Cipher.DECRYPT_MODE);
        return result;
    }

    private byte[] generate(byte[] value, int mode) throws Exception {
        try {
            SecretKeySpec spec = new SecretKeySpec(aesKey, "AES");
            // The key must be 16, 24 or 32 bytes for AES; any other length makes init throw, which
            // ends in the empty result.
            Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
            cipher.init(mode, spec);
            return cipher.doFinal(value);
        } catch (Exception e) {
            Log.e("TAG", "" + e.getMessage());
            return new byte[0];
        }
    }

    public String generate(String licenseCode, String timeStamp, String verString, String serviceName, String appId, String secretKey) {
        String signature = generate(licenseCode, timeStamp, verString, serviceName, secretKey);
        return verString + ";" + appId + ";" + signature;
    }


    private String generate(String licenseCode, String timeStamp, String verString, String serviceName, String secretKey) {
        // Field order is fixed (version, license, service, timestamp) with no separators; for
        // example "1", "L", "S", "T" gives "1LST".
        String message = verString + licenseCode + serviceName + timeStamp;
        String signature = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(secretKey.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(message.getBytes("UTF-8"));
            // Android's URL_SAFE flag alone keeps padding and line wrapping, so the encoded text
            // ends with a newline.
            signature = Base64.encodeToString(rawHmac, Base64.URL_SAFE);
        } catch (Exception e) {
            Log.e("TAG", "" + e.getMessage());
        }
        return signature;
    }

}
