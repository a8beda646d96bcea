/*
 * Builds a MAC Authorization header value for the logged-in user. The nonce joins the token's time
 * plus elapsed time with eight random letters or digits. A newline-joined signing string is then
 * signed with HMAC-SHA256 using the user's MAC key and Base64-encoded.
 */
package com.nd.slp.exam.teacher.utils;

import android.os.SystemClock;
import android.util.Base64;

import com.nd.smartcan.accountclient.UCManager;

import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Mac请求校验<br>
 * 功能描述: 处理Mac请求校验问题<br>
 */

public class MACUtils {

    /**
     * 产生一定范围的字符串.<br>
     *
     * @param len
     * @return
     */
    private static String generateMixRandomCode(int len) {
        // Each of the len characters is drawn from 62 letters and digits; len 0 gives an empty
        // string.
        Random random = new Random();
        StringBuilder checkCodes = new StringBuilder();
        char[] data = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l',
                'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', 'A',
                'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
                'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9'};
        for (int i = 0; i < len; i++) {
            int index = random.nextInt(data.length);
            checkCodes.append(data[index]);
        }
        return checkCodes.toString();
    }

    /**
     * 进行 HMACSHA256 加密
     *
     * @param msg megString 待加密字符串
     * @param key key
     * @return 加密后的字符串
     */
    private static String encryptHMac256(String msg, String key) {
        try {
            String secret = key;
            SecretKey secretKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            // Base64.DEFAULT output ends with a line break, which trim removes. Key and message
            // bytes use the platform default charset, and any failure returns an empty string
            // instead of throwing.
            return Base64.encodeToString(mac.doFinal(msg.getBytes()), android.util.Base64.DEFAULT).trim();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 获取MAC签名.
     *
     * @param host   主机地址
     * @param method 请求方式
     * @param url    请求地址
     * @return String mac
     */
    public static String getMACContent(String host, String method, String url) {
        // Needs a logged-in user with a MAC token; getCurrentUser and the token are dereferenced
        // without checks.
        String access_token = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        String mac_key = UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();
        long currentSystemTime;
        // Elapsed time since login is added to the token's time; for example, a token time of 5000
        // ms with 200 ms elapsed gives a nonce number of 5200.
        currentSystemTime = SystemClock.elapsedRealtime() - UCManager.getInstance().getCurrentUser().getLoginTime();
        long intNonce = UCManager.getInstance().getCurrentUser().getMacToken().getCurrentTime().getTime() + currentSystemTime;
        String strNonce2 = generateMixRandomCode(8);
        String nonce = intNonce + ":" + strNonce2;
        StringBuilder sb = new StringBuilder();
        // The signing string is the nonce, the upper-cased method, url and host, each followed by
        // a newline, so a get of /items on host h signs "5200:abcd1234\nGET\n/items\nh\n".
        String sign = nonce + "\n" + method.toUpperCase() + "\n" + url + "\n" + host + "\n";
        String mac = encryptHMac256(sign, mac_key);
        // Result form: MAC id="token",nonce="5200:abcd1234",mac="signature", with no spaces
        // between fields.
        sb.append("MAC id=\"").append(access_token).append("\",").append("nonce=\"").append(nonce).append("\",")
                .append("mac=\"").append(mac + "\"");
        return sb.toString();
    }
}
