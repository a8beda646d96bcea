/*
 * Reads build.prop from the system directory into a Properties table once, at creation, and
 * answers each lookup from that table, falling back to the given default.
 */
package com.nd.android.im.remind.sdk.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system's build properties (build.prop).
 */
public final class BuildProperties {
    private final Properties mProperties = new Properties();
    private final InputStream mInput;

    /**
     * The stream stays open after loading until close is called, so each instance must be closed
     * by its caller.
     */
    private BuildProperties() throws IOException {
        mInput = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        mProperties.load(mInput);
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String name, String defaultValue) {
        return mProperties.getProperty(name, defaultValue);
    }

    public void close() {
        try {
            mInput.close();
        } catch (IOException e) {
            // A failing close is only logged, never thrown.
            e.printStackTrace();
        }
    }
}
