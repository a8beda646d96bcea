/*
 * RSA-encrypts or decrypts byte arrays in chunks, using a public key given as Base64 X.509 text
 * and the transformation from RsaConfig. encrypt and decrypt pass an embedded key to
 * encryptWithKey and decryptWithKey. Both loops assume a 1024-bit key: encryption takes at most
 * 117 plaintext bytes per call (128 minus 11 bytes of PKCS#1 padding), decryption takes 128-byte
 * blocks, and the outputs of all calls are concatenated.
 */
package com.nd.sdp.walletpaycommon.crypto;

import com.nd.sdp.walletpaycommon.service.Base64Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaCipher {

    public static byte[] encrypt(byte[] text)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        String strPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+SJMkWLJ/NiKL6NRsIsjvdzyu\n" +
                "avEnbv+WzsHENko5AFGshfAbmjp19AJ/iaW0Jg1xu0XeEigT4UtnkTEuho8lEgRy\n" +
                "ULltedWgUprEGIwIHnAbJ1GJZCe3NtasaaleOPU67UkkQ9fKGXMujiCUTq1dTnd7\n" +
                "tOosAeWrPpnOnx6gyQIDAQAB\n";

        return encryptWithKey(text, strPublicKey);

    }

    public static byte[] encryptWithKey(byte[] text, String strPublicKey)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = Base64Utils.decode(strPublicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        RSAPublicKey publicKey = (RSAPublicKey) factory.generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance(RsaConfig.getTransformation());
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        byte[] plaintext = text;
        int bytesLengthToBeEncrypted = plaintext.length;

        int offset = 0;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] _enc;
        int i = 0;
        // The chunk sizes come from this fixed 128-byte block, not from publicKey, so the key must
        // be 1024 bits for the chunking to match.
        int blockSize = 1024 / 8;
        // Empty input skips the loop and returns an empty array without calling the cipher.
        while (bytesLengthToBeEncrypted - offset > 0) {

            if (bytesLengthToBeEncrypted - offset > blockSize - 11) {
                // For example, 300 plaintext bytes are split into chunks of 117, 117 and 66 bytes,
                // each encrypting to 128 bytes, for 384 output bytes.
                _enc = cipher.doFinal(plaintext, offset, blockSize - 11);
            } else {
                _enc = cipher.doFinal(plaintext, offset, bytesLengthToBeEncrypted - offset);
            }
            out.write(_enc, 0, _enc.length);
            i++;
            // The offset is recomputed from the chunk count rather than incremented, giving 0,
            // 117, 234 and so on.
            offset = i * (blockSize - 11);
        }
        byte[] encipheredData = out.toByteArray();
        out.close();
        return encipheredData;
    }

    public static byte[] decrypt(byte[] text)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String strPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+SJMkWLJ/NiKL6NRsIsjvdzyu\n" +
                "avEnbv+WzsHENko5AFGshfAbmjp19AJ/iaW0Jg1xu0XeEigT4UtnkTEuho8lEgRy\n" +
                "ULltedWgUprEGIwIHnAbJ1GJZCe3NtasaaleOPU67UkkQ9fKGXMujiCUTq1dTnd7\n" +
                "tOosAeWrPpnOnx6gyQIDAQAB\n";
        return decryptWithKey(text, strPublicKey);
    }

    public static byte[] decryptWithKey(byte[] text, String strPublicKey)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] keyBytes = Base64Utils.decode(strPublicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = factory.generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance(RsaConfig.getTransformation());
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        byte[] plaintext = text;
        int bytesLengthToBeEncrypted = plaintext.length;

        int offset = 0;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] _enc;
        int i = 0;
        int blockSize = 1024 / 8;
        while (bytesLengthToBeEncrypted - offset > 0) {

            // The input length should be a multiple of 128 so that each doFinal call gets one
            // whole RSA block; for example, 384 bytes are processed as three 128-byte blocks.
            if (bytesLengthToBeEncrypted - offset > blockSize) {
                _enc = cipher.doFinal(plaintext, offset, blockSize);
            } else {
                _enc = cipher.doFinal(plaintext, offset, bytesLengthToBeEncrypted - offset);
            }
            out.write(_enc, 0, _enc.length);
            i++;
            // The offset advances by whole 128-byte blocks: 0, 128, 256 and so on.
            offset = i * (blockSize);
        }
        byte[] decipheredData = out.toByteArray();
        out.close();
        return decipheredData;

    }

}
