/*
 * React Native module, registered as "RNSkinColorManager", that maps skin color keys to hex
 * strings. getSkinColor looks up each requested key in the system skin context and formats the
 * color as "#RRGGBB". It drops the alpha byte, then resolves the promise with a map from each key
 * to its string. A null or empty array resolves an empty map.
 */
package com.nd.sdp.android.rnskin.image;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.nd.android.skin.loader.SkinManager;

/**
 * 获取皮肤颜色
 * 排除透明
 */
public class RNSkinColorManager extends ReactContextBaseJavaModule {

    public RNSkinColorManager(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "RNSkinColorManager";
    }

    @ReactMethod
    public void getSkinColor(ReadableArray readableArray, Promise promise) {

        WritableMap map = Arguments.createMap();

        if (readableArray == null || readableArray.size() == 0) {
            promise.resolve(map);
            return;
        }

        for (int i = 0; i < readableArray.size(); i++) {
            String key = readableArray.getString(i);
            // Masking with 0xffffff clears the alpha byte, so 0x80FF8800 becomes 0xFF8800 and
            // prints as "#FF8800". Lower values are zero-padded to six digits, so 0xFF0000FF gives
            // "#0000FF". A key that appears twice just overwrites the same map entry.
            final String formatStr = "#%06X";
            String value = String.format(formatStr, SkinManager.getInstance().getSystemSkinContext().getColor(key) & 0xffffff);
            map.putString(key, value);
        }

        promise.resolve(map);
    }

}
