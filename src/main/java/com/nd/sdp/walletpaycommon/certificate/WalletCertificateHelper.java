/*
 * Caches a platform public certificate in a static field and backs it with app-private
 * SharedPreferences. It also fetches a server public key over HTTP, RSA-decrypts the payload with
 * an embedded key and returns one JSON field from the result. getCertificate reads the preference
 * only while the cached field is empty, so after saveCertificate stores a non-empty value both
 * methods share that string for the life of the process. fetchPublicKey runs its request through
 * StarCommandHelper and reports the decrypted key or the failure through the supplied callback.
 */
package com.nd.sdp.walletpaycommon.certificate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.walletpaycommon.crypto.RsaCipher;
import com.nd.sdp.walletpaycommon.service.Base64Utils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WalletCertificateHelper {

    /**
     * An empty string means "not loaded yet". A missing preference also yields an empty string, so
     * while no certificate is saved, every getCertificate call reads the preferences again.
     */
    private static String ng_public_certificate = "";

    public static String getCertificate() {

        if (TextUtils.isEmpty(ng_public_certificate)) {

            Logger.i("WalletPaymentCertDealingHelper", "开始读取证书");
            // The file name and key must match the ones in saveCertificate, or a saved certificate
            // will never be found here.
            ng_public_certificate = AppFactory.instance().getApplicationContext()
                    .getSharedPreferences("WALLET_PUBLIC_CERTIFICATE_FILE", Context.MODE_PRIVATE)
                    .getString("WALLET_KEY_OF_CERTIFICATE", "");
            Logger.i("WalletPaymentCertDealingHelper","结束读取证书");

        }

        return ng_public_certificate;
    }

    public static void saveCertificate(String certificate) {

        String temp = certificate;

        // Null or empty input returns at once and leaves both the preference and the cache
        // unchanged.
        if (TextUtils.isEmpty(temp)) {

            return;

        }

        // Strips the PEM header and footer so that only the Base64 body is stored; for example,
        // "-----BEGIN CERTIFICATE-----\nABC\n-----END CERTIFICATE-----" becomes "ABC" after the
        // trim. The trim removes only outer whitespace, so line breaks inside the body are kept.
        certificate = certificate.replace("-----BEGIN CERTIFICATE-----", "");

        certificate = certificate.replace("-----END CERTIFICATE-----", "");

        certificate = certificate.trim();

        // Input made only of the markers and whitespace ends up empty here and is not written.
        if (!TextUtils.isEmpty(certificate)) {

            Logger.i("WalletPaymentCertDealingHelper","开始写证书");

            SharedPreferences sharedPreferences = AppFactory.instance().getApplicationContext().getSharedPreferences("WALLET_PUBLIC_CERTIFICATE_FILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString("WALLET_KEY_OF_CERTIFICATE", certificate);
            // apply() writes asynchronously, so the cache is set right afterwards to let
            // getCertificate return the new value at once.
            editor.apply();

            ng_public_certificate = certificate;

            Logger.i("WalletPaymentCertDealingHelper","结束写证书");

        }

    }

    /**
     * 获取前置平台公钥
     * @param url
     * @param callBack
     */
    public static void fetchPublicKey(final String url,final StarCallBack<String> callBack){

        StarCommandHelper.doHttpCommand(new StarRequest() {
            public String fetchKey() throws Exception {
                // Expects the response to parse into a map whose "data" entry is the Base64
                // ciphertext; a value that is not a String fails with ClassCastException on the
                // next line.
                Map<String, Object> data = getDao().doGet(url, null, HashMap.class);
                String sign = (String) data.get("data");
                return decryptPublicKey(sign);
            }

            @Override
            public Object execute() throws Exception {
                return fetchKey();
            }
        },callBack);
    }

    /**
     * RSA证书解密
     * @param encryptedBase64 RSA加密过的字符串
     * @return
     * @throws Exception
     */
    private static String decryptPublicKey(String encryptedBase64)throws Exception{
        String certificateKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+SJMkWLJ/NiKL6NRsIsjvdzyu\n" +
                "avEnbv+WzsHENko5AFGshfAbmjp19AJ/iaW0Jg1xu0XeEigT4UtnkTEuho8lEgRy\n" +
                "ULltedWgUprEGIwIHnAbJ1GJZCe3NtasaaleOPU67UkkQ9fKGXMujiCUTq1dTnd7\n" +
                "tOosAeWrPpnOnx6gyQIDAQAB\n";
        // Every failure in Base64 decoding, RSA decryption or JSON parsing, including a missing
        // "ng_public_key" field, is printed and then rethrown as one generic Exception, so callers
        // do not get the original cause.
        try {
            byte[] text = Base64Utils.decode(encryptedBase64);
            String decryptString = new String(RsaCipher.decryptWithKey(text, certificateKey));
            JSONObject jsonObject = new JSONObject(decryptString);
            return jsonObject.getString("ng_public_key");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("密文解密失败！");
        }
    }
}
