/*
 * Decrypts AES-GCM text given as two Base64 parts joined by ";", with the ciphertext first and the
 * IV second. The AES key comes from hashing a key string with SHA-256 and keeping the first 16
 * bytes, which gives a 128-bit key. decrypt builds its key string in code with buildKeyString from
 * the two lookup tables, while decryptAesGcm accepts any key string. On API level 28 and above the
 * default provider is used; below it, the "BC" provider is requested by name.
 */
package com.nd.sdp.walletpaycommon.crypto;

import android.os.Build;

import com.nd.sdp.walletpaycommon.service.Base64Utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM解密
 */

public class AesGcmCipher {

    private static char hexLetters[] = new char[]{'a','b','c','d','e','f'};
    private static String digits[] = new String[]{"0","1","2","3","4","5","6","7","8","9"};


    /**
     * The argument is an upper bound on the loop index, not the output length. Indices 0, 1, 3, 4,
     * 6, 7, 8, 10, 11, 12, 14 and 15 each append a fixed group of two or four characters, and
     * every other index appends nothing. A smaller argument therefore gives a prefix of the full
     * string, and anything above 16 adds nothing more. Every table offset stays in range for the
     * index where it is used, and continue here simply moves on to the next loop pass.
     */
    public static String buildKeyString(int length){
        StringBuffer keyStr = new StringBuffer();
        for(int i=0;i<length;i++){
            switch (i){
                case 0:
                    keyStr.append(digits[i+7]);
                    keyStr.append(digits[i+1]);
                    continue;
                case 1:
                    keyStr.append(digits[i+3]);
                    keyStr.append(digits[i+8]);
                    keyStr.append(hexLetters[i-1]);
                    keyStr.append(digits[i+4]);
                    continue;
                case 3:
                    keyStr.append(hexLetters[i+2]);
                    keyStr.append(digits[i+3]);
                    continue;
                case 4:
                    keyStr.append(hexLetters[i]);
                    keyStr.append(digits[i+1]);
                    keyStr.append(hexLetters[i-3]);
                    keyStr.append(digits[i+4]);
                    continue;
                case 6:
                    keyStr.append(digits[i-5]);
                    keyStr.append(digits[i-1]);
                    continue;
                case 7:
                    keyStr.append(digits[i-5]);
                    keyStr.append(digits[i-1]);
                    continue;
                case 8:
                    keyStr.append(digits[i-8]);
                    keyStr.append(digits[i-5]);
                    keyStr.append(digits[i]);
                    keyStr.append(hexLetters[i-8]);
                    continue;
                case 10:
                    keyStr.append(digits[i-3]);
                    keyStr.append(digits[i-8]);
                    continue;
                case 11:
                    keyStr.append(digits[i-4]);
                    keyStr.append(digits[i-6]);
                    continue;
                case 12:
                    keyStr.append(digits[i-11]);
                    keyStr.append(hexLetters[i-11]);
                    keyStr.append(hexLetters[i-12]);
                    keyStr.append(digits[i-7]);
                    continue;
                case 14:
                    keyStr.append(digits[i-5]);
                    keyStr.append(digits[i-10]);
                    continue;
                case 15:
                    keyStr.append(digits[i-10]);
                    keyStr.append(digits[i-13]);
                    continue;
                default:
                    continue;
            }
        }
        return keyStr.toString();
    }


    public static String decrypt(String decryptStr) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The result depends on buildKeyString(16) producing the same string used by whoever
        // encrypted the data, so changing either table or this argument changes the key.
        return decryptAesGcm(decryptStr, buildKeyString(16));
    }


    public static String decryptAesGcm(String decryptStr, String keyStr) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key = buildSecretKey(keyStr);
        // The input must contain a ";". Without one, value[1] throws
        // ArrayIndexOutOfBoundsException, and any parts after the second are ignored.
        String[] value = decryptStr.split(";");
        byte[] bytesIV = Base64Utils.decode(value[1]);
        byte[] bytesEncrypt = Base64Utils.decode(value[0]);

        Cipher cipher;
        if (Build.VERSION.SDK_INT >= 28){
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
        } else {
            cipher = Cipher.getInstance("AES/GCM/NoPadding", "BC");
        }
        IvParameterSpec iv = new IvParameterSpec(bytesIV);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // In GCM mode, doFinal checks the authentication tag at the end of bytesEncrypt and throws
        // a BadPaddingException subtype if the key, IV or data do not match, so no partial
        // plaintext is returned.
        byte[] dec = cipher.doFinal(bytesEncrypt);
        // The plaintext is decoded with the platform default charset, which is UTF-8 on Android.
        return new String(dec);
    }

    private static Key buildSecretKey(String keyStr) throws UnsupportedEncodingException,
            NoSuchAlgorithmException {
        byte[] key = deriveKeyBytes(keyStr);
        final String algorithm = "AES/GCM/NoPadding";
        Key secertKey = new SecretKeySpec(key, algorithm);
        return secertKey;
    }

    private static byte[] deriveKeyBytes(String keyStr) throws UnsupportedEncodingException,
            NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update(keyStr.getBytes("UTF-8"));
        byte[] hash = messageDigest.digest();
        // Keeps only the first 16 of the 32 SHA-256 digest bytes; the i < hash.length test never
        // limits the copy because the digest is always longer.
        byte[] keyBytes = new byte[16];
        for (int i = 0; i < keyBytes.length && i < hash.length; i++) {
            keyBytes[i] = hash[i];
        }
        return keyBytes;
    }


}
