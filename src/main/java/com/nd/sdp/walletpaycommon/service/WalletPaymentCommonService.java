/*
 * Passes strings to AesGcmCipher for decryption and bytes to RsaCipher for encryption, returning
 * their results and letting any exception they throw reach the caller.
 */
package com.nd.sdp.walletpaycommon.service;

import com.nd.sdp.walletpaycommon.crypto.AesGcmCipher;
import com.nd.sdp.walletpaycommon.crypto.RsaCipher;

/**
 * 支付数据加解密：服务端下发的数据以AES-GCM解密，上送的数据以RSA公钥加密
 */
public class WalletPaymentCommonService {

    public static String decryptData1(String data) throws Exception {
        return AesGcmCipher.decrypt(data);
    }

    public static byte[] encryptData2(byte[] data) throws Exception {
        return RsaCipher.encrypt(data);
    }
}
