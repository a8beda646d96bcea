package com.nd.uc.account.internal.util;

import android.util.Base64;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.uc.account.internal.di.NdUcDagger;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The encryption of what the SDK sends the sign-in server: DES (ECB, PKCS#5 padding, Base64) under the first eight
 * bytes of a key (the session key), and passwords as their MD5 digest.
 */
public final class SecurityUtil {

    private SecurityUtil() {
    }

    /** The value encrypted under the key; null when it cannot be encrypted. */
    public static String desEncryptNoException(String key, String value) {
        try {
            return Base64.encodeToString(des(Cipher.ENCRYPT_MODE, key).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.w("SecurityUtil", "cannot encrypt: " + e);
            return null;
        }
    }

    /** The value decrypted with the key; an empty value stays as it is. */
    public static String desDecrypt(String key, String value) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return new String(des(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /** A token that another app of this app id hands over, encrypted under the app id. */
    public static String desDecrypt(String value) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        return desDecrypt(NdUcDagger.instance.getCommonCmp().getConfigurationParams().getAppId(), value);
    }

    public static String md5EncryptWithSalt(String password) {
        return MD5.getMD5(password);
    }

    public static String encryptByDesAndMd5(String password, String key) {
        return desEncryptNoException(key, md5EncryptWithSalt(password));
    }

    private static Cipher des(int mode, String key) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        byte[] keyBytes = Arrays.copyOf(String.valueOf(key).getBytes(StandardCharsets.UTF_8), 8);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)));
        return cipher;
    }
}
