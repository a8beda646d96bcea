package com.nd.smartcan.appfactory.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the JSON files that the app ships in its assets.
 */
public final class JsonFileUtils {
    private JsonFileUtils() {
    }

    /** The text of the asset at path, or null when the app has no such file. */
    public static String getJosnFromFile(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
