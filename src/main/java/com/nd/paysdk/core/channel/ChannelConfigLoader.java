/*
 * Reads two raw resources of the app package into channel lookup maps. loadChannelConfigs reads
 * pay_channel_config, decrypts it through decrypt and parses the plaintext into ChannelInfo
 * records keyed by channel. loadChannelComponents parses pay_channels as plain JSON into a
 * channel-to-component map. Both catch their failures and return whatever map they had built.
 */
package com.nd.paysdk.core.channel;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.paysdk.core.entity.ChannelInfo;
import com.nd.paysdk.log.Logger;
import com.nd.paysdk.outer.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelConfigLoader {

    /**
     * The 24-byte Triple DES key is the byte-wise XOR of keySpace[0] and keySpace[1], so both rows
     * need at least 24 bytes. A short row, a bad key or a decryption error is printed and yields
     * null. The cipher is requested as plain "DESede", so mode and padding are the provider's
     * defaults.
     */
    private static byte[] decrypt(final byte[] data, final byte[][] keySpace) {
        try {
            final byte[] key = new byte[24];
            for (int i = 0; i < 24; i++) {
                key[i] = (byte) (keySpace[0][i] ^ keySpace[1][i]);
            }

            final SecretKeySpec keySpec = new SecretKeySpec(key, "DESede");
            final Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return (cipher.doFinal(data));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return (null);
    }

    public static Map<String, ChannelInfo> loadChannelConfigs(Context context) {
        Map<String, ChannelInfo> configMap = new HashMap<>();
        try {
            Resources r = context.getResources();
            InputStream is = r.openRawResource(
                    r.getIdentifier("pay_channel_config", "raw", context.getPackageName())
            );

            ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
            byte[] buf = new byte[1024];
            int len;
            try {
                while ((len = is.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
            } finally {
                is.close();
            }

            byte[] source = baos.toByteArray();

            // The two key halves come from the BuildConfig classes of two different packages and
            // are combined inside decrypt.
            byte[] result = decrypt(source, new byte[][]{BuildConfig.DES_KEY, com.nd.paysdk.core.BuildConfig.DES_KEY});
            if (result == null) {
                Logger.e("init channel config failed");
                return configMap;
            }

            // The plaintext is decoded with the default charset and must be a JSON array. Gson
            // parses each element's string form, and a later record with the same channel replaces
            // an earlier one.
            JSONArray array = new JSONArray(new String(result));
            int size = array.length();
            Gson gson = new Gson();
            for (int i = 0; i < size; i++) {
                ChannelInfo channelConfig = gson.fromJson(array.getString(i), ChannelInfo.class);
                configMap.put(channelConfig.getChannel(), channelConfig);
            }
        } catch (Exception e) {
            Logger.e(e, "init channel config failed");
        }
        return configMap;
    }

    /**
     * 获取每个渠道配置的组件
     *
     * @param context 上下文
     * @return key为渠道， value为组件名
     */
    public static Map<String, String> loadChannelComponents(Context context) {
        Map<String, String> componentMap = new HashMap<>();
        try {
            Resources r = context.getResources();
            // If the resource is missing, openRawResource throws, and the catch below then returns
            // an empty map.
            InputStream is = r.openRawResource(
                    r.getIdentifier("raw/pay_channels", "raw", context.getPackageName())
            );

            byte[] buffer = new byte[1024];
            int length;
            ByteArrayOutputStream content = new ByteArrayOutputStream(1024);
            try {
                while((length = is.read(buffer)) != -1) {
                    content.write(buffer, 0, length);
                }
            } finally {
                is.close();
            }

            JSONArray channelListArray = new JSONArray(content.toString());
            int count = channelListArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject componentObject = channelListArray.getJSONObject(i);
                // One entry can list several channels separated by ';'. For channel "a;;b" with
                // component "X", both a and b map to X and the empty piece is skipped. A missing
                // component maps to an empty string, and later entries overwrite earlier ones for
                // the same channel.
                String[] channels = componentObject.optString("channel","").split(";");
                String componentName = componentObject.optString("component","");

                for (String channel : channels) {
                    if (!TextUtils.isEmpty(channel)) {
                        componentMap.put(channel, componentName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }
}
