/*
 * Supplies the single RSA transformation, with PKCS#1 v1.5 padding, used by both the encryption
 * and the decryption paths of RsaCipher.
 */
package com.nd.sdp.walletpaycommon.crypto;

public class RsaConfig {

    public static String getTransformation() {
        return "RSA/None/PKCS1Padding";
    }

}
