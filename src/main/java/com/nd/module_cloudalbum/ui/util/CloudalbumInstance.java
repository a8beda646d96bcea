/*
 * Keeps one shared, lazily created instance whose public photoList field holds a photo list that
 * callers read and write.
 */
package com.nd.module_cloudalbum.ui.util;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.util.ArrayList;

public class CloudalbumInstance {

    private static volatile CloudalbumInstance sInstance;

    /**
     * The volatile field and the second null check inside the lock keep concurrent first calls to
     * one instance.
     */
    public static CloudalbumInstance instance() {
        if (sInstance == null) {
            synchronized (CloudalbumInstance.class) {
                if (sInstance == null) {
                    sInstance = new CloudalbumInstance();
                }
            }
        }

        return sInstance;
    }

    public ArrayList<PhotoExt> photoList;
}
